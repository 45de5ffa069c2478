/*
 * Checked exception describing a configuration error together with optional context: element,
 * attribute, stage, command, error type, object name and a separate error message. The
 * constructors only set the standard Throwable message and cause. Every context field starts null
 * and is filled only through its setter, so a catcher must allow for any of them being unset.
 * InvalidAssociationException inherits the same fields.
 */
package com.ibm.se.cmn.utils.exception;

/**
 * This exception is used to denote an invalid configuration.
 */
public class InvalidConfigurationException extends Exception {
    // Constant COPYRIGHT
    public static final String COPYRIGHT =

    "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
            "(c) Copyright IBM Corp. 2009  All rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with " +
            "IBM Corp.";
    private String elementname;

    private String attributename;

    private String stage;

    private String command;

    private String errortype;

    private String objectname;

    /**
     * Held apart from getMessage: setErrmsg does not change the Throwable message, and
     * constructing with a message does not fill this field.
     */
    private String errmsg;

    public String getAttributename() {
        return attributename;
    }

    public void setAttributename(String attributename) {
        this.attributename = attributename;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getElementname() {
        return elementname;
    }

    public void setElementname(String elementname) {
        this.elementname = elementname;
    }

    /**
     * Constructor of InvalidConfigurationException.
     */
    public InvalidConfigurationException() {
    }

    /**
     * Constructor of InvalidConfigurationException.
     *
     * @param message
     *            the detail message.
     */
    public InvalidConfigurationException(String message) {
        super(message);
    }

    /**
     * Constructor of InvalidConfigurationException.
     *
     * @param message
     *            the detail message.
     * @param cause
     *            the cause.
     */
    public InvalidConfigurationException(String message, Throwable cause) {
        // Both message and cause reach Throwable unchanged; toString is not overridden here, so it
        // prints the class name followed by the message.
        super(message, cause);
    }

    /**
     * Constructor of InvalidConfigurationException.
     *
     * @param cause
     *            the cause.
     */
    public InvalidConfigurationException(Throwable cause) {
        // With only a cause, getMessage falls back to the cause's toString, or null when the cause
        // is null.
        super(cause);
    }

    public String getErrortype() {
        return errortype;
    }

    public void setErrortype(String errortype) {
        this.errortype = errortype;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getObjectname() {
        return objectname;
    }

    public void setObjectname(String objectname) {
        this.objectname = objectname;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

}
