/*
 * Checked exception signalling that a data handler could not be created; it keeps its own copy of
 * the message so toString returns the bare text without the class name.
 */
package com.ibm.se.cmn.utils.exception;

/**
 * <p/>
 * The exception thrown when a data handler was not created
 *
 */
public class DataHandlerNotCreatedException extends Exception {
    // Constant COPYRIGHT
    public static final String COPYRIGHT =

    "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events "
            +
            "(c) Copyright IBM Corp. 2009  All rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with " +
            "IBM Corp.";
    private static final long serialVersionUID = 1L;

    /**
     * The no-argument constructor leaves this at its initial value, so toString never returns
     * null.
     */
    String str = "";

    public DataHandlerNotCreatedException() {
    }

    /**
     * Simple constructor
     */
    public DataHandlerNotCreatedException(String s) {
        super(s);
        str = s;
    }

    /*
         * @see java.lang.Object#toString()
         */
    public String toString() {
        return str;
    }
}
