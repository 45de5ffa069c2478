/*
 * WSEException subtype for serial range problems whose toString, unlike its siblings, puts the
 * fully qualified class name in front of the message.
 */
package com.ibm.se.cmn.utils.exception;

/**
 * SerialRangeException.
 *
 */
public class SerialRangeException extends WSEException {
	private static final long serialVersionUID = 1L;
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM " 
	    + "5724-Y62 WebSphere Sensor Events "
	    + "(c) Copyright IBM Corp. 2009  All rights reserved. " 
	    + "US Government Users Restricted Rights - Use, duplication or " 
	    + "disclosure restricted by GSA ADP Schedule Contract with " 
	    + "IBM Corp.";
	/** String message */
	private String message;
	/**
     * Constructor.
     */
    public SerialRangeException() {
       
    }
    /**
	 * Constructor
	 * @param message
	 */
	public SerialRangeException(String message) {
		super(message);
		this.message = message;
	}
	
	public String toString() {
		// If "k" is a bundle key, new SerialRangeException("k") gives
		// "com.ibm.se.cmn.utils.exception.SerialRangeException:k"; the no-argument constructor
		// gives the same prefix followed by "null".
		return getClass().getName() + ":" + message; 
	}

}
