/*
 * Stand-in for the web-services engine's parameter description: an Apache Axis parameter
 * description made from the generated stubs' constructor arguments.
 */
package com.ibm.ws.webservices.engine.description;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class ParameterDesc extends org.apache.axis.description.ParameterDesc {

    private static final long serialVersionUID = 1L;

    private final Map<String, String> options = new HashMap<String, String>();

    /**
     * The generated stubs mark the return value with the first flag and pass false for both header
     * flags; the last three flags have no counterpart in Axis.
     */
    public ParameterDesc(QName name, byte mode, QName typeQName, Class javaType, boolean isReturn,
            boolean inHeader, boolean outHeader, boolean flag4, boolean flag5, boolean flag6) {
        super(name, mode, typeQName, javaType, inHeader, outHeader);
        setIsReturn(isReturn);
    }

    public void setOption(String name, String value) {
        options.put(name, value);
    }
}
