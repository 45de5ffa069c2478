package com.ibm.se.ruc.utils.exceptions;

/**
 * Base Reusable Component exception class.
 * 
 */
public class ReusableComponentException extends java.lang.Exception {
	
	private static final long serialVersionUID = 1978878132644445571L;
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
			"5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved." +
			" US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Public field listed in the helper's type metadata as "message"; getMessage reads the
	 * Throwable message instead, not this field.
	 */
	public String message;
	
		
	/**
	 * Empty constructor.
	 * 
	 */
	public ReusableComponentException() {
		
		super();
		
	}
	
	/**
	 * Construct a new exception with the specified Reusable Component Exception
	 * message.
	 * 
	 * @param msg Message of the Reusable Component Exception.
	 */
	public ReusableComponentException(String msg) {
		
		super(msg);
		
	}
	
	/**
	 * Construct a new exception with the specified Reusable Component Exception
	 * cause.
	 * 
	 * @param cause Cause of the Reusable Component Exception.
	 */
	public ReusableComponentException(Throwable cause) {
		
		super(cause);
		
	}
	
	/**
	 * Construct a new exception with the specified Reusable Component Exception
	 * message and cause.
	 * 
	 * @param msg Message of the Reusable Component Exception.
	 * @param cause Cause of the Reusable Component Exception.
	 */
	public ReusableComponentException(String msg, Throwable cause) {
		
		super(msg, cause);
		
	}
	
	/**
	 * Unsupported setter for the message property; always throws.
	 * 
	 * @param msg Ignored.
	 * 
	 * @throws VoidMethodNotSupportedException Always.
	 */
	public void setMessage(String msg) {
		
		// Always throws, so the message can be set only through a constructor.
		throw new VoidMethodNotSupportedException();
		
	}
	
	/**
	 * Gets the message associated with the exception.
	 * 
	 * @see java.lang.Throwable#getMessage()
	 */
	public String getMessage() {
		
		// Delegates to Throwable, so the value comes from the constructor and never from the
		// message field.
		return super.getMessage();
		
	}
	
}
