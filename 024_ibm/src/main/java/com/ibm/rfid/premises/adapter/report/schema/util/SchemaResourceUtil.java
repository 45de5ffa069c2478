package com.ibm.rfid.premises.adapter.report.schema.util;

import com.ibm.rfid.premises.adapter.report.schema.DocumentRoot;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Loads report XML documents into the report schema model, through a resource made by
 * SchemaResourceFactoryImpl and the package registered by SchemaXMLProcessor.
 */
public class SchemaResourceUtil {

	private static SchemaResourceUtil instance = null;

	private SchemaResourceUtil() {
		// Made only for the package registration it performs, and then dropped.
		new SchemaXMLProcessor();
	}

	public static synchronized SchemaResourceUtil getInstance() {
		if (instance == null) {
			instance = new SchemaResourceUtil();
		}
		return instance;
	}

	/**
	 * Reads one report document from the stream and returns its document root.
	 */
	public DocumentRoot load(InputStream istream) throws IOException {
		// Each call gets a new resource. The URI only names it, and the content comes from the
		// stream.
		Resource resource = new SchemaResourceFactoryImpl().createResource(URI.createURI("report.xml"));
		resource.load(istream, null);
		// A document with no root leaves the contents empty, and get(0) then throws
		// IndexOutOfBoundsException.
		return (DocumentRoot) resource.getContents().get(0);
	}
}
