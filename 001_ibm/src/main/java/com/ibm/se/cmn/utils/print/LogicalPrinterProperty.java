package com.ibm.se.cmn.utils.print;

import java.io.Serializable;

/**
 * A name and value of a logical printer's configuration, as handed out by the printer
 * administration.
 */
public class LogicalPrinterProperty implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Final and set only by the constructor, so a property cannot change after it is handed out.
	 */
	private final String name;
	private final String value;

	public LogicalPrinterProperty(String name, String value) {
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
