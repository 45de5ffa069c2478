/*
 * Checked exception for a recoverable failure; SocketConnector closes the connection on it, and
 * the work thread keeps looping so the next processEvent reconnects.
 */
package com.ibm.rfid.premises.adapter.exceptions;

/**
 * Thrown in case of a communication problem.
 */
public class CommunicationException extends Exception {

	final static String cpr = 
"Licensed Materials - Property of Example Vendor\r\n" + 
"\r\n" +
"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n" +
"\r\n" + 
"US Government Users Restricted Rights - Use, duplication or\r\n" + 
"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
"Example Vendor\r\n";

	private static final long serialVersionUID = 1838695839821259487L;
	
	public CommunicationException() {}
	public CommunicationException(String msg) { super(msg); }
}
