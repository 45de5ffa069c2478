/*
 * Writes a ResourceType bean as one XML element whose children are companyPrefix, gtin-14 and
 * filterValue, in that order. serialize opens the element with the attributes from addAttributes,
 * writes the children through addElements, then closes the element. These three steps must stay in
 * this order for the output to be well formed. Each child is written either as a plain text
 * element or through the engine's typed child serialization.
 */
package com.ibm.se.ruc.backend.ws.serialid.sgtin.type;

public class ResourceType_Ser extends
			com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer {
	public ResourceType_Ser(java.lang.Class javaType,
				javax.xml.namespace.QName xmlType,
				com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}

	public void serialize(javax.xml.namespace.QName name,
				org.xml.sax.Attributes attributes, java.lang.Object value,
				com.ibm.ws.webservices.engine.encoding.SerializationContext context)
				throws java.io.IOException {
		context.startElement(name, addAttributes(attributes, value, context));
		addElements(value, context);
		context.endElement();
	}

	protected org.xml.sax.Attributes addAttributes(
				org.xml.sax.Attributes attributes, java.lang.Object value,
				com.ibm.ws.webservices.engine.encoding.SerializationContext context)
				throws java.io.IOException {
		// Adds no attributes of its own and returns the incoming ones unchanged. Each child
		// element name is passed through qName2String before the start tag is written, and the
		// results are not used.
		javax.xml.namespace.QName elemQName = QName_11_124;
		context.qName2String(elemQName, true);
		elemQName = QName_11_125;
		context.qName2String(elemQName, true);
		elemQName = QName_11_149;
		context.qName2String(elemQName, true);
		return attributes;
	}

	protected void addElements(java.lang.Object value,
				com.ibm.ws.webservices.engine.encoding.SerializationContext context)
				throws java.io.IOException {
		com.ibm.se.ruc.backend.ws.serialid.sgtin.type.ResourceType bean = (com.ibm.se.ruc.backend.ws.serialid.sgtin.type.ResourceType) value;
		javax.xml.namespace.QName propQName = QName_11_124;
		java.lang.Object propValue = bean.getCompanyPrefix();
		// A null value, or a context that asks for xsi:type, goes through serializeChild with
		// schema type CompanyPrefixType. Otherwise the value's toString text is written directly;
		// for example, prefix 0614141 becomes a companyPrefix element containing 0614141.
		if (propValue == null || context.shouldSendXSIType()) {
			serializeChild(propQName, null, propValue, QName_11_126, true, null,
							context);
		} else {
			context.simpleElement(propQName, null, propValue.toString());
		}

		propQName = QName_11_125;
		propValue = bean.getGtin14();
		// Same choice as for companyPrefix, using schema type GTIN-14Type.
		if (propValue == null || context.shouldSendXSIType()) {
			serializeChild(propQName, null, propValue, QName_11_127, true, null,
							context);
		} else {
			context.simpleElement(propQName, null, propValue.toString());
		}
		
		propQName = QName_11_149;
		propValue = bean.getFilterValue();
		// Same choice again with FilterValueType; this is the last child written.
		if (propValue == null || context.shouldSendXSIType()) {
			serializeChild(propQName, null, propValue, QName_11_150, true, null,
							context);
		} else {
			context.simpleElement(propQName, null, propValue.toString());
		}
	}

	/**
	 * Schema type names passed to serializeChild. The element names below match those in the
	 * deserializer and the helper.
	 */
	private static final javax.xml.namespace.QName QName_11_127 = com.ibm.ws.webservices.engine.utils.QNameTable
			.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
						"GTIN-14Type");
	private static final javax.xml.namespace.QName QName_11_125 = com.ibm.ws.webservices.engine.utils.QNameTable
			.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
						"gtin-14");
	private static final javax.xml.namespace.QName QName_11_124 = com.ibm.ws.webservices.engine.utils.QNameTable
			.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
						"companyPrefix");
	private static final javax.xml.namespace.QName QName_11_126 = com.ibm.ws.webservices.engine.utils.QNameTable
			.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
						"CompanyPrefixType");
	private static final javax.xml.namespace.QName QName_11_150 = com.ibm.ws.webservices.engine.utils.QNameTable
	.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
				"FilterValueType");
	private static final javax.xml.namespace.QName QName_11_149 = com.ibm.ws.webservices.engine.utils.QNameTable
	.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
				"filterValue");
}
