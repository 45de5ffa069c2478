/*
 * Rebuilds an SGTINRequestType from XML by extending the base request deserializer. createValue
 * makes the SGTIN-specific bean, so the inherited setters fill its base fields. Only the nested
 * resource element is handled here; every other element, attribute or list goes to the superclass.
 */
package com.ibm.se.ruc.backend.ws.serialid.sgtin.type;

public class SGTINRequestType_Deser extends
			com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.RequestType_Deser {
	public SGTINRequestType_Deser(java.lang.Class javaType,
				javax.xml.namespace.QName xmlType,
				com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}

	public void createValue() {
		value = new com.ibm.se.ruc.backend.ws.serialid.sgtin.type.SGTINRequestType();
	}

	protected boolean tryElementSetFromString(javax.xml.namespace.QName qName,
				java.lang.String strValue) {
		return super.tryElementSetFromString(qName, strValue);
	}

	protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName,
				java.lang.String strValue) {
		return super.tryAttributeSetFromString(qName, strValue);
	}

	protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName,
				java.lang.Object objValue) {
		// The resource arrives as an object that is already deserialized, so it is set in this
		// hook rather than in the string hook. The cast requires the engine to have built a
		// ResourceType for it.
		if (qName == QName_11_144) {
			((com.ibm.se.ruc.backend.ws.serialid.sgtin.type.SGTINRequestType) value)
						.setResource((com.ibm.se.ruc.backend.ws.serialid.sgtin.type.ResourceType) objValue);
			return true;
		} else {
			return super.tryElementSetFromObject(qName, objValue);
		}

	}

	protected boolean tryElementSetFromList(javax.xml.namespace.QName qName,
				java.util.List listValue) {
		return super.tryElementSetFromList(qName, listValue);
	}

	private static final javax.xml.namespace.QName QName_11_144 = com.ibm.ws.webservices.engine.utils.QNameTable
	.createQName("http://www.ibm.com/epcis/serialid/SGTINType",
				"resource");
}
