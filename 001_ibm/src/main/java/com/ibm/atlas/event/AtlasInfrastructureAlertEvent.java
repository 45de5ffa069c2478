/*
 * Alert event for infrastructure problems that can carry the Throwable behind it. The type comes
 * from the caller or defaults to "AtlasInfrastructureAlertEvent".
 */
package com.ibm.atlas.event;

public class AtlasInfrastructureAlertEvent extends AtlasAlertEvent {

	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    private static final String CLASSNAME = AtlasTechnicalAlertEvent.class.getName();

    private static final String PACKAGENAME = AtlasTechnicalAlertEvent.class.getPackage().getName();

    /**
     * Null until setCause is called. The Throwable is stored by reference, not copied.
     */
    private Throwable cause = null;

    public AtlasInfrastructureAlertEvent(String type) {
        super(type);
    }

    public AtlasInfrastructureAlertEvent() {
        super("AtlasInfrastructureAlertEvent");

    }

    public Throwable getCause() {
        return cause;
    }

    public void setCause(Throwable cause) {
        this.cause = cause;
    }
}
