package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * This class handles the related XML Type.
 * 
 */
public class TypeOfServiceTransaction extends SimpleType {

	/**
	 * A simple type with no added members; all behaviour comes from SimpleType.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
