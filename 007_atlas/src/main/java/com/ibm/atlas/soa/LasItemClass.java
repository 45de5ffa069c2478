package com.ibm.atlas.soa;

import java.io.Serializable;

/**
 * The definition of an item class as the item metadata service returns it: its name, its parent
 * class and its key and optional properties.
 */
public class LasItemClass implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private String parentClassName;

	/**
	 * Key properties and optional properties are kept in separate arrays, and either may be null
	 * until it is set.
	 */
	private KeyClassProperty[] keyProperties;

	private ClassProperty[] properties;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentClassName() {
		return parentClassName;
	}

	public void setParentClassName(String parentClassName) {
		this.parentClassName = parentClassName;
	}

	public KeyClassProperty[] getKeyProperties() {
		return keyProperties;
	}

	/**
	 * The array is stored as passed, so later changes the caller makes to it show through here.
	 */
	public void setKeyProperties(KeyClassProperty[] keyProperties) {
		this.keyProperties = keyProperties;
	}

	public ClassProperty[] getProperties() {
		return properties;
	}

	public void setProperties(ClassProperty[] properties) {
		this.properties = properties;
	}
}
