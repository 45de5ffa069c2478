/*
 * Stand-in for the web-services engine's bean serializer factory: an Apache Axis bean serializer
 * factory that serializes with the bean's generated serializer, found as
 * <bean>_Helper.getSerializer (by Axis) or as a <bean>_Ser class, else with BeanSerializer.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;

import javax.xml.namespace.QName;

public class BeanSerializerFactory extends org.apache.axis.encoding.ser.BeanSerializerFactory
        implements SerializerFactory {

    private static final long serialVersionUID = 1L;

    public BeanSerializerFactory(Class javaType, QName xmlType, QName compQName, QName compTypeQName) {
        super(javaType, xmlType);
    }

    protected org.apache.axis.encoding.Serializer getGeneralPurpose(String mechanismType) {
        TypeDesc description = typeDesc instanceof TypeDesc ? (TypeDesc) typeDesc : null;
        Object generated = generated(javaType, "_Ser", xmlType, description);
        return generated != null ? (org.apache.axis.encoding.Serializer) generated
                : new BeanSerializer(javaType, xmlType, description);
    }

    /**
     * Makes the generated class named by the bean class and the suffix, or gives null when there is
     * none.
     */
    static Object generated(Class javaType, String suffix, QName xmlType, TypeDesc description) {
        try {
            Class generated = Class.forName(javaType.getName() + suffix, true, javaType.getClassLoader());
            return generated.getConstructor(Class.class, QName.class, TypeDesc.class)
                    .newInstance(javaType, xmlType, description);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + javaType.getName() + suffix, e);
        }
    }
}
