/*
 * Hands out client stubs for the LasItemMetaData SOAP port of LasItemMetaDataService and describes
 * that service to the web services engine. Callers get a stub through getLasItemMetaData or either
 * form of getPort. Each path resolves an endpoint, taken from the context's override map when it
 * has one and from the built-in default otherwise, and then has the inherited getStub build the
 * binding stub for that URL. The WSDD port name, which setPortNamePrefix or its setter can change,
 * is set on each stub created afterwards. getPorts and getCalls derive their answers from the
 * single-entry port-to-namespace map and the fixed service QName.
 */
package com.ibm.atlas.soa.lasitemmetadata;

import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.GeneratedService;
import com.ibm.ws.webservices.multiprotocol.ServiceContext;

import java.util.HashMap;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

public class LasItemMetaDataServiceLocator extends com.ibm.ws.webservices.multiprotocol.AgnosticService implements GeneratedService, com.ibm.atlas.soa.lasitemmetadata.LasItemMetaDataService {

    /**
     * Builds the locator around the fixed service QName; both constructors record this class's
     * name as the locator name in the inherited context.
     */
    public LasItemMetaDataServiceLocator() {
        super(QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaDataService"));
        context.setLocatorName("com.ibm.atlas.soa.lasitemmetadata.LasItemMetaDataServiceLocator");
    }

    /**
     * Uses the supplied context instead of creating one from the service QName.
     */
    public LasItemMetaDataServiceLocator(ServiceContext serviceContext) {
        super(serviceContext);
        context.setLocatorName("com.ibm.atlas.soa.lasitemmetadata.LasItemMetaDataServiceLocator");
    }

    // Use to get a proxy class for LasItemMetaData
    private final java.lang.String lasItemMetaData_address = "http://203.0.113.10:9080/AtlasImportEJBHttpRouter/services/LasItemMetaData";

    /**
     * Looks up an override under the port name key; when there is no override map, or the map has
     * no entry for this port, the built-in default endpoint is returned.
     */
    public java.lang.String getLasItemMetaDataAddress() {
        if (context.getOverriddingEndpointURIs() == null) {
            return lasItemMetaData_address;
        } else {
            java.lang.String result = (java.lang.String) context.getOverriddingEndpointURIs().get("LasItemMetaData");
            if(result != null){
               return result;
            } else {
               return lasItemMetaData_address;
            }
        }
    }

    // The WSDD port name defaults to the port name.
    private java.lang.String lasItemMetaDataPortName = "LasItemMetaData";
    private java.lang.String lasItemMetaDataWSDDPortName = "LasItemMetaData";

    public java.lang.String getLasItemMetaDataWSDDPortName() {
        return lasItemMetaDataWSDDPortName;
    }

    /**
     * Takes effect only for stubs created after the call, and a later setPortNamePrefix overwrites
     * it.
     */
    public void setLasItemMetaDataWSDDPortName(java.lang.String name) {
        lasItemMetaDataWSDDPortName = name;
    }

    /**
     * If the resolved address is not a valid URL this returns null rather than throwing, so
     * callers must check the result.
     */
    public LasItemMetaData getLasItemMetaData() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
       try {
            endpoint = new java.net.URL(getLasItemMetaDataAddress());
       } catch (java.net.MalformedURLException e) {
            return null;
        }
        return getLasItemMetaData(endpoint);
    }

    /**
     * The namespace passed to getStub comes from the port-to-namespace map, and the stub class is
     * named by string for the engine to load. The stub then gets the current WSDD port name, which
     * differs from the WSDL port name once a prefix is set.
     */
    public LasItemMetaData getLasItemMetaData(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        LasItemMetaData stub;
       stub = (LasItemMetaData) getStub(lasItemMetaDataPortName, (String) getPort2NamespaceMap().get(lasItemMetaDataPortName), com.ibm.atlas.soa.lasitemmetadata.LasItemMetaData.class, "com.ibm.atlas.soa.lasitemmetadata.LasItemMetaDataSoapBindingStub", portAddress.toString());
        if (stub instanceof Stub) {
            ((Stub) stub).setPortName(lasItemMetaDataWSDDPortName);
        }
        return stub;
    }

    /**
     * Accepts LasItemMetaData or any type assignable to it; any Throwable raised on the way,
     * including the NullPointerException from isAssignableFrom for a null argument, is wrapped in
     * a ServiceException.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            if (com.ibm.atlas.soa.lasitemmetadata.LasItemMetaData.class.isAssignableFrom(serviceEndpointInterface)) {
                return getLasItemMetaData();
            }
        } catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached only when the requested type is not assignable to LasItemMetaData.
        throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * Only the local part of the QName is compared, so its namespace and the interface argument
     * are ignored; any other local name throws a ServiceException with no message.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        java.lang.String inputPortName = portName.getLocalPart();
        if ("LasItemMetaData".equals(inputPortName)) {
            return getLasItemMetaData();
        }
        else  {
            throw new javax.xml.rpc.ServiceException();
        }
    }

    /**
     * Joins the prefix and the WSDL port name, so prefix "node1" gives "node1/LasItemMetaData";
     * this replaces any name given to setLasItemMetaDataWSDDPortName.
     */
    public void setPortNamePrefix(java.lang.String prefix) {
        lasItemMetaDataWSDDPortName = prefix + "/" + lasItemMetaDataPortName;
    }

    public javax.xml.namespace.QName getServiceName() {
        return QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaDataService");
    }

    private java.util.Map port2NamespaceMap = null;

    /**
     * Built once, under the locator's lock, with one entry mapping the port name to the WSDL SOAP
     * binding namespace; getStub and getPorts both read it.
     */
    protected synchronized java.util.Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) {
            port2NamespaceMap = new HashMap();
            port2NamespaceMap.put("LasItemMetaData", "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }

    private java.util.HashSet ports = null;

    /**
     * Caches on first call one QName per map key in the service namespace, so with the current map
     * it yields a single QName for LasItemMetaData.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            String serviceNamespace = getServiceName().getNamespaceURI();
            java.util.Iterator i = getPort2NamespaceMap().keySet().iterator();
            while (i.hasNext()) {
               ports.add(QNameTable.createQName(serviceNamespace, (java.lang.String) i.next()));
            }
        }
        return ports.iterator();
    }

    /**
     * Returns one Call per operation of the port, each built from the operation name and its
     * request element name; a port with any other local name gets the same exception as a null
     * one.
     */
    public javax.xml.rpc.Call[] getCalls(QName portName) throws ServiceException {
        if (portName == null) throw new ServiceException("WSWS3062E: Error: portName should not be null.");
        java.lang.String inputPortName = portName.getLocalPart();
        if ("LasItemMetaData".equals(inputPortName)) {
            return new javax.xml.rpc.Call[] {
                createCall(portName, "getZoneDefinitions", "getZoneDefinitionsRequest"),
                createCall(portName, "getItemClassDefinitions", "getItemClassDefinitionsRequest"),
                createCall(portName, "getGroupDefinitions", "getGroupDefinitionsRequest"),
                createCall(portName, "getZoneClassDefinitions", "getZoneClassDefinitionsRequest")
            };
        }
        else {
           throw new ServiceException("WSWS3062E: Error: portName should not be null.");
        }
    }

}
