package com.ibm.atlas.smoothing;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ParameterFormatConverter implements Serializable {
	private static final long serialVersionUID = 1;
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
	private static final String XML_VERSION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	private static final String XML_ROOT_NAME = "SmoothingParameters";
	private static final String XML_TAG_IN_BRACKET = "<";
	private static final String XML_TAG_OUT_BRACKET = ">";
	private static final String XML_TAG_END_INDICATOR = "/";
	private static final String KEY_VALUE_PAIR_SEPARATOR = ";";
	private static final String KEY_VALUE_SEPARATOR = "=";

	/**
	 * Converts a xml into key value sequence.
	 * The keys are case sensitive.
	 * @param xml String the xml to be converted
	 * @return String key-value sequence
	 * @throws AtlasException if the xml is erroneous
	 */
	public static String xmlToKeyValue(String xml) throws AtlasException {
		// Echoes the full input to standard output on every call.
		System.out.println("IN: >" + xml + "<");
		boolean erroneousXml = false;
		Document doc = null;
		Element root = null;
		String keyWord = null;
		String value = null;
		String msg = null;
		StringBuffer buf = new StringBuffer();
		SAXBuilder builder = new SAXBuilder();
		// reject DOCTYPE declarations so no external entities are resolved
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		
		try {
			// DOCTYPE is rejected by the setting above, so any document with a DOCTYPE fails here
			// as a JDOM error.
			doc = builder.build(new StringReader(xml));
		} catch(JDOMException jdomEx) {
			erroneousXml = true;
			msg = "JDOM error: " + jdomEx.toString();
		} catch(IOException ioEx) {
			erroneousXml = true;
			msg = "IO Error: " + ioEx.toString();
		}
		
		// check whether root is well defined
		if(erroneousXml == false) {
			// doc is non-null here because erroneousXml stays false only when build succeeded.
			root = doc.getRootElement();
			String name = root.getName();
			// The root name is matched case-insensitively, but child element names are copied with
			// their case unchanged.
			if(! ((XML_ROOT_NAME).equalsIgnoreCase(name)) ) {
				erroneousXml = true;
				msg = "XML document root must be " + XML_ROOT_NAME;
			}
		}

		if(erroneousXml == false) {
			List elements = root.getChildren();
			Iterator iter = elements.iterator();
			while(iter.hasNext()) {
				Element param = (Element) iter.next();
				keyWord = param.getName();
				// getTextNormalize trims and collapses whitespace. For example, "<HistoryLength> 5
				// </HistoryLength>" becomes "HistoryLength=5;". Every pair, including the last,
				// ends with ";".
				value = param.getTextNormalize();
				buf.append(keyWord);
				buf.append(KEY_VALUE_SEPARATOR);
				buf.append(value);
				buf.append(KEY_VALUE_PAIR_SEPARATOR);
			}

			System.out.println("OUT: >" + buf.toString() + "<");
			return buf.toString();
		} else {
			throw new AtlasException(MessageCode.ATL02041E, new Object[]{msg}, null);
		}
		
	}

	
	/**
	 * Converts a key value sequence into xml.
	 * The key value sequence format is a sequence of
	 * keyword=value pairs separated by semicolons ';'.
	 * The keywords are case sensitive.
	 * The sequence may end with a semicolon ';' but needs not.
	 * @param keyValueSeq String sequence of keyword=value pairs separated by semicolons
	 * @return String xml
	 * @throws AtlasException if the key value sequence is syntactically erroneous
	 */
	public static String keyValueToXml(String keyValueSeq) throws AtlasException {
		System.out.println("IN1: >" + keyValueSeq + "<");
		StringTokenizer pairTokenizer = null;
		String token = null;
		String keyWord = null;
		String value = null;
		StringBuffer buf = new StringBuffer();
		buf.append(XML_VERSION);
		buf.append(XML_TAG_IN_BRACKET);
		buf.append(XML_ROOT_NAME);
		buf.append(XML_TAG_OUT_BRACKET);
		// StringTokenizer skips empty tokens between consecutive separators, so ";;a=1;" yields
		// only "a=1".
		StringTokenizer tokenizer = new StringTokenizer(keyValueSeq, KEY_VALUE_PAIR_SEPARATOR);
		while(tokenizer.hasMoreTokens()) {
			token = tokenizer.nextToken();
			token = token.trim();
			if(token.length() > 0) { //suppress empty token
				pairTokenizer = new StringTokenizer(token, KEY_VALUE_SEPARATOR);
				// Exactly two tokens are required. Because consecutive "=" are merged, "a==1" is
				// accepted as a pair, while "a=1=2" and "a=" are rejected.
				if(pairTokenizer.countTokens() == 2) {
					keyWord = pairTokenizer.nextToken();
					value = pairTokenizer.nextToken();
					//Note that no check is made whether the keyWord is in fact an XML tag name
					buf.append(XML_TAG_IN_BRACKET);
					buf.append(keyWord);
					buf.append(XML_TAG_OUT_BRACKET);
					// Keys and values are inserted without escaping, so "<" or "&" in a value
					// produces XML that the parser rejects.
					buf.append(value);
					buf.append(XML_TAG_IN_BRACKET);
					buf.append(XML_TAG_END_INDICATOR);
					buf.append(keyWord);
					buf.append(XML_TAG_OUT_BRACKET);
				} else {
					String msg = "'" + token + "' isn't a valid keyword - value pair.";
					throw new AtlasException(MessageCode.ATL02041E, new Object[]{msg}, null);
				}
			}
		}
		buf.append(XML_TAG_IN_BRACKET);
		buf.append(XML_TAG_END_INDICATOR);
		buf.append(XML_ROOT_NAME);
		buf.append(XML_TAG_OUT_BRACKET);
		System.out.println("OUT1: >" + buf.toString() + "<");
		return buf.toString();
		
	}
}
