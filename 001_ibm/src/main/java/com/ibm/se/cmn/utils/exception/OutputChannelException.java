/*
 * WSEException subtype for output channel failures; message arguments go through WSEException's
 * resource bundle lookup, while the raw argument is kept locally for toString.
 */
package com.ibm.se.cmn.utils.exception;

/**
 * OutputChannelException
 *
 */
public class OutputChannelException extends WSEException {
	// Constant COPYRIGHT
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM " 
	    +"5724-Y62 WebSphere Sensor Events "
	    +"(c) Copyright IBM Corp. 2009  All rights reserved. " 
	    +"US Government Users Restricted Rights - Use, duplication or " 
	    +"disclosure restricted by GSA ADP Schedule Contract with " 
	    +"IBM Corp.";

	private static final long serialVersionUID = 1L;
	private String message;
	
	/**
	 * OutputChannelException Constructor
	 */
	public OutputChannelException() {
	}
	
	public OutputChannelException(Exception e) {
	    // Only the cause is recorded; the local message stays null, so toString returns null while
	    // getMessage comes from the cause's toString.
	    super(e);
	}
	
	/**
	 * @param message
	 */
	public OutputChannelException(String message) {
		super(message);
		this.message = message;
	}
	
	public String toString() {
		return this.message;
	}
	

}
