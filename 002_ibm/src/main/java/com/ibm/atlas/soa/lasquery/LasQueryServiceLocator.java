/*
 * Locates and builds client stubs for the LasQuery port of LasQueryService on top of the engine's
 * AgnosticService. getLasQuery resolves an address, preferring an override from the inherited
 * service context over the built-in default. It then asks getStub for a LasQuerySoapBindingStub
 * bound to that address. The generic JAX-RPC lookups accept only the LasQuery interface or a port
 * whose local name is "LasQuery", and they reach the same stub path. The WSDD port name stamped on
 * each stub can be replaced or prefixed before stubs are created.
 */
package com.ibm.atlas.soa.lasquery;

import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;

public class LasQueryServiceLocator extends com.ibm.ws.webservices.multiprotocol.AgnosticService implements com.ibm.ws.webservices.multiprotocol.GeneratedService, com.ibm.atlas.soa.lasquery.LasQueryService {

    public LasQueryServiceLocator() {
        super(QNameTable.createQName("http://lasquery.soa.atlas.ibm.com", "LasQueryService"));
// Records the locator name on the context that super has just set up; both constructors do the
// same.
context.setLocatorName("com.ibm.atlas.soa.lasquery.LasQueryServiceLocator");
    }

    public LasQueryServiceLocator(ServiceContext serviceContext) {
        super(serviceContext);
context.setLocatorName("com.ibm.atlas.soa.lasquery.LasQueryServiceLocator");
    }

    private final String lasQuery_address = "http://localhost:9080/LasQueryEJBHttpRouter/services/LasQuery";

    public String getLasQueryAddress() {
        // Uses the default when there is no override table at all; otherwise the entry keyed
        // "LasQuery" wins when present.
        if (context.getOverriddingEndpointURIs()==null) {
          return lasQuery_address;
        }
        String overriddingEndpoint = (String)context.getOverriddingEndpointURIs().get("LasQuery");
        if (overriddingEndpoint!=null) {
          return overriddingEndpoint;
        }
        else {
          return lasQuery_address;
        }
    }
    /**
     * lasQueryPortName keys the namespace map and getStub; lasQueryWSDDPortName is what gets set
     * on each new stub, and it may change.
     */
    private String lasQueryPortName = "LasQuery";
    private String lasQueryWSDDPortName = "LasQuery";

    public String getLasQueryWSDDPortName() {
        return lasQueryWSDDPortName;
    }

    public void setLasQueryWSDDPortName(String name) {
        lasQueryWSDDPortName = name;
    }

    public LasQuery getLasQuery() throws ServiceException {
       URL endpoint;
        try {
            endpoint = new URL(getLasQueryAddress());
        }
        catch (MalformedURLException e) {
            // A malformed address returns null instead of throwing, so callers must check the
            // result.
            return null;
        }
        return getLasQuery(endpoint);
    }

    public LasQuery getLasQuery(URL portAddress) throws ServiceException {
        // The namespace comes from port2NamespaceMap, the stub class is named as a string, and the
        // address is passed as text.
        LasQuery _stub = (LasQuery) getStub(lasQueryPortName, (String)getPort2NamespaceMap().get(lasQueryPortName), LasQuery.class, "com.ibm.atlas.soa.lasquery.LasQuerySoapBindingStub", portAddress.toString());
        // Only engine Stub instances carry a WSDD port name; any other returned object is handed
        // back unchanged.
        if (_stub instanceof Stub) {
            ((Stub)_stub).setPortName(lasQueryWSDDPortName);
        }
        return _stub;
    }

    /**
     * If the passed in interface extends com.ibm.atlas.soa.lasquery.LasQuery then getLasQuery() is invoked,
     * otherwise a ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws ServiceException {
      try {
        // Accepts LasQuery or any interface extending it; anything thrown while building the stub,
        // a ServiceException included, is wrapped in a new ServiceException.
        if (com.ibm.atlas.soa.lasquery.LasQuery.class.isAssignableFrom(serviceEndpointInterface)) {
            return (java.rmi.Remote)getLasQuery();
        }
      } catch (Throwable t) {
        throw new ServiceException(t);
      }
      throw new ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + ((serviceEndpointInterface == null) ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * If the local part of the port name is "LasQuery" then getLasQuery() is invoked,
     * otherwise a ServiceException is thrown.
     */
    public java.rmi.Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
       // Only the local part is compared, so the QName's namespace and the
       // serviceEndpointInterface argument play no part.
       String inputPortName = portName.getLocalPart();
           if ("LasQuery".equals(inputPortName)) {
              return getLasQuery();
           }
           else  {
              throw new ServiceException();
           }
    }

    public void setPortNamePrefix(String prefix) {
        // For example, prefix "app" gives "app/LasQuery"; the change affects only stubs created
        // afterwards.
        lasQueryWSDDPortName = prefix + "/" + lasQueryPortName;
    }

    public QName getServiceName() {
        return QNameTable.createQName("http://lasquery.soa.atlas.ibm.com", "LasQueryService");
    }

     
     private java.util.Map port2NamespaceMap = null;

     /**
     *  Built lazily on first use.
     */
     protected synchronized java.util.Map getPort2NamespaceMap() {
       // Synchronized so concurrent first calls build the map only once; it holds one entry, the
       // port name mapped to the SOAP binding namespace.
       if (port2NamespaceMap==null) {
          port2NamespaceMap = new java.util.HashMap();
          port2NamespaceMap.put("LasQuery", "http://schemas.xmlsoap.org/wsdl/soap/");
     
       }
       return port2NamespaceMap;
     }
     
     private HashSet ports = null;
     
     public java.util.Iterator getPorts() {
       // Built once from the namespace map's keys, each made a QName in the service namespace, so
       // the iterator yields {service namespace}LasQuery.
       if( ports == null ) {
         ports = new HashSet();
         String serviceNamespace = getServiceName().getNamespaceURI();

         Iterator i = getPort2NamespaceMap().keySet().iterator();
         while(i.hasNext()){
             ports.add(QNameTable.createQName(serviceNamespace, (String)i.next() ));
         }
       }
       return ports.iterator();
     }

    /**
    * Returns an array of Call objects pre-initialized for the specified port
    * name.
    */
    public Call[] getCalls(QName portName) throws ServiceException  
    {
	// A null port name is rejected before getLocalPart is called on it.
	if (portName == null)
	  { 
	  throw new ServiceException("WSWS3062E: Error: portName should not be null.");	
	  }
	String inputPortName = portName.getLocalPart();
	
	if ("LasQuery".equals(inputPortName)) 
	  {
	  // Returns one prepared Call for the single operation, getTagDetail, together with its
	  // request message name.
	  return new Call[] { createCall(portName,"getTagDetail","getTagDetailRequest" ) };
	  }
	else 
	  {
          throw new ServiceException("WSWS3062E: Error: portName should not be null.");
	  }
    }
}
