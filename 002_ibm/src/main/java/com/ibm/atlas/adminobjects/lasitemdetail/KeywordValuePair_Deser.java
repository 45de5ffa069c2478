/*
 * Builds a KeywordValuePair bean from XML on top of the web-services BeanDeserializer. createValue
 * stores an empty bean in the inherited value field, and tryElementSetFromString fills its keyword
 * or value from unqualified element text. Attribute and list hooks always refuse. createValue has
 * to come first, since the setters cast and dereference value.
 */
package com.ibm.atlas.adminobjects.lasitemdetail;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

public class KeywordValuePair_Deser
        extends BeanDeserializer {
    /**
     * Constructor
     */
    public KeywordValuePair_Deser(
            java.lang.Class javaType,
            javax.xml.namespace.QName xmlType,
            TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    public void createValue() {
        value = new KeywordValuePair();
    }

    private static final javax.xml.namespace.QName KEYWORD_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "keyword");
    private static final javax.xml.namespace.QName VALUE_QNAME =
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "value");

    protected boolean tryElementSetFromString(
            javax.xml.namespace.QName qName,
            java.lang.String strValue) {
        if (qName == KEYWORD_QNAME) {
            ((KeywordValuePair) value).setKeyword(strValue);
            return true;
        } else if (qName == VALUE_QNAME) {
            ((KeywordValuePair) value).setValue(strValue);
            return true;
        } else {
            return (false);
        }
    }

    protected boolean tryAttributeSetFromString(
            javax.xml.namespace.QName qName,
            java.lang.String strValue) {
        return (false);
    }

    protected boolean tryElementSetFromObject(
            javax.xml.namespace.QName qName,
            java.lang.Object objValue) {
        // A null object counts as handled and leaves the bean untouched, so the field keeps
        // whatever it held. Any non-null object is refused with false.
        if (objValue == null) {
            return (true);
        } else {
            return (false);
        }
    }

    protected boolean tryElementSetFromList(
            javax.xml.namespace.QName qName,
            java.util.List listValue) {
        // List values are refused for every element name, because the bean has no list-typed field
        // to fill.
        return (false);
    }
}
