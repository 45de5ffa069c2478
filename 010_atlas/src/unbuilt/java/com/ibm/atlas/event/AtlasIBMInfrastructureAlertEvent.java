/*
 * Infrastructure alert event that stores its own message text in this class, not through the
 * inherited message handling.
 */
package com.ibm.atlas.event;

/**
 * Infrastructure alert event carrying a message.
 * 
 */
public class AtlasIBMInfrastructureAlertEvent extends AtlasInfrastructureAlertEvent {

    /** CPR notice */
    static final String cpr = "" +
            "Licensed Materials - Property of Northwind Systems\r\n" +
            "\r\n" +
            "(C) Copyright Northwind Systems 2005, 2007 All Rights Reserved.\r\n" +
            "\r\n" +
            "US Government Users Restricted Rights - Use, duplication or\r\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
            "Northwind Systems.\r\n";

    /**
     * The overridden accessors below read and write only this field, so it stays null until
     * setMessage is called.
     */
    private String message;

    private static final String CLASSNAME = AtlasTechnicalAlertEvent.class.getName();
    private static final String PACKAGENAME = AtlasTechnicalAlertEvent.class.getPackage().getName();

    /**
     * Constructor
     * 
     * @param s
     *            String
     */
    public AtlasIBMInfrastructureAlertEvent(String s) {
        super(s);
    }

    /**
     * Constructor
     * 
     */
    public AtlasIBMInfrastructureAlertEvent() {
        // The no-argument form passes the simple class name "AtlasIBMInfrastructureAlertEvent" as
        // the string given to the superclass constructor.
        super(AtlasIBMInfrastructureAlertEvent.class.getSimpleName());
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }
}
