package com.ibm.atlas.event;

/**
 * Infrastructure alert for an endpoint given by hubId, ipAddress and port. The int fields stay 0
 * and the strings stay null until their setters run.
 */
public class AtlasMSSIInfrastructureAlertEvent extends AtlasInfrastructureAlertEvent
{

    static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n"
            + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n"
            + "\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Example Corp.\r\n";

    private final static String CLASSNAME = AtlasTechnicalAlertEvent.class.getName();
    private final static String PACKAGENAME = AtlasTechnicalAlertEvent.class.getPackage().getName();
    private int                 hubId;
    private String              ipAddress;
    private String              message;
    private int                 port;


    /**
     * Constructs an object of this class 
     * @param msg - message passed to the superclass.
     */
    public AtlasMSSIInfrastructureAlertEvent( String msg )
    {
        // msg reaches only the superclass. getMessage below reads this class's own field, so it
        // does not return msg.
        super( msg );
    }


    /**
     * Constructs an object of this class named after the class.
     */
    public AtlasMSSIInfrastructureAlertEvent()
    {
        super( "AtlasMSSIInfrastructureAlertEvent" );

    }


    /**
     * @return Returns the hubId.
     */
    public int getHubId()
    {
        return hubId;
    }


    /**
     * @param hubId The hubId to set.
     */
    public void setHubId( int hubId )
    {
        this.hubId = hubId;
    }


    /**
     * @return Returns the ipAddress.
     */
    public String getIpAddress()
    {
        return ipAddress;
    }


    /**
     * @param ipAddress The ipAddress to set.
     */
    public void setIpAddress( String ipAddress )
    {
        this.ipAddress = ipAddress;
    }


    /**
     * @return the message
     */
    @Override
    public String getMessage()
    {
        // Returns this class's field, not the text given to a constructor, so it is null until
        // setMessage is called.
        return message;
    }


    /**
     * @param message the message to set
     */
    @Override
    public void setMessage( String message )
    {
        // Stores only in this class and does not call the superclass setter.
        this.message = message;
    }


    /**
     * @return Returns the port.
     */
    public int getPort()
    {
        return port;
    }


    /**
     * @param port The port to set.
     */
    public void setPort( int port )
    {
        this.port = port;
    }
}
