package com.ibm.se.cmn.utils.exception;

/**
 * This exception is thrown when the specified property already exists
 *
 */
public class DuplicatePropertyException extends Exception {
	
    // Constant COPYRIGHT
    public static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM "
    	+"5724-Y62 WebSphere Sensor Events "
        +"(c) Copyright IBM Corp. 2005, 2009  All rights reserved. " 
        +"US Government Users Restricted Rights - Use, duplication or "
        +"disclosure restricted by GSA ADP Schedule Contract with "
        +"IBM Corp.";
    /**
     * Constructor of DuplicatePropertyException.
     */
    public DuplicatePropertyException() {
        
    }
}
