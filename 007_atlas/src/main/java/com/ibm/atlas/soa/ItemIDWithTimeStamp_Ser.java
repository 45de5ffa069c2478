/*
 * Writes an ItemIDWithTimeStamp as one XML element with two unqualified child elements, itemID
 * then lastUpdateTime, and no attributes. serialize opens the element with whatever addAttributes
 * returns, which is the incoming attributes unchanged. It then lets addElements write the children
 * and closes the element.
 */
package com.ibm.atlas.soa;

public class ItemIDWithTimeStamp_Ser extends com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer {

    /**
     * Constructor
     */
    public ItemIDWithTimeStamp_Ser (java.lang.Class _javaType, javax.xml.namespace.QName _xmlType, com.ibm.ws.webservices.engine.description.TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    /**
     * Serialize
     */
    public void serialize(
            javax.xml.namespace.QName name,
            org.xml.sax.Attributes attrs,
            java.lang.Object value,
            com.ibm.ws.webservices.engine.encoding.SerializationContext context)
            throws java.io.IOException {
        context.startElement(name, addAttributes(attrs, value, context));
        addElements(value, context);
        context.endElement();
    }

    /**
     * Add any simple XML attributes required for this bean
     */
    protected org.xml.sax.Attributes addAttributes(
            org.xml.sax.Attributes attrs,
            java.lang.Object value,
            com.ibm.ws.webservices.engine.encoding.SerializationContext context)
            throws java.io.IOException {
        return attrs;
    }

    /**
     * Add any subelements required for this bean
     */
    protected void addElements( java.lang.Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
                throws java.io.IOException {
        com.ibm.atlas.soa.ItemIDWithTimeStamp bean = (com.ibm.atlas.soa.ItemIDWithTimeStamp) value;
        javax.xml.namespace.QName propQName;
        java.lang.Object propValue;
        
        
        propQName = itemIDQName;
        // The int is boxed so serializeChild can take it as an object and write it with the
        // xsd:int type name.
        propValue = new Integer(bean.getItemID());
        serializeChild(propQName, null, propValue, intQName,
                true,
                null, context);

        propQName = lastUpdateTimeQName;
        propValue = bean.getLastUpdateTime();
        // A present time sent to a context that does not want xsi:type is written as a plain
        // element; a null time, or a context that sends types, goes through serializeChild with
        // the xsd:string type instead.
        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(propQName, null, propValue.toString());
        } else {
            serializeChild(propQName, null, propValue, stringQName,
                    true,
                    null, context);
        }
        
    }

    /**
     * Schema type names handed to serializeChild; the element names below use an empty namespace.
     */
    private static final javax.xml.namespace.QName intQName  = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");
    private static final javax.xml.namespace.QName stringQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final javax.xml.namespace.QName itemIDQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "itemID");
    private static final javax.xml.namespace.QName lastUpdateTimeQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "lastUpdateTime");

}
