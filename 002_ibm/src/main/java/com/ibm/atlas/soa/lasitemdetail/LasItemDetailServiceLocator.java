/*
 * Creates LasItemDetail client stubs for the web services engine and works out where each stub
 * should point. The no-argument stub getter takes the address from the context's per-port override
 * map, falling back to a built-in default. It hands that address to the URL variant, which asks
 * the inherited getStub for the SOAP binding stub and stamps it with the WSDD port name. The port
 * and call getters accept only the port whose local name is LasItemDetail and reject others with a
 * ServiceException. Port names and their binding namespace come from one lazily built map that
 * also feeds getPorts.
 */
package com.ibm.atlas.soa.lasitemdetail;

import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.HashSet;

public class LasItemDetailServiceLocator extends com.ibm.ws.webservices.multiprotocol.AgnosticService
        implements com.ibm.ws.webservices.multiprotocol.GeneratedService,
        com.ibm.atlas.soa.lasitemdetail.LasItemDetailService {

    /**
     * Names the service by its QName and records this class as the locator in the inherited
     * context.
     */
    public LasItemDetailServiceLocator() {
        super(QNameTable.createQName(
            "http://lasitemdetail.soa.atlas.ibm.com",
                "LasItemDetailService"));
        context
            .setLocatorName("com.ibm.atlas.soa.lasitemdetail.LasItemDetailServiceLocator");
    }

    /**
     * Takes an existing service context instead of building one from the service QName.
     */
    public LasItemDetailServiceLocator(
            com.ibm.ws.webservices.multiprotocol.ServiceContext ctx) {
        super(ctx);
        context
            .setLocatorName("com.ibm.atlas.soa.lasitemdetail.LasItemDetailServiceLocator");
    }

    // Use to get a proxy class for LasItemDetail
    private final java.lang.String lasItemDetail_address =
        "http://localhost:9080/AtlasImportEJBHttpRouter/services/LasItemDetail";

    @Override
	public java.lang.String getLasItemDetailAddress() {
        // A null override map and a map with no LasItemDetail entry both fall through to the
        // default address.
        if (context.getOverriddingEndpointURIs() == null) {
            return lasItemDetail_address;
        }
        else {
            java.lang.String overriddingEndpoint =
                (java.lang.String) context.getOverriddingEndpointURIs().get(
                    "LasItemDetail");
            if (overriddingEndpoint != null) {
                return overriddingEndpoint;
            }
        }

        return lasItemDetail_address;
    }

    // The WSDD port name defaults to the port name.
    private java.lang.String lasItemDetailPortName = "LasItemDetail";
    /**
     * Starts equal to the port name. setPortNamePrefix and the setter replace it, and the new
     * value applies only to stubs created afterwards.
     */
    private java.lang.String lasItemDetailWSDDPortName = "LasItemDetail";

    public java.lang.String getLasItemDetailWSDDPortName() {
        return lasItemDetailWSDDPortName;
    }

    public void setLasItemDetailWSDDPortName(java.lang.String name) {
        lasItemDetailWSDDPortName = name;
    }

    @Override
	public com.ibm.atlas.soa.lasitemdetail.LasItemDetail getLasItemDetail()
            throws javax.xml.rpc.ServiceException {
        // A malformed address yields null instead of an exception, so a caller such as the proxy
        // ends up with no stub rather than an error.
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(getLasItemDetailAddress());
        }
        catch (java.net.MalformedURLException e) {
            return null;
        }
        return getLasItemDetail(endpoint);
    }

    @Override
	public com.ibm.atlas.soa.lasitemdetail.LasItemDetail getLasItemDetail(
            java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        // The namespace passed is the one registered for this port in getPort2NamespaceMap. The
        // stub class is given by name for the inherited getStub to create.
        com.ibm.atlas.soa.lasitemdetail.LasItemDetail _stub =
            (com.ibm.atlas.soa.lasitemdetail.LasItemDetail) this
                    .getStub(
                        lasItemDetailPortName,
                        (java.lang.String) getPort2NamespaceMap().get(
                            lasItemDetailPortName),
                        com.ibm.atlas.soa.lasitemdetail.LasItemDetail.class,
                        "com.ibm.atlas.soa.lasitemdetail.LasItemDetailSoapBindingStub",
                        portAddress.toString());

        // Only engine stubs get the WSDD port name; any other stub is returned unchanged.
        if (_stub instanceof com.ibm.ws.webservices.engine.client.Stub) {
            ((com.ibm.ws.webservices.engine.client.Stub) _stub)
                .setPortName(lasItemDetailWSDDPortName);
        }
        return _stub;
    }

    @Override
	@SuppressWarnings("unchecked")
	public java.rmi.Remote getPort(java.lang.Class serviceEndpointInterface)
            throws javax.xml.rpc.ServiceException {
        try {
            // Matches when the requested interface is LasItemDetail or extends it. A null
            // interface makes isAssignableFrom throw, and the catch below turns that into a
            // ServiceException, as it does any failure from getLasItemDetail.
            if (com.ibm.atlas.soa.lasitemdetail.LasItemDetail.class
                    .isAssignableFrom(serviceEndpointInterface)) {
                return this.getLasItemDetail();
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException(
            "WSWS3273E: Fehler: Es ist keine Stub-Implementierung f\u00fcr das Interface vorhanden:  "
                    + (serviceEndpointInterface == null ? "null"
                            : serviceEndpointInterface.getName()));
    }

    @Override
	@SuppressWarnings("unchecked")
	public java.rmi.Remote getPort(javax.xml.namespace.QName portName,
            java.lang.Class serviceEndpointInterface)
            throws javax.xml.rpc.ServiceException {
        // Only the local part is compared, so neither the namespace of portName nor the interface
        // argument affects the result. portName must not be null.
        java.lang.String inputPortName = portName.getLocalPart();
        if ("LasItemDetail".equals(inputPortName)) {
            return getLasItemDetail();
        }
        else {
            throw new javax.xml.rpc.ServiceException();
        }
    }

    @Override
	public void setPortNamePrefix(java.lang.String prefix) {
        // The name is built from the fixed port name, so repeated calls replace the prefix rather
        // than stack it: prefix "cell" gives "cell/LasItemDetail".
        lasItemDetailWSDDPortName = prefix + "/" + lasItemDetailPortName;
    }

    @Override
	public javax.xml.namespace.QName getServiceName() {
        return QNameTable.createQName(
            "http://lasitemdetail.soa.atlas.ibm.com",
                "LasItemDetailService");
    }

    private java.util.Map port2NamespaceMap = null;

    @Override
	protected synchronized java.util.Map getPort2NamespaceMap() {
        // Created once under the method's lock; its single entry pairs the port name with the WSDL
        // SOAP binding namespace.
        if (port2NamespaceMap == null) {
            port2NamespaceMap = new java.util.HashMap();
            port2NamespaceMap.put("LasItemDetail",
                "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }

    private HashSet ports = null;

    @Override
	public java.util.Iterator getPorts() {
        // Built once from the namespace map's keys, giving one QName made of the service namespace
        // and the local name LasItemDetail.
        if (ports == null) {
            ports = new HashSet();
            java.lang.String serviceNamespace =
                getServiceName().getNamespaceURI();
            for (java.util.Iterator i = getPort2NamespaceMap().keySet()
                    .iterator(); i.hasNext();) {
                ports.add(QNameTable.createQName(serviceNamespace,
                    (java.lang.String) i.next()));
            }
        }
        return ports.iterator();
    }

    @Override
	public javax.xml.rpc.Call[] getCalls(javax.xml.namespace.QName portName)
            throws javax.xml.rpc.ServiceException {
        // A null port is rejected up front. For the known port, the method returns one Call per
        // operation, each tied to its request message name.
        if (portName == null) {
            throw new javax.xml.rpc.ServiceException(
                "WSWS3062E: Fehler: Das Argument portName darf nicht null sein.");
        }
        java.lang.String inputPortName = portName.getLocalPart();
        if ("LasItemDetail".equals(inputPortName)) {
            return new javax.xml.rpc.Call[] {
                                             this.createCall(
                                                 portName,
                                                 "viewItem",
                                                 "viewItemRequest"),
                                             this.createCall(
                                                 portName,
                                                 "viewItemById",
                                                 "viewItemByIdRequest") };
        }

        else {
            // Any other port name also ends here with a ServiceException.
            throw new javax.xml.rpc.ServiceException(
                "WSWS3062E: Fehler: Das Argument portName darf nicht null sein.");
        }
    }

}
