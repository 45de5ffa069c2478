/*
 * Stand-in for the web-services engine's holder of one value of a SOAP response (the return
 * value or an output parameter), as the generated stubs read it from the invoke result.
 */
package com.ibm.ws.webservices.engine.xmlsoap.ext;

public class ParamValue {

    private final Object value;

    public ParamValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
