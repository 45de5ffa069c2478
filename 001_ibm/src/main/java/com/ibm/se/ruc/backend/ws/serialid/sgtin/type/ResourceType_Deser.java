/*
 * Rebuilds a ResourceType from parsed XML for the web services engine. The engine calls
 * createValue to make an empty bean, then passes each child element's text to
 * tryElementSetFromString, which picks the setter by element name. The other hooks accept nothing,
 * because the bean has no attributes and no object or list fields.
 */
package com.ibm.se.ruc.backend.ws.serialid.sgtin.type;

public class ResourceType_Deser extends com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer {

	public ResourceType_Deser(java.lang.Class javaType,
				javax.xml.namespace.QName xmlType,
				com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}

	public void createValue() {
		value = new com.ibm.se.ruc.backend.ws.serialid.sgtin.type.ResourceType();
	}

	protected boolean tryElementSetFromString(javax.xml.namespace.QName qName,
				java.lang.String strValue) {
		// Names are compared with ==, so a match needs the same QName instance. An element not
		// matched here returns false and is left to the engine.
		if (qName == QName_11_124) {
			((com.ibm.se.ruc.backend.ws.serialid.sgtin.type.ResourceType) value)
						.setCompanyPrefix(strValue);
			return true;
		}
		if (qName == QName_11_125) {
			((com.ibm.se.ruc.backend.ws.serialid.sgtin.type.ResourceType) value).setGtin14(strValue);
			return true;
		}
		if (qName == QName_11_149) {
			((com.ibm.se.ruc.backend.ws.serialid.sgtin.type.ResourceType) value).setFilterValue(strValue);
			return true;
		}
		
		return false;
	}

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

	/**
	 * The XML element is gtin-14 with a hyphen, while the bean property is gtin14.
	 */
	private static final javax.xml.namespace.QName QName_11_125 = com.ibm.ws.webservices.engine.utils.QNameTable
				.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
				"gtin-14");
	private static final javax.xml.namespace.QName QName_11_124 = com.ibm.ws.webservices.engine.utils.QNameTable
				.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
				"companyPrefix");
	private static final javax.xml.namespace.QName QName_11_149 = com.ibm.ws.webservices.engine.utils.QNameTable
	.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
	"filterValue");
}
