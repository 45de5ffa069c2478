/*
 * Builds SchemaResourceImpl instances with default load and save options preset, so every resource
 * from this factory reads and writes XML the same way.
 */
package com.ibm.rfid.premises.adapter.report.schema.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class SchemaResourceFactoryImpl extends ResourceFactoryImpl {
	final static String cpr = "Licensed Materials - Property of Example Corp\r\n" + 
    "\r\n" + 
    "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" + 
    "\r\n" + 
    "US Government Users Restricted Rights - Use, duplication or\r\n" + 
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
    "Example Corp.\r\n";
	public Resource createResource(URI uri) {
		XMLResource result = new SchemaResourceImpl(uri);
		// Extended metadata is set for both load and save, so element and attribute names follow
		// the model's XML annotations in both directions.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		// The lexical handler is enabled for loading only, letting the parser report lexical
		// events such as CDATA sections.
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}
}
