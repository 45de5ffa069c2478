package com.ibm.se.api.client.print;

import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The Class UnifiedFormatXmlGenerator.
 * 
 */
public class UnifiedFormatXmlGenerator {

	/** The unified format start. */
	private static final String UNIFIED_FORMAT_START = "<ibmprem:ibm-premises-unified-format dts=\"$DTS\" xmlns:ibmprem=\"http://www.ibm.com\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.ibm.com IBMPremisesUnifiedMessageFormat.xsd \">";

	/** The unified format end. */
	private static final String UNIFIED_FORMAT_END = "</ibmprem:ibm-premises-unified-format>";

	/**
	 * Instantiates a new unified format xml generator.
	 */
	private UnifiedFormatXmlGenerator() {
	}

	/**
	 * Method getUnifiedFormatXmlString.
	 * 
	 * @param o
	 *            AbstractXmlObject
	 * @return String
	 */
	public static String getUnifiedFormatXmlString(AbstractXmlObject o) {
		StringBuffer sb = new StringBuffer();
		// The XML declaration is written once, at the very top, so the wrapped object is written
		// with isTop false to avoid a second one.
		sb.append(AbstractXmlObject.XML_START);
		sb.append(getUnifiedFormatStartTag());

		sb.append(o.toXmlString(false));

		sb.append(getUnifiedFormatEndTag());

		return sb.toString();
	}

	/**
	 * Method removeUnifiedFormatXmlString.
	 * 
	 * @param xml
	 *            String
	 * @param element
	 *            String
	 * @return String
	 */
	public static String removeUnifiedFormatXmlString(String xml, String element) {

		try {
			// Returns the first matching element rewritten as a string; a missing element or a
			// parse failure gives back the input unchanged.
			NodeList nl = getNodeListFromString(xml, element);
			if (nl.getLength() > 0) {
				Element e = (Element) nl.item(0);
				return (getStringFromElement(e));
			} else {
				// no element found, return original XML
				return xml;
			}
		} catch (Exception e) {
			// parsing failed, return the original XML
			return xml;
		}

	}

	/**
	 * Gets the unified format start tag.
	 * 
	 * @return the unified format start tag
	 */
	private static String getUnifiedFormatStartTag() {
		String start = UNIFIED_FORMAT_START;
		// replaceAll treats its pattern as a regex, so the dollar sign is escaped to match the
		// literal "$DTS" placeholder.
		return start.replaceAll("\\$DTS", getDateTimeStamp());
	}

	/**
	 * Gets the unified format end tag.
	 * 
	 * @return the unified format end tag
	 */
	private static String getUnifiedFormatEndTag() {
		return UNIFIED_FORMAT_END;
	}

	/**
	 * Gets the date time stamp.
	 * 
	 * @return the date time stamp
	 */
	private static String getDateTimeStamp() {
		String pattern = "yyyy-MM-dd'T'HH:mm:ss";
		// A new formatter is made on each call because SimpleDateFormat is not thread safe. The
		// time is local, with no zone offset, for example 2000-01-31T13:05:09.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(new Date());
	}

	/**
	 * Gets the node list from string.
	 * 
	 * @param xml
	 *            the xml
	 * @param elementName
	 *            the element name
	 * @return the node list from string
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public static NodeList getNodeListFromString(String xml, String elementName)
			throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace aware parsing means getElementsByTagName matches the full tag name including
		// any prefix, so "ibmprem:..." must be given with its prefix.
		dbf.setNamespaceAware(true);
		// do not resolve external entities or external DTDs
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbf.setExpandEntityReferences(false);
		DocumentBuilder docBuilder = dbf.newDocumentBuilder();
		Document document = docBuilder.parse(new InputSource(new StringReader(
				xml)));
		// Search runs over the whole document in document order, at any depth.
		return document.getElementsByTagName(elementName);
	}

	/**
	 * Gets the string from element.
	 * 
	 * @param e
	 *            the e
	 * @return the string from element
	 */
	public static String getStringFromElement(Element e) {
		DOMSource source = new DOMSource(e);
		TransformerFactory tfFactory = TransformerFactory.newInstance();
		try {
			// The default transformer does an identity copy and may put an XML declaration at the
			// start of the result.
			Transformer transformer = tfFactory.newTransformer();
			StringWriter sw = new StringWriter();
			StreamResult result = new StreamResult(sw);
			transformer.transform(source, result);
			return (sw.toString());
		} catch (Exception e1) {
			// nothing to do
		}
		// A failed transform returns null; callers that parse this result then fail.
		return null;
	}
}
