/*
 * Holds the settings of one item property as read from an item style spec: its name, its type, its
 * occurrence bounds, its key, mandatory and inherited flags, its options, a typed default value
 * and its ids. Attribute order is tracked twice. The value given at construction is kept as the
 * old order, while the current order can be raised or replaced, and toString shows both when they
 * differ. Deleted and new flags mark pending edits, and equality rests on the name alone.
 */
package com.ibm.atlas.util;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.types.AtlasType;
import com.ibm.atlas.types.AtlasTypeFactory;

import java.util.Locale;

// / <summary>
// / Defines everything we know about a single Item Property based on our Item Property Style Spec XML
// / </summary>
public class ItemPropertyStyle {
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n" + "\r\n"

			+ "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n" + "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Example Vendor.\r\n";

	/**
	 * Current position among the item's properties; incAttOrder and setAttOrder change it, while
	 * oldAttOrder keeps the constructor's value for comparison.
	 */
	private int attOrder;
	private int oldAttOrder;

	private String name;
	private String type;
	private int minOccurs;
	private int maxOccurs;
	/**
	 * Starts at 1; the builder raises it to minOccurs when that is positive, so an optional
	 * property (minOccurs 0) still reports one occurrence.
	 */
	private int currentOccurs = 1;
	private boolean isKey = false;
	private boolean isMandatory = false;
	private boolean inherited = false;

	/**
	 * Typed default held as an AtlasType so it can be read both as display text and in normalized
	 * form; null until setDefaultValue runs.
	 */
	private AtlasType defaultValue;
	private boolean needsValidityPeriod = false;
	private String options;

	private boolean isDeleted = false;
	private boolean isNew = false;

	private int itemPos;
	private int upropid;

	public ItemPropertyStyle(int attOrder) {
		this.attOrder = attOrder;
		this.oldAttOrder = attOrder;
	}

	/**
	 * True only when a default object exists and its non-null string form is non-empty.
	 */
	public boolean hasDefaultValue() {
		// This compares the string value of the AtlasType with an empty string.
		if ((defaultValue != null) && (!defaultValue.getStringValueNotNull().equals(""))) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isKey() {
		return isKey;
	}

	public void setKey(boolean isKey) {
		this.isKey = isKey;
	}

	public boolean isMandatory() {
		return isMandatory;
	}

	public void setMandatory(boolean isMandatory) {
		this.isMandatory = isMandatory;
	}

	public int getMaxOccurs() {
		return maxOccurs;
	}

	public void setMaxOccurs(int maxOccurs) {
		this.maxOccurs = maxOccurs;
	}

	public int getMinOccurs() {
		return minOccurs;
	}

	public void setMinOccurs(int minOccurs) {
		this.minOccurs = minOccurs;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns an empty string rather than null when no default is set, unlike
	 * getNormalizedDefaultValue, which returns null in that case.
	 */
	public String getDefaultValue() {
		if (defaultValue == null) {
			return "";
		} else {
			return defaultValue.getStringValueNotNull();
		}
	}

	public String getNormalizedDefaultValue() {
		if (defaultValue == null) {
			return null;
		} else {
			return defaultValue.getNormalizedValueAsString();
		}
	}

	/**
	 * Null or whitespace-only text first replaces any current default with an empty instance of
	 * the given type. After that there are three cases. With no default present, a new instance is
	 * parsed from the text. With a default whose type name matches, the existing object takes the
	 * new text. Otherwise a new instance of the new type replaces it. Parse failures surface as
	 * AtlasTypeException.
	 */
	public void setDefaultValue(String type, String defaultValueStr, Locale locale) throws AtlasTypeException {
		if ((defaultValueStr == null) || (defaultValueStr.trim().length() == 0)) {
			defaultValue = AtlasTypeFactory.getEmptyInstance(type, locale, true, true);
		}

		if (defaultValue == null) {
			defaultValue = AtlasTypeFactory.getInstance(type, defaultValueStr, locale, true, true);
		} else {
			if (defaultValue.getTypeName().equals(type)) {
				defaultValue.setStringValue(defaultValueStr);
			} else {
				// The type has been changed. Drop old type and create new one.
				defaultValue = AtlasTypeFactory.getInstance(type, defaultValueStr, locale, true, true);
			}
		}

	}

	public boolean isNeedsValidityPeriod() {
		return needsValidityPeriod;
	}

	public void setNeedsValidityPeriod(boolean needsValidityPeriod) {
		this.needsValidityPeriod = needsValidityPeriod;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public int getCurrentOccurs() {
		return currentOccurs;
	}

	public void setCurrentOccurs(int currentOccurs) {
		this.currentOccurs = currentOccurs;
	}

	public int getAttOrder() {
		return attOrder;
	}

	/**
	 * Shifts the current order by one without touching oldAttOrder; for example, built with 3 and
	 * raised twice gives attOrder 5 and old order 3.
	 */
	public void incAttOrder() {
		attOrder++;
	}

	public boolean isInherited() {
		return inherited;
	}

	public void setInherited(boolean inherited) {
		this.inherited = inherited;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	/**
	 * Flips the deletion mark and returns the new state, so two calls restore the original.
	 */
	public boolean toggleDelete()
	{
		isDeleted = !isDeleted;
		return isDeleted;
	}
	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public void setAttOrder(int attOrder) {
		this.attOrder = attOrder;
	}

	public int getOldAttOrder() {
		return oldAttOrder;
	}

	public int getItemPos() {
		return itemPos;
	}

	public void setItemPos(int itemPos) {
		this.itemPos = itemPos;
	}

	public int getUpropid() {
		return upropid;
	}

	public void setUpropid(int upropid) {
		this.upropid = upropid;
	}

	// Two styles are equal when their property names match
	@Override
	public boolean equals(Object obj) {
		// Only the name is compared; order, type and flags are ignored, so two styles with the
		// same name from different lists are equal.
		if (obj instanceof ItemPropertyStyle) {
			ItemPropertyStyle objStyle = (ItemPropertyStyle) obj;
			return name.equals(objStyle.name);
		}

		return false;
	}

	// / <summary>
	// / Pretty-print the result of the paremters.
	// / </summary>
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();

		// Attribute order
		buf.append("attOrder");
		// The old order is shown in parentheses only after it has changed, for example
		// attOrder(3)=5, and otherwise just attOrder=5.
		if (oldAttOrder != attOrder) {
			buf.append("(");
			buf.append(oldAttOrder);
			buf.append(")");
		}

		buf.append("=");
		buf.append(attOrder);

		buf.append(", ");

		// Property name
		buf.append("name=");
		buf.append(name);

		buf.append(", ");

		// Property type

		buf.append("type=");
		buf.append(type.toString());

		buf.append(", ");

		// Misc attributes
		if (isKey) {
			buf.append("isKey, ");
		}
		if (inherited) {
			buf.append("inherited, ");
		}
		
		buf.append(upropid);
		
		buf.append(", ");

		// Deletion and new markers are appended only when set; the line ends with the platform
		// line separator, so styles printed in sequence each get their own line.
		buf.append(isDeleted ? ", Marked for Deletion" : "");
		buf.append(isNew ? ", NEW!" : "");

		buf.append(System.getProperty("line.separator"));

		return buf.toString();
	}
}
