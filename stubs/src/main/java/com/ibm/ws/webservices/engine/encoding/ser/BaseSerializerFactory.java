/*
 * Stand-in for the web-services engine's serializer factory maker: it makes the engine's
 * serializer factories (each an Apache Axis serializer factory) for a Java type and XML type, and
 * for arrays and simple types also the item element and item / base type.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.SerializerFactory;

import javax.xml.namespace.QName;

public final class BaseSerializerFactory {

    private BaseSerializerFactory() {
    }

    public static SerializerFactory createFactory(Class factory, Class javaType, QName xmlType) {
        return createFactory(factory, javaType, xmlType, null, null);
    }

    /**
     * @return the factory, or null when the factory class cannot be made for these types
     */
    public static SerializerFactory createFactory(Class factory, Class javaType, QName xmlType, QName compQName,
            QName compTypeQName) {
        try {
            return (SerializerFactory) factory.getConstructor(Class.class, QName.class, QName.class, QName.class)
                    .newInstance(javaType, xmlType, compQName, compTypeQName);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
