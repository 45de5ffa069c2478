/*
 * Stand-in for the web-services engine's serializer factory of simple types (derived from an XML
 * Schema base type): an Apache Axis simple serializer factory.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.SerializerFactory;

import javax.xml.namespace.QName;

public class SimpleSerializerFactory extends org.apache.axis.encoding.ser.SimpleSerializerFactory
        implements SerializerFactory {

    private static final long serialVersionUID = 1L;

    public SimpleSerializerFactory(Class javaType, QName xmlType, QName compQName, QName compTypeQName) {
        super(javaType, xmlType);
    }
}
