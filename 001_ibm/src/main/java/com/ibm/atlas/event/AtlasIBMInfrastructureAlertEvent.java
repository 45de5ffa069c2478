/*
 * Infrastructure alert that keeps its own message string. getMessage and setMessage override the
 * inherited versions and read and write only this field.
 */
package com.ibm.atlas.event;

public class AtlasIBMInfrastructureAlertEvent extends AtlasInfrastructureAlertEvent {

    static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    public AtlasIBMInfrastructureAlertEvent(String type) {
        super(type);
    }

    /**
     * Without an argument, the type is the class's simple name.
     */
    public AtlasIBMInfrastructureAlertEvent() {
        super("AtlasIBMInfrastructureAlertEvent");
    }

    private static final String CLASSNAME = AtlasTechnicalAlertEvent.class.getName();

    private static final String PACKAGENAME = AtlasTechnicalAlertEvent.class.getPackage().getName();

    /**
     * Null until setMessage is called.
     */
    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }
}
