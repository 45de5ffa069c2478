package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Bean for a business location with an ID and an optional extension.
 */
public class BusinessLocationType extends ComplexType {
	public final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft Ltd. " +
	        "5724-Y62 WebSphere Sensor Events " +
	        "(c) Copyright Examplesoft Ltd. 2005, 2009  All rights reserved. " +
	        "US Government Users Restricted Rights - Use, duplication or " +
	        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	// -----------/
	// - Methods -/
	// ----------/

	/**
	 * Set the value of field 'id'.
	 * 
	 * @param value
	 *            the value of field 'id'.
	 */
	public void setId(BusinessLocationIDType value) {
		// Replaces any existing id element.
		this.setElementValue("id", value);
	}

	/**
	 * Returns the value of field 'id'.
	 * 
	 * @return the value of field 'id'.
	 */
	public BusinessLocationIDType getId() {
		return (BusinessLocationIDType) getElementValue("id", "BusinessLocationIDType");
	}

	/**
	 * Method removeId.
	 * 
	 * @return true if at least one Id has been removed from the content of this
	 *         choice. A false return value indicates that the child content
	 *         didn't contain any occurrence of element Id to be removed.
	 */
	public boolean removeId() {
		return this.removeElement("id");
	}

	/**
	 * Set the value of field 'extension'.
	 * 
	 * @param value
	 *            the value of field 'extension'.
	 */
	public void setExtension(BusinessLocationExtensionType value) {
		this.setElementValue("extension", value);
	}

	/**
	 * Returns the value of field 'extension'.
	 * 
	 * @return the value of field 'extension'.
	 */
	public BusinessLocationExtensionType getExtension() {
		// Returns null when no extension was set.
		return (BusinessLocationExtensionType) getElementValue("extension", "BusinessLocationExtensionType");
	}

	/**
	 * Method removeExtension.
	 * 
	 * @return true if at least one Extension has been removed from the content
	 *         of this choice. A false return value indicates that the child
	 *         content didn't contain any occurrence of element Extension to be
	 *         removed.
	 */
	public boolean removeExtension() {
		return this.removeElement("extension");
	}
}
