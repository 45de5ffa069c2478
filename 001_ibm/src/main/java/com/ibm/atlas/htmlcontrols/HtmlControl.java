/*
 * Base type and registry for the HTML form controls that render typed attribute values. Each
 * control is a constant built with a short name and a type id and listed in TYPES. At class load,
 * TYPES is indexed into two maps, one by short name and one by id; getControl searches either map
 * and falls back to TYPE_UNKNOWN. The default rendering is plain name=value text. Subclasses
 * replace it by overriding the seven-argument getHtmlCode, which every overload taking a label and
 * locale ends up calling.
 */
package com.ibm.atlas.htmlcontrols;

import com.ibm.atlas.constant.AtlasTypeName;
import com.ibm.atlas.message.Localizable;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;
import com.ibm.atlas.types.AtlasType;
import com.ibm.atlas.types.AtlasTypeFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public abstract class HtmlControl extends Localizable implements AtlasTypeName {

	static final String cpr = "Licensed Materials - Property of Examplesoft\r\n" + "\r\n" + 
			"(C) Copyright Examplesoft Inc. 2005, 2007 All Rights Reserved.\r\n" + "\r\n" +
			"US Government Users Restricted Rights - Use, duplication or\r\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
			"Examplesoft Inc.\r\n";

	
	/**
	 *  Text value for boolean TRUE 
	 */
	public static final String VALUE_TRUE = "true";

	/**
	 *  Text value for boolean FALSE 
	 */
	public static final String VALUE_FALSE = "false";

	private static ResourceBundleResolver resolver = ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes");

	/**
	 * HTML control for boolean attribute 
	 */
	public static final HtmlControl TYPE_BOOLEAN =
		new ControlCheckbox("checkbox", AtlasTypeFactory.getId("checkbox"));

	/**
	 * HTML control for certificate attribute 
	 */
	public static final HtmlControl TYPE_CERTIFICATE =
		new ControlCertificate("certificate", AtlasTypeFactory.getId("certificate"));

	/**
	 * HTML control for date attribute
	 */
	public static final HtmlControl TYPE_DATE =
		new ControlDate("date", AtlasTypeFactory.getId("date"));

	/**
	 * HTML control for integer attribute 
	 */
	public static final HtmlControl TYPE_INTEGER =
		new ControlInteger("integer", AtlasTypeFactory.getId("integer"));

	/**
	 * HTML control for long (text) attribute 
	 */
	public static final HtmlControl TYPE_LONGSTRING =
		new ControlTextArea("textarea", AtlasTypeFactory.getId("textarea"));

	/**
	 * HTML control for (decimal) numeric attribute 
	 */
	public static final HtmlControl TYPE_NUMERIC =
		new ControlNumeric("numeric", AtlasTypeFactory.getId("numeric"));

	/**
	 * HTML control for short text attribute 
	 */
	public static final HtmlControl TYPE_STRING =
		new ControlString("text", AtlasTypeFactory.getId("text"));

	/**
	 * HTML control for time attribute 
	 */
	public static final HtmlControl TYPE_TIME =
		new ControlTime("time", AtlasTypeFactory.getId("time"));

	/**
	 * HTML control for timestamp attribute 
	 */
	public static final HtmlControl TYPE_TIMESTAMP =
		new ControlTimeStamp("timestamp", AtlasTypeFactory.getId("timestamp"));

	/**
	 * HTML control for single selection attribute
	 */
	public static final HtmlControl TYPE_SELECTION =
		new ControlSingleSelection("selection", AtlasTypeFactory.getId("selection"));

	public static final HtmlControl TYPE_MULTISELECTION =
		new ControlMultiSelection("multiselection", AtlasTypeFactory.getId("multiselection"));

	/**
	 * Unknown HTML control 
	 */
	public static final HtmlControl TYPE_UNKNOWN =
		new ControlUnknown("unknown", null);

	/**
	 * Base name of the resource bundle that holds the control texts.
	 */
	protected final String bundleBaseName = "nls.LASTexts";

	// controls missing here are not found by getControl
	public static final HtmlControl[] TYPES =
		{
			TYPE_BOOLEAN,
			TYPE_CERTIFICATE,
			TYPE_DATE,
			TYPE_INTEGER,
			TYPE_LONGSTRING,
			TYPE_NUMERIC,
			TYPE_STRING,
			TYPE_TIME,
			TYPE_TIMESTAMP,
			TYPE_SELECTION,
			TYPE_MULTISELECTION,
			TYPE_UNKNOWN };

	/**
	 * Filled by the static block below. It must be declared after TYPES and before that block,
	 * since static initializers run in textual order.
	 */
	private static final HashMap SHORTNAMES_TO_TYPES = new HashMap();

	/**
	 * Keyed by type id. TYPE_UNKNOWN has a null id and is not entered, so it is reached only
	 * through the fallback in getControl.
	 */
	private static final HashMap IDS_TO_TYPES = new HashMap();

	static
	{
		// If two entries share a short name or id, the later one replaces the earlier one in that
		// map.
		for (int i = 0, n = TYPES.length; i < n; i++)
		{
			HtmlControl constant = TYPES[i];
			SHORTNAMES_TO_TYPES.put(constant.getShortName(), constant);
			Integer typeId = constant.typeId;
			if (typeId != null)
			{
				IDS_TO_TYPES.put(typeId, constant);
			}
		}
	}

	protected final String shortName;
	/**
	 * Among the constants here, null only for TYPE_UNKNOWN.
	 */
	protected final Integer typeId;

	protected HtmlControl(String shortName, Integer typeId) {
		this.shortName = shortName;
		this.typeId = typeId;
	}

	public String getShortName() {
		return shortName;
	}

	@Override
	public String toString() {
		return getShortName();
	}

	/**
	 * Compares type ids only, so two controls with null ids, or with equal ids but different short
	 * names, count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof HtmlControl) {
			Integer otherTypeId = ((HtmlControl) obj).typeId;
			return otherTypeId == null ? typeId == null : otherTypeId.equals(typeId);
		} else {
			return false;
		}
	}

	/**
	 * Default rendering is name=value, with null written as empty; e.g. name "color" and value
	 * null give "color=".
	 */
	public String getHtmlCode(
		String namespace,
		String name,
		String value,
		List selectedValues) {
		StringBuffer buf = new StringBuffer();
		buf.append(name);
		buf.append("=");
		buf.append(value != null ? value : "");
		return buf.toString();
	}

	/**
	 * Passes readonly as false, so a subclass that overrides only the seven-argument form still
	 * handles this call.
	 */
	public String getHtmlCode(
		String namespace,
		String name,
		String value,
		List selectedValues,
		String label,
		Locale locale) {
		return getHtmlCode(namespace, name, value, selectedValues, label,
				locale, false);
	}

	public String getHtmlCode(
			String namespace,
			String name,
			String value,
			List selectedValue,
			String label,
			Locale locale,
			boolean readonly) {
		StringBuffer buf = new StringBuffer();
		buf.append(name);
		buf.append("=");
		buf.append(value != null ? value : "");
		return buf.toString();
	}

	/**
	 * Renders the type's string value through the four-argument string overload.
	 */
	public String getHtmlCode(
		String namespace,
		String name,
		AtlasType type,
		List selectedValues) {
		return getHtmlCode(namespace, name, type.getStringValue(), selectedValues);
	}

	public String getHtmlCode(
		String namespace,
		String name,
		AtlasType type, List selectedValues,
		String label,
		Locale locale) {
		return getHtmlCode(namespace, name, type.getStringValue(),selectedValues, label, locale, false);
	}

	public String getHtmlCode(
			String namespace,
			String name,
			AtlasType type, List selectedValues,
			String label,
			Locale locale,
			boolean readonly) {
		return getHtmlCode(namespace, name, type.getStringValue(),selectedValues, label, locale, readonly);
	}

	/**
	 * Loads the named bundle for the locale on every call; ResourceBundle throws
	 * MissingResourceException if the bundle or the key is absent.
	 */
	final protected String getString(
		String bundleBaseName,
		Locale locale,
		String text)
	{
		ResourceBundle bundle = ResourceBundle.getBundle(bundleBaseName, locale);
		return bundle.getString(text);
	}

	/**
	 * An unregistered or null short name yields TYPE_UNKNOWN rather than null.
	 */
	public static HtmlControl getControl(String shortName) {
		HtmlControl found = (HtmlControl) SHORTNAMES_TO_TYPES.get(shortName);
		if (found == null) {
			found = TYPE_UNKNOWN;
		}
		return found;
	}

	public static HtmlControl getControl(AtlasType type) {
		return getControl(type.getId());
	}

	/**
	 * An unregistered or null id yields TYPE_UNKNOWN, since null is never a key in this map.
	 */
	public static HtmlControl getControl(Integer typeId) {
		HtmlControl found = (HtmlControl) IDS_TO_TYPES.get(typeId);
		if (found == null) {
			found = TYPE_UNKNOWN;
		}
		return found;
	}

}
