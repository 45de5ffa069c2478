package com.ibm.atlas.alert.customization;

import java.util.Map;

/**
 * This interface represents a customizable alert notification mechanism.
 * Its implementation is provided by the customer and is invoked whenever
 * atlas triggers an alert.
 */
public interface ICustomizedAlertNotification {
	static final String cpr =
		"Licensed Materials - Property of IBM\r\n\r\n"
			+ "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "IBM Corp.\r\n";

	/**
	 * Called when atlas triggers an alert. 
	 * @param alertType The type of the alert.
	 * @param alertAttributes 
	 * 	      A Map object containing the attributes of the alert.
	 * @param messageID The message ID returned with the alert.
	 * @param message A string with more detailed information about the alert.
	 */
	public void sendNotification(
		String alertType,
		Map alertAttributes,
		String messageID,
		String message)
		throws CustomizedAlertNotificationException;
}
