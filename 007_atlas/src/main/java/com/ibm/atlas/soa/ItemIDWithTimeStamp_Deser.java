package com.ibm.atlas.soa;

import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;

/**
 * Builds an ItemIDWithTimeStamp from XML by matching unqualified child elements itemID and
 * lastUpdateTime.
 */
public class ItemIDWithTimeStamp_Deser extends com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer {
    /**
     * Constructor
     */
    public ItemIDWithTimeStamp_Deser(
            java.lang.Class _javaType, javax.xml.namespace.QName _xmlType, com.ibm.ws.webservices.engine.description.TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    /**
     * Create the initial value object
     */
    public void createValue() {
        value = new com.ibm.atlas.soa.ItemIDWithTimeStamp();
    }

    /**
     * Try to set the named simple field data member from a String
     * representation of a value.
     */
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName,
                                              java.lang.String strValue) {
        // QNames are compared by reference, which relies on QNameTable.createQName giving back the
        // same instance as the parser's.
        if (qName == itemIDQName) {
            ((com.ibm.atlas.soa.ItemIDWithTimeStamp) value).setItemID(SimpleDeserializer.parseint(strValue));
            // Returning true tells the base deserializer the element was consumed; false leaves it
            // to the base class.
            return true;
        } else if(qName == lastUpdateTimeQName) {
        	((com.ibm.atlas.soa.ItemIDWithTimeStamp) value).setLastUpdateTime(strValue);
        	return true;
        }
        return false;
    }

    /**
     * Try to set the named simple field data member from a String
     * representation of a value.
     */
    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName,
                                                java.lang.String strValue) {
        // The bean has no XML attributes, so every attribute is left unhandled.
        return false;
     }

    /**
     * Try to set the named complex field data member from an Object value
     */
    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName,
                                              java.lang.Object objValue) {
        // A null complex value is accepted and ignored, leaving the field at its default.
        if (objValue == null) {
            return true;
        }
        return false;
    }

    /**
     * Try to set the named multioccurs field data member from a List
     * representation
     */
    protected boolean tryElementSetFromList(javax.xml.namespace.QName qName,
                                              java.util.List listValue) {
        return false;
    }
    
    private static final javax.xml.namespace.QName itemIDQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "itemID");
    private static final javax.xml.namespace.QName lastUpdateTimeQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "lastUpdateTime");

}
