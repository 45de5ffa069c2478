/*
 * Stand-in for the web-services engine's serializer factory of XML Schema list types: an Apache
 * Axis simple-list serializer factory.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.SerializerFactory;

import javax.xml.namespace.QName;

public class ListSerializerFactory extends org.apache.axis.encoding.ser.SimpleListSerializerFactory
        implements SerializerFactory {

    private static final long serialVersionUID = 1L;

    public ListSerializerFactory(Class javaType, QName xmlType, QName compQName, QName compTypeQName) {
        super(javaType, xmlType);
    }
}
