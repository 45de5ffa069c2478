/*
 * Stand-in for the web-services engine's bean serializer, the base of the generated *_Ser
 * classes. It is an Apache Axis serializer: Axis calls it with its own serialization context,
 * which is handed to the generated code wrapped in the engine's SerializationContext. The default
 * writes each readable bean property as a child element through Axis.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.description.FieldDesc;
import org.apache.axis.utils.BeanPropertyDescriptor;
import org.apache.axis.utils.BeanUtils;
import org.apache.axis.wsdl.fromJava.Types;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

public class BeanSerializer implements Serializer {

    private static final long serialVersionUID = 1L;

    protected final Class javaType;
    protected final QName xmlType;
    protected final TypeDesc typeDesc;

    public BeanSerializer(Class javaType, QName xmlType, TypeDesc typeDesc) {
        this.javaType = javaType;
        this.xmlType = xmlType;
        this.typeDesc = typeDesc;
    }

    public void serialize(QName name, Attributes attributes, Object value,
            org.apache.axis.encoding.SerializationContext context) throws IOException {
        serialize(name, attributes, value, new SerializationContext(context));
    }

    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        // Attributes pass through unchanged and no property becomes an attribute, unlike Axis's
        // BeanSerializer, which writes fields the type description marks as attributes.
        return attributes;
    }

    /**
     * Writes each readable property, named and typed by the type description where it describes
     * the property, otherwise as an unqualified element of the type mapped to the property's class.
     */
    protected void addElements(Object value, SerializationContext context) throws IOException {
        BeanPropertyDescriptor[] properties = BeanUtils.getPd(javaType, typeDesc);
        for (int i = 0; i < properties.length; i++) {
            BeanPropertyDescriptor property = properties[i];
            if (!property.isReadable() || "class".equals(property.getName())) {
                continue;
            }
            FieldDesc field = typeDesc == null ? null : typeDesc.getFieldByName(property.getName());
            QName name = field != null ? field.getXmlName() : QNameTable.createQName("", property.getName());
            QName type = field != null ? field.getXmlType()
                    : context.getAxisContext().getQNameForClass(property.getType());
            Object propertyValue;
            try {
                propertyValue = property.get(value);
            } catch (Exception e) {
                throw new IOException("Cannot read property " + property.getName() + " of " + javaType.getName(), e);
            }
            serializeChild(name, null, propertyValue, type, true, null, context);
        }
    }

    /**
     * Writes one child through Axis, with the serializer registered for the value's class and the
     * given XML type; a null value is written as a nil element when sendNull is set.
     */
    protected void serializeChild(QName name, Attributes attributes, Object value, QName xmlType,
            boolean sendNull, Boolean sendType, SerializationContext context) throws IOException {
        if (value != null && value.getClass().isArray() && Array.getLength(value) == 0 && !context.getAxisContext().isEncoded()) {
            return; // literal: an empty array is no element (Axis would leave its xsi:type to the next element)
        }
        context.getAxisContext().serialize(name, attributes, value, xmlType, sendNull, sendType);
    }

    public String getMechanismType() {
        return Constants.AXIS_SAX;
    }

    public Element writeSchema(Class javaType, Types types) throws Exception {
        // Gives null, writing no schema, where Axis's BeanSerializer adds the bean's complex type.
        return null;
    }
}
