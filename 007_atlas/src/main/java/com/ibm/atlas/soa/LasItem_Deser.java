/*
 * Rebuilds a LasItem from parsed XML. createValue supplies the empty LasItem that the other hooks
 * fill. Each child element is offered either as text or as an already deserialized object. A hook
 * compares the element's QName with the constants at the bottom, calls the matching setter and
 * returns true when it used the element, or false to leave the element to the base class.
 * className, itemId and lastUpdateTime are taken from text; groups, keyPairs and optPairs are
 * taken from objects. The attribute and list hooks return false.
 */
package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * LasItem_Deser - deserializes an XML document into a binary representation
 * of a LasItem object.
 * 
 */

public class LasItem_Deser extends BeanDeserializer {
	public LasItem_Deser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
		super(_javaType, _xmlType, _typeDesc);
	}

	public void createValue() {
		value = new LasItem();
	}

	protected boolean tryElementSetFromString(QName qName, String strValue) {
		// Matching uses ==, so qName must be the very instance held in the constant; an equal but
		// separate QName would not match.
		if (qName == CLASS_NAME_QNAME) {
			((LasItem) value).setClassName(strValue);
			return true;
		}

		if (qName == ITEM_ID_QNAME) {
			((LasItem) value).setItemId(SimpleDeserializer.parseint(strValue));
			return true;
		}

		if (qName == LAST_UPDATE_TIME_QNAME) {
			((LasItem) value).setLastUpdateTime(strValue);
			return true;
		}

		return false;
	}

	protected boolean tryAttributeSetFromString(QName qName, String strValue) {
		return false;
	}

	protected boolean tryElementSetFromObject(QName qName, Object objValue) {
		// A null object counts as handled, and no setter is called, so the field is left as it
		// was.
		if (objValue == null) {
			return true;
		}

		if (qName == GROUPS_QNAME) {
			// The value may arrive as a List or as a ready array; a List of, say, three strings is
			// copied into a new String[3] before it is set.
			if (objValue instanceof List) {
				java.lang.String[] arr = new java.lang.String[((List) objValue).size()];
				((List) objValue).toArray(arr);
				((LasItem) value).setGroups(arr);
			} else {
				((LasItem) value).setGroups((java.lang.String[]) objValue);
			}
			return true;
		}

		if (qName == KEY_PAIRS_QNAME) {
			// Key pairs are handled the same way, with the List copied into a KeywordValuePair
			// array of the list's size.
			if (objValue instanceof List) {
				KeywordValuePair[] arr = new KeywordValuePair[((List) objValue).size()];
				((List) objValue).toArray(arr);
				((LasItem) value).setKeyPairs(arr);
			} else {
				((LasItem) value).setKeyPairs((KeywordValuePair[]) objValue);
			}
			return true;
		}

		if (qName == OPT_PAIRS_QNAME) {
			if (objValue instanceof List) {
				KeywordValuePair[] arr = new KeywordValuePair[((List) objValue).size()];
				((List) objValue).toArray(arr);
				((LasItem) value).setOptPairs(arr);
			} else {
				((LasItem) value).setOptPairs((KeywordValuePair[]) objValue);
			}
			return true;
		}

		// Returning false hands elements with other names back to the base class.
		return false;
	}

	protected boolean tryElementSetFromList(QName qName, List listValue) {
		return false;
	}

	// Element QNames
	private static final QName GROUPS_QNAME = QNameTable.createQName("", "groups");

	private static final QName CLASS_NAME_QNAME = QNameTable.createQName("", "className");

	private static final QName OPT_PAIRS_QNAME = QNameTable.createQName("", "optPairs");

	private static final QName KEY_PAIRS_QNAME = QNameTable.createQName("", "keyPairs");

	private static final QName LAST_UPDATE_TIME_QNAME = QNameTable.createQName("", "lastUpdateTime");

	private static final QName ITEM_ID_QNAME = QNameTable.createQName("", "itemId");
}
