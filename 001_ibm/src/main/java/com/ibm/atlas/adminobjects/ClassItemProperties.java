package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/**
 * Represents class item property 
 *
 */
public class ClassItemProperties implements Serializable {
	/**
	 * class version
	 */
	private static final long serialVersionUID = 4962722038918848624L;
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" +
		"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Example Vendor.\r\n";
	/**
	 * The value and the type are both held as Strings; nothing here checks the value against the
	 * type.
	 */
	private String propertyName = null;
	private String value = null;
	private String type = null;
	private boolean keyProperty = false;
	/**
	 * -1 marks a universal property id that has not been set.
	 */
	private int uPropID = -1;
	/**
	 * minOccurs and maxOccurs both start at -1, meaning not set. No check here keeps min at or
	 * below max.
	 */
	private int minOccurs = -1;
	private int maxOccurs = -1;

	/**
	 * @return true if a key property.  false otherwise.
	 */
	public boolean isKeyProperty() {
		return keyProperty;
	}

	/**
	 * set whether or not this is a key property
	 * @param b
	 */
	public void setKeyProperty(boolean b) {
		keyProperty = b;
	}

	/**
	 * @return maximum occurrences
	 */
	public int getMaxOccurs() {
		return maxOccurs;
	}

	/**
	 * @param maxOccurs
	 */
	public void setMaxOccurs(int maxOccurs) {
		this.maxOccurs = maxOccurs;
	}

	/**
	 * @return minimum ocurrences
	 */
	public int getMinOccurs() {
		return minOccurs;
	}

	/**
	 * @param minOccurs
	 */
	public void setMinOccurs(int minOccurs) {
		this.minOccurs = minOccurs;
	}

	/**
	 * @return property name
	 */
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * @param propertyName
	 */
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	/**
	 * @return property type
	 */
	public String getType() {
		return type;
	}

	/**
	 * set the property type
	 * @param type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return universal property id
	 */
	public int getUPropID() {
		return uPropID;
	}

	/**
	 * set universal property id
	 * @param propID
	 */
	public void setUPropID(int propID) {
		uPropID = propID;
	}

	/**
	 * @return property value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * set property value
	 * @param value
	 */
	public void setValue(String value) {
		this.value = value;
	}
}
