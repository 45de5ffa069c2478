/*
 * Exception type under ReusableComponentException with constructors for nothing, a message, a
 * cause, or a message with a cause, each passing its arguments straight to the superclass.
 */
package com.ibm.se.ruc.utils.exceptions;

public class BAERUCException extends ReusableComponentException{

	/**
	 * Serialization version; a changed value breaks deserialization of previously stored
	 * instances.
	 */
	private static final long serialVersionUID = -8770435496625471488L;

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

	public BAERUCException() {
		super();
	}

	public BAERUCException(String message) {
		super(message);
	}

	public BAERUCException(Throwable cause) {
		super(cause);
	}

	public BAERUCException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
