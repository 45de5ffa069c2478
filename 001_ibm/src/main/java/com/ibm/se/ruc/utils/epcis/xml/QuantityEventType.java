package com.ibm.se.ruc.utils.epcis.xml;

/**
 * EPCIS 1.0 XSD base class for a Quantity Event.
 */
public class QuantityEventType extends EPCISEventType {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor Inc. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Field definition for Java type EPCClassType 
	 * Associated with the XSD contentModel for the element: epcClass
	 */
	public void setEpcClass(EPCClassType epcClass) {
		setElementValue("epcClass", epcClass);
	}

	/** 
	 * Field definition for Java type EPCClassType
	 * Associated with the XSD contentModel for the element: epcClass
	 */
	public EPCClassType getEpcClass() {
		return (EPCClassType) getElementValue("epcClass", "EPCClassType");
	}
	
	public boolean removeEpcClass()
	{
		return removeElement("epcClass");
	}

	/** 
	 * Field definition for Java type int 
	 * Associated with the XSD contentModel for the element: quantity
	 */
	public void setQuantity(int quantity) {
		// The int is passed straight through; negative values are not rejected here.
		setElementValue("quantity", quantity);
	}

	/** 
	 * Field definition for Java type int 
	 * Associated with the XSD contentModel for the element: quantity
	 */
	public int getQuantity() {
		// Read back as an integer through the base class rather than cast from an object.
		return getElementIntegerValue("quantity");
	}
	
	public boolean removeQuantity()
	{
		return removeElement("quantity");
	}

}
