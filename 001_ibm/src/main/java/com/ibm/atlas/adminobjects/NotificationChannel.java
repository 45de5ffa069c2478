/*
 * Holds a notification channel's settings: ids default to 0, strings to null, and filters starts
 * as an empty ArrayList. Setters store values directly and never call setChanged, so the changed
 * flag inherited from CommonObject is not touched here. toString writes comma-separated Name=value
 * pairs. It leaves out notificationProgramId and the superclass text.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to hold NotificationChannel object
 */

public class NotificationChannel extends CommonObject implements Serializable {
    static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
    
    private int channelId = 0;
    private String subscriberName=null;
    private int notificationProgramId = 0;
    private String channelSelector =null;
    private String description=null;
    /**
     * filters starts empty rather than null, but setFilters can still store null.
     */
    private List     filters=new ArrayList();

    /**
     * Constructor
     */

    public NotificationChannel(){
        super();
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String desc)
    {
        this.description = desc;
    }
    public int getChannelId()
    {
        return channelId;
    }

    public void setChannelId(int id)
    {
        this.channelId = id;
        
    }

    public String getChannelSelector()
    {
        return channelSelector;
    }

    public void setChannelSelector(String   channelSelector)
    {
        this.channelSelector = channelSelector;
    }

    public int getNotificationProgramId()
    {
        return notificationProgramId;
    }

    public void setNotificationProgramId(int id)
    {
        this.notificationProgramId = id;
    }

    public String getSubscriberName()
    {
        return subscriberName;
    }

    public void setSubscriberName(String name)
    {
        this.subscriberName = name;
    }
   

   


    /**
     * @see java.lang.Object#toString()
     */

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        // The filters entry checks for null before calling toString on the list and prints "null"
        // instead.
        buf.append("ChannelId=").append(channelId).append(", ")
           .append("SubscriberName=").append(subscriberName).append(", ")
           .append("Description=").append(description).append(", ")
           .append("ChannelSelector=").append(channelSelector).append(", ")
           .append("Filter=").append(filters!=null?filters.toString():"null");
        return buf.toString();
    }

    public List getFilters()
    {
        return filters;
    }

    /**
     * @param filters
     */
    
    public void setFilters(List filters)
    {
        // Only the reference is stored, so later changes the caller makes to the list show through
        // getFilters and toString.
        this.filters = filters;
    }

}
