/*
 * Exception type beneath ReusableComponentException whose four constructors only delegate to the
 * superclass constructor taking the same arguments, adding no fields.
 */
package com.ibm.se.ruc.utils.exceptions;

public class InfoRUCException extends ReusableComponentException {

	/**
	 * Serialization version; keep it stable so previously serialized instances still deserialize.
	 */
	private static final long serialVersionUID = -8770435496625471488L;
	
	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

	public InfoRUCException() {
		super();
		
	}

	public InfoRUCException(String message) {
		super(message);
	}

	public InfoRUCException(Throwable cause) {
		super(cause);
	}

	public InfoRUCException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
