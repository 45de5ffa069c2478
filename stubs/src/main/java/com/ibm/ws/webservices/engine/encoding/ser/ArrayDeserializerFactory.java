/*
 * Stand-in for the web-services engine's array deserializer factory: an Apache Axis array
 * deserializer factory reading items of the item type.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;

import javax.xml.namespace.QName;

public class ArrayDeserializerFactory extends org.apache.axis.encoding.ser.ArrayDeserializerFactory
        implements DeserializerFactory {

    private static final long serialVersionUID = 1L;

    public ArrayDeserializerFactory(Class javaType, QName xmlType, QName compQName, QName compTypeQName) {
        super(compTypeQName);
    }
}
