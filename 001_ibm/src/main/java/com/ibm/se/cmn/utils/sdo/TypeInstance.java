package com.ibm.se.cmn.utils.sdo;

import java.io.Serializable;

/**
 * Base of the type instance records; holds the description.
 */
public class TypeInstance implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts null; subclasses add their own fields and inherit serializability.
	 */
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
