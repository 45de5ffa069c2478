/*
 * Wraps an EPCIS document element and gives get, set and remove access to three child elements:
 * EPCISHeader, EPCISBody and extension. Each setter stores its argument under a fixed element name
 * through the inherited setElementValue. Each getter reads that name back and also passes the name
 * of the wrapper type to build. Each remove method returns the boolean from removeElement.
 */
package com.ibm.se.ruc.utils.epcis.xml;

public class EPCISDocumentType extends Document {	
	/** Copyright notice exposed in the code. */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 0000-A00 Sample Product (c) Copyright Example Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	
	public void setEPCISHeader(EPCISHeaderType EPCISHeader) {
		setElementValue("EPCISHeader", EPCISHeader);
	}
	public EPCISHeaderType getEPCISHeader() {
		// The second argument names the wrapper type to produce; it must agree with the cast on
		// the left, or a ClassCastException follows.
		return (EPCISHeaderType) getElementValue("EPCISHeader", "EPCISHeaderType");
	}
	/**
	* Remove EPCISHeader.
	*/
	public boolean removeEPCISHeader(){
		return removeElement("EPCISHeader");
	}
	
	public void setEPCISBody(EPCISBodyType EPCISBody) {
		setElementValue("EPCISBody", EPCISBody);
	}
	public EPCISBodyType getEPCISBody() {
		return (EPCISBodyType) getElementValue("EPCISBody", "EPCISBodyType");
	}
	/**
	* Remove EPCISBody.
	*/
	public boolean removeEPCISBody(){
		return removeElement("EPCISBody");
	}
	
	public void setExtension(EPCISDocumentExtensionType extension) {
		setElementValue("extension", extension);
	}
	public EPCISDocumentExtensionType getExtension() {
		return (EPCISDocumentExtensionType) getElementValue("extension", "EPCISDocumentExtensionType");
	}
	/**
	* Remove extension.
	*/
	public boolean removeExtension(){
		return removeElement("extension");
	}
}
