/*
 * Stand-in for the number format of the ICU library of the program's former platform, which is
 * not used here: hands on to the java.text number format of the same kind and locale.
 */
package com.ibm.icu.text;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Locale;

public class NumberFormat extends java.text.NumberFormat {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike ICU, setters called on this object never reach this wrapped format.
	 */
	private final java.text.NumberFormat format;

	protected NumberFormat(java.text.NumberFormat format) {
		this.format = format;
	}

	public static NumberFormat getInstance(Locale locale) {
		return new NumberFormat(java.text.NumberFormat.getInstance(locale));
	}

	public static NumberFormat getNumberInstance(Locale locale) {
		return new NumberFormat(java.text.NumberFormat.getNumberInstance(locale));
	}

	public static NumberFormat getIntegerInstance(Locale locale) {
		return new NumberFormat(java.text.NumberFormat.getIntegerInstance(locale));
	}

	public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
		return format.format(number, toAppendTo, pos);
	}

	public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
		return format.format(number, toAppendTo, pos);
	}

	public Number parse(String source, ParsePosition parsePosition) {
		return format.parse(source, parsePosition);
	}
}
