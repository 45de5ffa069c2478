package com.ibm.se.cmn.utils.exception;

public class PrintException extends Exception {
	
    //	 Constant COPYRIGHT
    public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM " 
	    +"5724-Y62 WebSphere Sensor Events "
	    +"(c) Copyright IBM Corp. 2009  All rights reserved. " 
	    +"US Government Users Restricted Rights - Use, duplication or " 
	    +"disclosure restricted by GSA ADP Schedule Contract with " 
	    +"IBM Corp.";

	private static final long serialVersionUID = 1L;

	/**
	 * Filled by the message constructors; the no-argument constructor leaves it null.
	 */
	private String message;
	
	
	public PrintException(){
		
	}
	
	/**
     * 
     * @param message
     * @param cause
     */
    public PrintException(String message,Throwable cause) {
    	super(message, cause); 
    	this.message = message;
    }
    
    
    /**
	 * @param message
	 */
	public PrintException(String message) {
		super(message);
		this.message = message;
	}
	
	/**
	 * Returns null when built without a message.
	 */
	public String toString() {
		return this.message;
	}

}
