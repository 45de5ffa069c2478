/*
 * Deserializer for TagHistoriesForReaderOutput. createValue creates the empty bean, and only an
 * unqualified tag element is accepted and passed to setTag. Every other element, attribute, object
 * or list value returns false, leaving it to the base BeanDeserializer.
 */
package com.ibm.se.api.tag.query;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class TagHistoriesForReaderOutput_Deser extends BeanDeserializer
{
    /**
     * Constructor
     */
    public TagHistoriesForReaderOutput_Deser(
           Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    public void createValue() {
        value = new TagHistoriesForReaderOutput();
    }

    protected boolean tryElementSetFromString(QName qName, String strValue)
	{
		// Identity match against QName_0_143; the element text is stored as is, including an empty
		// string.
		if (qName == QName_0_143) {
			TagHistoriesForReaderOutput obj = (TagHistoriesForReaderOutput) value;
			obj.setTag(strValue);
			return true;
		}
		return false;
	}
    protected boolean tryAttributeSetFromString(QName qName, String strValue)
	{
		return false;
	}
    protected boolean tryElementSetFromObject(QName qName, Object objValue)
	{
		return false;
	}
	protected boolean tryElementSetFromList(
			QName qName, List listValue)
	{
		return false;
	}


    private static final QName QName_0_143 =
            QNameTable.createQName("", "tag");
}
