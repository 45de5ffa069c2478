/*
 * Locates the LasEventHandling SOAP port and builds client stubs for it on top of the
 * multiprotocol AgnosticService base class. The endpoint address comes from the context's
 * overriding endpoint map when that map has an entry under the port name, and from a built-in
 * default otherwise. getLasEventHandling turns that address into a URL and asks the base class for
 * a stub of the named binding class. The port-name and namespace fields feed both stub creation
 * and the discovery methods getPorts and getCalls, which describe the single port and its fourteen
 * operations.
 */
package com.ibm.atlas.soa.laseventhandling;

public class LasEventHandlingServiceLocator extends com.ibm.ws.webservices.multiprotocol.AgnosticService implements com.ibm.atlas.soa.laseventhandling.LasEventHandlingService, com.ibm.ws.webservices.multiprotocol.GeneratedService {

    /**
     * Names the service with the same namespace and local name that getServiceName returns, and
     * records the locator name in the inherited context.
     */
    public LasEventHandlingServiceLocator() {
        super(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandlingService"));
        context.setLocatorName("com.ibm.atlas.soa.laseventhandling.LasEventHandlingServiceLocator");
    }

    /**
     * Variant for a ServiceContext supplied by the caller, such as one carrying overriding
     * endpoint URIs. The locator name is set on it as well.
     */
    public LasEventHandlingServiceLocator(com.ibm.ws.webservices.multiprotocol.ServiceContext ctx) {
        super(ctx);
        context.setLocatorName("com.ibm.atlas.soa.laseventhandling.LasEventHandlingServiceLocator");
    }

    // Use to get a proxy class for LasEventHandling
    private final java.lang.String lasEventHandling_address = "http://localhost:9080/LasEventHandlingEJBHttpRouter/services/LasEventHandling";

    public java.lang.String getLasEventHandlingAddress() {
        // With no override map the default address is used. With a map, only an entry under the
        // port name replaces the default; a map without that key still yields the default.
        if (context.getOverriddingEndpointURIs() == null) {
            return lasEventHandling_address;
        }
        java.lang.String overriddingEndpoint = (java.lang.String) context.getOverriddingEndpointURIs().get("LasEventHandling");
        if (overriddingEndpoint != null) {
            return overriddingEndpoint;
        } else
            return lasEventHandling_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String lasEventHandlingPortName = "LasEventHandling";
    /**
     * Port name set on the stubs that are built. setPortNamePrefix and the setter change it, while
     * lasEventHandlingPortName, used to look up the stub, stays fixed.
     */
    private java.lang.String lasEventHandlingWSDDPortName = "LasEventHandling";

    public java.lang.String getLasEventHandlingWSDDPortName() {
        return lasEventHandlingWSDDPortName;
    }

    public void setLasEventHandlingWSDDPortName(java.lang.String name) {
        lasEventHandlingWSDDPortName = name;
    }

    public com.ibm.atlas.soa.laseventhandling.LasEventHandling getLasEventHandling() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            // A malformed address, including a bad override, makes this method return null instead
            // of throwing.
            endpoint = new java.net.URL(getLasEventHandlingAddress());
        }
        catch (java.net.MalformedURLException e) {
            return null;
        }
        return getLasEventHandling(endpoint);
    }

    public com.ibm.atlas.soa.laseventhandling.LasEventHandling getLasEventHandling(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        // The namespace passed is the SOAP binding namespace from port2NamespaceMap, not the
        // service namespace. The stub class is named by a string for the base class to resolve.
        com.ibm.atlas.soa.laseventhandling.LasEventHandling _stub = (com.ibm.atlas.soa.laseventhandling.LasEventHandling) getStub(lasEventHandlingPortName, (java.lang.String) getPort2NamespaceMap().get(lasEventHandlingPortName), com.ibm.atlas.soa.laseventhandling.LasEventHandling.class, "com.ibm.atlas.soa.laseventhandling.LasEventHandlingSoapBindingStub", portAddress.toString());
        // Only stubs of the engine's client Stub type get the WSDD port name; any other stub is
        // returned without it.
        if (_stub instanceof com.ibm.ws.webservices.engine.client.Stub) {
            ((com.ibm.ws.webservices.engine.client.Stub) _stub).setPortName(lasEventHandlingWSDDPortName);
        }
        return _stub;
    }

