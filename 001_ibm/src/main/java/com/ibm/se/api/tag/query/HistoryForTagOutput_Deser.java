/*
 * Web services bean deserializer that builds a HistoryForTagOutput from XML. createValue makes an
 * empty instance, then the string handler maps the unqualified elements location, reader and dts
 * onto the matching setters. Attributes, object-valued elements and list-valued elements are all
 * refused by returning false.
 */
package com.ibm.se.api.tag.query;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class HistoryForTagOutput_Deser extends BeanDeserializer {
    /**
     * Constructor
     */
    public HistoryForTagOutput_Deser(
           Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    public void createValue() {
        value = new HistoryForTagOutput();
    }

    protected boolean tryElementSetFromString(QName qName, String strValue)
	{
		// Matching is by reference, so it depends on the incoming QName being the same instance
		// QNameTable hands out for the empty namespace and that local name.
		if (qName == QName_0_177) {
			HistoryForTagOutput obj = (HistoryForTagOutput) value;
			obj.setLocation(strValue);
			return true;
		}
		if (qName == QName_0_178) {
			HistoryForTagOutput obj = (HistoryForTagOutput) value;
			obj.setReader(strValue);
			return true;
		}
		if (qName == QName_0_179) {
			HistoryForTagOutput obj = (HistoryForTagOutput) value;
			obj.setDts(strValue);
			return true;
		}
		
		// Returning false tells the base BeanDeserializer that this element was not handled here.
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

    private static final QName QName_0_177 =
            QNameTable.createQName("", "location");
    private static final QName QName_0_178 =
        QNameTable.createQName("", "reader");
    private static final QName QName_0_179 =
            QNameTable.createQName("", "dts");
     
}
