package com.ibm.se.ruc.utils.epcis.xml;

/**
 * EPCIS 1.0 XSD base class for Object Event.
 */
public class ObjectEventType extends EPCISEventType
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor Inc. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Field definition for Java type FastEpcListType
	 * Associated with the XSD contentModel for the element: fastEpcList
	 */
	public void setFastEpcList(FastEpcListType epcList) {
		// Stored under the element name "fastEpcList", apart from "epcList", so setting one does
		// not replace the other.
		setElementValue("fastEpcList", epcList);
	}

	/** 
	 * Field definition for Java type FastEpcListType
	 * Associated with the XSD contentModel for the element: fastEpcList
	 */
	public FastEpcListType getFastEpcList() {
		// The second argument names the Java type used for the cast; it must match FastEpcListType
		// or the cast fails.
		return (FastEpcListType) getElementValue("fastEpcList", "FastEpcListType");
	}
	
	/** 
	 * Field definition for Java type EPCListType 
	 * Associated with the XSD contentModel for the element: epcList
	 */
	public void setEpcList(EPCListType epcList) {
		setElementValue("epcList", epcList);
	}

	/** 
	 * Field definition for Java type EPCListType
	 * Associated with the XSD contentModel for the element: epcList
	 */
	public EPCListType getEpcList() {
		return (EPCListType) getElementValue("epcList", "EPCListType");
	}
	
	/**
	 * Returns the boolean from removeElement; only the "epcList" element is dropped, not
	 * "fastEpcList".
	 */
	public boolean removeEpcList()
	{
		return removeElement("epcList");
	}

	/** 
	 * Field definition for Java type ActionType  
	 * Associated with the XSD contentModel for the element: action
	 */
	public void setAction(ActionType action) {
		setElementValue("action", action);
	}

	/** 
	 * Field definition for Java type ActionType
	 * Associated with the XSD contentModel for the element: action
	 */
	public ActionType getAction() {
		// The cast relies on the type name "ActionType" matching the class returned by the base
		// lookup.
		return (ActionType) getElementValue("action", "ActionType");
	}
	
	public boolean removeAction()
	{
		return removeElement("action");
	}

}
