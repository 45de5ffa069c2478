package com.ibm.atlas.event;

/**
 * Alert for one sensor reading. The only constructor takes a message, so there is no no-argument
 * form.
 */
public class AtlasSensorAlertEvent extends AtlasAlertEvent
{

    static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n"
            + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n"
            + "\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Example Corp.\r\n";

    private final static String CLASSNAME = AtlasSensorAlertEvent.class.getName();
    private final static String PACKAGENAME = AtlasSensorAlertEvent.class.getPackage().getName();
    private String              sensorId;
    /**
     * Defaults to 0.0 when never set, so an unset value reads the same as a real zero reading.
     */
    private double              sensorValue;


    /**
     * Constructs an object of this class 
     * @param msg - message passed to the superclass.
     */
    public AtlasSensorAlertEvent( String msg )
    {
        super( msg );
        // getSensorId returns null until setSensorId is called.
        sensorId = null;
    }


    /**
     * @return the sensorId
     */
    public String getSensorId()
    {
        return sensorId;
    }


    /**
     * @param sensorId the sensorId to set
     */
    public void setSensorId( String sensorId )
    {
        this.sensorId = sensorId;
    }


    /**
     * @return the sensorValue
     */
    public double getSensorValue()
    {
        return sensorValue;
    }


    /**
     * @param sensorValue the sensorValue to set
     */
    public void setSensorValue( double sensorValue )
    {
        this.sensorValue = sensorValue;
    }
}
