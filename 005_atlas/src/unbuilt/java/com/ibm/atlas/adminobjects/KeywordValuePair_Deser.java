package com.ibm.atlas.adminobjects;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Deserializer for KeywordValuePair.
 */
public class KeywordValuePair_Deser extends BeanDeserializer {
    /**
     * Constructor.  
     */
    public KeywordValuePair_Deser(Class _javaType, QName _xmlType,
                                           TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    /**
     * Create the value object with default (non-arg) constructor.  
     */
    public void createValue() {
            // The pair starts empty. Its fields are filled afterwards, one element at a time.
            value = new KeywordValuePair();
    }

    //
    // Elements
    //
    
    private static final QName KEYWORD_QNAME = QNameTable.createQName("", "keyword");
    
    /**
     * Both element names are unqualified (empty namespace).
     */
    private static final QName VALUE_QNAME = QNameTable.createQName("", "value");
    
    /**
     * Try to set the element value from a simple-data value.
     * @param qName qualified name
     * @param strValue String representation of the value
     * @return true if successful, false otherwise.  
     */
    protected boolean tryElementSetFromString(QName qName, String strValue) {
        // QNames are compared by reference, so only the instance created through QNameTable
        // matches, not an equal copy.
        if (qName == KEYWORD_QNAME) {
            ((KeywordValuePair) value).setKeyword(strValue);
            return true;
        }
        
        if (qName == VALUE_QNAME) {
            ((KeywordValuePair) value).setValue(strValue);
            return true;
        }
        
        // Any other element name leaves the pair unchanged and reports false.
        return false;
    }

    //
    // Attributes
    //
    
    /**
     * Try to set the attribute value from a simple-data value.
     * @param qName qualified name
     * @param strValue String representation of the value
     * @return true if successful, false otherwise.  
     */
    protected boolean tryAttributeSetFromString(QName qName, String strValue) {
        // No attributes are mapped for this type.
        return false;
    }

    /**
     * Try to set the element value from an object.
     * @param qName qualified name
     * @param objValue object value
     * @return true if succesful, false otherwise
     */
    protected boolean tryElementSetFromObject(QName qName, Object objValue) {
        // A null object counts as handled and leaves the field at its default. Any non-null object
        // is rejected.
        if(objValue == null)
        	return true;
        
        return false;
    }

    /**
     * Try to set the element value from a list object.
     * @param qName qualified name
     * @param listValue list object representation of the value
     * @return true if succesful, false otherwise
     */
    protected boolean tryElementSetFromList(QName qName, List listValue) {
        
        return false;
    }
}
