/*
 * Stand-in for the web-services engine's bean deserializer factory: an Apache Axis bean
 * deserializer factory that deserializes with the bean's generated deserializer, found as
 * <bean>_Helper.getDeserializer (by Axis) or as a <bean>_Deser class, else with BeanDeserializer.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;

import javax.xml.namespace.QName;

public class BeanDeserializerFactory extends org.apache.axis.encoding.ser.BeanDeserializerFactory
        implements DeserializerFactory {

    private static final long serialVersionUID = 1L;

    public BeanDeserializerFactory(Class javaType, QName xmlType, QName compQName, QName compTypeQName) {
        super(javaType, xmlType);
    }

    protected org.apache.axis.encoding.Deserializer getGeneralPurpose(String mechanismType) {
        TypeDesc description = typeDesc instanceof TypeDesc ? (TypeDesc) typeDesc : null;
        Object generated = BeanSerializerFactory.generated(javaType, "_Deser", xmlType, description);
        return generated != null ? (org.apache.axis.encoding.Deserializer) generated
                : new BeanDeserializer(javaType, xmlType, description);
    }
}
