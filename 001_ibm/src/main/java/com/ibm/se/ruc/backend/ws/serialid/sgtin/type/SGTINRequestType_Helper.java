/*
 * Supplies the type description for SGTINRequestType, plus factories for its serializer and
 * deserializer. The static block registers only the resource element, with schema type
 * ResourceType. Both factories hand this same shared description to every serializer and
 * deserializer they create.
 */
package com.ibm.se.ruc.backend.ws.serialid.sgtin.type;

public class SGTINRequestType_Helper {
	// Type metadata
	private static final com.ibm.ws.webservices.engine.description.TypeDesc typeDesc = new com.ibm.ws.webservices.engine.description.TypeDesc(
			com.ibm.se.ruc.backend.ws.serialid.sgtin.type.SGTINRequestType.class);

	static {
		typeDesc.setOption("buildNum", "cf070942.33");
		com.ibm.ws.webservices.engine.description.FieldDesc field = new com.ibm.ws.webservices.engine.description.ElementDesc();
		// Must match the bean's resource property, which the deserializer sets through
		// setResource.
		field.setFieldName("resource");
		field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable
				.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
						"resource"));
		field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable
				.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
						"ResourceType"));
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
		// mechType is not used; each call returns a new serializer that shares this description.
		return new com.ibm.se.ruc.backend.ws.serialid.sgtin.type.SGTINRequestType_Ser(
					_javaType, _xmlType, typeDesc);
   }

	/**
	 * Get Custom Deserializer
	 */
	public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
				java.lang.String mechType, java.lang.Class _javaType,
				javax.xml.namespace.QName _xmlType) {
		return new com.ibm.se.ruc.backend.ws.serialid.sgtin.type.SGTINRequestType_Deser(
					_javaType, _xmlType, typeDesc);
   }

}
