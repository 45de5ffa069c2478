/*
 * Supplies the type description that binds ResourceType's bean properties to XML, plus factories
 * for its serializer and deserializer. The static block fills the shared description once, when
 * the class loads, with one element entry per property giving its XML element name and schema
 * type. Both factories pass that same description to every serializer or deserializer they create.
 * A property added to the bean must therefore also be registered here.
 */
package com.ibm.se.ruc.backend.ws.serialid.sgtin.type;

public class ResourceType_Helper {
	// Type metadata
	private static final com.ibm.ws.webservices.engine.description.TypeDesc typeDesc = new com.ibm.ws.webservices.engine.description.TypeDesc(
			com.ibm.se.ruc.backend.ws.serialid.sgtin.type.ResourceType.class);

	static {
		typeDesc.setOption("buildNum", "cf070942.33");
		// Entries are added in the order companyPrefix, gtin14, filterValue, the same order in
		// which the serializer writes the elements.
		com.ibm.ws.webservices.engine.description.FieldDesc field = new com.ibm.ws.webservices.engine.description.ElementDesc();
		field.setFieldName("companyPrefix");
		field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable
				.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
							"companyPrefix"));
		field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable
				.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
							"CompanyPrefixType"));
		typeDesc.addFieldDesc(field);
		field = new com.ibm.ws.webservices.engine.description.ElementDesc();
		// Java field gtin14 maps to XML element gtin-14, so the element name cannot be taken from
		// the property name.
		field.setFieldName("gtin14");
		field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable
				.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
						"gtin-14"));
		field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable
				.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
						"GTIN-14Type"));
		typeDesc.addFieldDesc(field);
		field = new com.ibm.ws.webservices.engine.description.ElementDesc();
		field.setFieldName("filterValue");
		field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable
				.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
							"filterValue"));
		field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable
				.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
							"FilterValueType"));
		typeDesc.addFieldDesc(field);
	};

	/**
	 * Return type metadata object
	 */
	public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
		return typeDesc;
	}

	/**
	 * Get Custom Serializer
	 */
	public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
				java.lang.String mechType, java.lang.Class _javaType,
				javax.xml.namespace.QName _xmlType) {
		// mechType is not used; each call creates a new serializer.
		return new com.ibm.se.ruc.backend.ws.serialid.sgtin.type.ResourceType_Ser(
					_javaType, _xmlType, typeDesc);
   }

	/**
	 * Get Custom Deserializer
	 */
	public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
				java.lang.String mechType, java.lang.Class _javaType,
				javax.xml.namespace.QName _xmlType) {
		return new com.ibm.se.ruc.backend.ws.serialid.sgtin.type.ResourceType_Deser(
					_javaType, _xmlType, typeDesc);
   }

}
