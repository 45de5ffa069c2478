package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * EPCIS 1.0 XSD complex type for a Standard Business Document. 
 */
public class StandardBusinessDocument extends ComplexType
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor Inc. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/** 
	 * Field definition for Java type StandardBusinessDocumentHeader
	 * Associated with the XSD contentModel for the element: StandardBusinessDocumentHeader
	 */
	public void setStandardBusinessDocumentHeader(StandardBusinessDocumentHeader standardBusinessDocumentHeader){
		// Element name and Java type share the name StandardBusinessDocumentHeader.
		setElementValue("StandardBusinessDocumentHeader", standardBusinessDocumentHeader);
	}
	public StandardBusinessDocumentHeader getStandardBusinessDocumentHeader() {
		// Cast depends on the type name argument matching the stored header class.
		return (StandardBusinessDocumentHeader)getElementValue("StandardBusinessDocumentHeader", "StandardBusinessDocumentHeader");
	}
	public boolean removeStandardBusinessDocumentHeader() {
		return removeElement("StandardBusinessDocumentHeader");
	}
}
