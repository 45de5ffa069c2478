/*
 * Checked exception for an unsupported input type; toString returns the stored message alone,
 * without the class name that Throwable's default would add.
 */
package com.ibm.se.cmn.utils.exception;

public class InputTypeNotSupported extends Exception {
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
     * Constructor
     */
    public InputTypeNotSupported() {
	}
	/**
	 * Constructor
	 * @param message
	 */
	public InputTypeNotSupported(String message) {
		super(message);
		// Mirrors the detail message so toString can return it; the no-argument constructor leaves
		// it null, so toString then returns null.
		this.message = message;
	}
	
	public String toString() {
		return this.message;
	}
	
	
}
