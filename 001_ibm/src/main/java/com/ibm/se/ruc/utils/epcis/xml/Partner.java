package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * EPCIS 1.0 XSD complex type used for storing Partner Identification and Contact information.
 */
public class Partner extends ComplexType
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor Inc. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Field definition for Java type PartnerIdentification
	 * Associated with the XSD contentModel for the element: Identifier
	 */
	public void setIdentifier(PartnerIdentification Identifier) {
		// Element names here are capitalised ("Identifier", "ContactInformation") and must keep
		// that exact spelling to match the schema element.
		setElementValue("Identifier", Identifier);
	}
	public PartnerIdentification getIdentifier() {
		return (PartnerIdentification) getElementValue("Identifier", "PartnerIdentification");
	}
	public boolean removeIdentifier() {
		return removeElement("Identifier");
	}
	
	/**
	 * Field definition for Java type ContactInformation
	 * Associated with the XSD contentModel for the element: ContactInformation
	 */
	public void setContactInformation(int index, ContactInformation ContactInformation) {
		// Indexed element: index selects which ContactInformation entry is written, so several
		// contacts can coexist.
		setElementValue(index, "ContactInformation", ContactInformation);
	}
	public ContactInformation getContactInformation(int index) {
		return (ContactInformation) getElementValue("ContactInformation", "ContactInformation", index);
	}
	/**
	 * Use this count as the upper bound when looping over getContactInformation(index).
	 */
	public int getContactInformationCount() {
		return sizeOfElement("ContactInformation");
	}
	public boolean removeContactInformation(int index) {
		return removeElement(index, "ContactInformation");
	}

}
