/*
 * Wraps the EPCIS header element and exposes get, set and remove for two children: the
 * StandardBusinessDocumentHeader and an extension of type EPCISHeaderExtensionType. Every accessor
 * works through the inherited ComplexType methods using a fixed element name.
 */
package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class EPCISHeaderType extends ComplexType {
	/** Copyright notice exposed in the code. */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 0000-A00 Sample Product (c) Copyright Example Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	
	public void setStandardBusinessDocumentHeader(StandardBusinessDocumentHeader StandardBusinessDocumentHeader) {
		setElementValue("StandardBusinessDocumentHeader", StandardBusinessDocumentHeader);
	}
	public StandardBusinessDocumentHeader getStandardBusinessDocumentHeader() {
		// Here the element name and the requested wrapper type are the same string,
		// StandardBusinessDocumentHeader; renaming the element alone would not change the type
		// asked for.
		return (StandardBusinessDocumentHeader) getElementValue("StandardBusinessDocumentHeader", "StandardBusinessDocumentHeader");
	}
	/**
	* Remove StandardBusinessDocumentHeader.
	*/
	public boolean removeStandardBusinessDocumentHeader(){
		return removeElement("StandardBusinessDocumentHeader");
	}
	
	
	public void setExtension(EPCISHeaderExtensionType extension) {
		setElementValue("extension", extension);
	}
	public EPCISHeaderExtensionType getExtension() {
		return (EPCISHeaderExtensionType) getElementValue("extension", "EPCISHeaderExtensionType");
	}
	/**
	* Remove extension.
	*/
	public boolean removeExtension(){
		return removeElement("extension");
	}
	
	
}
