package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * EPCIS 1.0 XSD complex type used for storing partner identifier information.
 */
public class PartnerIdentification extends ComplexType
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor Inc. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Field definition for Java type String
	 * Associated with the XSD contentModel for the attribute: Authority
	 */
	public void setAuthority(String Authority) {
		// Authority is stored as an XML attribute rather than a child element, so attribute and
		// not element accessors are used.
		setAttributeValue("Authority", Authority);
	}
	public String getAuthority() {
		return getAttributeValue("Authority");
	}
	public boolean removeAuthority() {
		return removeAttribute("Authority");
	}

}
