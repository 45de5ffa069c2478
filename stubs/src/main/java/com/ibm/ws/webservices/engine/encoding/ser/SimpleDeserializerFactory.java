/*
 * Stand-in for the web-services engine's deserializer factory of simple types (derived from an XML
 * Schema base type): an Apache Axis simple deserializer factory.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;

import javax.xml.namespace.QName;

public class SimpleDeserializerFactory extends org.apache.axis.encoding.ser.SimpleDeserializerFactory
        implements DeserializerFactory {

    private static final long serialVersionUID = 1L;

    public SimpleDeserializerFactory(Class javaType, QName xmlType, QName compQName, QName compTypeQName) {
        super(javaType, xmlType);
    }
}
