package com.ibm.se.ruc.utils.exceptions;

/**
  * This class encapsulates general exception thrown by the plugin.
  */
public class EPCISConnectorRUCException extends ReusableComponentException {

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Subclasses InvalidEPCISMetadataException and NullEPCISEventException each declare their own
	 * serialVersionUID.
	 */
	private static final long serialVersionUID = -8413553025018948178L;

	/** 
	 * Create an exception object with no message or cause.
	 */
	public EPCISConnectorRUCException(){
		// A catch of this type also takes InvalidEPCISMetadataException and
		// NullEPCISEventException.
		super();
	}
	
	/**
	 * Create an exception object with some message.
	 */
	public EPCISConnectorRUCException(String message) {
		super(message);
	}


	/** Create an exception object with some cause.
	 */
	public EPCISConnectorRUCException(Throwable cause) {
		super(cause);
	}

	/** Create an exception object with both some message and cause.
	 */
	public EPCISConnectorRUCException(String message, Throwable cause) {
		super(message, cause);
	}
}
