/*
 * Writes an ItemIDWithTimeStamp as an XML element. serialize opens the element with the attributes
 * unchanged, addElements emits the itemID child and then the lastUpdateTime child, and the element
 * is then closed. Both children are unqualified and typed against XML Schema int and string.
 */
package com.ibm.atlas.soa.lasitemregistration;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Serializer for the bean ItemIdWithTimeStamp.
 */
public class ItemIDWithTimeStamp_Ser extends BeanSerializer
{
	
  /**
   * Constructor
   * @param javaType
   * @param xmlType
   * @param typeDesc
   */
	public ItemIDWithTimeStamp_Ser(Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc)
	{
		super(javaType, xmlType, typeDesc);
	}

	/**
	 * (non-Javadoc)
	 * @see com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer#serialize(javax.xml.namespace.QName, org.xml.sax.Attributes, java.lang.Object, com.ibm.ws.webservices.engine.encoding.SerializationContext)
	 */
	public void serialize(QName name, org.xml.sax.Attributes attributes, Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
	throws java.io.IOException
	{
		// The children must be written between startElement and endElement so that they nest
		// inside this element.
		context.startElement(name, addAttributes(attributes, value, context));
		addElements(value, context);
		context.endElement();
	}

	/**
	 * (non-Javadoc)
	 * @see com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer#addAttributes(org.xml.sax.Attributes, java.lang.Object, com.ibm.ws.webservices.engine.encoding.SerializationContext)
	 */
	protected Attributes addAttributes(Attributes attributes, Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
	throws java.io.IOException
	{
		// bean has no attribute properties
		return attributes;
	}

	/**
	 * (non-Javadoc)
	 * @see com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer#addElements(java.lang.Object, com.ibm.ws.webservices.engine.encoding.SerializationContext)
	 */
	protected void addElements(Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
	throws java.io.IOException
	{
		ItemIDWithTimeStamp bean = (ItemIDWithTimeStamp)value;
		QName propQName = QName_0_20;
		// The primitive int is boxed so it can go through serializeChild, which means it is always
		// written, with 0 for a bean whose ID was never set.
		Object propValue = new Integer(bean.getItemID());
		serializeChild(propQName, null, propValue, QName_1_18, true, null, context);
		propQName = QName_0_15;
		propValue = bean.getLastUpdateTime();
		// A non-null time goes out as a plain text element when the context does not ask for
		// xsi:type. A null value, or any value when type information is requested, takes the
		// serializeChild path with the xsd:string type.
		if (propValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(propQName, null,
				propValue.toString());
		}
		else {
							serializeChild(propQName, null, propValue, QName_1_3, true, null, context);
		}
	}

	private static final QName QName_1_18 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");
	private static final QName QName_1_3 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
	private static final QName QName_0_20 = QNameTable.createQName("", "itemID");
	private static final QName QName_0_15 = QNameTable.createQName("", "lastUpdateTime");
}
