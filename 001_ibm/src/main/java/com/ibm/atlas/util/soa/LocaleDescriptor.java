package com.ibm.atlas.util.soa;

import java.io.Serializable;

/**
 * The locale a SOAP caller asks for: language, country and variant codes
 * (see <code>SoaUtils.extractLocale</code>).
 */
public class LocaleDescriptor implements Serializable {

	private static final long serialVersionUID = 1L;

	private String language;

	private String country;

	/**
	 * Any of the three codes may stay null; nothing here checks them against the locale code
	 * lists.
	 */
	private String variant;

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getVariant() {
		return variant;
	}

	public void setVariant(String variant) {
		this.variant = variant;
	}
}
