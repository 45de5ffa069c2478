/*
 * Stand-in for the web-services engine's protocol-neutral service, the base of the generated
 * locators: an engine client service (Apache Axis) that makes the generated SOAP binding stubs and
 * JAX-RPC calls prepared from the service's ServiceInformation.
 */
package com.ibm.ws.webservices.multiprotocol;

import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleSerializerFactory;

import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;

public abstract class AgnosticService extends com.ibm.ws.webservices.engine.client.Service {

    private static final long serialVersionUID = 1L;

    /** The binding namespace of SOAP ports, the only ones this service makes stubs for. */
    private static final String SOAP_BINDING = "http://schemas.xmlsoap.org/wsdl/soap/";

    protected ServiceContext context;

    protected AgnosticService(QName serviceName) {
        super(serviceName);
        context = new ServiceContext();
    }

    protected AgnosticService(ServiceContext context) {
        this.context = context;
    }

    /**
     * The binding namespace of each port, by port name.
     */
    protected abstract Map getPort2NamespaceMap();

    /**
     * Makes the binding stub of a port: the generated stub class, on this service, for the address.
     */
    protected java.rmi.Remote getStub(String portName, String bindingNamespace, Class endpointInterface,
            String stubClassName, String address) throws ServiceException {
        if (!SOAP_BINDING.equals(bindingNamespace)) {
            throw new ServiceException("Port " + portName + " has no SOAP binding");
        }
        try {
            Class stubClass = Class.forName(stubClassName, true, endpointInterface.getClassLoader());
            return (java.rmi.Remote) stubClass.getConstructor(URL.class, javax.xml.rpc.Service.class)
                    .newInstance(new URL(address), this);
        } catch (Exception e) {
            throw new ServiceException("Cannot make the stub of port " + portName, e);
        }
    }

    /**
     * Makes a call of an operation of a port, described by the service's ServiceInformation (the
     * class named like the locator, ending in Information in place of Locator).
     */
    protected Call createCall(QName portName, String operationName, String inputName) throws ServiceException {
        org.apache.axis.client.Call call = (org.apache.axis.client.Call) createCall(portName);
        ServiceInformation information = information();
        List operations = information.getOperationDescriptions(portName.getLocalPart(), operationName);
        for (int i = 0; operations != null && i < operations.size(); i++) {
            OperationDesc operation = (OperationDesc) operations.get(i);
            if (inputName.equals(operation.getOption("inputName"))) {
                call.setOperation(operation);
                call.setOperationName(operation.getElementQName());
            }
        }
        Map types = information.getTypeMappings();
        for (Iterator i = types.entrySet().iterator(); i.hasNext();) {
            Map.Entry type = (Map.Entry) i.next();
            register(call, (Class) type.getValue(), (QName) type.getKey(), types);
        }
        return call;
    }

    private ServiceInformation information() throws ServiceException {
        String locator = context.getLocatorName();
        try {
            String name = locator.substring(0, locator.length() - "Locator".length()) + "Information";
            return (ServiceInformation) Class.forName(name, true, getClass().getClassLoader()).newInstance();
        } catch (Exception e) {
            throw new ServiceException("No service information for " + locator, e);
        }
    }

    /**
     * Registers a type of the service: arrays as arrays of their item type, classes of the java
     * packages as simple types, others as beans.
     */
    private static void register(org.apache.axis.client.Call call, Class javaType, QName xmlType, Map types) {
        if (javaType.isArray()) {
            QName itemType = null;
            for (Iterator i = types.entrySet().iterator(); i.hasNext();) {
                Map.Entry type = (Map.Entry) i.next();
                if (type.getValue() == javaType.getComponentType()) {
                    itemType = (QName) type.getKey();
                }
            }
            if (itemType == null) {
                itemType = call.getTypeMapping().getTypeQName(javaType.getComponentType());
            }
            call.registerTypeMapping(javaType, xmlType, new ArraySerializerFactory(javaType, xmlType, null, itemType),
                    new ArrayDeserializerFactory(javaType, xmlType, null, itemType));
        } else if (javaType.getName().startsWith("java.")) {
            call.registerTypeMapping(javaType, xmlType, new SimpleSerializerFactory(javaType, xmlType, null, null),
                    new SimpleDeserializerFactory(javaType, xmlType, null, null));
        } else {
            call.registerTypeMapping(javaType, xmlType, new BeanSerializerFactory(javaType, xmlType, null, null),
                    new BeanDeserializerFactory(javaType, xmlType, null, null));
        }
    }
}
