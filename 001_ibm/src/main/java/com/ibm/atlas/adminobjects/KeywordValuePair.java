package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/**
 * A keyword and its value, as the SOAP services and the item searches pass class attributes,
 * zone times and event texts.
 */
public class KeywordValuePair implements Serializable {

	private static final long serialVersionUID = 1L;

	private String keyword;

	private String value;

	public KeywordValuePair() {
	}

	public KeywordValuePair(String keyword, String value) {
		this.keyword = keyword;
		this.value = value;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * A null keyword or value prints as "null"; for example, keyword zone with no value gives
	 * "zone=null".
	 */
	public String toString() {
		return keyword + "=" + value;
	}
}
