/*
 * Turns a JDOM Document or Element into a String, in compact or pretty layout, by writing it
 * through an XMLOutputter into an in-memory byte buffer and decoding the bytes as UTF-8. The four
 * public methods repeat the same two steps and differ only in which shared Format they use and
 * whether they write a Document or an Element. Errors are printed rather than thrown, so callers
 * may get a partial string or null.
 */
package com.ibm.atlas.importer.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class XMLUtil {

	static final String cpr =
		"Licensed Materials - Property of Northwind Systems\r\n\r\n" +
		"(C) Copyright Northwind Systems 2005, 2007 All Rights Reserved.\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or" + "\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with" + "\r\n" +
		"Northwind Systems." + "\r\n";

	static private Format compactFormat = null;
	static private Format prettyFormat = null;
	
	static {
		// Both formats are built once when the class loads and then shared by every call, and each
		// call sets one on its own new XMLOutputter.
		compactFormat = Format.getCompactFormat();
		prettyFormat  = Format.getPrettyFormat();
	}
	
	public static String getCompactString(Document doc){
		
		String xml = null;
		ByteArrayOutputStream osw = new ByteArrayOutputStream();
		
		try {
			XMLOutputter out = new XMLOutputter();
			out.setFormat(compactFormat);
			// An IOException here is only printed, so the method goes on to decode whatever bytes
			// reached the buffer, possibly none, and returns that.
			out.output(doc, osw);
			
		} catch (IOException e){
			System.out.println("Error in outputting XML");
			System.out.println("Exception is " + e.toString());
			e.printStackTrace();
		}
		
		String charset = "UTF-8";
		try {
			// UTF-8 is a charset every Java runtime must support, so the catch below is not
			// expected to run, but if it did, xml would stay null and null would be returned.
			xml = osw.toString(charset);
		} catch (UnsupportedEncodingException e) {
			System.out.println("Charset not supported: "	+ charset);
			e.printStackTrace();
		}
		return xml;
	}
    
	public static String getPrettyString(Document doc){
		
		String xml = null;
		ByteArrayOutputStream osw = new ByteArrayOutputStream();
		
		try {
			XMLOutputter out = new XMLOutputter();
			out.setFormat(prettyFormat);
			out.output(doc, osw);
			
		} catch (IOException e){
			System.out.println("Error in outputting XML");
			System.out.println("Exception is " + e.toString());
			e.printStackTrace();
		}
		
		String charset = "UTF-8";
		try {
			xml = osw.toString(charset);
		} catch (UnsupportedEncodingException e) {
			System.out.println("Charset not supported: "	+ charset);
			e.printStackTrace();
		}
		return xml;
	}
	
	/**
	 * Same steps as the Document version, but output(Element) writes just this element and its
	 * content, with no XML declaration in front.
	 */
	public static String getPrettyString(Element element){
		
		String xml = null;
		ByteArrayOutputStream osw = new ByteArrayOutputStream();
		
		try {
			XMLOutputter out = new XMLOutputter();
			out.setFormat(prettyFormat);
			out.output(element, osw);
			
		} catch (IOException e){
			System.out.println("Error in outputting XML");
			System.out.println("Exception is " + e.toString());
			e.printStackTrace();
		}
		
		String charset = "UTF-8";
		try {
			xml = osw.toString(charset);
		} catch (UnsupportedEncodingException e) {
			System.out.println("Charset not supported: "	+ charset);
			e.printStackTrace();
		}
		return xml;
	}
	
	public static String getCompactString(Element element){
		
		String xml = null;
		
		ByteArrayOutputStream osw = new ByteArrayOutputStream();
		
		try {
			XMLOutputter out = new XMLOutputter();
			out.setFormat(compactFormat);
			out.output(element, osw);
			
		} catch (IOException e){
			System.out.println("Error in outputting XML");
			System.out.println("Exception is " + e.toString());
			e.printStackTrace();
		}
		
		String charset = "UTF-8";
		try {
			xml = osw.toString(charset);
		} catch (UnsupportedEncodingException e) {
			System.out.println("Charset not supported: "	+ charset);
			e.printStackTrace();
		}
		return xml;
	}
}
