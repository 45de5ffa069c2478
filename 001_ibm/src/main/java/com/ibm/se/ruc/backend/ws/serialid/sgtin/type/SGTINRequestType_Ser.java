/*
 * Writes an SGTINRequestType as one XML element. The superclass writes the base request's
 * attributes and children first, and this class then appends the resource child. serialize places
 * addAttributes and addElements between the start and end tags, so the resource element always
 * follows the inherited elements.
 */
package com.ibm.se.ruc.backend.ws.serialid.sgtin.type;

public class SGTINRequestType_Ser extends
			com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.RequestType_Ser {
	public SGTINRequestType_Ser(java.lang.Class javaType,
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
		// Base attributes come first. The resource element name is then passed to the context, and
		// no attribute of its own is added.
		attributes = super.addAttributes(attributes, value, context);
		javax.xml.namespace.QName elemQName = QName_11_144;
		context.qName2String(elemQName, true);
		return attributes;
	}

	protected void addElements(java.lang.Object value,
				com.ibm.ws.webservices.engine.encoding.SerializationContext context)
				throws java.io.IOException {
		super.addElements(value, context);
		com.ibm.se.ruc.backend.ws.serialid.sgtin.type.SGTINRequestType bean = (com.ibm.se.ruc.backend.ws.serialid.sgtin.type.SGTINRequestType) value;
		javax.xml.namespace.QName propQName = QName_11_144;
		java.lang.Object propValue = bean.getResource();
		// Unlike ResourceType's plain string fields, the resource is always sent through
		// serializeChild with schema type ResourceType, whether or not it is null.
		serializeChild(propQName, null, propValue, QName_11_145, true, null,
							context);
	}

	private static final javax.xml.namespace.QName QName_11_145 = com.ibm.ws.webservices.engine.utils.QNameTable
			.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
	"ResourceType");
	private static final javax.xml.namespace.QName QName_11_144 = com.ibm.ws.webservices.engine.utils.QNameTable
			.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
	"resource");
}
