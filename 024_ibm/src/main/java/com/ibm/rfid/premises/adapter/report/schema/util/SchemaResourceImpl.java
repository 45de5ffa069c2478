/*
 * Plain XML resource for the schema model whose behavior comes entirely from XMLResourceImpl;
 * SchemaResourceFactoryImpl creates it and sets its default options.
 */
package com.ibm.rfid.premises.adapter.report.schema.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class SchemaResourceImpl extends XMLResourceImpl {
	final static String cpr = "Licensed Materials - Property of Example Corp\r\n" + 
    "\r\n" + 
    "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" + 
    "\r\n" + 
    "US Government Users Restricted Rights - Use, duplication or\r\n" + 
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
    "Example Corp.\r\n";
	public SchemaResourceImpl(URI uri) {
		super(uri);
	}
}
