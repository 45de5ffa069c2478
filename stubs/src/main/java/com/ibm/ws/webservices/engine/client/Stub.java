/*
 * Stand-in for the web-services engine's client stub, the base of the generated binding stubs: an
 * Apache Axis stub (endpoint, credentials, timeout, properties) whose Invoke sends each call as an
 * Axis Call on the stub's service.
 */
package com.ibm.ws.webservices.engine.client;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.encoding.TypeMapping;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.rpc.encoding.SerializerFactory;

import org.apache.axis.AxisEngine;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.TypeMappingRegistry;
import org.apache.axis.utils.JavaUtils;

public abstract class Stub extends org.apache.axis.client.Stub {

    protected AxisEngine engine;
    protected URL connection;
    /** One call template per operation of the stub, made on its first call. */
    protected MessageContext[] messageContexts;

    /**
     * The type mapping of the stub's service for the encoding style ("" for literal XML).
     */
    protected TypeMapping getTypeMapping(String encodingStyle) {
        TypeMappingRegistry registry = (TypeMappingRegistry) service.getTypeMappingRegistry();
        return new Mapping(registry.getOrMakeTypeMapping(encodingStyle));
    }

    /**
     * Gives a call template the properties set on the stub.
     */
    protected void primeMessageContext(MessageContext mc) {
        for (Iterator names = cachedProperties.keySet().iterator(); names.hasNext();) {
            String name = (String) names.next();
            mc.setProperty(name, cachedProperties.get(name));
        }
    }

    protected Object convert(Object value, Class type) {
        return JavaUtils.convert(value, type);
    }

    /**
     * One call of an operation: sends the parameters to the stub's endpoint and gives the return
     * value, then any output parameters.
     */
    public static class Invoke {

        private final Stub stub;
        private final URL connection;
        private final MessageContext mc;
        private final Object[] parameters;

        public Invoke(Stub stub, URL connection, MessageContext mc, Object[] parameters) {
            this.stub = stub;
            this.connection = connection;
            this.mc = mc;
            this.parameters = parameters;
        }

        public Vector invoke() throws WebServicesFault {
            try {
                Call call = (Call) stub.service.createCall();
                mc.configure(call);
                // the endpoint set on the stub since it was made wins over the one it was made with
                call.setTargetEndpointAddress(stub.cachedEndpoint != null ? stub.cachedEndpoint : connection);
                if (stub.cachedUsername != null) {
                    call.setUsername(stub.cachedUsername);
                }
                if (stub.cachedPassword != null) {
                    call.setPassword(stub.cachedPassword);
                }
                if (stub.cachedTimeout != null) {
                    call.setTimeout(stub.cachedTimeout);
                }
                if (stub.maintainSessionSet) {
                    call.setMaintainSession(stub.maintainSession);
                }
                if (stub.cachedPortName != null) {
                    call.setPortName(stub.cachedPortName);
                }
                Vector values = new Vector();
                values.add(new ParamValue(call.invoke(parameters)));
                Map outputs = call.getOutputParams();
                for (Iterator i = outputs.values().iterator(); i.hasNext();) {
                    values.add(new ParamValue(i.next()));
                }
                return values;
            } catch (ServiceException e) {
                throw WebServicesFault.makeFault(e);
            } catch (java.rmi.RemoteException e) {
                throw WebServicesFault.makeFault(e);
            }
        }
    }

    /**
     * The JAX-RPC view of an Axis type mapping.
     */
    private static final class Mapping implements TypeMapping {

        private final org.apache.axis.encoding.TypeMapping mapping;

        Mapping(org.apache.axis.encoding.TypeMapping mapping) {
            this.mapping = mapping;
        }

        public String[] getSupportedEncodings() {
            return mapping.getSupportedEncodings();
        }

        public void setSupportedEncodings(String[] encodingStyleURIs) {
            mapping.setSupportedEncodings(encodingStyleURIs);
        }

        public boolean isRegistered(Class javaType, QName xmlType) {
            return mapping.isRegistered(javaType, xmlType);
        }

        public void register(Class javaType, QName xmlType, SerializerFactory sf, DeserializerFactory df) {
            mapping.register(javaType, xmlType, sf, df);
        }

        public SerializerFactory getSerializer(Class javaType, QName xmlType) {
            return mapping.getSerializer(javaType, xmlType);
        }

        public DeserializerFactory getDeserializer(Class javaType, QName xmlType) {
            return mapping.getDeserializer(javaType, xmlType);
        }

        public void removeSerializer(Class javaType, QName xmlType) {
            mapping.removeSerializer(javaType, xmlType);
        }

        public void removeDeserializer(Class javaType, QName xmlType) {
            mapping.removeDeserializer(javaType, xmlType);
        }
    }
}
