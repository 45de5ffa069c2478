package com.ibm.atlas.alert.customization;

/**
 * This class represents an Exception that may be thrown by the {@link ICustomizedAlertNotification}.
 *
 */
public class CustomizedAlertNotificationException extends Exception {
	static final String cpr =
		"Licensed Materials - Property of IBM\r\n\r\n"
			+ "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "IBM Corp.\r\n";
}
