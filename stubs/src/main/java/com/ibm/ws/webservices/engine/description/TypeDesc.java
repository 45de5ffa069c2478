/*
 * Stand-in for the web-services engine's type description of a bean: an Apache Axis type
 * description, so Axis finds it through the generated <bean>_Helper.getTypeDesc().
 */
package com.ibm.ws.webservices.engine.description;

import java.util.HashMap;
import java.util.Map;

public class TypeDesc extends org.apache.axis.description.TypeDesc {

    private static final long serialVersionUID = 1L;

    private final Map<String, Object> options = new HashMap<String, Object>();

    public TypeDesc(Class javaClass) {
        super(javaClass);
    }

    public void setOption(String name, Object value) {
        options.put(name, value);
    }
}
