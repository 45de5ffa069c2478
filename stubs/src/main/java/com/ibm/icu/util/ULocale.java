/*
 * Stand-in for the locale class of the ICU library of the program's former platform, which is not
 * used here: a thin wrapper over java.util.Locale with the members the project calls.
 */
package com.ibm.icu.util;

import java.io.Serializable;
import java.util.Locale;

public final class ULocale implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final ULocale GERMAN = new ULocale(Locale.GERMAN);

	private final Locale locale;

	private ULocale(Locale locale) {
		this.locale = locale;
	}

	public static ULocale forLocale(Locale locale) {
		return locale == null ? null : new ULocale(locale);
	}

	public Locale toLocale() {
		return locale;
	}

	public boolean equals(Object other) {
		return other instanceof ULocale && ((ULocale) other).locale.equals(locale);
	}

	public int hashCode() {
		return locale.hashCode();
	}

	public String toString() {
		return locale.toString();
	}
}
