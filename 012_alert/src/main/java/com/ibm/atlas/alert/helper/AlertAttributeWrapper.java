/*
 * Turns a map of alert attributes into a pretty-printed XML string, with one child element per
 * entry under an AlertAttributes root. A single static outputter is shared by every call, and it
 * is set to pretty format once when the class loads.
 */
package com.ibm.atlas.alert.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class AlertAttributeWrapper {
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
	
	private static final Format XML_FORMAT = Format.getPrettyFormat();
	private static final String CHARSET = "UTF-8";
	private static final XMLOutputter OUTPUTTER = new XMLOutputter();

	static{
		OUTPUTTER.setFormat(XML_FORMAT);
	}
	
	public static String toXML(Map attributes){
		String result = null;

		Element root = new Element("AlertAttributes");

		// A null map still produces a document, holding only an empty AlertAttributes root.
		if(attributes != null){

			Set keys = attributes.keySet();
			Iterator iter = keys.iterator();

			while (iter.hasNext()){
				String key = (String) iter.next();

				// The key becomes the element name and the value's toString becomes its text, so
				// an entry level to 3 gives <level>3</level>.
				Element attributeElement = new Element(key);
				attributeElement.setText(attributes.get(key).toString());

				root.addContent(attributeElement);
			}			
		}

		Document document = new Document(root);
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try {
			OUTPUTTER.output(document, buffer);
			// The document goes to an in-memory buffer and is then decoded as UTF-8. On
			// IOException the message is printed and null is returned.
			result = buffer.toString(CHARSET);
		} catch(IOException ioEx){
			System.out.println("Error in generating XML: " + ioEx.getMessage());
		}

		return result;
	}
	
}
