/*
 * Holds a read point identifier as a schema simple type; ReadPointType stores and reads it as its
 * "id" element, found by the type name ReadPointIDType.
 */
package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * EPCIS 1.0 XSD simple type for read point details.
 */
public class ReadPointIDType extends SimpleType
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor Inc. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

}
