package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * EPCIS 1.0 XSD complex type used for storing read point extension information.
 */
public class ReadPointExtensionType extends ComplexType
{
	/**
	 * Holds no fields of its own; used only as the type of ReadPointType's extension element.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor Inc. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

}
