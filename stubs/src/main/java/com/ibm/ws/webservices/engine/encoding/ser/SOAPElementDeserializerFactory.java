/*
 * Stand-in for the web-services engine's deserializer factory of SOAPElement values: the value is
 * the element as Apache Axis read it.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.DeserializerImpl;

public class SOAPElementDeserializerFactory extends org.apache.axis.encoding.ser.BaseDeserializerFactory
        implements DeserializerFactory {

    private static final long serialVersionUID = 1L;

    public SOAPElementDeserializerFactory(Class javaType, QName xmlType, QName compQName, QName compTypeQName) {
        super(SOAPElementDeserializer.class);
    }

    public static class SOAPElementDeserializer extends DeserializerImpl {

        private static final long serialVersionUID = 1L;

        public void onEndElement(String namespace, String localName, DeserializationContext context) {
            value = context.getCurElement();
        }
    }
}
