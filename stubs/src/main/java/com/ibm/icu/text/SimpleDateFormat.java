/*
 * Stand-in for the date format of the ICU library of the program's former platform, which is not
 * used here: a java.text.SimpleDateFormat that also formats into and parses into the ICU calendar
 * stand-in.
 */
package com.ibm.icu.text;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Date;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ULocale;

public class SimpleDateFormat extends java.text.SimpleDateFormat {

	private static final long serialVersionUID = 1L;

	public SimpleDateFormat(String pattern) {
		super(pattern);
	}

	public SimpleDateFormat(String pattern, ULocale locale) {
		super(pattern, locale.toLocale());
	}

	public StringBuffer format(Calendar cal, StringBuffer appendTo, FieldPosition pos) {
		// Unlike ICU, the calendar's time zone stays on this format afterwards.
		setTimeZone(cal.toJavaCalendar().getTimeZone());
		return format(cal.getTime(), appendTo, pos);
	}

	/** Sets the calendar to the parsed time; a text that does not parse leaves it as it was. */
	public void parse(String text, Calendar cal, ParsePosition pos) {
		Date parsed = parse(text, pos);
		if (parsed != null) {
			cal.setTime(parsed);
		}
	}
}
