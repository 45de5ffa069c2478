package com.ibm.se.ruc.utils.epcis.xml;

/**
 * EPCIS 1.0 XSD base class used for presenting Transaction Event extensions.
 */
public class TransactionEventExtensionType extends EPCISEventExtensionType {
	
	/**
	 * Marker subtype with no extra members; it only distinguishes Transaction Event extensions by
	 * type.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor Inc. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
}
