/*
 * Builds client stubs for the item registration port on top of the engine's AgnosticService. The
 * endpoint address comes from the service context's override map when that map has an entry for
 * the port, and from the built-in default otherwise. getLasItemRegistration turns the address into
 * a URL and asks the base class for an instance of the named SOAP binding stub class. getPort,
 * getPorts and getCalls answer the generic JAX-RPC queries, all keyed on the single port name
 * LasItemRegistration.
 */
package com.ibm.atlas.soa.lasitemregistration;

import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.AgnosticService;
import com.ibm.ws.webservices.multiprotocol.GeneratedService;
import com.ibm.ws.webservices.multiprotocol.ServiceContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;

public class LasItemRegistrationServiceLocator extends AgnosticService implements GeneratedService, LasItemRegistrationService {
	public LasItemRegistrationServiceLocator(){
	super(QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com", "LasItemRegistrationService"));
		context.setLocatorName("com.ibm.atlas.soa.lasitemregistration.LasItemRegistrationServiceLocator");
	}

public LasItemRegistrationServiceLocator(ServiceContext ctx){
		super(ctx);
		
		context.setLocatorName("com.ibm.atlas.soa.lasitemregistration.LasItemRegistrationServiceLocator");
	}

// Use to get a proxy class for LasItemRegistration
	
			private final String lasItemRegistration_address = "http://localhost:9080/AtlasImportEJBHttpRouter/services/LasItemRegistration";
		
		public String getLasItemRegistrationAddress() {
		
		// The default address is used when there is no override map or when the map has no entry
		// for this port.
		if(this.context.getOverriddingEndpointURIs() == null)
					return lasItemRegistration_address;
				else {
					String overriddingEndpoint=(String)this.context.getOverriddingEndpointURIs().get("LasItemRegistration");
					return overriddingEndpoint != null ? overriddingEndpoint : lasItemRegistration_address;
				}
			}
			
			// The WSDD port name defaults to the port name.
			private String lasItemRegistrationPortName = "LasItemRegistration";
			private String lasItemRegistrationWSDDPortName = "LasItemRegistration";
			
			public String getLasItemRegistrationWSDDPortName() {
				return lasItemRegistrationWSDDPortName;
			}
			
			public void setLasItemRegistrationWSDDPortName(String name) {
				this.lasItemRegistrationWSDDPortName = name;
			}
		
			public LasItemRegistration getLasItemRegistration() throws ServiceException {
				URL endpoint;
				try {
					endpoint = new URL(getLasItemRegistrationAddress());
				} catch (MalformedURLException e) {
					// An unparsable address yields null rather than an exception, so callers get
					// null back from this method.
					return null;
				}
				return getLasItemRegistration(endpoint);
			}
			public LasItemRegistration getLasItemRegistration(URL portAddress) throws ServiceException {
				// The namespace passed along is the SOAP binding namespace taken from
				// port2NamespaceMap, and the stub class is named by string and created by the base
				// class.
				LasItemRegistration _stub = (LasItemRegistration)getStub(lasItemRegistrationPortName,
					(String)this.getPort2NamespaceMap().get(lasItemRegistrationPortName),
					LasItemRegistration.class,
					
"com.ibm.atlas.soa.lasitemregistration.LasItemRegistrationSoapBindingStub"
					, portAddress.toString());
			// Only engine stubs carry a WSDD port name, which can differ from the WSDL port name
			// after setPortNamePrefix or the setter.
			if(_stub instanceof Stub) {
				((Stub)_stub).setPortName(lasItemRegistrationWSDDPortName);
			}
			return _stub;
		}
		
		
				public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
					try {
							// Accepts LasItemRegistration itself or any subtype of it, and any
							// Throwable raised while building the stub is rewrapped as a
							// ServiceException.
							if (LasItemRegistration.class.isAssignableFrom(serviceEndpointInterface)) {
							return getLasItemRegistration();
							}
					} catch (Throwable t) {
						throw new ServiceException(t);
					}
					throw new ServiceException("WSWS3273E: Fehler: Es ist keine Stub-Implementierung f\u00fcr das Interface vorhanden:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
				}
			
				public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
					String inputPortName = portName.getLocalPart();
					// Only the local part is compared, so the namespace of portName is ignored.
					if ("LasItemRegistration".equals(inputPortName)) {
					return getLasItemRegistration();
					}
					else  {
					throw new ServiceException();
					}
				}
				
			
			public void setPortNamePrefix(String prefix) {
				// The name is always built from the fixed port name, so calling this twice with
				// prefix p gives p/LasItemRegistration rather than a doubled prefix. It also
				// replaces any name set through the setter.
				lasItemRegistrationWSDDPortName = prefix+"/"+lasItemRegistrationPortName;		
			}
			
			public QName getServiceName() {
				return QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com", "LasItemRegistrationService");
			}
			
			
			private Map port2NamespaceMap=null;
		
				/**
				 * Created lazily under the lock with one entry, so every caller sees the same
				 * single-port map.
				 */
				protected synchronized Map getPort2NamespaceMap() {
					if(port2NamespaceMap==null){
						port2NamespaceMap = new HashMap();
						port2NamespaceMap.put("LasItemRegistration","http://schemas.xmlsoap.org/wsdl/soap/");
						
					}
					return port2NamespaceMap;
				}
			
				
			private HashSet ports = null;
			
			public Iterator getPorts() {
				// Built once: each port key becomes a QName in the service namespace, which gives
				// one entry here.
				if (ports == null) {
					ports = new HashSet();
					String serviceNamespace = this.getServiceName().getNamespaceURI();
					Iterator i = getPort2NamespaceMap().keySet().iterator();
			        while (i.hasNext()) {
			            ports.add(QNameTable.createQName(serviceNamespace, (String)i.next()));
			        }
			    }
				return ports.iterator();	
			}
		
		public Call[] getCalls(QName portName) throws ServiceException {
		   
		    
		   
			if(portName == null){
			throw new  ServiceException ("WSWS3062E: Fehler: Das Argument portName darf nicht null sein.");
			}
		
		// Returns one Call per interface operation, six in all, each named by its operation and
		// request message. Any other local part also ends in a ServiceException.
		if (portName.getLocalPart().equals("LasItemRegistration")){
				return new Call[]{
					
						
						
						createCall(portName, "updateItem", "updateItemRequest"),
						
						
							
						createCall(portName, "deleteItem", "deleteItemRequest"),
						
						
							
						createCall(portName, "createItem", "createItemRequest"),
						
						
							
						createCall(portName, "deleteItemById", "deleteItemByIdRequest"),
						
						
							
						createCall(portName, "registerItem", "registerItemRequest"),
						
						
							
						createCall(portName, "updateItemById", "updateItemByIdRequest"),
						
						
										
				};
		}
		throw new  ServiceException ("WSWS3062E: Fehler: Das Argument portName darf nicht null sein.");
		}
		}
