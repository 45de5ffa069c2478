/*
 * Builds a ClassProperty from parsed XML for the web services engine: createValue makes the empty
 * bean, then the text of each child element is routed by its QName to the matching setter.
 * maxOccurs and minOccurs are parsed as ints, while name and type are stored as given. Attributes
 * and lists are never set here, and an object value is accepted only when it is null.
 */
package com.ibm.atlas.soa;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class ClassProperty_Deser extends BeanDeserializer {

	private static final QName QName_0_15 = QNameTable.createQName("", "name");

	private static final QName QName_0_21 = QNameTable.createQName("","maxOccurs");

	private static final QName QName_0_20 = QNameTable.createQName("", "type");

	private static final QName QName_0_22 = QNameTable.createQName("","minOccurs");

	public ClassProperty_Deser(Class _javaType, QName _xmlType,
			TypeDesc _typeDesc) {
		super(_javaType, _xmlType, _typeDesc);
	}

	public void createValue() {

		value = new ClassProperty();
	}

	protected boolean tryElementSetFromString(QName qName, String strValue){
		// QNames are compared with ==, so only the very instances held in these constants match,
		// and returning false tells the caller the element was not handled here.
		if (qName == QName_0_21) {
			((ClassProperty) value)
					.setMaxOccurs(SimpleDeserializer.parseint(strValue));
			return true;
		} else {
			if (qName == QName_0_22) {
				((ClassProperty) value)
						.setMinOccurs(SimpleDeserializer.parseint(strValue));
				return true;
			} else {
				if (qName == QName_0_15) {
					((ClassProperty) value).setName(strValue);
					return true;
				} else {
					if (qName == QName_0_20) {
						((ClassProperty) value).setType(strValue);
						return true;
					} else {
						return false;
					}
				}
			}
		}
	}

	protected boolean tryAttributeSetFromString(QName qName, String strValue) {
		return false;
	}

	protected boolean tryElementSetFromObject(QName qName, Object objValue) {
		// Returning true for null reports the element as handled while leaving that property at
		// whatever the new bean already holds.
		if (objValue == null)
			return true;
		else
			return false;
	}

	protected boolean tryElementSetFromList(QName qName, List listValue) {
		return false;
	}
}
