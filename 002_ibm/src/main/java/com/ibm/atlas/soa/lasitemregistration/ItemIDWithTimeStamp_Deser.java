/*
 * Rebuilds an ItemIDWithTimeStamp from parsed XML. The bean deserializer base calls createValue to
 * get an empty bean, then passes each child element to the try...Set methods. Those methods fill
 * the bean in the inherited value field and report whether they took the element. Only the text
 * elements itemID and lastUpdateTime are mapped, and attributes and list content are always
 * refused.
 */
package com.ibm.atlas.soa.lasitemregistration;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

/**
 * Deserializer for ItemIDWithTimeStamp object.
 */
public class ItemIDWithTimeStamp_Deser extends BeanDeserializer
{
    /**
     * Constructor
     * @param javaType
     * @param xmlType
     * @param typeDesc
     */
	public ItemIDWithTimeStamp_Deser(Class javaType, javax.xml.namespace.QName xmlType, TypeDesc typeDesc)
	{
		super(javaType, xmlType, typeDesc);
	}

	/**
	 * Factory method to create a new ItemIdWithTimeStamp object
	 */
	public void createValue()
	{
	  // Must run before any tryElementSetFromString call, because those calls cast and write into
	  // this instance.
	  value =  new ItemIDWithTimeStamp();	
	}

	/**
	 * (non-Javadoc)
	 * @see com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer#tryElementSetFromString(javax.xml.namespace.QName, java.lang.String)
	 */
	protected boolean tryElementSetFromString(QName qName, String strValue)
	{
	  
      // Matching uses reference equality against the constants below, so only a QName identical to
      // one of them is taken. itemID text is parsed into an int and lastUpdateTime is stored as
      // given. Returning false leaves the element to the base class.
      if (qName == QName_0_20)     
      	((ItemIDWithTimeStamp) value).setItemID(SimpleDeserializer.parseint(strValue)); 
      else if (qName == QName_0_15) 
		((ItemIDWithTimeStamp) value).setLastUpdateTime(strValue); 
	  else
      	return false;
      return true; 
	}

	/**
	 * (non-Javadoc)
	 * @see com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer#tryAttributeSetFromString(javax.xml.namespace.QName, java.lang.String)
	 */
	protected boolean tryAttributeSetFromString(QName qName, String strValue)
	{
		return false;  // bean has no attributes
	}

	/**
	 * (non-Javadoc)
	 * @see com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer#tryElementSetFromObject(javax.xml.namespace.QName, java.lang.Object)
	 */
	protected boolean tryElementSetFromObject(QName qName, Object objValue)
	{
      // A null object for any element counts as handled and leaves the bean's field at its
      // default, while a non-null object is refused.
      if (objValue == null)
		return true; 
	  else
      	return false;
	}

	/**
	 * (non-Javadoc)
	 * @see com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer#tryElementSetFromList(javax.xml.namespace.QName, java.util.List)
	 */
	protected boolean tryElementSetFromList(QName qName, java.util.List listValue)
	{
		return false;  // bean has no list elements
	}

	private static final QName QName_0_20 = QNameTable.createQName("", "itemID");
	private static final QName QName_0_15 = QNameTable.createQName("", "lastUpdateTime");
}
