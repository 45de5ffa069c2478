/*
 * Checked exception for a failure that should end event processing; SocketConnector closes the
 * connection, and the work thread posts an ERROR command and stops itself.
 */
package com.ibm.rfid.premises.adapter.exceptions;

/**
 * Thrown in case of an irreversible communication problem.
 */
public class UnrecoverableCommunicationException extends Exception {

	final static String cpr = 
"Licensed Materials - Property of Example Vendor\r\n" + 
"\r\n" +
"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n" +
"\r\n" + 
"US Government Users Restricted Rights - Use, duplication or\r\n" + 
"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
"Example Vendor\r\n";

	private static final long serialVersionUID = 1838695839821259487L;
	
	public UnrecoverableCommunicationException() {}
	public UnrecoverableCommunicationException(String msg) { super(msg); }
}
