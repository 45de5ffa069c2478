/*
 * Builds client stubs for the EventPublish port. The address comes from an override in the service
 * context when one is registered under the port name, and otherwise from the fixed default. The
 * stub is obtained from the base service through the port name, the namespace from the lazily
 * built port map and the stub class name. Each stub is then tagged with the WSDD port name.
 */
package com.ibm.sensorevent.gateway;

import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.AgnosticService;
import com.ibm.ws.webservices.multiprotocol.GeneratedService;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

/**
 * Locator of the EventPublish port: makes its SOAP binding stub for the default address or a given
 * one.
 */
public class EventPublishServiceLocator extends AgnosticService implements GeneratedService, EventPublishService {

    /**
     * Default address, the gateway's publish service on this machine.
     */
    private final String eventPublish_address = "http://localhost:9080/ibmse/services/EventPublish";

    /**
     * Serves as the key for lookups in the override map and the namespace map, so it has to match
     * the entries used there.
     */
    private String eventPublishPortName = "EventPublish";
    /**
     * Set on every stub that getEventPublish returns; setPortNamePrefix changes it for the stubs
     * made after that call.
     */
    private String eventPublishWSDDPortName = "EventPublish";
    private java.util.Map port2NamespaceMap = null;

    public EventPublishServiceLocator() {
        super(QNameTable.createQName("http://gateway.sensorevent.ibm.com", "EventPublishService"));
        context.setLocatorName("com.ibm.sensorevent.gateway.EventPublishServiceLocator");
    }

    public String getEventPublishAddress() {
        // With no override map at all, the default address is used. With a map that has no entry
        // for this port, the default is used too.
        if (context.getOverriddingEndpointURIs() == null) {
            return eventPublish_address;
        }
        String overriddingEndpoint = (String) context.getOverriddingEndpointURIs().get(eventPublishPortName);
        return overriddingEndpoint != null ? overriddingEndpoint : eventPublish_address;
    }

    public EventPublish getEventPublish() throws ServiceException {
        try {
            return getEventPublish(new URL(getEventPublishAddress()));
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public EventPublish getEventPublish(URL portAddress) throws ServiceException {
        EventPublish stub = (EventPublish) getStub(eventPublishPortName,
                (String) getPort2NamespaceMap().get(eventPublishPortName), EventPublish.class,
                "com.ibm.sensorevent.gateway.EventPublishSoapBindingStub", portAddress.toString());
        ((Stub) stub).setPortName(eventPublishWSDDPortName);
        return stub;
    }

    public void setPortNamePrefix(String prefix) {
        // Always built from the unprefixed port name, so calling it twice replaces the prefix
        // instead of stacking it: the prefix "app" gives "app/EventPublish".
        eventPublishWSDDPortName = prefix + "/" + eventPublishPortName;
    }

    /**
     * Built on first use and then reused. It is synchronized so that concurrent first callers
     * share one map. Its only entry maps the port to the SOAP binding namespace.
     */
    protected synchronized java.util.Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) {
            port2NamespaceMap = new java.util.HashMap();
            port2NamespaceMap.put(eventPublishPortName, "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }

    public QName getServiceName() {
        return QNameTable.createQName("http://gateway.sensorevent.ibm.com", "EventPublishService");
    }
}
