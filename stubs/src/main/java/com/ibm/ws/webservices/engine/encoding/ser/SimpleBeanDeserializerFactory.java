/*
 * Stand-in for the web-services engine's deserializer factory of simple-content beans: the bean
 * deserializer factory.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import javax.xml.namespace.QName;

public class SimpleBeanDeserializerFactory extends BeanDeserializerFactory {

    private static final long serialVersionUID = 1L;

    public SimpleBeanDeserializerFactory(Class javaType, QName xmlType, QName compQName, QName compTypeQName) {
        super(javaType, xmlType, compQName, compTypeQName);
    }
}
