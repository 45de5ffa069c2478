package com.ibm.se.api.tag.query;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Deserializer that turns XML into a TagHistoriesForLocationOutput. createValue supplies an empty
 * bean, and tryElementSetFromString routes the unqualified tag and reader elements to their
 * setters. Attribute, object and list inputs are declined with false.
 */
public class TagHistoriesForLocationOutput_Deser extends BeanDeserializer
{
    /**
     * Constructor
     */
    public TagHistoriesForLocationOutput_Deser(
           Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    public void createValue() {
        value = new TagHistoriesForLocationOutput();
    }

    protected boolean tryElementSetFromString(QName qName, String strValue)
	{
		// QNames are compared by identity against the shared constants below, and the cast of
		// value is valid only after createValue has run.
		if (qName == QName_0_30) {
			TagHistoriesForLocationOutput obj = (TagHistoriesForLocationOutput) value;
			obj.setTag(strValue);
			return true;
		}
		if (qName == QName_0_31) {
			TagHistoriesForLocationOutput obj = (TagHistoriesForLocationOutput) value;
			obj.setReader(strValue);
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

    /**
     * These constants are declared after their use but are initialised at class load, before any
     * instance method can run.
     */
    private static final QName QName_0_31 =
            QNameTable.createQName("", "reader");
    private static final QName QName_0_30 =
            QNameTable.createQName("", "tag");

}
