package com.ibm.se.ruc.utils.epcis.xml;

/**
 * A user extension mechanism for ObjectEvent.
 */
public class ObjectEventExtensionType extends EPCISEventExtensionType {
	/**
	 * An extension type specific to ObjectEvent, with no members beyond those it inherits.
	 */
	public static final String COPYRIGHT = 
	    "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

}
