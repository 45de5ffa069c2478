package com.ibm.se.ruc.utils.epcis.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Formats timestamps in the text form the events carry.
 */
public class DateTimeFormat {

	public final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft Ltd. " +
	        "5724-Y62 WebSphere Sensor Events " +
	        "(c) Copyright Examplesoft Ltd. 2005, 2009  All rights reserved. " +
	        "US Government Users Restricted Rights - Use, duplication or " +
	        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	/**
	 * Gets the current date and time
	 * @return current date and time
	 */
	public static String getCurrentDateTime()
	{
		Date date = new Date();
		// The 'Z' is literal text, so the formatter is set to UTC to match it. A fresh
		// formatter is made on each call, since SimpleDateFormat is not thread-safe.
		SimpleDateFormat dformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		dformat.setTimeZone(TimeZone.getTimeZone("UTC"));
		
		return dformat.format(date);
	}
	
	public static String getCurrentDateTime( Date date){
	    
	    SimpleDateFormat dformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	    dformat.setTimeZone(TimeZone.getTimeZone("UTC"));
	    return dformat.format(date);	    
	}
	
	/**
	 * Get the time zone offset to GMT
	 * @return	time zone offset to GMT
	 */
	public static String getTimeZoneOffset()
	{
		Date date = new Date();
		// Pattern "Z" gives the default zone as an RFC 822 offset such as +0100.
		SimpleDateFormat dformat = new SimpleDateFormat("Z");
		return dformat.format(date);
	}
	
	
	public static void main(String[] args)
	{
		System.out.println("Current: " + DateTimeFormat.getCurrentDateTime());
		System.out.println("Offset: " + DateTimeFormat.getTimeZoneOffset());
	}
}
