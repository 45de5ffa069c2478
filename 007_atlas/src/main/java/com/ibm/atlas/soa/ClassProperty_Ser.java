/*
 * Writes a ClassProperty as XML: serialize opens the element with the caller's attributes
 * unchanged, adds four child elements in the fixed order maxOccurs, minOccurs, name, type, then
 * closes it. The two ints always go through serializeChild typed as xsd:int, while the two strings
 * take a shorter path when they can.
 */
package com.ibm.atlas.soa;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class ClassProperty_Ser extends BeanSerializer{

	private static final QName QName_0_15 = QNameTable.createQName("", "name");
	
	private static final QName QName_0_21 = QNameTable.createQName("","maxOccurs");
	
	private static final QName QName_1_2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");
	
	private static final QName QName_0_20 = QNameTable.createQName("", "type");
	
	private static final QName QName_0_22 = QNameTable.createQName("","minOccurs");
	
	private static final QName QName_1_3 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
	
	
	public ClassProperty_Ser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
		super(_javaType, _xmlType, _typeDesc);
	}

	public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException {
		context.startElement(name, addAttributes(attributes, value, context));
		addElements(value, context);
		context.endElement();
	}

	protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context) throws IOException {
		return attributes;
	}

	protected void addElements(Object value, SerializationContext context) throws IOException {
		ClassProperty bean = (ClassProperty)value;

		//MAX OCCURS
		QName propQName = QName_0_21;
		// The int is boxed because serializeChild takes an Object, and since a primitive can never
		// be null this child is always written.
		Object propValue = new Integer(bean.getMaxOccurs());
		
		serializeChild(propQName, null, propValue, QName_1_2, true, null, context);
		
		//MIN OCCURS
		propQName = QName_0_22;
		propValue = new Integer(bean.getMinOccurs());
		
		serializeChild(propQName, null, propValue, QName_1_2, true, null, context);

		//NAME
		propQName = QName_0_15;
		propValue = bean.getName();
		
		// A non-null string with no xsi:type wanted is written as a plain text element, so name
		// "id" gives <name>id</name>, while a null value, or a context that sends xsi:type, goes
		// to serializeChild typed as xsd:string.
		if (propValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(propQName, null, propValue.toString());
		} else {
			serializeChild(propQName, null, propValue, QName_1_3, true, null, context);
		}

		//TYPE
		propQName = QName_0_20;
		propValue = bean.getType();
		
		// Same rule as for name, applied to the type string.
		if (propValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(propQName, null, propValue.toString());
		} else {
			serializeChild(propQName, null, propValue, QName_1_3, true, null, context);
		}
	}
}
