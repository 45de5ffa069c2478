/*
 * Checked exception for sensor event failures; its Throwable constructor turns the cause into
 * message text.
 */
package com.ibm.se.cmn.utils.exception;

/**
 * Exception related to sensor events.
 *
 */
public class SensorEventException extends Exception {
    // Constant COPYRIGHT
    public static final String COPYRIGHT =

    "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
            "(c) Copyright IBM Corp. 2007-2010  All rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with " +
            "IBM Corp.";
    private static final long serialVersionUID = 1L;

    public SensorEventException() {
    }

    /**
     * Simple constructor
     */
    public SensorEventException(String str) {
        super(str);
    }

    public SensorEventException(Throwable throwable) {
        // Uses the cause's toString as the message without chaining it, so getCause returns null
        // and the cause's stack trace is not kept; a null argument throws NullPointerException
        // here.
        this(throwable.toString());
    }
}
