package com.ibm.se.ruc.utils.exceptions;

/**
 * Reusable Component exception for reporting operations.
 * 
 */
public class ReportingRUCException extends ReusableComponentException {
	
	/**
	 * Serialization version ID; same value as the other RUC exception subclasses.
	 */
	private static final long serialVersionUID = -8770435496625471488L;
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
			"5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved." +
			" US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Empty constructor.
	 * 
	 */
	public ReportingRUCException() {
		
		// No message and no cause, so getMessage returns null.
		super();
		
	}
	
	/**
	 * Construct a new exception with the specified Reusable Component Exception
	 * message.
	 * 
	 * @param message Message of the Reusable Component Exception.
	 */
	public ReportingRUCException(String message) {
		
		super(message);
		
	}
	
	/**
	 * Construct a new exception with the specified Reusable Component Exception
	 * cause.
	 * 
	 * @param cause Cause of the Reusable Component Exception.
	 */
	public ReportingRUCException(Throwable cause) {
		
		// The cause's toString becomes the message when only a cause is given.
		super(cause);
		
	}
	
	/**
	 * Construct a new exception with the specified Reusable Component Exception
	 * message and cause.
	 * 
	 * @param message Message of the Reusable Component Exception.
	 * @param cause Cause of the Reusable Component Exception.
	 */
	public ReportingRUCException(String message, Throwable cause) {
		
		// Message and cause are kept apart; the message is not built from the cause.
		super(message, cause);
		
	}
	
}
