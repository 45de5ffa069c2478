package com.ibm.atlas.portlets.beans;

import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;
import com.ibm.atlas.portlets.MonthBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

/**
 * Holds the month shown by a date picker; days always lists every day of currentCal's month once a
 * month method has run.
 */
public class DatePickerBean {


	static final String cpr = "Licensed Materials - Property of IBM\r\n"+
	"\r\n"+
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n"+
	"\r\n"+
	"US Government Users Restricted Rights - Use, duplication or\r\n"+
	"disclosure restricted by GSA ADP Schedule Contract with\r\n"+
	"IBM Corp.\r\n";

	
	Date days[] ;
	Calendar currentCal;
	
	String fieldName;
	
	String callingUrl;
	
	String pickerUrl;
	
	private final ResourceBundleResolver bundleResolver;
		

	public DatePickerBean() {
		
		bundleResolver = ResourceBundleResolverFactory.createBundleResolver(
			"nls.LASPortalResource");

		
		// currentCal keeps today's day until a month or year change moves it to the 1st.
		currentCal = Calendar.getInstance();
		Calendar tempCal = Calendar.getInstance();
		MonthBuilder.resetTo1stOfMonth(tempCal);
		days = MonthBuilder.getMonth(tempCal);

	}
	
	
	/**
	 * Add one month to calendar
	 */

	public void nextMonth() {
		// Resetting to the 1st after add keeps each later getMonth on the intended month.
		currentCal.add(Calendar.MONTH,1);
		MonthBuilder.resetTo1stOfMonth(currentCal);
		days = MonthBuilder.getMonth(currentCal);		

	}

	/**
	 * Subtract one month from calendar
	 */
	public void prevMonth() {
		currentCal.add(Calendar.MONTH,-1);
		MonthBuilder.resetTo1stOfMonth(currentCal);
		days = MonthBuilder.getMonth(currentCal);
	}

	/**
	 * Set new value of month
	 * @param month - zero-based Calendar month, ex: July = 6
	 */
	public void setMonth(int month) {
		// Move to the 1st before changing the month, so a day past the new month's length cannot
		// carry into the following month.
		currentCal.set(Calendar.DAY_OF_MONTH,1);
		currentCal.set(Calendar.MONTH,month);
		MonthBuilder.resetTo1stOfMonth(currentCal);
		days = MonthBuilder.getMonth(currentCal);
	}

	/**
	 * Set new value of year
	 * @param year
	 */
	public void setYear(int year) {
		// Move to the 1st first, so the 29th of February cannot carry into March of a common year.
		currentCal.set(Calendar.DAY_OF_MONTH,1);
		currentCal.set(Calendar.YEAR,year);
		MonthBuilder.resetTo1stOfMonth(currentCal);
		days = MonthBuilder.getMonth(currentCal);
	}

	public Date[] getDays() {
		return days;
	}

	public void setDays(Date[] days) {
		this.days = days;
	}

	public Calendar getCurrentCal() {
		return currentCal;
	}

	public void setCurrentCal(Calendar currentCal) {
		this.currentCal = currentCal;
	}

	/**
	 * Moves the calendar to the given day offset from the 1st of the current month
	 * @param i
	 */
	public void setCurrentDate(int i) {
		// Changes only currentCal; days is not rebuilt, so the offset should stay within the
		// current month.
		MonthBuilder.changeToDate(currentCal,i);
	}

	/**
	 * method returns current day
	 */
	public Date getCurrentDate() {
		return currentCal.getTime();
	}




	public String nameOfDay(Date date, Enumeration locales) {
		bundleResolver.setLocales(locales);
		// Date.getDay is 0 for Sunday, so keys run weekday.short.1 (Sunday) to weekday.short.7.
		int indexDay = date.getDay() + 1;
		return bundleResolver.getLocalizedString(
				"weekday.short." + indexDay);
	}

		public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}



	public String getCallingUrl() {
		return callingUrl;
	}

	public void setCallingUrl(String callingUrl) {
		this.callingUrl = callingUrl;
	}





	public String getPickerUrl() {
		return pickerUrl;
	}

	public void setPickerUrl(String pickerUrl) {
		this.pickerUrl = pickerUrl;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer(super.toString());
		buf.append(currentCal.toString());
		buf.append(", ");
		buf.append(callingUrl);
		return buf.toString();
	}



	public static void main (String[] args) {
		Calendar cal = Calendar.getInstance();
		MonthBuilder.resetTo1stOfMonth(cal);

		DatePickerBean bean = new DatePickerBean();
		System.out.println(bean.getCurrentCal().getTime());
		bean.nextMonth();
		System.out.println(bean.getCurrentCal().getTime());
	}

}
