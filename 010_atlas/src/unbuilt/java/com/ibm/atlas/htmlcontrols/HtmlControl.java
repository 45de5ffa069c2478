package com.ibm.atlas.htmlcontrols;

import com.ibm.atlas.constant.AtlasTypeName;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.Localizable;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;
import com.ibm.atlas.types.AtlasType;
import com.ibm.atlas.types.AtlasTypeFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class is the superclass for HTML elements which represent data types and its attributes.
 */
public abstract class HtmlControl extends Localizable implements AtlasTypeName {
	/*
	 * ===========================================================
	 * Class fields
	 * ===========================================================
	 */

	static final String cpr = 
		"Licensed Materials - Property of Example Vendor\r\n\r\n" +
		"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Example Vendor\r\n";

	// Values for CHECKBOX control
	public static final String VALUE_TRUE = "true";
	public static final String VALUE_FALSE = "false";

	// NLS resource bundle resolver.
	private static ResourceBundleResolver resolver = ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes");

	/**
	 * Each control is built with the type ID for its short name. The static block below indexes
	 * each one by both keys, so a new constant here must also be added to TYPES.
	 */
	public final static HtmlControl TYPE_BOOLEAN = new ControlCheckbox("checkbox", AtlasTypeFactory.getId("checkbox"));
	public final static HtmlControl TYPE_CERTIFICATE = new ControlCertificate("certificate", AtlasTypeFactory.getId("certificate"));
	public final static HtmlControl TYPE_DATE = new ControlDate("date", AtlasTypeFactory.getId("date"));
	public final static HtmlControl TYPE_INTEGER = new ControlInteger("integer", AtlasTypeFactory.getId("integer"));
	public final static HtmlControl TYPE_LONGSTRING = new ControlTextArea("textarea", AtlasTypeFactory.getId("textarea"));
	public final static HtmlControl TYPE_NUMERIC = new ControlNumeric("numeric", AtlasTypeFactory.getId("numeric"));
	public final static HtmlControl TYPE_STRING = new ControlString("text", AtlasTypeFactory.getId("text"));
	public final static HtmlControl TYPE_TIME = new ControlTime("time", AtlasTypeFactory.getId("time"));
	public final static HtmlControl TYPE_TIMESTAMP = new ControlTimeStamp("timestamp", AtlasTypeFactory.getId("timestamp"));
	public final static HtmlControl TYPE_SELECTION = new ControlSingleSelection("selection", AtlasTypeFactory.getId("selection"));
	public final static HtmlControl TYPE_MULTISELECTION = new ControlMultiSelection("multiselection", AtlasTypeFactory.getId("multiselection"));
	/**
	 * The unknown control has no type ID. It is kept out of IDS_TO_TYPES and is what both
	 * getControl lookups fall back to on a miss.
	 */
	public final static HtmlControl TYPE_UNKNOWN = new ControlUnknown("unknown", null);

	private static final AtlasLogger logger = AtlasLogger.getLogger(HtmlControl.class);

	/*
	 * ===========================================================
	 * Instance fields
	 * ===========================================================
	 */

	protected final String bundleBaseName = "nls.LASTexts";

	/**
	 * This is filled in the static block. Static initializers run in the order they appear, so the
	 * control constants and the two maps already exist when that block runs.
	 */
	public final static HtmlControl[] TYPES;

	/**
	 * A HashMap that maps from HTML control type names to HtmlControl objects.
	 */
	private static final HashMap SHORTNAMES_TO_TYPES = new HashMap();

	/**
	 * A HashMap that maps from HTML control type IDs to HtmlControl objects.
	 */
	private static final HashMap IDS_TO_TYPES = new HashMap();

	/**
	 * The HTML control type name, e.g. "text".
	 */
	protected final String shortName;

	/**
	 * The AtlasType ID for this HTML control type.
	 */
	protected final Integer typeId;

	static {
		// Every element must be non-null. The loop below calls getShortName on each one and would
		// fail at class load time otherwise.
		TYPES = new HtmlControl[]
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
				TYPE_UNKNOWN};

