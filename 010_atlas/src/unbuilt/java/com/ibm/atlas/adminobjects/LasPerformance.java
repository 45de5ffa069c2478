/*
 * Holds one performance record: two timestamps, a step number, a component id with a readable
 * component name, a tag id and a parameter string, all filled through setters after construction.
 * The component name is normally derived inside setComponent, so calling setComponentName
 * afterwards overrides it, and a later setComponent replaces it again. toString joins the parent's
 * text with these fields into one delimited line.
 */
package com.ibm.atlas.adminobjects;

import java.sql.Timestamp;

public class LasPerformance extends CommonObject
{
    static final String cpr =
    	"Licensed Materials - Property of Examplesoft\r\n"
    	   + "\r\n"
    	   + "(C) Copyright Examplesoft 2005, 2007 All Rights Reserved.\r\n"
    	   + "\r\n"
    	   + "US Government Users Restricted Rights - Use, duplication or\r\n"
    	   + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
    	   + "Examplesoft\r\n";

    private static final long serialVersionUID = -8170086229218624012L;
    private Timestamp         time;
    private int               step;
    private int               component;
    private String            componentName;
    private String            tagId;
    private Timestamp         pTime;
    private String            parameters;

    public LasPerformance()
    {
        super();
        time = null;
        // The int fields start at -1 and the object fields at null until their setters run, so an
        // unfilled record prints Step:-1 and "null" values.
        step = -1;
        component = -1;
        componentName = null;
        tagId = null;
        pTime = null;
        parameters = null;
    }

    public int getComponent()
    {
        return component;
    }

    public String getParameters()
    {
        return parameters;
    }

    public Timestamp getPTime()
    {
        return pTime;
    }

    public int getStep()
    {
        return step;
    }

    public String getTagId()
    {
        return tagId;
    }

    public Timestamp getTime()
    {
        return time;
    }

    /**
     * Sets the component id and derives the matching component name.
     * @param component the component id
     */
    public void setComponent( int component )
    {
        // Example: setComponent(2) sets the name "Search", while setComponent(9) falls to the
        // default and sets "Unknown Component ID:9". The id is stored in every case.
        switch(component)
        {
        case 1:
            componentName = "Tag Processing";
            break;
        case 2:
            componentName = "Search";
            break;
        case 3:
            componentName = "Reports";
            break;
        case 4:
            componentName = "LAS througput";
            break;
        case 5:
            componentName = "Tracking GUI";
            break;
        case 6:
            componentName = "Import utilities";
            break;
        default:
            componentName = "Unknown Component ID:" + component;
        }
        this.component = component;
    }

    /**
     * Replaces any name derived by setComponent without changing the stored component id.
     */
    public void setComponentName( String componentName )
    {
        this.componentName = componentName;
    }

        public void setParameters( String parameters )
    {
        this.parameters = parameters;
    }

    /**
     * Sets pTime, a second timestamp kept apart from the time field.
     */
    public void setPTime( java.sql.Timestamp time )
    {
        pTime = time;
    }

    public void setStep( int step )
    {
        this.step = step;
    }

    public void setTagId( String tagId )
    {
        this.tagId = tagId;
    }

    public void setTime( java.sql.Timestamp time )
    {
        this.time = time;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Only the component name is printed, not its id, so setComponentName changes what this
        // shows. Example: "...*#LASPERF#*
        // Search:=>Time:...;Step:3;TagID:...;pTime:...;parameters:...:<=".
        StringBuffer buf = new StringBuffer( super.toString() );
        buf.append( "*#LASPERF#* " );
        buf.append( this.componentName + ":=>" );

        buf.append( "Time:" );
        buf.append( time );
        buf.append( ";Step:" );
        buf.append( step );
        buf.append( ";TagID:" );
        buf.append( tagId );
        buf.append( ";pTime:" );
        buf.append( pTime );
        buf.append( ";parameters:" );
        buf.append( parameters );
        buf.append( ":<=" );
        return buf.toString();
    }

}
