/*
 * Parses and serializes schema documents through the global package registry, mapping XML files to
 * SchemaResourceFactoryImpl.
 */
package com.ibm.rfid.premises.adapter.report.schema.util;

import com.ibm.rfid.premises.adapter.report.schema.SchemaPackage;

import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.xmi.util.XMLProcessor;

public class SchemaXMLProcessor extends XMLProcessor {
	final static String cpr = "Licensed Materials - Property of Example Corp\r\n" + 
    "\r\n" + 
    "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" + 
    "\r\n" + 
    "US Government Users Restricted Rights - Use, duplication or\r\n" + 
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
    "Example Corp.\r\n";
	public SchemaXMLProcessor() {
		super((EPackage.Registry.INSTANCE));
		// Calling eClass forces the schema package to initialize and register before any document
		// is parsed.
		SchemaPackage.eINSTANCE.eClass();
	}
	/**
	 * Built once: the superclass fills the map first, then the xml and wildcard extensions are
	 * replaced, so every file loaded here uses the schema resource factory.
	 */
	protected Map getRegistrations() {
		if (registrations == null) {
			super.getRegistrations();
			registrations.put(XML_EXTENSION, new SchemaResourceFactoryImpl());
			registrations.put
				(STAR_EXTENSION, new SchemaResourceFactoryImpl());
		}
		return registrations;
	}
}
