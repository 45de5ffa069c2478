package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * EPCIS 1.0 XSD complex type used for storing read point information.
 */
public class ReadPointType extends ComplexType
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor Inc. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Field definition for Java type ReadPointIDType 
	 * Associated with the XSD contentModel for the element: id
	 */
	public void setId(ReadPointIDType id) {
		setElementValue("id", id);
	}
	
	/** 
	 * Field definition for Java type ReadPointIDType
	 * Associated with the XSD contentModel for the element: id
	 */
	public ReadPointIDType getId() {
		// The cast depends on "ReadPointIDType" naming the class actually stored under "id".
		return (ReadPointIDType) getElementValue("id", "ReadPointIDType");
	}
	
	public boolean removeId()
	{
		return removeElement("id");
	}

	/**
	 * Field definition for Java type ReadPointExtensionType 
	 * Associated with the XSD contentModel for the element: extension
	 */
	public void setExtension(ReadPointExtensionType extension) {
		setElementValue("extension", extension);
	}

	/** 
	 * Field definition for Java type ReadPointExtensionType
	 * Associated with the XSD contentModel for the element: extension
	 */
	public ReadPointExtensionType getExtension() {
		return (ReadPointExtensionType) getElementValue("extension", "ReadPointExtensionType");
	}
	
	/**
	 * Removes only the extension element; the id element is left in place.
	 */
	public boolean removeExtension()
	{
		return removeElement("extension");
	}

}
