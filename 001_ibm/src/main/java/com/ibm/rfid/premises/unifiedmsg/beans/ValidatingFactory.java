package com.ibm.rfid.premises.unifiedmsg.beans;

import com.ibm.etools.xmlschema.beans.BaseType;
import com.ibm.etools.xmlschema.beans.Factory;
import com.ibm.se.cmn.utils.logger.CommonUtilsLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Factory that parses an XML message into beans, checking it against an XSD first when validating
 * is set.
 */
public class ValidatingFactory extends Factory {

	static public final String COPYRIGHT = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
			"5724-Y62 WebSphere Sensor Events " + //$NON-NLS-1$
			"(c) Copyright IBM Corp. 2009  All rights reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or " + //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp." + //$NON-NLS-1$
			""; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	/** Controls the validation of input document by the schema */
	private boolean validating = false;

	/**
	 * Parses (and, if validating, validates) the message and returns the DOM root element of the loaded document.
	 * @param classname is the name of the document to be loaded.  This is the name of the BaseType class
	 * that is the root element of the schema.  
	 * @param xmlMsg The XML message to be parsed.
	 * @param xsdName Resource name of the xsd used when validating.  If null, the default xsd is used.
	 * @return the DOM root element of the loaded document.  Must cast into desired type.
	 */
	public BaseType loadDocument(String classname, String xmlMsg, String xsdName) {

		String methodName = "loadDocument"; //$NON-NLS-1$
		boolean isTraceEnabled = CommonUtilsLogger.singleton().isTraceEnabled();
		if (isTraceEnabled) {
			CommonUtilsLogger.singleton().traceEntry(this, methodName);
			CommonUtilsLogger.singleton().trace(this, methodName, "classname :" + classname); //$NON-NLS-1$
			CommonUtilsLogger.singleton().trace(this, methodName, "xmlMsg :" + xmlMsg); //$NON-NLS-1$
			CommonUtilsLogger.singleton().trace(this, methodName, "xsdName :" + xsdName); //$NON-NLS-1$
		}
		InputStream xsdSource = null;
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		docBuilderFactory.setValidating(validating);
	    docBuilderFactory.setNamespaceAware(true);
		// Sets XML Schema as the schema language, used together with the schemaSource attribute
		// set below when validating.
		docBuilderFactory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage", "http://www.w3.org/2001/XMLSchema");

		if (validating) {
			if ( xsdName == null) {
				// Default schema, loaded from the classpath when no name is given.
				xsdName = "IBMPremisesUnifiedMessageFormat.xsd"; //$NON-NLS-1$
			}
			xsdSource = this.getClass().getClassLoader().getResourceAsStream(xsdName);

			// This dump only happens with trace on; it reads available() bytes, which assumes the
			// whole resource is available at once.
			if (isTraceEnabled && xsdSource != null) {
				try {
					byte[] bytes = new byte[xsdSource.available()];
					xsdSource.read(bytes);
					System.err.println("xsdSource:" + new String(bytes)); //$NON-NLS-1$
					// The dump consumed the stream, so hand the parser the bytes read
					xsdSource = new ByteArrayInputStream(bytes);
				} catch (IOException e) {
					System.err.println("IOException"); //$NON-NLS-1$
					return (null);
				}
			}
			
			
			// When the schema resource cannot be found, the message is rejected with null and not
			// parsed without checks.
			if (xsdSource == null) {
				CommonUtilsLogger.singleton().traceExit(this, methodName);
				return null;
			}
			// Set after the trace dump, so the parser gets the replacement byte stream and not the
			// drained one.
			docBuilderFactory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaSource", xsdSource); //$NON-NLS-1$
		}
		try {

			// Keep external entities out of the parsed message
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			// Set inside the try because setFeature can throw ParserConfigurationException, which
			// is handled below.
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$

			// Obtain a new instance of a DocumentBuilder with the specified configured options
	        DocumentBuilder documentBuilder = 
	        	docBuilderFactory.newDocumentBuilder();
	 
			// Create an error handler to be called during validation
			Validator handler = new Validator();
			// Assign the error handler to the Document Builder
			documentBuilder.setErrorHandler(handler);
	            
			// Parse the document.
			document = documentBuilder.parse(new InputSource(new ByteArrayInputStream(xmlMsg.getBytes("UTF-8"))));
	            

			// Any errors reported therefore document is invalid
			if (handler.validationError == true) {
				CommonUtilsLogger.singleton().traceExit(this, methodName);
				return null;
			}

			// Warnings are only logged, the document is still used
			if (handler.validationWarning == true) {
				CommonUtilsLogger.singleton().warning(this, methodName,
						"XML.VALIDATION.WARNING: " + handler.saxParseException.getMessage()); //$NON-NLS-1$
			}
			// Only reached when no error or fatal error was reported; a warning alone still lets
			// the document load.
			Element rootElement = document.getDocumentElement();
			// Comes before preprocessDocument, so the element's local name wins over a DOCTYPE
			// name.
			setRootElementName(getLocalName(rootElement));
			preprocessDocument(document);
			// classname picks the bean class for the root; the caller casts the result.
			return newInstance(rootElement, classname);

		} catch (ParserConfigurationException pce) {
			CommonUtilsLogger.singleton().exception(this, methodName, pce);
			pce.printStackTrace();
		} catch (Exception e) {
				CommonUtilsLogger.singleton().exception(this, methodName, e);
					e.printStackTrace();
	 
		}
		// Every failure path returns null; callers must check for it.
		if (isTraceEnabled) {
			CommonUtilsLogger.singleton().traceExit(this, methodName);
		}
		return null;

	}

