/*
 * Stand-in for the web-services engine's array serializer factory: an Apache Axis array
 * serializer factory writing each item as the item element of the item type.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.SerializerFactory;

import javax.xml.namespace.QName;

public class ArraySerializerFactory extends org.apache.axis.encoding.ser.ArraySerializerFactory
        implements SerializerFactory {

    private static final long serialVersionUID = 1L;

    public ArraySerializerFactory(Class javaType, QName xmlType, QName compQName, QName compTypeQName) {
        super(javaType, xmlType);
        setComponentType(compTypeQName);
        setComponentQName(compQName);
    }
}