    public java.rmi.Remote getPort(java.lang.Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Accepts LasEventHandling or any subinterface of it. A null class makes
            // isAssignableFrom throw, and the catch turns that, like any other failure here, into
            // a ServiceException.
            if (com.ibm.atlas.soa.laseventhandling.LasEventHandling.class.isAssignableFrom(serviceEndpointInterface)) {
                return getLasEventHandling();
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("WSWS3273E: Fehler: Es ist keine Stub-Implementierung f\u00fcr das Interface vorhanden:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, java.lang.Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        java.lang.String inputPortName = portName.getLocalPart();
        // Matches on the local part only, so any namespace on portName is ignored, and the
        // interface argument is not checked.
        if ("LasEventHandling".equals(inputPortName)) {
            return getLasEventHandling();
        }
        else {
            throw new javax.xml.rpc.ServiceException();
        }
    }

    public void setPortNamePrefix(java.lang.String prefix) {
        // Example: prefix "app" gives "app/LasEventHandling". This replaces any earlier WSDD port
        // name rather than adding to it.
        lasEventHandlingWSDDPortName = prefix + '/' + lasEventHandlingPortName;
    }

    public javax.xml.namespace.QName getServiceName() {
        return com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandlingService");
    }

    private java.util.Map port2NamespaceMap = null;

    protected synchronized java.util.Map getPort2NamespaceMap() {
        // Built once under the method's lock. Its single entry maps the port name to the SOAP
        // binding namespace.
        if (port2NamespaceMap == null) {
            port2NamespaceMap = new java.util.HashMap();
            port2NamespaceMap.put("LasEventHandling", "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // Caches one QName per port, pairing each map key with the service namespace rather than
        // with the binding namespace stored in the map.
        if (ports == null) {
            ports = new java.util.HashSet();
            java.lang.String serviceNamespace = getServiceName().getNamespaceURI();

            for (java.util.Iterator i = getPort2NamespaceMap().keySet().iterator(); i.hasNext(); ) {
                ports.add(com.ibm.ws.webservices.engine.utils.QNameTable.createQName(serviceNamespace, (java.lang.String) i.next()));
            }
        }
        return ports.iterator();
    }

    public javax.xml.rpc.Call[] getCalls(javax.xml.namespace.QName portName) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            throw new javax.xml.rpc.ServiceException("WSWS3062E: Fehler: Das Argument portName darf nicht null sein.");
        }
        if (portName.getLocalPart().equals("LasEventHandling")) {
            // One Call per LasEventHandling operation, in interface order. Each gets its operation
            // name and a request name made by appending Request to that name.
            javax.xml.rpc.Call calls[] = {
                    createCall(portName, "acknowledgeEvent", "acknowledgeEventRequest"),
                    createCall(portName, "getEventXMLForFilter", "getEventXMLForFilterRequest"),
                    createCall(portName, "deleteEventForFilter", "deleteEventForFilterRequest"),
                    createCall(portName, "archiveEventForFilter", "archiveEventForFilterRequest"),
                    createCall(portName, "deleteEventCbe", "deleteEventCbeRequest"),
                    createCall(portName, "acknowledgeEventForTag", "acknowledgeEventForTagRequest"),
                    createCall(portName, "acknowledgeEventForFilter", "acknowledgeEventForFilterRequest"),
                    createCall(portName, "archiveEventCbe", "archiveEventCbeRequest"),
                    createCall(portName, "issueEvent", "issueEventRequest"),
                    createCall(portName, "archiveEvent", "archiveEventRequest"),
                    createCall(portName, "acknowledgeEventCbe", "acknowledgeEventCbeRequest"),
                    createCall(portName, "deleteEvent", "deleteEventRequest"),
                    createCall(portName, "getEventMsgForFilter", "getEventMsgForFilterRequest"),
                    createCall(portName, "restoreEvent", "restoreEventRequest")
            };
            return calls;
        }
        throw new javax.xml.rpc.ServiceException("WSWS3062E: Fehler: Das Argument portName darf nicht null sein.");
    }

}
