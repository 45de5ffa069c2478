/*
 * Holds the single TypeDesc that maps LasItem to XML, and hands out a serializer and a
 * deserializer that share it. The static block runs once when the class loads and registers six
 * element fields. Each field gets its Java field name, an XML element name with no namespace, and
 * an XML type: XML Schema string or int for the scalars, and array types in the service namespace
 * for groups and the two key-pair lists.
 */
package com.ibm.atlas.soa;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

/**
 * LasItem_Helper - helper class to perform serialization and deserialization
 * of LasItem objects.
 * 
 */
public class LasItem_Helper {
	/**
	 * Built once and shared by every serializer and deserializer this class returns, so changes to
	 * it affect both directions.
	 */
	private static final TypeDesc typeDesc = new TypeDesc(
			LasItem.class);

	static {
		// Sets a buildNum option on the type description to a fixed string.
		typeDesc.setOption("buildNum", "cf90721.10");

		// One FieldDesc variable is reused: each block fills a new ElementDesc and adds it before
		// the next one is created, so an add call left out would silently drop that field.
		FieldDesc field = new ElementDesc();
		field.setFieldName("className");
		field.setXmlName(QNameTable.createQName("", "className"));
		field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));

		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
		field.setFieldName("groups");
		field.setXmlName(QNameTable.createQName("", "groups"));
		// groups uses the service-namespace array type of nillable strings, not a plain XML Schema
		// type.
		field.setXmlType(QNameTable.createQName("http://soa.atlas.ibm.com", "ArrayOf_xsd_nillable_string"));

		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
		field.setFieldName("itemId");
		field.setXmlName(QNameTable.createQName("", "itemId"));
		field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));

		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
		field.setFieldName("keyPairs");
		field.setXmlName(QNameTable.createQName("", "keyPairs"));
		// keyPairs and optPairs share one array type of nillable KeywordValuePair elements.
		field.setXmlType(QNameTable.createQName("http://soa.atlas.ibm.com", "ArrayOf_tns2_nillable_KeywordValuePair"));

		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
		field.setFieldName("lastUpdateTime");
		field.setXmlName(QNameTable.createQName("", "lastUpdateTime"));
		field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));

		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
		field.setFieldName("optPairs");
		field.setXmlName(QNameTable.createQName("", "optPairs"));
		field.setXmlType(QNameTable.createQName("http://soa.atlas.ibm.com", "ArrayOf_tns2_nillable_KeywordValuePair"));

		typeDesc.addFieldDesc(field);
	}

	/**
	 * Return type metadata object
	 * 
	 * @return com.ibm.ws.webservices.engine.description.TypeDesc
	 */
	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}

	/**
	 * Get Serializer
	 * 
	 * @return com.ibm.ws.webservices.engine.encoding.Serializer
	 * @param mechType
	 * @param _javaType
	 * @param _xmlType
	 */
	public static Serializer getSerializer(java.lang.String mechType, Class _javaType, QName _xmlType) {
		// Each call builds a new LasItem_Ser bound to the shared typeDesc.
		return new LasItem_Ser(_javaType, _xmlType, typeDesc);
	}

	/**
	 * Get Deserializer
	 * 
	 * @return com.ibm.ws.webservices.engine.encoding.Deserializer
	 * @param mechType
	 * @param _javaType
	 * @param _xmlType
	 */
	public static Deserializer getDeserializer(java.lang.String mechType, Class _javaType, QName _xmlType) {
		// Each call builds a new LasItem_Deser bound to the same typeDesc, so the field mapping is
		// the same in both directions.
		return new LasItem_Deser(_javaType, _xmlType, typeDesc);
	}
}
