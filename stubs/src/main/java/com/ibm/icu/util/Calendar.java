/*
 * Stand-in for the calendar class of the ICU library of the program's former platform, which is
 * not used here: hands on to a java.util.Calendar.
 */
package com.ibm.icu.util;

import java.util.Date;

public class Calendar {

	public static final int MONTH = java.util.Calendar.MONTH;
	public static final int DAY_OF_MONTH = java.util.Calendar.DAY_OF_MONTH;
	public static final int HOUR_OF_DAY = java.util.Calendar.HOUR_OF_DAY;
	public static final int MINUTE = java.util.Calendar.MINUTE;
	public static final int SECOND = java.util.Calendar.SECOND;
	public static final int JANUARY = java.util.Calendar.JANUARY;
	public static final int DECEMBER = java.util.Calendar.DECEMBER;

	private final java.util.Calendar calendar;

	protected Calendar(java.util.Calendar calendar) {
		this.calendar = calendar;
	}

	public static Calendar getInstance() {
		return new Calendar(java.util.Calendar.getInstance());
	}

	public static Calendar getInstance(ULocale locale) {
		return new Calendar(java.util.Calendar.getInstance(locale.toLocale()));
	}

	/** The java.util.Calendar this one hands on to. */
	public java.util.Calendar toJavaCalendar() {
		return calendar;
	}

	public void clear() {
		calendar.clear();
	}

	public void set(int field, int value) {
		calendar.set(field, value);
	}

	public int get(int field) {
		return calendar.get(field);
	}

	public void setTime(Date date) {
		calendar.setTime(date);
	}

	public Date getTime() {
		return calendar.getTime();
	}

	public long getTimeInMillis() {
		return calendar.getTimeInMillis();
	}
}