		int n = TYPES.length;
		for (int i = 0; i < n; i++)
		{
			HtmlControl constant = TYPES[i];
			// If two controls share a short name, the later one in TYPES replaces the earlier one.
			SHORTNAMES_TO_TYPES.put(constant.getShortName(), constant);
			Integer typeId = constant.typeId;
			// A null ID is skipped so that TYPE_UNKNOWN is reached only through the fallback,
			// never through a null key.
			if (typeId != null)
				IDS_TO_TYPES.put(typeId, constant);
		}
	}

	/*
	 * ===========================================================
	 * Constructors
	 * ===========================================================
	 */

	protected HtmlControl(String shortName, Integer typeId)
	{
		this.shortName = shortName;
		this.typeId = typeId;
	}

	/*
	 * ===========================================================
	 * Instance methods
	 * ===========================================================
	 */

	/**
	 * Get the short name of this HTML control type, e.g. "text".
	 */
	public String getShortName()
	{
		return shortName;
	}

	/**
	 * Get a string representation of this HTML control type.
	 * @return The control type name as a string.
	 */
	public String toString()
	{
		return (getShortName());
	}

	/**
	 * Test two objects for equality.
	 * @param obj The object to test for equality.
	 * @return true if obj is a HtmlControl object and this
	 * HtmlControl object's ID is equal to the specified object's ID,
	 * otherwise false
	 */
	public boolean equals(Object obj)
	{
		// Equality depends only on typeId, so two controls with different short names but the same
		// ID count as equal. All controls without an ID are equal to each other.
		if (obj instanceof HtmlControl)
		{
			// The unknown control type has no ID
			if (((HtmlControl) obj).typeId == null)
				return this.typeId == null;
			// When this control has no ID and obj has one, Integer.equals(null) returns false, so
			// no exception is thrown.
			return ((HtmlControl) obj).typeId.equals(this.typeId);
		}
		else
		{
			return false;
		}
	}

	/**
	 * This base rendering is plain "name=value" text, with null shown as an empty string. For
	 * example, name "age" with value null gives "age=". Subclasses supply the real markup.
	 */
	public String getHtmlCode(String namespace, String name, String value, List selectedValues) {
		StringBuffer buf = new StringBuffer();
		buf.append(name);
		buf.append("=");
		buf.append(value != null ? value : "");
		return buf.toString();
	}

	public String getHtmlCode(String namespace, String name, String value, List selectedValues, String label, Locale locale) {
		return getHtmlCode(namespace, name, value, selectedValues, label, locale, false);
	}

	/**
	 * The label, locale, selection list and readonly flag are ignored here; they only matter in
	 * subclasses that override this.
	 */
	public String getHtmlCode(String namespace, String name, String value, List selectedValue, String label, Locale locale, boolean readonly) {
		StringBuffer buf = new StringBuffer();
		buf.append(name);
		buf.append("=");
		buf.append(value != null ? value : "");
		return buf.toString();
	}

	public String getHtmlCode(String namespace, String name, AtlasType type, List selectedValues) {
		// type must not be null, because its string value is read before any rendering happens.
		return getHtmlCode(namespace, name, type.getStringValue(), selectedValues);
	}

	public String getHtmlCode(String namespace, String name, AtlasType type, List selectedValues, String label, Locale locale) {
		return getHtmlCode(namespace, name, type.getStringValue(), selectedValues, label, locale, false);
	}

	public String getHtmlCode(String namespace, String name, AtlasType type, List selectedValues, String label, Locale locale, boolean readonly) {
		return getHtmlCode(namespace, name, type.getStringValue(), selectedValues, label, locale, readonly);
	}

	/**
	 * The bundleBaseName parameter hides the field of the same name. If the bundle or key is
	 * missing, ResourceBundle throws MissingResourceException.
	 */
	protected final String getString(String bundleBaseName, Locale locale, String text) {
		ResourceBundle bundle = ResourceBundle.getBundle(bundleBaseName, locale);
		return bundle.getString(text);
	}
	
	/*
	 * ===========================================================
	 * Static methods
	 * ===========================================================
	 */

	/**
	 * Get the HTML control type corresponding to the specified short name.
	 * @param shortName The type name, in the form returned by getShortName().
	 * @return The HtmlControl object representing the HTML control type with the specified short name.
	 */
	public static HtmlControl getControl(String shortName)
	{
		//
		// Find the HTML control class for this HTML control name, if possible.
		// Default to the unknown HTML control type if none found.
		//
		HtmlControl found = (HtmlControl)SHORTNAMES_TO_TYPES.get(shortName);

		// This method never returns null. An unknown or null short name yields TYPE_UNKNOWN.
		if (found == null)
			found = TYPE_UNKNOWN;
		
		// The guard avoids building the localized message when FINER tracing is off.
		if (logger.isFinerEnabled()) {
			logger.finer(MessageCode.ATL02024I.getMessageText(resolver, new Object[] {found.getClass().getName(), shortName}));
		}

		return found;
	}

	/**
	 * Get the HTML control type corresponding to the ID of the specified AtlasType.
	 * @param type An AtlasType object representing the value.
	 * @return The HtmlControl object representing the HTML control type with the type's ID.
	 */
	public static HtmlControl getControl(AtlasType type)
	{
		// type must not be null.
		return getControl(type.getId());
	}
	
	/**
	 * Get the HTML control type with the specified ID.
	 * @param typeId The type ID.
	 * @return The HtmlControl object representing the HTML control type with the specified ID.
	 */
	public static HtmlControl getControl(Integer typeId)
	{
		// A null or unregistered ID, including any ID that belongs only to TYPE_UNKNOWN's absence,
		// resolves to TYPE_UNKNOWN.
		HtmlControl found = (HtmlControl)IDS_TO_TYPES.get(typeId);

		if (found == null)
			found = TYPE_UNKNOWN;
		
		return found;
	}
} // End HtmlControl