	/**
	 * Validator records errors and warnings encountered during parsing and sets the appropriate flag
	 */
	private class Validator extends DefaultHandler {
		/**
		 * Any error or fatal error sets this, and loadDocument then returns null.
		 */
		public boolean validationError = false;

		public boolean validationWarning = false;
		
		/**
		 * Holds only the most recent problem; an earlier error is overwritten by a later one.
		 */
		public SAXParseException saxParseException = null;

		public void error(SAXParseException exception) throws SAXException {
			String methodName = "error"; //$NON-NLS-1$
			// record and log the error; the caller rejects the document afterwards
			this.validationError = true;
			this.saxParseException = exception;
			CommonUtilsLogger.singleton().exception(this, methodName,"XML.VALIDATION.EXCEPTION:" + this.saxParseException.getMessage()); //$NON-NLS-1$
		}

		public void fatalError(SAXParseException exception) throws SAXException {
			String methodName = "fatalError"; //$NON-NLS-1$
			// record and log the error; the caller rejects the document afterwards
			this.validationError = true;
			this.saxParseException = exception;
			CommonUtilsLogger.singleton().exception(this, methodName,"XML.VALIDATION.EXCEPTION: " + this.saxParseException.getMessage()); //$NON-NLS-1$			
		}

		/**
		 * Warnings do not reject the document; loadDocument logs only the last one.
		 */
		public void warning(SAXParseException exception) throws SAXException {
			// Save the Exception for later
			this.validationWarning = true;
			this.saxParseException = exception;

		}
	};

	/**
	 * Sets the root element name unless it is already set.
	 * The rootElementName is the local component of the name, without any namespace prefix.
	 */
	private void setRootElementName(String elem) {
		// First caller wins; later names never replace a set root name.
		if ( rootElementName != null) {
			return;
		}
		rootElementName = elem;
		return;

	} 

	/**
	 * Picks up the root element name and public id from the document's DOCTYPE, if any.
	 */
	private void preprocessDocument(Document doc) {

		// if there is a DOCTYPE element, pick up the name of the root element (if it was not already set)
		if ( document.getDoctype() != null) {
			DocumentType doctype = document.getDoctype();
			if ( doctype.getName() != null) {
				setRootElementName(doctype.getName());
			}
			// The public id is set from any DOCTYPE, even one without a name.
			setPublicId(doctype.getPublicId());
		}
	}

	/**
	 * If the element has a namespace prefix, this method returns the local name without the prefix
	 */
	private String getLocalName(Element el) {
		// Example: "um:ibmPremisesUnifiedFormat" gives "ibmPremisesUnifiedFormat"; with no colon
		// the name is returned as is.
		String name = el.getTagName();
		// strip off any namespace prefix and return the local name
		if (name.lastIndexOf(":") != -1) { //$NON-NLS-1$
			return name.substring(name.lastIndexOf(":") + 1); //$NON-NLS-1$
		}
		// no namespaces so tag name is the element name
		return name;
	}

	public boolean isValidating() {
		return (validating);
	}

	/**
	 * Read each time loadDocument runs, so a change applies to the next parse.
	 */
	public void setValidating(boolean flag) {
		validating = flag;
	}
}
