/*
 * Rebuilds XML text from SAX callbacks by appending to the caller's StringBuffer. Names, escaped
 * attribute values and text go out as they arrive, while whitespace and processing instructions
 * are copied unescaped. setOut must come before parsing, since every callback appends to out.
 */
package com.ibm.se.cmn.utils.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler that writes the events it receives back out as XML text into a StringBuffer,
 * so that a filter in front of it can rewrite a document.
 */
public class SimpleDisplayHandler extends DefaultHandler {

	private StringBuffer out;

	public void setOut(StringBuffer out) {
		this.out = out;
	}

	public StringBuffer getOut() {
		return out;
	}

	public void startElement(String namespaceURI, String localName, String qualifiedName, Attributes atts)
			throws SAXException {
		out.append('<').append(name(localName, qualifiedName));
		for (int i = 0; i < atts.getLength(); i++) {
			out.append(' ').append(name(atts.getLocalName(i), atts.getQName(i))).append("=\"");
			out.append(XmlUtility.encode(atts.getValue(i))).append('"');
		}
		out.append('>');
	}

	public void endElement(String namespaceURI, String localName, String qualifiedName) throws SAXException {
		out.append("</").append(name(localName, qualifiedName)).append('>');
	}

	public void characters(char[] buf, int offset, int len) throws SAXException {
		// Text is escaped again because the parser hands it over decoded; without encode, a parsed
		// &lt; would come out as a raw tag.
		out.append(XmlUtility.encode(new String(buf, offset, len)));
	}

	public void ignorableWhitespace(char[] buf, int offset, int len) throws SAXException {
		out.append(buf, offset, len);
	}

	public void processingInstruction(String target, String data) throws SAXException {
		out.append("<?").append(target).append(' ').append(data).append("?>");
	}

	/**
	 * Prefers the qualified name so prefixes survive; the local name serves when none is given.
	 */
	private static String name(String localName, String qualifiedName) {
		return qualifiedName == null || qualifiedName.length() == 0 ? localName : qualifiedName;
	}
}
