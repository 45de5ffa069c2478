/*
 * Names the business location identifier as a simple text type over the schema bean SimpleType,
 * adding only a constant and no behaviour.
 */
package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class BusinessLocationIDType extends SimpleType {
	public final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft Ltd. " +
	        "5724-Y62 WebSphere Sensor Events " +
	        "(c) Copyright Examplesoft Ltd. 2005, 2009  All rights reserved. " +
	        "US Government Users Restricted Rights - Use, duplication or " +
	        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

}
