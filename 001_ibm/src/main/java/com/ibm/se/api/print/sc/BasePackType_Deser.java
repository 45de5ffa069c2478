/*
 * Rebuilds a BasePackType from unmarshalled XML for the web-service engine's BeanDeserializer.
 * createValue makes the empty bean, then each element reaches a try method, which returns true
 * only after storing it and false for any name it does not know. The seven scalar elements come in
 * as strings and go through setters. inputTypes comes in as an object, either a List or a String
 * array, and is stored as a String array. Attributes and list values are refused.
 */
package com.ibm.se.api.print.sc;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class BasePackType_Deser extends BeanDeserializer {
    /**
     * Constructor
     */
    public BasePackType_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Create the value object.
     */
    public void createValue() {
        // Must run before any try method, since each one casts value to BasePackType. It creates
        // the base class, not BasePackTypeImpl, so an absent indicatorDigit element leaves that
        // field null instead of empty.
        value = new BasePackType();
    }

    // Try to set an element by the default means.
    protected boolean tryElementSetFromString(QName qName, String strValue) {
        // Matching uses ==, so only the identical QName instances held in the constants below
        // succeed; an equal but distinct QName falls through to false.
        if (qName == DEFAULT_PRINT_TEMPLATE_QNAME) { 
            ((BasePackType)value).setDefaultPrintTemplate(strValue);
        	return true;
        }
        else if (qName == CONTAINED_PACK_TYPE_IDS_QNAME) { 
            ((BasePackType)value).setContainedPackTypeIds(strValue);
        	return true;
        }
        else if (qName == EPC_ENCODING_QNAME) { 
            ((BasePackType)value).setEpcEncoding(strValue);
        	return true;
        }
        else if (qName == FILTER_VALUE_QNAME) { 
            ((BasePackType)value).setFilterValue(strValue);
        	return true;
        }
        else if (qName == ID_QNAME) { 
            ((BasePackType)value).setId(strValue);
        	return true;
        }
        else if (qName == INDICATOR_DIGIT_QNAME) { 
            ((BasePackType)value).setIndicatorDigit(strValue);
        	return true;
        }
        else if (qName == NAME_QNAME) { 
            ((BasePackType)value).setName(strValue);
        	return true;
        }
        else { // Unknown element!
            // None of the handled elements sets _mixed, so a pack type built by this deserializer
            // reports isMixed as false.
            return false;
        }
    }

    // Try to set an attribute.
    protected boolean tryAttributeSetFromString(QName qName, String strValue) {
        return false;
    }

    // Try to set an element that happened to come in as a java object.
    protected boolean tryElementSetFromObject(QName qName, Object objValue) {
        if (qName == INPUT_TYPES_QNAME) {
	        // A List is copied into a String array of the same size, so a three-entry list becomes
	        // String[3]. toArray fills the given array because it is exactly large enough, and a
	        // non-String entry would throw ArrayStoreException. Any other value is cast straight
	        // to String[], so null is stored as null and another type throws ClassCastException.
	        if(objValue instanceof java.util.List)  {
	        	int size = ((java.util.List)objValue).size();
	        	String[] array = new String[size];
	        	((java.util.List)objValue).toArray(array);
				((BasePackType)value).setInputTypes(array);
	        } else {
				((BasePackType)value).setInputTypes((java.lang.String[])objValue);
	        }
            return true;
        }

        else { // Unknown element!
            return false;
        }
    }
    
    // Try to set an element from a list; no list elements are handled here.
    protected boolean tryElementSetFromList(QName qName, List listValue) {
        // Returns false for every name, so inputTypes is set only through tryElementSetFromObject.
        return false;
    }
    
    // QName constants
    private static final QName INDICATOR_DIGIT_QNAME = QNameTable.createQName("", "indicatorDigit");
	private static final QName NAME_QNAME = QNameTable.createQName("", "name");
    	private static final QName CONTAINED_PACK_TYPE_IDS_QNAME = QNameTable.createQName("", "containedPackTypeIds");
    	private static final QName EPC_ENCODING_QNAME = QNameTable.createQName("", "epcEncoding");
    	private static final QName DEFAULT_PRINT_TEMPLATE_QNAME = QNameTable.createQName("", "defaultPrintTemplate");
    	private static final QName INPUT_TYPES_QNAME = QNameTable.createQName("", "inputTypes");
    	private static final QName ID_QNAME = QNameTable.createQName("", "id");
    	private static final QName FILTER_VALUE_QNAME = QNameTable.createQName("", "filterValue");
}
