package com.ibm.rfid.premises.adapter.command.schema.util;

import com.ibm.rfid.premises.adapter.command.schema.SchemaPackage;

import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.xmi.util.XMLProcessor;

/**
 * This class contains helper methods to serialize and deserialize XML documents
 */
public class SchemaXMLProcessor extends XMLProcessor {
    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" + //$NON-NLS-1$
        "(C) Copyright Example Vendor Ltd. 2005, 2007 All Rights Reserved.\r\n\r\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or\r\n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" + //$NON-NLS-1$
        "Example Vendor Ltd.\r\n"; //$NON-NLS-1$
    
	/**
	 * Public constructor to instantiate the helper
	 */
	public SchemaXMLProcessor() {
		super((EPackage.Registry.INSTANCE));
		// Ensure that the package is set up before using
		SchemaPackage.eINSTANCE.eClass();
	}
		
	/**
	 * Register for "*" and "xml" file extensions the SchemaResourceFactoryImpl factory
	 */
	protected Map getRegistrations() {
		// Registrations are built once, lazily. The base map is filled first, then the xml
		// extension and the wildcard are each mapped to a new factory, replacing any base entry
		// for those keys.
		if (registrations == null) {
			super.getRegistrations();
			registrations.put(XML_EXTENSION, new SchemaResourceFactoryImpl());
			registrations.put(STAR_EXTENSION, new SchemaResourceFactoryImpl());
		}
		return registrations;
	}

}
