package com.ibm.se.ruc.utils.exceptions;

/**
 * Reusable Component exception for observation operations.
 * 
 */
public class ObservationRUCException extends ReusableComponentException {
	
	/**
	 * Serialization version ID; shared by the other RUC exception subclasses, so each class keeps
	 * its own stream identity only through its class name.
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
	public ObservationRUCException() {
		
		// No message and no cause, so getMessage returns null.
		super();
		
	}
	
	/**
	 * Construct a new exception with the specified Reusable Component Exception
	 * message.
	 * 
	 * @param message Message of the Reusable Component Exception.
	 */
	public ObservationRUCException(String message) {
		
		super(message);
		
	}
	
	/**
	 * Construct a new exception with the specified Reusable Component Exception
	 * cause.
	 * 
	 * @param cause Cause of the Reusable Component Exception.
	 */
	public ObservationRUCException(Throwable cause) {
		
		// The cause's toString becomes the message when a cause is given and no message is.
		super(cause);
		
	}
	
	/**
	 * Construct a new exception with the specified Reusable Component Exception
	 * message and cause.
	 * 
	 * @param message Message of the Reusable Component Exception.
	 * @param cause Cause of the Reusable Component Exception.
	 */
	public ObservationRUCException(String message, Throwable cause) {
		
		// Message and cause are kept apart; the message is not built from the cause.
		super(message, cause);
		
	}
	
}
