/*
 * Stand-in for the web-services engine's message context as the generated stubs use it: the
 * settings of one operation call (operation, SOAP action, encoding style, properties). Stub.Invoke
 * hands them to an Apache Axis Call.
 */
package com.ibm.ws.webservices.engine;

import com.ibm.ws.webservices.engine.description.OperationDesc;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.axis.AxisEngine;
import org.apache.axis.client.Call;

public class MessageContext implements Cloneable {

    /** The engine's name of the property that turns xsi:type attributes on or off. */
    private static final String SEND_TYPE_ATTR = "send_type_attr";

    private OperationDesc operation;
    private boolean useSOAPAction;
    private String soapActionURI;
    private String encodingStyle;
    private LinkedHashMap<String, Object> properties = new LinkedHashMap<String, Object>();

    /**
     * The calls run on the engine of the stub's service, which is the engine given here.
     */
    public MessageContext(AxisEngine engine) {
    }

    public void setOperation(OperationDesc operation) {
        this.operation = operation;
    }

    public void setUseSOAPAction(boolean useSOAPAction) {
        this.useSOAPAction = useSOAPAction;
    }

    public void setSOAPActionURI(String soapActionURI) {
        this.soapActionURI = soapActionURI;
    }

    public void setEncodingStyle(String encodingStyle) {
        this.encodingStyle = encodingStyle;
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    /**
     * Copies these settings onto an Axis call.
     */
    public void configure(Call call) {
        call.setOperation(operation);
        call.setOperationName(operation.getElementQName());
        call.setUseSOAPAction(useSOAPAction);
        call.setSOAPActionURI(soapActionURI);
        call.setEncodingStyle(encodingStyle);
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            String name = property.getKey();
            call.setProperty(SEND_TYPE_ATTR.equals(name) ? Call.SEND_TYPE_ATTR : name, property.getValue());
        }
    }

    @SuppressWarnings("unchecked")
    public Object clone() throws CloneNotSupportedException {
        MessageContext copy = (MessageContext) super.clone();
        copy.properties = (LinkedHashMap<String, Object>) properties.clone();
        return copy;
    }
}
