package com.ibm.atlas.event;

/**
 * Alert event that can carry a Throwable. The cause is null unless setCause is called, and neither
 * constructor accepts one.
 */
public class AtlasInfrastructureAlertEvent extends AtlasAlertEvent
{

    static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n"
            + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n"
            + "\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Example Corp.\r\n";

    private final static String CLASSNAME = AtlasTechnicalAlertEvent.class.getName();
    private final static String PACKAGENAME = AtlasTechnicalAlertEvent.class.getPackage().getName();
    private Throwable  cause;


    /**
     * Constructs an object of this class 
     * @param msg - message passed to the superclass.
     */
    public AtlasInfrastructureAlertEvent( String msg )
    {
        super( msg );
        cause = null;
    }


    /**
     * Constructs an object of this class named after the class.
     */
    public AtlasInfrastructureAlertEvent()
    {
        super( "AtlasInfrastructureAlertEvent" );
        cause = null;
    }


    /**
     * @return the cause
     */
    public Throwable getCause()
    {
        // Null when no cause was set, so callers must check before using it.
        return cause;
    }


    /**
     * @param cause the cause to set
     */
    public void setCause( Throwable cause )
    {
        // Null is accepted and clears an earlier cause.
        this.cause = cause;
    }

}
