/*
 * WSEException subtype for serial generation failures; its message constructor requires the text
 * to be a key in the resource bundle, and toString returns that key.
 */
package com.ibm.se.cmn.utils.exception;

/**
 * SerialGenerationException
 *
 */
public class SerialGenerationException extends WSEException {

	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM " 
	    +"5724-Y62 WebSphere Sensor Events "
	    +"(c) Copyright IBM Corp. 2009  All rights reserved. " 
	    +"US Government Users Restricted Rights - Use, duplication or " 
	    +"disclosure restricted by GSA ADP Schedule Contract with " 
	    +"IBM Corp.";

	private String message;
	
	/**
	 * Contructor
	 */
	public SerialGenerationException() {
	}
	/**
	 * Constructor
	 * @param message
	 */
	public SerialGenerationException(String message) {
		super(message);
		// Holds the unlocalized key; it stays null after the no-argument constructor, so toString
		// then returns null.
		this.message = message;
	}
	
	public String toString() {
		return this.message;
	}


}
