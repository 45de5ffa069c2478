/*
 * Static helpers that move a Calendar within its month and list every day of a month as Date
 * objects, plus a console demo in main. Days are stepped with Calendar.roll, which changes the day
 * of month without touching month or year, so getMonth first rewinds to the 1st and then rolls
 * forward once per day.
 */
package com.ibm.atlas.portlets;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class MonthBuilder {

	static final String cpr = "Licensed Materials - Property of IBM\r\n"+
	"\r\n"+
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n"+
	"\r\n"+
	"US Government Users Restricted Rights - Use, duplication or\r\n"+
	"disclosure restricted by GSA ADP Schedule Contract with\r\n"+
	"IBM Corp.\r\n";

	/**
	 * Rolls the day forward by one. On the month's last day, roll wraps to the 1st instead of
	 * carrying into the next month, and the result is then false.
	 */
	private static boolean setNextDay(Calendar today) {
		int currentDayOfMonth = today.get(Calendar.DAY_OF_MONTH);
		today.roll(Calendar.DAY_OF_MONTH,true);
		if(today.get(Calendar.DAY_OF_MONTH)> currentDayOfMonth)
			return true;
		else 
			return false;
	}

	/**
	 * Rolls back date minus one times, so the 17th takes 16 steps; the time of day is kept.
	 */
	public static void resetTo1stOfMonth(Calendar cal) {
		int date = cal.get(Calendar.DAY_OF_MONTH);
		for(int i = date; i>1; i--)
			cal.roll(Calendar.DAY_OF_MONTH,false);

	}
	/**
	 * The day is added to the 1st, so day 10 gives the 11th, and a day past the month's end
	 * carries into the next month.
	 */
	public static void changeToDate(Calendar cal, int day) {
		MonthBuilder.resetTo1stOfMonth(cal);
		cal.add(Calendar.DAY_OF_MONTH, day);
	}
	/**
	 * Builds the dates of all days of the month of the given calendar.
	 * The given calendar is reset to the 1st of its month.
	 * 
	 * @param cal Calendar with any date of the wanted month
	 * @return one date for each day of the month
	 */
	public static Date [] getMonth(Calendar cal) {
		// Sized before the reset from the month's actual length, so a leap-year February gives 29
		// entries.
		Date retDates [] = new Date[cal.getActualMaximum(Calendar.DAY_OF_MONTH)];

		MonthBuilder.resetTo1stOfMonth(cal);
		Calendar copyCal = new GregorianCalendar(cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH));
		int n = retDates.length;

		for (int i = 0; i<n; i++) {
			retDates[i] = copyCal.getTime();
			MonthBuilder.setNextDay(copyCal);
		}

		return retDates;
	}



	public static final void printCalendar(Calendar cal) {
		SimpleDateFormat standardUSFormatter = new SimpleDateFormat("dd.MM.yyyy");
		System.out.println(standardUSFormatter.format(cal.getTime()));
	}

	public static void main(String[] args) {
		Calendar cal = Calendar.getInstance();
		MonthBuilder.printCalendar(cal);
		MonthBuilder.resetTo1stOfMonth(cal);
		MonthBuilder.printCalendar(cal);

		MonthBuilder.changeToDate(cal,10);
		MonthBuilder.printCalendar(cal);
		MonthBuilder.changeToDate(cal,10);
		MonthBuilder.printCalendar(cal);

		Calendar cal2 = Calendar.getInstance();
		MonthBuilder.printCalendar(cal2);
		System.out.println("Maximum numbers of days in this month="+cal2.getActualMaximum(Calendar.DAY_OF_MONTH));

	}
}
