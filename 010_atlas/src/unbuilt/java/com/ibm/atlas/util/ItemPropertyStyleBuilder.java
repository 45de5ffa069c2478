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

/**
 * This object will parse an item property defining XML file and use the
 * values described therein to populate lists of ItemPropertyStyle data
 * objects.
 */
public class ItemPropertyStyleBuilder {

	static final String cpr = "Licensed Materials - Property of Examplesoft\r\n\r\n" + "(C) Copyright Examplesoft 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n" + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Examplesoft.\r\n";

	/**
	 * A List of ItemPropertyStyle object representing the "keyProperties"
	 * section of the AtlasConfig XML file.
	 */
	private List keyPropsStyles;

	/**
	 * A List of ItemPropertyStyle object representing the "Properties" section
	 * of the AtlasConfig XML file.
	 */
	private List propsStyles;

	/**
	 * A List of ItemPropertyStyle object representing the union of the
	 * "keyProperties" section of the AtlasConfig XML file and the "Properties"
	 * section of the AtlasConfig XML file.
	 */
	private List completeStyles;

	/**
	 * The JDOM <code>Element</code> representing this object.
	 */
	private Element root;

	/**
	 * Default Constructor. If using this, then buildStyles should also be
	 * called.
	 */
	private ItemPropertyStyleBuilder() {
		completeStyles = new ArrayList();
	}

	/**
	 * Constructor which takes an Element.
	 * 
	 * @param root
	 *            the JDOM <code>Element</code> representing this object
	 */
	public ItemPropertyStyleBuilder(final Element root, final Locale locale) throws AtlasException {

		this.completeStyles = new ArrayList();
		this.root = root;

		// buildStyles refuses a second call, so each instance parses its root exactly once.
		this.buildStyles(locale);
	}

	/**
	 * Constructor which takes an XML String.
	 * 
	 * @param xml
	 *            the xml string
	 */
	public ItemPropertyStyleBuilder(final String xml, final Locale locale) throws AtlasException {
		this.completeStyles = new ArrayList();
		Document doc = null;
		final SAXBuilder builder = new SAXBuilder();
		// Do not resolve external entities.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try {
			doc = builder.build(new StringReader(xml));

		} catch (final JDOMException e) {
			throw new AtlasException(MessageCode.ATL08014E, "XML:" + xml);
		} catch (final IOException e) {
			throw new AtlasException(MessageCode.ATL08015E, "XML:" + xml);
		}

