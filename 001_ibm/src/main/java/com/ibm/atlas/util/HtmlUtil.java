package com.ibm.atlas.util;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

public class HtmlUtil {
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n" + "\r\n"
			+ "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n" + "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Example Vendor.\r\n";

	// / <summary>
	// / Character Translator
	// / </summary>
	// At this time only single quote and double quote will be converted
	// / ToDo: Look how it works with value like 'Test(R) ...'
	// / <param name="value">value to be converted</param>
	// / <returns>return the converted string</returns>
	public static final String escapeValueForHtml(String value) {
		// Null passes straight through, so callers must handle a null result themselves.
		if(value == null) {
			return null;
		}

		int n = value.length();
		StringBuffer buf = new StringBuffer(n);
		for (int i=0;i<n;i++) {
			char c = value.charAt(i);
			// Only the two quote characters become numeric entities; ampersand and angle brackets
			// are copied unchanged.
			switch (c) {
				case('"'):
					buf.append("&#34;");
					break;
				case('\''):
					buf.append("&#39;");
					break;
				default:
					buf.append(c);
			}
		}
		return buf.toString();
	}
	public static String convertLineBreaks (String original) throws IOException{
		StringBuffer buf = new StringBuffer();
		String readLine;
		// readLine splits on \n, \r or \r\n and drops the terminator, so every line, including the
		// last, gets a trailing <br>.
		LineNumberReader reader = new LineNumberReader(new StringReader(original));
		// An empty string yields no lines and returns an empty string; a null argument is not
		// handled here.
		while ((readLine = reader.readLine())!=null) {
			buf.append(readLine);
			buf.append("<br>");
		}

		return buf.toString();
	}
}
