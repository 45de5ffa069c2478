package com.ibm.rfid.epcg.ale.core.alelr;

import java.io.Serializable;

/**
 * A name and value of a logical reader's configuration.
 */
public class LRProperty implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final String value;

	/**
	 * Neither name nor value is checked here, and either may be null.
	 */
	public LRProperty(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
