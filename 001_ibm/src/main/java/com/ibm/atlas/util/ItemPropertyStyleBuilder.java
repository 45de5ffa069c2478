/*
 * Turns an ItemStyle XML document into ItemPropertyStyle objects. The XML comes either as a ready
 * root element or as text parsed with SAX, with external general and parameter entities switched
 * off; parse errors become AtlasExceptions carrying the XML text. Either constructor then runs
 * buildStyles once. It reads the KeyProperty children of KeyProperties and the Property children
 * of Properties and numbers them in one running sequence, keys first. It then stores three lists:
 * the keys, the other properties, and both joined in that order.
 */
package com.ibm.atlas.util;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.message.MessageCode;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

// / <summary>
// / Provide a Datastructure representing all the ItemPropertyStyles for a single ItemStyle
// / </summary>
public class ItemPropertyStyleBuilder {
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n" + "\r\n"

			+ "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n" + "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Example Vendor.\r\n";

	private List keyPropsStyles;
	private List propsStyles;
	private List completeStyles = new ArrayList();

	private Element root;

	private ItemPropertyStyleBuilder() {
	}

	// / <summary>
	// / Basic Constructor
	// / </summary>
	// / <param name="root">Our XMLDocument root element representing the ItemStyle</param>
	public ItemPropertyStyleBuilder(Element root, Locale locale) throws AtlasException {
		this.root = root;
		buildStyles(locale);
	}

	// / <summary>
	// / Alternate Constructor
	// / </summary>
	// / <param name="xml">text representation of valid XML ItemStyle</param>
	public ItemPropertyStyleBuilder(String xml, Locale locale) throws AtlasException {
		Document doc = null;

		SAXBuilder builder = new SAXBuilder();
		// Do not resolve external entities
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try {
			doc = builder.build(new StringReader(xml));
		} catch (JDOMException e) {
			// Malformed XML and read failures map to distinct message codes; the full XML text is
			// passed along for the message.
			throw new AtlasException(MessageCode.ATL08014E, new StringBuilder("XML:").append(xml).toString());
		} catch (IOException e) {
			throw new AtlasException(MessageCode.ATL08015E, new StringBuilder("XML:").append(xml).toString());
		}

		root = doc.getRootElement();
		buildStyles(locale);
	}

	// / <summary>
	// / Go through the entire xml structure and figure out just what our Item Property Styles look like
	// / </summary>
	private void buildStyles(Locale locale) throws AtlasException {

		// propsStyles is null until the first build, so a second call on the same instance is
		// rejected.
		if (propsStyles != null) {
			throw new AtlasException(MessageCode.GENERAL, new Object[] { "buildStyles may only be called once" },
					null, null);
		}
		int startCounter = 0;

		// Both KeyProperties and Properties must be present under the root, since getChild returns
		// null for a missing child.
		List elements = root.getChild("KeyProperties").getChildren("KeyProperty");
		keyPropsStyles = parseElements(elements, true, startCounter, locale);

		elements = root.getChild("Properties").getChildren("Property");
		// Ordinary properties continue the numbering after the keys: with two keys and three
		// properties, the orders are 0, 1, then 2, 3, 4.
		startCounter = keyPropsStyles.size();
		propsStyles = parseElements(elements, false, startCounter, locale);

		completeStyles.clear();
		completeStyles.addAll(keyPropsStyles);
		completeStyles.addAll(propsStyles);

	}

	private List parseElements(List elements, boolean keyProps, int startCounter, Locale locale)
			throws AtlasTypeException {
		List styles = new ArrayList();

		for (int i = 0; i < elements.size(); i++) {
			Element element = (Element) elements.get(i);
			ItemPropertyStyle style = new ItemPropertyStyle(i + startCounter);
			style.setName(element.getAttributeValue("name"));
			String type = element.getAttributeValue("type");
			style.setType(type);

			// Key properties ignore any occurrence attributes and are always exactly one; other
			// properties need numeric minOccurs and maxOccurs, or Integer.valueOf throws
			// NumberFormatException.
			if (keyProps) {
				style.setMinOccurs(1);
				style.setMaxOccurs(1);
				style.setKey(true);
			} else {
				style.setMinOccurs(Integer.valueOf(element.getAttributeValue("minOccurs")));
				style.setMaxOccurs(Integer.valueOf(element.getAttributeValue("maxOccurs")));
			}

			// A positive minimum makes the property mandatory and preallocates that many
			// occurrences.
			if (style.getMinOccurs() > 0) {
				style.setCurrentOccurs(style.getMinOccurs());
				style.setMandatory(true);
			}

			// A missing default becomes empty text, which setDefaultValue turns into an empty
			// typed value.
			String value = element.getAttributeValue("default");
			if (value == null) {
				value = "";
			}
			style.setDefaultValue(type, value, locale);

			String needsValidityPeriod = element.getAttributeValue("needsValidityPeriod");
			// Boolean.valueOf accepts true in any letter case here, while inherited below matches
			// only the exact lowercase true.
			if ((needsValidityPeriod != null) && Boolean.valueOf(needsValidityPeriod)) {
				style.setNeedsValidityPeriod(true);
			}

			String options = element.getAttributeValue("options");
			if (options == null) {
				options = "";
			}
			style.setOptions(options);

			String inherited = element.getAttributeValue("inherited");
			if ((inherited != null) && inherited.equals("true")) {
				style.setInherited(true);
			}

			String itemPos = element.getAttributeValue("itemPos");
			if (itemPos != null) {
				style.setItemPos(Integer.parseInt(itemPos));
			}

			// upropid is required; unlike itemPos, a missing value throws instead of leaving zero.
			style.setUpropid(Integer.valueOf(element.getAttributeValue("upropid")));

			styles.add(style);
		}

		return styles;
	}

	/**
	 * Indexes the given styles by name; a later style with a repeated name replaces the earlier
	 * one, and a null or empty list yields an empty map.
	 */
	public HashMap getPropsAsHashMap(List propsList) {
		HashMap aHashMap = new HashMap();
		int listSize = 0;

		if ((propsList == null) || (propsList.size() <= 0)) {
			return aHashMap;
		}
		listSize = propsList.size();
		for (int idx = 0; idx < listSize; idx++) {
			ItemPropertyStyle style = (ItemPropertyStyle) propsList.get(idx);
			aHashMap.put(style.getName(), style);
		}
		return aHashMap;
	}

	// / <summary>
	// / Key Item Property Styles
	// / </summary>
	public List getKeyPropsStyles() {
		// The internal lists are returned directly, so callers that modify them change this
		// builder's state.
		return keyPropsStyles;
	}

	// / <summary>
	// / Non-key Item Properties
	// / </summary>
	public List getPropsStyles() {
		return propsStyles;
	}

	public List getCompleteStyles() {
		return completeStyles;
	}
}
