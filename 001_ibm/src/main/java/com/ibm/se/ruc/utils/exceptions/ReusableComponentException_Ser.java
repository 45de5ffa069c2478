package com.ibm.se.ruc.utils.exceptions;

/**
 * Bean serializer for the Reusable Component Exception: writes its message as the single
 * "message" element its type metadata declares.
 * 
 * @see com.ibm.se.ruc.utils.exceptions.ReusableComponentException_Helper
 */
public class ReusableComponentException_Ser extends
		com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer {

	/**
	 * Creates a serializer.
	 * 
	 * @param _javaType Java type.
	 * @param _xmlType XML type.
	 * @param _typeDesc TypeDesc object.
	 */
	public ReusableComponentException_Ser(java.lang.Class _javaType,
			javax.xml.namespace.QName _xmlType,
			com.ibm.ws.webservices.engine.description.TypeDesc _typeDesc) {
		super(_javaType, _xmlType, _typeDesc);
	}

	public void serialize(javax.xml.namespace.QName name,
			org.xml.sax.Attributes attributes, java.lang.Object value,
			com.ibm.ws.webservices.engine.encoding.SerializationContext context)
			throws java.io.IOException {
		// The attributes belong on the start element, so they are added before the message child
		// is written.
		context.startElement(name, addAttributes(attributes, value, context));
		addElements(value, context);
		context.endElement();
	}

	/**
	 * A message is written as plain text unless the context wants xsi:type; a null message goes
	 * through serializeChild as xsd:string.
	 */
	protected void addElements(java.lang.Object value,
			com.ibm.ws.webservices.engine.encoding.SerializationContext context)
			throws java.io.IOException {
		// Any value other than a ReusableComponentException fails the cast with
		// ClassCastException.
		java.lang.Object propValue = ((ReusableComponentException) value).getMessage();
		// The plain element carries no type information. The else branch writes the message typed
		// as xsd:string, for a null message too.
		if (propValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(MESSAGE_QNAME, null, propValue.toString());
		} else {
			serializeChild(MESSAGE_QNAME, null, propValue, STRING_QNAME, true, null, context);
		}
	}

	/**
	 * The empty namespace leaves the message element unqualified.
	 */
	private static final javax.xml.namespace.QName MESSAGE_QNAME =
		com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "message");
	private static final javax.xml.namespace.QName STRING_QNAME =
		com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
}
