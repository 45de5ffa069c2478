/*
 * Writes a LasItem as one XML element whose children are its six properties. serialize opens the
 * element with the caller's attributes, lets addElements write the children and then closes the
 * element. The children go out in the order className, groups, itemId, keyPairs, lastUpdateTime,
 * optPairs, the same order in which the helper registers the fields. A non-null string is written
 * as a simple element when possible; every other value, null values included, goes through the
 * base class's serializeChild with an XML type from the constants below.
 */
package com.ibm.atlas.soa;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * LasItem_Ser - serializes a binary representation of a LasItem object into
 * an XML document.
 * 
 */
public class LasItem_Ser extends BeanSerializer {
	public LasItem_Ser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
		super(_javaType, _xmlType, _typeDesc);
	}

	public void serialize(QName qName, Attributes attributes, Object value, SerializationContext context) throws IOException {
		// The start tag has to be written before the children and the end tag after them, so these
		// three calls stay in this order.
		context.startElement(qName, addAttributes(attributes, value, context));
		addElements(value, context);
		context.endElement();
	}

	/**
	 * Adds no attributes of its own and returns the given ones unchanged.
	 */
	protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context) throws IOException {
		return attributes;
	}

	protected void addElements(Object value, SerializationContext context) throws IOException {
		LasItem bean = (LasItem) value;
		QName propQName;
		Object propValue;

		propQName = CLASS_NAME_QNAME;
		propValue = bean.getClassName();
		// A non-null class name is written as plain text unless the context asks for xsi:type; a
		// null value, or a request for xsi:type, goes through serializeChild with the xsd:string
		// type.
		if (propValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(propQName, null, propValue.toString());
		} else {
			serializeChild(propQName, null, propValue, STRING_QNAME, true, null, context);
		}

		propQName = GROUPS_QNAME;
		propValue = bean.getGroups();
		// Arrays always go through serializeChild with their array type, whether they are null or
		// not.
		serializeChild(propQName, null, propValue, ARRAY_OF_STRING_QNAME, true, null, context);

		propQName = ITEM_ID_QNAME;
		// itemId is a primitive int, so it is boxed into an Integer here and is never null.
		propValue = new Integer(bean.getItemId());
		serializeChild(propQName, null, propValue, INT_QNAME, true, null, context);

		propQName = KEY_PAIRS_QNAME;
		propValue = bean.getKeyPairs();
		serializeChild(propQName, null, propValue, ARRAY_OF_KEYWORD_VALUE_PAIR_QNAME, true, null, context);

		propQName = LAST_UPDATE_TIME_QNAME;
		propValue = bean.getLastUpdateTime();
		// lastUpdateTime follows the same text-or-typed rule as className.
		if (propValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(propQName, null, propValue.toString());
		} else {
			serializeChild(propQName, null, propValue, STRING_QNAME, true, null, context);
		}

		propQName = OPT_PAIRS_QNAME;
		propValue = bean.getOptPairs();
		serializeChild(propQName, null, propValue, ARRAY_OF_KEYWORD_VALUE_PAIR_QNAME, true, null, context);

	}

	// Element and type QNames
	private static final QName ARRAY_OF_KEYWORD_VALUE_PAIR_QNAME = QNameTable.createQName("http://soa.atlas.ibm.com",
			"ArrayOf_tns2_nillable_KeywordValuePair");

	private static final QName OPT_PAIRS_QNAME = QNameTable.createQName("", "optPairs");

	private static final QName GROUPS_QNAME = QNameTable.createQName("", "groups");

	private static final QName LAST_UPDATE_TIME_QNAME = QNameTable.createQName("", "lastUpdateTime");

	private static final QName CLASS_NAME_QNAME = QNameTable.createQName("", "className");

	private static final QName KEY_PAIRS_QNAME = QNameTable.createQName("", "keyPairs");

	/**
	 * The XML Schema type used for itemId.
	 */
	private static final QName INT_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");

	private static final QName ITEM_ID_QNAME = QNameTable.createQName("", "itemId");

	private static final QName STRING_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");

	/**
	 * The service-namespace array type for groups, matching the type that LasItem_Helper registers
	 * for that field.
	 */
	private static final QName ARRAY_OF_STRING_QNAME = QNameTable.createQName("http://soa.atlas.ibm.com", "ArrayOf_xsd_nillable_string");

}
