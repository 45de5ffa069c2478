/*
 * Checked exception for bad connector configuration, with an optional message; SocketConnector's
 * constructor declares it, while its own parameter checks throw IllegalArgumentException.
 */
package com.ibm.rfid.premises.adapter.exceptions;

/**
 * Thrown in case of problem with the connector configuration parameters.
 */
public class ConnectorConfigurationException extends Exception {

	final static String cpr = 
"Licensed Materials - Property of Example Vendor\r\n" + 
"\r\n" +
"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n" +
"\r\n" + 
"US Government Users Restricted Rights - Use, duplication or\r\n" + 
"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
"Example Vendor\r\n";

	private static final long serialVersionUID = 1838695839821259487L;
	
	public ConnectorConfigurationException() {}
	public ConnectorConfigurationException(String msg) { super(msg); }
}
