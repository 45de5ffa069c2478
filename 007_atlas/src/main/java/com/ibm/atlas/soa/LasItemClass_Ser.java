package com.ibm.atlas.soa;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Serializes a LasItemClass as an element whose children are keyProperties, name, parentClassName
 * and properties, written in that order.
 */
public class LasItemClass_Ser extends BeanSerializer {
    /**
     * Constructor
     */
    public LasItemClass_Ser(
           Class _javaType, QName _xmlType, 
           TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    // Special serializer methods

    public void serialize(QName name, Attributes attributes,
                          Object value, SerializationContext context)
        throws IOException {
        // The start tag is written before any child, so attributes must be complete here;
        // addElements then writes children and endElement closes the same element.
        context.startElement(name, addAttributes(attributes,value,context));
        addElements(value,context);
        context.endElement();
    }

    /** 
      * Add attributes to the top-level element.
      * The given attributes are returned unchanged.
      * @param attributes the default attributes (possibly an empty list)
      * @param value the value being serialized
      * @param context the SerializationContext in which the serialization taking place
      * @return the resulting Attributes
      * @throws IOException if the serialization could not be completed 
      */
    protected Attributes addAttributes(Attributes attributes, 
                                       Object value,
                                       SerializationContext context) throws IOException {
        return attributes;
    }

    /**
     * Add elements to the top-level element.  Add any element markup inside
     * the current element.  
     * The bean properties are added as child elements.
     * @param value the value being serialized
     * @param context the SerializationContext in which the serialization is taking place
     * @throws IOException if the serialization could not be completed
     * @see BeanSerializer#serialize
     */
    protected void addElements(Object value, SerializationContext context) throws IOException {
        // The cast fails with ClassCastException if the value is not a LasItemClass.
        LasItemClass bean = (LasItemClass) value;
        
        QName propQName = null;
        Object propValue = null;
        
        // Serialize child elements
        
        propQName= QName_0_14;
        propValue= bean.getKeyProperties();
        // Arrays always go through serializeChild with their array type, so xsi:type can be
        // written when the context asks for it.
        serializeChild(propQName, null,
                            propValue, 
                            QName_2_18,
                            true,
                            null, context); 
            
        
        propQName= QName_0_15;
        propValue= bean.getName();
        // Shortcut: a non-null string is written as plain text when no xsi:type is wanted. A null
        // value or a required xsi:type falls through to serializeChild with the xsd:string type.
        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(propQName, null, propValue.toString());
        }
        else {
            serializeChild(propQName, null,
                           propValue, 
                           QName_1_3,
                           true,
                           null, context); 
            
        }
        
        propQName= QName_0_16;
        propValue= bean.getParentClassName();
        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(propQName, null, propValue.toString());
        }
        else {
            serializeChild(propQName, null,
                           propValue, 
                           QName_1_3,
                           true,
                           null, context); 
            
        }
        
        propQName= QName_0_17;
        propValue= bean.getProperties();
        serializeChild(propQName, null,
                            propValue, 
                            QName_2_19,
                            true,
                            null, context); 
    }

    /**
     * Property element names use the empty namespace; only the array types live in the service
     * namespace.
     */
    private static final QName QName_0_16 = QNameTable.createQName("", "parentClassName");
    private static final QName QName_0_15 = QNameTable.createQName("", "name");
    private static final QName QName_0_17 = QNameTable.createQName("", "properties");
    private static final QName QName_2_19 = QNameTable.createQName("http://soa.atlas.ibm.com", "ArrayOfClassProperty");
    private static final QName QName_1_3 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final QName QName_2_18 = QNameTable.createQName("http://soa.atlas.ibm.com", "ArrayOfKeyClassProperty");
    private static final QName QName_0_14 = QNameTable.createQName("", "keyProperties");
}
