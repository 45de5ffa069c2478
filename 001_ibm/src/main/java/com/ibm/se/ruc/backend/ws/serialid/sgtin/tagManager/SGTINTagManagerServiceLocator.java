/*
 * Finds and builds client stubs for the one SGTINTagManager port of the tag manager service.
 * Callers get a stub through getSGTINTagManager or the generic getPort methods. The no-argument
 * path reads the endpoint address from the context's override map, falls back to a built-in
 * default, then asks the base service for a stub bound to that URL. The port name, WSDD port name
 * and port-to-namespace map are per-instance state shared by stub creation, port listing and call
 * creation. setPortNamePrefix changes only the WSDD name given to stubs made after it is called.
 */
package com.ibm.se.ruc.backend.ws.serialid.sgtin.tagManager;

public class SGTINTagManagerServiceLocator extends
			com.ibm.ws.webservices.multiprotocol.AgnosticService implements
			com.ibm.ws.webservices.multiprotocol.GeneratedService,
			com.ibm.se.ruc.backend.ws.serialid.sgtin.tagManager.SGTINTagManagerService {

	/**
	 * Identifies the service by its WSDL qualified name and records this class as the locator name
	 * in the inherited context.
	 */
	public SGTINTagManagerServiceLocator() {
		super(com.ibm.ws.webservices.engine.utils.QNameTable
				.createQName(
						"http://www.ibm.com/epcis/serialid/sgtin/tagManager",
						"SGTINTagManagerService"));
		this.context.setLocatorName("com.ibm.se.ruc.backend.ws.serialid.sgtin.tagManager.SGTINTagManagerServiceLocator");
	}

	/**
	 * Uses a context supplied by the caller instead of building one from the service name; the
	 * locator name is still set on it.
	 */
	public SGTINTagManagerServiceLocator(
				com.ibm.ws.webservices.multiprotocol.ServiceContext ctx) {
			super(ctx);
			this.context.setLocatorName("com.ibm.se.ruc.backend.ws.serialid.sgtin.tagManager.SGTINTagManagerServiceLocator");
	}

	/**
	 * Default endpoint, used whenever the context has no override for the SGTINTagManager key.
	 */
	private final java.lang.String SGTINTagManager_address = "http://localhost:9080/TagManagement/services/SGTINTagManager";

	public java.lang.String getSGTINTagManagerAddress() {
		// The override map is checked first. A null map, or a map with no entry for the port key,
		// falls back to the default; an entry that is present is returned as is.
		if ( this.context.getOverriddingEndpointURIs() == null ) {
					return SGTINTagManager_address;
			} else {
					String overriddingEndpoint = (String) this.context.getOverriddingEndpointURIs().get(
									"SGTINTagManager");
					if ( overriddingEndpoint != null ) {
					  return overriddingEndpoint;
           }
				}
				return SGTINTagManager_address;
	}

	// The WSDD port name defaults to the port name.
	private java.lang.String SGTINTagManagerPortName = "SGTINTagManager";
	/**
	 * Kept apart from the port name, so it can be renamed or prefixed without changing the key
	 * used for stub and namespace lookup.
	 */
	private java.lang.String SGTINTagManagerWSDDPortName = "SGTINTagManager";

	public java.lang.String getSGTINTagManagerWSDDPortName() {
		return SGTINTagManagerWSDDPortName;
	}

	public void setSGTINTagManagerWSDDPortName(java.lang.String name) {
		SGTINTagManagerWSDDPortName = name;
	}

	public com.ibm.se.ruc.backend.ws.serialid.sgtin.tagManager.TagManagerService getSGTINTagManager()
			throws javax.xml.rpc.ServiceException {
		java.net.URL endpoint;
		try {
			// A malformed address makes this method return null rather than throw
			// ServiceException, so callers must check the result.
			endpoint = new java.net.URL(getSGTINTagManagerAddress());
		} catch (java.net.MalformedURLException e) {
			return null;
		}
		return getSGTINTagManager(endpoint);
	}

	public com.ibm.se.ruc.backend.ws.serialid.sgtin.tagManager.TagManagerService getSGTINTagManager(
			java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		com.ibm.se.ruc.backend.ws.serialid.sgtin.tagManager.TagManagerService _stub = null;
		 // The base service builds the stub from the port name, the binding namespace looked up in
		 // the map, the interface and the stub class name, and binds it to the given URL.
		 _stub = (com.ibm.se.ruc.backend.ws.serialid.sgtin.tagManager.TagManagerService) getStub(
	              SGTINTagManagerPortName,
	              (String) getPort2NamespaceMap().get(SGTINTagManagerPortName),
	              com.ibm.se.ruc.backend.ws.serialid.sgtin.tagManager.TagManagerService.class,
	              "com.ibm.se.ruc.backend.ws.serialid.sgtin.tagManager.TagManagerServiceSoapBindingStub", portAddress.toString());
		// Only engine stubs take the WSDD port name; any other stub is returned unchanged.
		if (_stub instanceof com.ibm.ws.webservices.engine.client.Stub) {
			((com.ibm.ws.webservices.engine.client.Stub) _stub)
					.setPortName(SGTINTagManagerWSDDPortName);
		}
		return _stub;
	}

	public java.rmi.Remote getPort(Class serviceEndpointInterface)
				throws javax.xml.rpc.ServiceException {
			try {
				// Matches TagManagerService or any subinterface of it. Any failure while creating
				// the stub, runtime errors included, is wrapped in a ServiceException.
				if (com.ibm.se.ruc.backend.ws.serialid.sgtin.tagManager.TagManagerService.class
						.isAssignableFrom(serviceEndpointInterface)) {
					return getSGTINTagManager();
				}
			} catch (java.lang.Throwable t) {
				throw new javax.xml.rpc.ServiceException(t);
			}
			// Reached only when the interface does not match; the message names the requested
			// interface.
			throw new javax.xml.rpc.ServiceException(
					"WSWS3273E: Error: There is no stub implementation for the interface:  "
							+ (serviceEndpointInterface == null ? "null"
									: serviceEndpointInterface.getName()));
	}

	public java.rmi.Remote getPort(javax.xml.namespace.QName portName,
			Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
		// Only the local part is compared, so neither the namespace of portName nor the interface
		// argument affects which stub is returned.
		java.lang.String inputPortName = portName.getLocalPart();
		if ("SGTINTagManager".equals(inputPortName)) {
			return getSGTINTagManager();
		} else {
					throw new javax.xml.rpc.ServiceException();
		}
	}

	public void setPortNamePrefix(java.lang.String prefix) {
		// For example, prefix "app" gives "app/SGTINTagManager". The base port name never changes,
		// so repeated calls replace the prefix instead of stacking it.
		SGTINTagManagerWSDDPortName = prefix + "/" + SGTINTagManagerPortName;
	}

	public javax.xml.namespace.QName getServiceName() {
			return com.ibm.ws.webservices.engine.utils.QNameTable
					.createQName(
							"http://www.ibm.com/epcis/serialid/sgtin/tagManager",
							"SGTINTagManagerService");
	}

	private java.util.Map port2NamespaceMap = null;

	/**
	 * Built lazily under the instance lock, so concurrent callers share one map. It maps the
	 * single port to the SOAP binding namespace.
	 */
	protected synchronized java.util.Map getPort2NamespaceMap() {
		if (port2NamespaceMap == null) {
					port2NamespaceMap = new java.util.HashMap();
					port2NamespaceMap.put(
							"SGTINTagManager",
							"http://schemas.xmlsoap.org/wsdl/soap/");
		}
		return port2NamespaceMap;
	}

	private java.util.HashSet ports = null;

	/**
	 * Each port key is qualified with the service namespace, not with the binding namespace stored
	 * in the map. The set is built once and reused on later calls.
	 */
	public java.util.Iterator getPorts() {
		if (ports == null) {
			ports = new java.util.HashSet();
            String serviceNamespace = getServiceName().getNamespaceURI();
                    java.util.Iterator i = getPort2NamespaceMap().keySet().iterator();
                    while (i.hasNext()) {
                    ports.add(com.ibm.ws.webservices.engine.utils.QNameTable
                                  .createQName(serviceNamespace, (String)i.next()));
                    }
                }
                return ports.iterator();
   	}

	public javax.xml.rpc.Call[] getCalls(javax.xml.namespace.QName portName) throws javax.xml.rpc.ServiceException {
		// A null port name is rejected here, before getLocalPart would be called on it.
		if (portName == null) {
					throw new javax.xml.rpc.ServiceException(
										"WSWS3062E: Error: portName should not be null.");
		}
		if (portName.getLocalPart().equals("SGTINTagManager")) {
			// Builds one call per operation, each from the operation name and its request element
			// name, in this fixed order.
			return new javax.xml.rpc.Call[] { createCall(portName,
								"returnTags", "returnTagsRequest"),
								createCall(portName, "getTags", "getTagsRequest"),
								createCall(portName, "createTags",
								"createTagsRequest"),
								createCall(portName, "confirmTags",
								"confirmTagsRequest"),
								createCall(portName, "getTagRange",
								"getTagRangeRequest") };
		} else {
			// Any port local name other than SGTINTagManager is rejected.
			throw new javax.xml.rpc.ServiceException(
					"WSWS3062E: Error: portName should not be null.");
		}
	}
}