		// doc is non-null here, because every parse failure above has already thrown.
		this.root = doc.getRootElement();
		this.buildStyles(locale);
	}

	/**
	 * Parses the "KeyProperties" and "Properties" sections of the AtlasConfig
	 * XML file and build the arrays for representing each set of properties.
	 * Additionally, after creating each array individually, create an a union
	 * of the two.
	 * 
	 * @param locale
	 *            The Locale this instance will use when setting the default
	 *            value(s)
	 * 
	 * @throws AtlasException
	 */
	private void buildStyles(final Locale locale) throws AtlasException {

		// May only be called once on this object.
		if (this.propsStyles != null)
			throw new AtlasException(MessageCode.GENERAL, new Object[] { "buildStyles may only be called once" }, null, null);

		int startCounter = 0;
		// The root must have a KeyProperties child and a Properties child, or getChild returns
		// null and this throws a NullPointerException.
		List elements = this.root.getChild("KeyProperties").getChildren("KeyProperty");
		this.keyPropsStyles = this.parseElements(elements, true, startCounter, locale);

		// Now process the "Properties" section.
		elements = this.root.getChild("Properties").getChildren("Property");

		// Counter to assign each property desc value.
		startCounter = this.keyPropsStyles.size();
		this.propsStyles = this.parseElements(elements, false, startCounter, locale);

		// Key properties go first, so each style's position in completeStyles equals the index it
		// was given in parseElements.
		this.completeStyles.clear();
		this.completeStyles.addAll(this.keyPropsStyles);
		this.completeStyles.addAll(this.propsStyles);
	}

	/**
	 * For each element, it's attributes are examined and new
	 * <code>ItemPropertyStyle</code> object instances are created and added to
	 * the result list.
	 * 
	 * @param elements
	 *            A list of Element objects
	 * 
	 * @param keyProps
	 *            True if the list represents the Key Properties
	 * 
	 * @return A List of ItemPropertyStyle objects, which has been built from the
	 *         input List.
	 * 
	 * @throws AtlasTypeException
	 */
	private List parseElements(final List elements, final boolean keyProps, final int startCounter, final Locale locale) throws AtlasTypeException {

		final List result = new ArrayList();

		// Build an ItemPropertyStyle object from the input element(s).
		for (int i = 0; i < elements.size(); i++) {

			final Element e = (Element) elements.get(i);

			// The index is the element's position plus the offset of earlier sections, so it is
			// unique across both lists.
			final ItemPropertyStyle style = new ItemPropertyStyle(i + startCounter);

			// Set the name.
			style.setName(e.getAttributeValue("name"));

			// Set the type and initialize the variable which the property will
			// store.
			final String typeStr = e.getAttributeValue("type");
			style.setType(typeStr);

			// Set the "minOccurs" and "maxOccurs" values.
			if (keyProps) {
				// Key properties always occur exactly once, so the minOccurs check below always
				// marks them mandatory.
				style.setMinOccurs(1);
				style.setMaxOccurs(1);
				style.setKey(true);
			} else {
				// For ordinary properties, minOccurs and maxOccurs are required; a missing or
				// non-numeric value throws NumberFormatException.
				style.setMinOccurs(new Integer(e.getAttributeValue("minOccurs")));
				style.setMaxOccurs(new Integer(e.getAttributeValue("maxOccurs")));
			}

			// Set the "currentOccurs" value.
			if (style.getMinOccurs() > 0) {
				style.setCurrentOccurs(new Integer(style.getMinOccurs()));
				style.setMandatory(true);
			}

			// Assign the default value.
			String defaultStr = e.getAttributeValue("default");
			// A missing default is passed on as an empty string, never as null.
			if (defaultStr == null) {
				defaultStr = "";
			}

			style.setDefaultValue(typeStr, defaultStr, locale);

			// Assigning the needsValidityPeriod value

			final String needsValidityPeriodStr = e.getAttributeValue("needsValidityPeriod");
			// Boolean.valueOf ignores case, so "TRUE" also enables this; inherited below accepts
			// only the exact lowercase "true".
			if ((needsValidityPeriodStr != null) && (Boolean.valueOf(needsValidityPeriodStr).booleanValue() == true)) {
				style.setNeedsValidityPeriod(true);
			}

			// Assigning the options value
			String optStr = e.getAttributeValue("options");
			if (optStr == null) {
				optStr = "";
			}
			style.setOptions(optStr);

			// Assigning the inherited value
			final String inheritedStr = e.getAttributeValue("inherited");
			if ((inheritedStr != null) && (inheritedStr.equals("true"))) {
				style.setInherited(true);
			}

			// Assigning the itemPosStr value
			final String itemPosStr = e.getAttributeValue("itemPos");
			// itemPos is optional, but when present it must be numeric or NumberFormatException is
			// thrown.
			if ((itemPosStr != null)) {
				style.setItemPos(Integer.parseInt(itemPosStr));
			}

			// Assigning the uPropId value
			final Integer uPropId = new Integer(e.getAttributeValue("upropid"));
			// upropid is required on every element; the Integer constructor above throws
			// NumberFormatException when it is missing or not numeric.
			style.setUpropid(uPropId);

			result.add(style);
		}

		return result;
	}

	/**
	 * Return the input List parameter, converted to a HashMap. Each
	 * ItemPropertyStyle object in the input List will become an entry in the
	 * returning HashMap.
	 * <ul>
	 * <li>Property Name will be used as key in the HashMap
	 * <li>ItemPropertyStyle will be the value in the HashMap.
	 * </ul>
	 * 
	 * @param propsList
	 *            A List of ItemPropertyStyle object which will be converted into
	 *            a HashMap.
	 * 
	 * @return HashMap A HashMap representing the input List argument.
	 */
	public HashMap getPropsAsHashMap(final List propsList) {
		final HashMap aHashMap = new HashMap();
		if ((propsList != null) && (propsList.size() > 0)) {
			final int listSize = propsList.size();
			for (int idx = 0; idx < listSize; idx++) {
				final ItemPropertyStyle style = (ItemPropertyStyle) propsList.get(idx);
				// Styles with the same name overwrite each other, so the last one in the list
				// wins. A null or empty list gives an empty map.
				aHashMap.put(style.getName(), style);
			}
		}
		return aHashMap;
	}

	/**
	 * Returns a <code>List</code> which represents the key properties.
	 * 
	 * @return the keyPropsStyles
	 */
	public List getKeyPropsStyles() {
		// This returns the internal list itself, so changes made by callers show up in this
		// builder.
		return this.keyPropsStyles;
	}

	/**
	 * Returns a <code>List</code> which represents the standard properties.
	 * 
	 * @return the propsStyles
	 */
	public List getPropsStyles() {
		return this.propsStyles;
	}

	/**
	 * Returns a <code>List</code> which represents the key and standard
	 * properties.
	 * 
	 * @return the completeStyles
	 */
	public List getCompleteStyles() {
		return this.completeStyles;
	}

}
