package com.ibm.se.cmn.utils.exception;

public class EPCException extends Exception{
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM " 
	    +"5724-Y62 WebSphere Sensor Events "
	    +"(c) Copyright IBM Corp. 2009  All rights reserved. " 
	    +"US Government Users Restricted Rights - Use, duplication or " 
	    +"disclosure restricted by GSA ADP Schedule Contract with " 
	    +"IBM Corp.";
	
    private static final long serialVersionUID = 1L;


    /**
     * Left null by the no-argument constructor.
     */
    private String message;
	
	/**
     * Constroctor
     */
    public EPCException() {
	}
    
    /**
     * 
     * Constroctor with cause
     * 
     * @param message
     * @param cause
     *  
     */
    public EPCException(String message, Throwable cause) {
        // This path also sets the message field, so toString returns the same text as
        // getMessage.
        super(message, cause);
        this.message = message;
    }

    /**
	 * Constructor
	 * @param message
	 */
	public EPCException(String message) {
		super(message);
		this.message = message;
	}
	
	public String toString() {
		return this.message;
	}
	
}
