/*
 * Turns a RequestType bean into its XML element. serialize opens the element with the attributes
 * from addAttributes, writes the children through addElements, and then closes it. The element
 * names here match those of RequestType_Deser, so a request that is written out can be read back.
 */
package com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType;

/**
 * Writes the base request elements, encodingFormat then quantity; request serializers of the
 * subtypes add their own elements after these.
 */
public class RequestType_Ser extends
			com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer {
	public RequestType_Ser(java.lang.Class javaType,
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

	/**
	 * Registers the namespace prefixes of the child elements before the start tag is written.
	 */
	protected org.xml.sax.Attributes addAttributes(
				org.xml.sax.Attributes attributes, java.lang.Object value,
				com.ibm.ws.webservices.engine.encoding.SerializationContext context)
				throws java.io.IOException {
		context.qName2String(ENCODING_FORMAT_QNAME, true);
		context.qName2String(QUANTITY_QNAME, true);
		return attributes;
	}

	protected void addElements(java.lang.Object value,
				com.ibm.ws.webservices.engine.encoding.SerializationContext context)
				throws java.io.IOException {
		// The engine passes the bean as an Object, so a value of any other class fails this cast
		// with ClassCastException.
		RequestType bean = (RequestType) value;
		java.lang.Object propValue = bean.getEncodingFormat();
		// A null format, or a context that asks for xsi:type, goes through serializeChild with the
		// string type. Otherwise the text is written as a plain simple element.
		if (propValue == null || context.shouldSendXSIType()) {
			serializeChild(ENCODING_FORMAT_QNAME, null, propValue, STRING_QNAME, true, null, context);
		} else {
			context.simpleElement(ENCODING_FORMAT_QNAME, null, propValue.toString());
		}
		// Quantity is always written, boxed as an Integer and typed as int, so a quantity that was
		// never set goes out as 0.
		serializeChild(QUANTITY_QNAME, null, Integer.valueOf(bean.getQuantity()), INT_QNAME, true, null, context);
	}

	private static final javax.xml.namespace.QName ENCODING_FORMAT_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
			.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "encodingFormat");
	private static final javax.xml.namespace.QName QUANTITY_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
			.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "quantity");
	/**
	 * These are the schema types handed to serializeChild for the two children.
	 */
	private static final javax.xml.namespace.QName STRING_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
			.createQName("http://www.w3.org/2001/XMLSchema", "string");
	private static final javax.xml.namespace.QName INT_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
			.createQName("http://www.w3.org/2001/XMLSchema", "int");
}
