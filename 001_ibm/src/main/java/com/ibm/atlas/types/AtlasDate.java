package com.ibm.atlas.types;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ULocale;

import java.util.Date;

/**
 * Date type whose normalized string form is MM/dd/yyyy. The held value is a java.util.Date and is
 * null after setNullValue.
 */
public class AtlasDate extends AtlasTimebasedType {
	static final String cpr = "Licensed Materials - Property of Acme\r\n"
		+ "\r\n" + "(C) Copyright Acme Ltd. 2005, 2007 "
		+ "All Rights Reserved.\r\n\r\n"
		+ "US Government Users Restricted Rights - Use, duplication or\r\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
		+ "Acme Ltd.\r\n";
	
	// 'simpleDateFormat'-style date pattern as a normalized String representation for AtlasDate:
	private static final String NORMALIZED_VALUEPATTERN = "MM/dd/yyyy";
	
	// default value of localizedValuePattern (can be set to other valid values via setLocalizedValuePattern):
	private static String defaultDateFormat = NORMALIZED_VALUEPATTERN;
	
	private Date dateValue;

	public static final String TYPENAME = "date";
	
	
	/**
	 * The localized pattern is read from the static default when the instance is built.
	 * setDefaultDateFormat therefore affects only instances created after the call.
	 */
	AtlasDate(boolean allowNullValue, boolean allowBlankValue) {
		super(NORMALIZED_VALUEPATTERN, defaultDateFormat, allowNullValue, allowBlankValue);
	}
	
	
	/**
	 * Parses a date from the given input String str. The date will be
	 * parsed using a "simpleDateFormat" based pattern, which contains typical UN*X fields of such pattern (e.g. MM/dd/yyyy for US-style dates).
	 * 
	 */
	protected void parseStringValue(String str) throws AtlasTypeException {
		// The new value is stored before validateValue runs, and validateValue accepts any value
		// here.
		dateValue = new Date(parseTimestamp(str));
		validateValue();
	}

	protected Date getValue() {
		return dateValue;
	}

	protected void validateValue() throws AtlasTypeException
	{}
	
	public Date getDateValue() {
		return dateValue;
	}
	public void setDateValue(Date d) {
		dateValue = d;
	}
	
	public Integer getId() {
		return AtlasType.TWO;
	}
	public String getTypeName() {
		return TYPENAME;
	}

    protected void setNullValue() {
		dateValue = null;
	}

	/**
	 * Sets the default date format. MUST be a 'simpleDateFormat' pattern.
	 * @param dateFormat
	 */
	static final void setDefaultDateFormat(String dateFormat) {
		defaultDateFormat = dateFormat;
	}
	
	
	/**
	 * Sets the time of day of the current date value of this type.
	 */
	public final void setTime( int hours, int minutes, int seconds ) 
	{
		// Only hour, minute and second are replaced. Milliseconds keep their old value, so
		// 10:15:30.250 becomes 00:00:00.250 after setToStartOfDay.
		Calendar cal = Calendar.getInstance(getLocale());
		cal.setTime(getValue());
		cal.set(Calendar.HOUR_OF_DAY, hours);
		cal.set(Calendar.MINUTE, minutes);
		cal.set(Calendar.SECOND, seconds);
		setDateValue(cal.getTime());
	}
	
	
	/**
	 * Sets the time of day of the current date value of this type to the beginning of the day.
	 * The method will specify hours:minutes:seconds as 00:00:00.
	 */
	public final void setToStartOfDay() {
		setTime(0,0,0);
	}
	
	/**
	 * Sets the time of day of the current date value of this type to the end of the day.
	 * The method will specify hours:minutes:seconds as 23:59:59.
	 */
	public void setToEndOfDay() {
		setTime(23,59,59);
	}
	
	
	/**
	 * Sets the date of year of the current date value of this type to the start of the year.
	 * The month will be set to January = 01, and date of the month to 01 as well.
	 */
	public void setToStartOfYear() 
	{
		Calendar cal = Calendar.getInstance(getLocale());
		cal.setTime(getValue());
		cal.set(Calendar.MONTH, Calendar.JANUARY);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		// The date must be stored before the time is changed, because setTime reads the current
		// value through getValue.
		setDateValue(cal.getTime());
		// For example, 14 Jul 2007 09:30:00 becomes 01 Jan 2007 00:00:00.
		setToStartOfDay();
	}
	
	/**
	 * Sets the date of year of the current date value of this type to the end of the year.
	 * The month will be set to December = 12, and date of the month to 31 as well.
	 */
	public void setToEndOfYear() 
	{
		Calendar cal = Calendar.getInstance(getLocale());
		cal.setTime(getValue());
		cal.set(Calendar.MONTH, Calendar.DECEMBER);
		cal.set(Calendar.DAY_OF_MONTH, 31);
		// December always has 31 days, so this never rolls into the next year. For example, 14 Jul
		// 2007 becomes 31 Dec 2007 23:59:59.
		setDateValue(cal.getTime());
		setToEndOfDay();
	}
	
	
	/**
	 * testing if default values work here 
	 */
	public static final void runTestCaseForDefect150989f_1() 
	{
		// Parses a fixed date with the instance's patterns and prints the result for comparison by
		// eye.
		try
		{
			AtlasDate atlasDate = AtlasTypeFactory.getDate(false, false);
			String timeStr = "03/25/1992";
			System.out.println("TESTCASE: trying to set "+timeStr);
			System.out.println("TESTCASE: result should be equal to above "+new Date(atlasDate.parseTimestamp(timeStr)));
		}
		catch(AtlasTypeException te)
		{
			te.printStackTrace();	
		}	
	}	
	
	/**
	 * Manual demonstration that prints to standard output. It is not called by the type itself.
	 */
	public static void main(String[] args) {
		try
		{
			AtlasDate d = new AtlasDate(false, false);
			d.setDateValue(new Date(System.currentTimeMillis()));
			System.out.println(d.getStringValue());
			d.setToStartOfYear();
			System.out.println(d.getStringValue());
			d.setToEndOfYear();
			System.out.println(d.getStringValue());
			
			/* test default value */
			AtlasDate test = new AtlasDate(false, false);
			test.setStringValue("12/24/2007");
			
			System.out.println(test.getNormalizedValueAsString());
			/* test set value */
			test.setLocalizedValuePattern("hh 'o''clock' a, zzzz");
			test.setLocale(ULocale.GERMAN);
			System.out.println(test.getStringValue());
			
			runTestCaseForDefect150989f_1();
		}
		catch(AtlasTypeException te)
		{
			te.printStackTrace();
		}
	}	
}
