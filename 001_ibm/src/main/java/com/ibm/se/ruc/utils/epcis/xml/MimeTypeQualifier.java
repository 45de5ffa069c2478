package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * A string indicating a manifest item's type, which is either a short well-known type code or the string representation of a MIME type.
 */
public class MimeTypeQualifier extends SimpleType {
	/**
	 * Holds either a short type code or a MIME type string as a single text value.
	 */
	public static final String COPYRIGHT = 
	    "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
