/*
 * Complex-type wrapper with no members of its own; EPCISHeaderType stores it under the element
 * name extension and reads it back as this type.
 */
package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class EPCISHeaderExtensionType extends ComplexType {
	/** Copyright notice exposed in the code. */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 0000-A00 Sample Product (c) Copyright Example Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
}
