/*
 * Web-services bean deserializer that builds a KeywordValuePair from XML: createValue makes an
 * empty instance, then each child element's text is routed by its unqualified name, keyword or
 * value, into the matching setter.
 */
package com.ibm.atlas.adminobjects;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class KeywordValuePair_Deser extends BeanDeserializer
{

	
	public KeywordValuePair_Deser(Class _javaType, QName _xmlType,
			TypeDesc _typeDesc) {
		super(_javaType, _xmlType, _typeDesc);
	}
	public void createValue() 
	{
		value = new KeywordValuePair();
	}
    protected boolean tryElementSetFromString(QName qName, String strValue) 
	{
		// Compares QName references, not equals, against the constants from QNameTable.
		if (qName == KEYWORD_QNAME) 
		{
			((KeywordValuePair) value).setKeyword(strValue);
			return true;
		}
		if (qName == VALUE_QNAME) 
		{
			((KeywordValuePair) value).setValue(strValue);
			return true;
		}
		return false;
	}
    protected boolean tryAttributeSetFromString(QName qName, String strValue) {
        return false;
    }
    /**
     * A null object counts as handled and leaves the pair untouched; any other object is refused,
     * as are attributes and lists.
     */
    protected boolean tryElementSetFromObject(QName qName, Object objValue) {
		if (objValue == null) 
		{
			return true;
		}
		return false;
	}
    
	private static final javax.xml.namespace.QName KEYWORD_QNAME = QNameTable.createQName("", "keyword");
	private static final javax.xml.namespace.QName VALUE_QNAME   = QNameTable.createQName("", "value");


	protected boolean tryElementSetFromList(QName qName,
			List listValue) {
		return false;
	}
}
