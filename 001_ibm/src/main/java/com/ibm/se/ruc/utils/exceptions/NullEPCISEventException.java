package com.ibm.se.ruc.utils.exceptions;

/**
  * This class encapsulates the exception thrown by the plugin when EPCISEvent is null.
  */
public class NullEPCISEventException extends EPCISConnectorRUCException {

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Separate from the parent's serialVersionUID so the two classes keep independent serialized
	 * forms.
	 */
	private static final long serialVersionUID = 2727816504298636717L;

	/** 
	 * Create an exception object with no message or cause.
	 */
	public NullEPCISEventException(){
		// A catch of EPCISConnectorRUCException also takes this exception.
		super();
	}
	
	/**
	 * Create an exception object with some message.
	 */
	public NullEPCISEventException(String message) {
		super(message);
	}

	/** Create an exception object with some cause.
	 */
	public NullEPCISEventException(Throwable cause) {
		super(cause);
	}

	/** Create an exception object with both some message and cause.
	 */
	public NullEPCISEventException(String message, Throwable cause) {
		super(message, cause);
	}

}
