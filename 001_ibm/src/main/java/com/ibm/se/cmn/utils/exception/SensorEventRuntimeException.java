/*
 * Subtype of SensorEventException, so despite its name it is a checked exception that must be
 * declared or caught.
 */
package com.ibm.se.cmn.utils.exception;

public class SensorEventRuntimeException extends SensorEventException{
    private static final long serialVersionUID = 1L;
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM "
        +"5724-Y62 WebSphere Sensor Events "
        +"(c) Copyright IBM Corp. 2009  All rights reserved. "
        +"US Government Users Restricted Rights - Use, duplication or "
        +"disclosure restricted by GSA ADP Schedule Contract with "
        +"IBM Corp.";
    public SensorEventRuntimeException(String string) {
        super(string);
    }

    public SensorEventRuntimeException(Exception e){
    	// Goes through the superclass's Throwable constructor, so the message becomes e.toString()
    	// and e is not set as the cause.
    	super(e);
    }
}
