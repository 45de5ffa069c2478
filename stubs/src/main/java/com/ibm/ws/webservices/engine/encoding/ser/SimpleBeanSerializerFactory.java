/*
 * Stand-in for the web-services engine's serializer factory of simple-content beans: the bean
 * serializer factory.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import javax.xml.namespace.QName;

public class SimpleBeanSerializerFactory extends BeanSerializerFactory {

    private static final long serialVersionUID = 1L;

    public SimpleBeanSerializerFactory(Class javaType, QName xmlType, QName compQName, QName compTypeQName) {
        super(javaType, xmlType, compQName, compTypeQName);
    }
}
