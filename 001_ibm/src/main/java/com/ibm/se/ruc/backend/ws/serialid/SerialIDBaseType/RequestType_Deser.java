/*
 * Fills a RequestType bean from the XML of a request as the web services engine reads it.
 * createValue makes the bean, and then the text of each child element goes to
 * tryElementSetFromString, which sets the matching property.
 */
package com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType;

/**
 * Reads the base request elements; request deserializers of the subtypes make their own bean and
 * pass these elements here.
 */
public class RequestType_Deser extends com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer {

	public RequestType_Deser(java.lang.Class javaType,
				javax.xml.namespace.QName xmlType,
				com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}

	public void createValue() {
		// Makes the bean that the try methods cast and fill, so it has to exist before any element
		// arrives.
		value = new RequestType();
	}

	/**
	 * Names are compared by reference, as QNameTable hands out one instance per name.
	 */
	protected boolean tryElementSetFromString(javax.xml.namespace.QName qName,
				java.lang.String strValue) {
		if (qName == ENCODING_FORMAT_QNAME) {
			((RequestType) value).setEncodingFormat(strValue);
			return true;
		}
		// The engine's int parser turns text such as "5" into the quantity 5.
		if (qName == QUANTITY_QNAME) {
			((RequestType) value).setQuantity(
					com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(strValue));
			return true;
		}
		// False tells the caller that this element is neither of the two base names.
		return false;
	}

	/**
	 * Base requests carry no attributes and no complex or list children, so the other try methods
	 * accept nothing.
	 */
	protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName,
				java.lang.String strValue) {
		return false;
	}

	protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName,
				java.lang.Object objValue) {
		return false;
	}

	protected boolean tryElementSetFromList(javax.xml.namespace.QName qName,
				java.util.List listValue) {
		return false;
	}

	private static final javax.xml.namespace.QName ENCODING_FORMAT_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
			.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "encodingFormat");
	private static final javax.xml.namespace.QName QUANTITY_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable
			.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "quantity");
}
