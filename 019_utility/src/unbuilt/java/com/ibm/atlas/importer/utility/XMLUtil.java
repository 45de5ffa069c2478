/*
 * Turns JDOM documents and elements into Strings, in either compact or pretty layout. Each of the
 * four methods writes into an in-memory byte stream through a fresh XMLOutputter set to one of two
 * shared Format objects. It then decodes those bytes as UTF-8. Errors are printed, not thrown: a
 * failed write still returns whatever bytes were written before it, and a failed decode returns
 * null.
 */
package com.ibm.atlas.importer.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class XMLUtil {
	static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";
	
	private static Format compactFormat = null;
	private static Format prettyFormat = null;

	/**
	 * Both layouts are built once at class load and reused by every call; each call sets one on
	 * its own new outputter.
	 */
	static
	{
		compactFormat = Format.getCompactFormat();
		prettyFormat = Format.getPrettyFormat();
	}

	public static String getCompactString(org.jdom.Document doc)
	{
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		XMLOutputter outputter = null;
		String message = null;
		
		try { 
				outputter = new XMLOutputter();
				outputter.setFormat(compactFormat);
				// If this throws, the code still goes on to decode, so the result may be partial
				// XML rather than null.
				outputter.output(doc, bos);
		}
		catch ( IOException e ) {
			System.out.println("Error in outputting XML");
			System.out.println("Exception is " + e.toString());
			e.printStackTrace();
		}
		
		// Matches the UTF-8 encoding that JDOM Formats use by default, so the decoded text agrees
		// with the bytes written.
		String charEncoding = "UTF-8";

		try {
			// Every Java platform must support UTF-8, so this catch only guards the checked
			// exception.
			message = bos.toString(charEncoding);
		} catch ( UnsupportedEncodingException uee) {
			System.out.println("Charset not supported: " + charEncoding);
			uee.printStackTrace();
		}
		
		return message;
	}
	
	/**
	 * Pretty output indents nested elements and breaks lines. A Document also gets an XML
	 * declaration first.
	 */
	public static String getPrettyString(org.jdom.Document doc)
	{
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		XMLOutputter outputter = null;
		String message = null;
		
		try { 
				outputter = new XMLOutputter();
				outputter.setFormat(prettyFormat);
				outputter.output(doc, bos);
		}
		catch ( IOException e ) {
			System.out.println("Error in outputting XML");
			System.out.println("Exception is " + e.toString());
			e.printStackTrace();
		}
		
		String charEncoding = "UTF-8";

		try {
			message = bos.toString(charEncoding);
		} catch ( UnsupportedEncodingException uee) {
			System.out.println("Charset not supported: " + charEncoding);
			uee.printStackTrace();
		}
		
		return message;
	}
	/**
	 * Writes only the element and its content, with no XML declaration.
	 */
	public static String getPrettyString(org.jdom.Element element)
	{
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		XMLOutputter outputter = null;
		String message = null;
		
		try { 
				outputter = new XMLOutputter();
				outputter.setFormat(prettyFormat);
				outputter.output(element, bos);
		}
		catch ( IOException e ) {
			System.out.println("Error in outputting XML");
			System.out.println("Exception is " + e.toString());
			e.printStackTrace();
		}
		
		String charEncoding = "UTF-8";

		try {
			message = bos.toString(charEncoding);
		} catch ( UnsupportedEncodingException uee) {
			System.out.println("Charset not supported: " + charEncoding);
			uee.printStackTrace();
		}
		
		return message;
	}
	/**
	 * Compact layout normalizes whitespace in text and adds no indentation or line breaks between
	 * elements.
	 */
	public static String getCompactString(org.jdom.Element element)
	{
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		XMLOutputter outputter = null;
		String message = null;
		
		try { 
				outputter = new XMLOutputter();
				outputter.setFormat(compactFormat);
				outputter.output(element, bos);
		}
		catch ( IOException e ) {
			System.out.println("Error in outputting XML");
			System.out.println("Exception is " + e.toString());
			e.printStackTrace();
		}
		
		String charEncoding = "UTF-8";

		try {
			message = bos.toString(charEncoding);
		} catch ( UnsupportedEncodingException uee) {
			System.out.println("Charset not supported: " + charEncoding);
			uee.printStackTrace();
		}
		
		return message;
	}

}
