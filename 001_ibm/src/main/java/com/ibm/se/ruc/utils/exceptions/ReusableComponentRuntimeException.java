package com.ibm.se.ruc.utils.exceptions;

/**
 * Unchecked Reusable Component exception class.
 * 
 */
public class ReusableComponentRuntimeException extends RuntimeException {
	
	/**
	 * Serialization version ID for this unchecked base; subclasses declare their own.
	 */
	private static final long serialVersionUID = -5546174313081885586L;
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
			"5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved." +
			" US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Empty constructor.
	 * 
	 */
	public ReusableComponentRuntimeException() {
		
		// Unchecked, so callers need no throws clause to propagate it.
		super();
		
	}
	
	/**
	 * Construct a new exception with the specified Reusable Component Exception
	 * message.
	 * 
	 * @param message Message of the Reusable Component Exception.
	 */
	public ReusableComponentRuntimeException(String message) {
		
		super(message);
		
	}
	
	/**
	 * Construct a new exception with the specified Reusable Component Exception
	 * cause.
	 * 
	 * @param cause Cause of the Reusable Component Exception.
	 */
	public ReusableComponentRuntimeException(Throwable cause) {
		
		super(cause);
		
	}
	
	/**
	 * Construct a new exception with the specified Reusable Component Exception
	 * message and cause.
	 * 
	 * @param message Message of the Reusable Component Exception.
	 * @param cause Cause of the Reusable Component Exception.
	 */
	public ReusableComponentRuntimeException(String message, Throwable cause) {
		
		// Message and cause are kept apart; the message is not built from the cause.
		super(message, cause);
		
	}
	
}
