package com.ibm.atlas.soa;

import java.io.Serializable;

/**
 * A key property of an item class as the item metadata service returns it: name and type.
 */
public class KeyClassProperty implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	/**
	 * The type is kept as a plain string, and nothing here checks its value.
	 */
	private String type;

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
}
