/*
 * Stand-in for the web-services engine's serializer factory of SOAPElement values: an Apache Axis
 * element serializer factory (Axis message elements are DOM elements).
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.SerializerFactory;

import javax.xml.namespace.QName;

public class SOAPElementSerializerFactory extends org.apache.axis.encoding.ser.ElementSerializerFactory
        implements SerializerFactory {

    private static final long serialVersionUID = 1L;

    public SOAPElementSerializerFactory(Class javaType, QName xmlType, QName compQName, QName compTypeQName) {
    }
}
