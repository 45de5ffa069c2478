package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * A sub-type of the xsd:language built-in, this type is used to represent the language in a natural-language text element such as the Description element of a ManifestItem.
 */
public class Language extends SimpleType {
	/**
	 * Holds the language code as a simple text value.
	 */
	public static final String COPYRIGHT = 
	    "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
