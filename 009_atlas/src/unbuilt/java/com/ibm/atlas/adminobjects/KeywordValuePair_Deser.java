package com.ibm.atlas.adminobjects;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Used to automatically serialize KeywordValuePair
 */
public class KeywordValuePair_Deser
    extends BeanDeserializer
{
	/**
	* Constructor, call super class
	*/		
    public KeywordValuePair_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) 
    {
        super(javaType, xmlType, typeDesc);
    }
	
	/**
	* Get a new KeywordValuePair
	*/	
    public void createValue()
    {
        // The base deserializer fills in this instance, so every setter cast below depends on it
        // being a KeywordValuePair.
        value = new KeywordValuePair();
    }
	
	/**
	* Get correct KeywordValuePair property value
	*/		
    protected boolean tryElementSetFromString(QName qName, String strValue)
    {
        // Identity comparison is used here because both names come from QNameTable.createQName, so
        // the table is expected to hand back one shared instance for each name.
        if (qName == KEYWORD_QNAME) 
        {
            ((KeywordValuePair)value).setKeyword(strValue);
            return true;
        }
        if (qName == VALUE_QNAME) 
        {
            ((KeywordValuePair)value).setValue(strValue);
            return true;
        }
        // Any other element is not taken as a string, which hands it back to BeanDeserializer to
        // process.
        return false;
    }
	
	/**
	* Get correct KeywordValuePair property attribute
	*/			
    protected boolean tryAttributeSetFromString(QName qName, String strValue)
    {
        // KeywordValuePair has no properties carried as attributes, so every attribute is refused.
        return false;
    }
	
	/**
	* Get correct KeywordValuePair property value
	*/				
    protected boolean tryElementSetFromObject(QName qName, Object objValue)
    {
        // A null object for any element is counted as handled, which leaves that property at its
        // default.
        if (objValue == null) return true;
		
        return false;
    }
	
	/**
	* Get correct KeywordValuePair property list
	*/					
    protected boolean tryElementSetFromList(QName qName, List listValue)
    {
        return false;
    }
	
	/**
	* Keyword property qname
	*/						
    private static final QName KEYWORD_QNAME = QNameTable.createQName("", "keyword");
	/**
	* Value property qname
	*/							
    private static final QName VALUE_QNAME = QNameTable.createQName("", "value");
}
