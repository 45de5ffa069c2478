package com.ibm.atlas.soa;

import java.io.Serializable;

/**
 * An optional property of an item class as the item metadata service returns it: name, type and
 * how often it may occur on an item.
 */
public class ClassProperty implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Name and type stay null until set.
	 */
	private String name;

	private String type;

	/**
	 * Both occurrence counts start at 0 and are stored as given.
	 */
	private int minOccurs;

	private int maxOccurs;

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

	public int getMinOccurs() {
		return minOccurs;
	}

	public void setMinOccurs(int minOccurs) {
		this.minOccurs = minOccurs;
	}

	public int getMaxOccurs() {
		return maxOccurs;
	}

	public void setMaxOccurs(int maxOccurs) {
		this.maxOccurs = maxOccurs;
	}
}
