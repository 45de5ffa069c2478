/*
 * Stand-in for the web-services engine's deserializer factory of XML Schema list types: an Apache
 * Axis simple-list deserializer factory.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;

import javax.xml.namespace.QName;

public class ListDeserializerFactory extends org.apache.axis.encoding.ser.SimpleListDeserializerFactory
        implements DeserializerFactory {

    private static final long serialVersionUID = 1L;

    public ListDeserializerFactory(Class javaType, QName xmlType, QName compQName, QName compTypeQName) {
        super(javaType, xmlType);
    }
}
