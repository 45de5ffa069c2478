/*
 * Parses an XML configuration payload, validates it against an XSD found on the classpath, and
 * builds an IBMRFIDConfigAdmin bean tree from the document root. The ErrorHandler collects
 * problems during the parse, and they are checked after parse returns. A SAXParseException thrown
 * out of parse is caught instead. Both cases reach the caller as an InvalidXMLException that
 * carries a line number, a message and a type.
 */
package com.ibm.se.cmn.utils.configschema;

import com.ibm.se.cmn.utils.configschema.beans.IBMRFIDConfigAdmin;
import com.ibm.se.cmn.utils.exception.InvalidXMLException;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXParseException;

public class ConfigValidation {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, " +
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * JAXP attribute names that select W3C XML Schema as the validation language and give the
	 * parser the schema to validate against.
	 */
	private static final String JAXP_SCHEMA_SOURCE = 
		"http://java.sun.com/xml/jaxp/properties/schemaSource";
	private static final String JAXP_SCHEMA_LANGUAGE =
		"http://java.sun.com/xml/jaxp/properties/schemaLanguage";
	private static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
	private static final String schemaSource = "IBMRFIDConfigAdmin.xsd";
	
	public ConfigValidation getThisClass(){
		return this;
	}
	
	public static IBMRFIDConfigAdmin validate(InputStream xmlpayload) throws Exception{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(true);
		factory.setNamespaceAware(true);
		// do not resolve external entities from the payload
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// Without the language attribute, setValidating(true) would validate against a DTD rather
		// than the XSD.
		factory.setAttribute(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
		InputStream xsdSource = null;
		try {       	
	    	// The name has no leading slash or package path, so the class loader looks for the
	    	// schema at the root of the classpath.
	    	xsdSource = new ConfigValidation().getClass().getClassLoader().getResourceAsStream(schemaSource);
	        		
			// A missing schema gives null rather than an exception, so callers must check the
			// result for null before using it.
			if(xsdSource == null) return null;
	    	
			factory.setAttribute(JAXP_SCHEMA_SOURCE, xsdSource);  
			// A new handler is created for each call, so error state never carries over from one
			// validation to the next.
			ErrorHandler errHandler = new ErrorHandler();
			DocumentBuilder docbuilder = factory.newDocumentBuilder();
			docbuilder.setErrorHandler(errHandler);
			Document config = docbuilder.parse(xmlpayload);
			// The handler keeps only the last problem it was given, and warnings set the flag too.
			// A payload that has only warnings is therefore rejected as well.
			if(errHandler.isInerror()){
				//	this exception will just be thrown back to the caller.  The calling class must be aware
				//  of it.
				InvalidXMLException invalidXML = new InvalidXMLException();
				invalidXML.setErrlinenumber(errHandler.getErrlinenumber());
				invalidXML.setErrmessage(errHandler.getErrmessage());
				invalidXML.setErrtype(errHandler.getErrtype());
				throw invalidXML;
			}
			
			Element baseelement = config.getDocumentElement();
			IBMRFIDConfigAdmin configadmin = new IBMRFIDConfigAdmin();
			configadmin.populateFrom(baseelement);
			return configadmin;
		} catch (SAXParseException saxexcep){
			InvalidXMLException invalidXML = new InvalidXMLException();
			invalidXML.setErrlinenumber(Integer.toString(saxexcep.getLineNumber()));
			invalidXML.setErrmessage(saxexcep.getLocalizedMessage());
			invalidXML.setErrtype("ERROR");
			throw invalidXML;
		} 
	}

	public static void main(String[] args) {
	}

}
