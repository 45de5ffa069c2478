/*
 * Configuration exception for an association that does not hold, adding the names of the main and
 * sub system objects and the current association to the context fields inherited from
 * InvalidConfigurationException. All four constructors pass straight to the superclass, so these
 * three names start null and are filled only through their setters. They are independent of the
 * detail message and cause.
 */
package com.ibm.se.cmn.utils.exception;

public class InvalidAssociationException extends InvalidConfigurationException {
    // Constant COPYRIGHT
    public static final String COPYRIGHT =

    "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
            "(c) Copyright IBM Corp. 2009  All rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with " +
            "IBM Corp.";
    /**
     * The main and sub object names are independent of each other; nothing here checks that either
     * is set before the exception is thrown.
     */
    private String mainsystemobjname;

    private String subsystemobjname;

    private String currassociation;

    /**
     * Constructor of InvalidAssociationException.
     */
    public InvalidAssociationException() {
    }

    /**
     * Constructor of InvalidAssociationException.
     *
     * @param message
     *            the detail message.
     */
    public InvalidAssociationException(String message) {
        super(message);
    }

    /**
     * Constructor of InvalidAssociationException.
     *
     * @param message
     *            the detail message.
     * @param cause
     *            the cause.
     */
    public InvalidAssociationException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor of InvalidAssociationException.
     *
     * @param cause
     *            the cause.
     */
    public InvalidAssociationException(Throwable cause) {
        // With only a cause, Throwable makes getMessage return the cause's toString, or null when
        // the cause is null.
        super(cause);
    }

    public String getMainsystemobjname() {
        return mainsystemobjname;
    }

    public void setMainsystemobjname(String mainsystemobjname) {
        this.mainsystemobjname = mainsystemobjname;
    }

    public String getSubsystemobjname() {
        return subsystemobjname;
    }

    public void setSubsystemobjname(String subsystemobjname) {
        this.subsystemobjname = subsystemobjname;
    }

    public String getCurrassociation() {
        return currassociation;
    }

    public void setCurrassociation(String currassociation) {
        this.currassociation = currassociation;
    }
}
