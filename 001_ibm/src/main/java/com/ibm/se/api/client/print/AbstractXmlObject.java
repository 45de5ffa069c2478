package com.ibm.se.api.client.print;

import com.ibm.se.cmn.utils.xml.XmlUtility;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base of the print client objects: an element name and its attributes, written out as XML by
 * the subclasses' toXmlString.
 */
public abstract class AbstractXmlObject {

	/** The XML declaration written before a top-level object. */
	public static final String XML_START = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	/** The element name. */
	protected String tagName_;

	/** The attributes of the element, name to value. */
	protected Hashtable attributes_ = new Hashtable();

	protected AbstractXmlObject(String tagName) {
		tagName_ = tagName;
	}

	/**
	 * Takes the attributes of the first element named tagName in the given XML. XML that does not
	 * parse leaves the attributes empty; the subclasses report it when they read their child
	 * elements.
	 */
	protected AbstractXmlObject(String tagName, String xml) {
		this(tagName);
		try {
			// Only the first matching element's attributes are taken; later matches are ignored.
			NodeList nl = getNodeListFromString(xml, tagName);
			if (nl.getLength() > 0) {
				NamedNodeMap atts = nl.item(0).getAttributes();
				for (int i = 0; i < atts.getLength(); i++) {
					Node att = atts.item(i);
					// Namespace declarations, both xmlns and xmlns:prefix, are skipped so they are
					// not written back as plain attributes.
					if (!att.getNodeName().startsWith("xmlns")) {
						attributes_.put(att.getNodeName(), att.getNodeValue());
					}
				}
			}
		} catch (Exception e) {
			// attributes stay empty
		}
	}

	/**
	 * Returns the object as XML, preceded by the XML declaration when isTop is true.
	 */
	public abstract String toXmlString(boolean isTop);

	/**
	 * The start tag with the attributes, for example {@code <SC_FormData name="a" value="b">}.
	 */
	protected String getStartTag() {
		StringBuffer sb = new StringBuffer("<").append(tagName_);
		// Hashtable keys come out in no set order, so the attribute order of the output may differ
		// from the input.
		for (Enumeration keys = attributes_.keys(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			sb.append(' ').append(key).append("=\"");
			// Values are written through String.valueOf and escaped by XmlUtility.encode, so
			// quotes and ampersands in a value cannot end the attribute.
			sb.append(XmlUtility.encode(String.valueOf(attributes_.get(key)))).append('"');
		}
		// This is always an open start tag, never a self-closing one; subclasses close it with
		// getEndTag.
		return sb.append('>').toString();
	}

	protected String getEndTag() {
		return "</" + tagName_ + ">";
	}

	public static NodeList getNodeListFromString(String xml, String elementName) throws Exception {
		return UnifiedFormatXmlGenerator.getNodeListFromString(xml, elementName);
	}

	public static String getStringFromElement(Element e) {
		return UnifiedFormatXmlGenerator.getStringFromElement(e);
	}
}
