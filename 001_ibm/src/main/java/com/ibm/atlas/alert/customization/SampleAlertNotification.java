package com.ibm.atlas.alert.customization;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This is sample code for the customized alert notification facility.
 * It prints every alert, with its attributes, to standard-out.
 * 
 */
public class SampleAlertNotification implements ICustomizedAlertNotification {
	static final String cpr =
		"Licensed Materials - Property of IBM\r\n\r\n"
			+ "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "IBM Corp.\r\n";

	/**
	 * Implements ICustomizedAlertNotification.sendNotification.
	 * @see ICustomizedAlertNotification#sendNotification(String, java.util.Map, String, String)
	 */
	@Override
	public void sendNotification(
		String alertType,
		Map alertAttributes,
		String messageID,
		String message)
		throws CustomizedAlertNotificationException {

		// This sends an alert to std out.
		System.out.println(">>>>>>> ALERT NOTIFICATION (" + alertType + ") <<<<<<<");
		System.out.println("    " + messageID + ": " + message);
		// The attribute map may be null; then only the header, the message line and the footer are
		// printed.
		if (alertAttributes != null) {
			Set keys = alertAttributes.keySet();
			Iterator iter = keys.iterator();
			while (iter.hasNext()) {
				// Keys are cast to String, so a map with a non-String key throws
				// ClassCastException here, partway through the output.
				String key = (String) iter.next();
				System.out.println("       " + key + " = " + alertAttributes.get(key));
			}
		}
		System.out.println(">>>>>>> END OF ALERT NOTIFICATION <<<<<<<");
	}
}
