package com.ibm.se.cmn.utils.bundle.metatype;

/**
 * An Option entry of an attribute definition: a label and the value it stands for.
 */
public class Option {

	/**
	 * Empty rather than null until a setter is called.
	 */
	protected String label = "";
	protected String value = "";

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
