package com.ibm.atlas.adminobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores the data for one subscriber.
 */
public class EventSubscriber extends CommonObject implements Serializable {

    private static final long serialVersionUID = 7272493112339467282L;

    static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n" +
    "\r\n" +
    "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n" +
    "\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Sample Vendor.\r\n";

    private String subscriberName = null;
    private String topicname = null;
    private String subscriberSelector = null;
    private String description = null;
    /**
     * Starts as an empty list. The getter returns this same list, so callers' edits change this
     * subscriber. The setter may store null.
     */
    private List notificationChannels = new ArrayList();

    /**
     * @return subscriberName
     */
    public String getSubscriberName() {
        return subscriberName;
    }

    /**
     * @param pDescription
     */
    public void setSubscriberName(String pDescription) {
        // The parameter is named pDescription but sets the subscriber name. The description field
        // is separate.
        this.subscriberName = pDescription;
    }

    /**
     * @return subscriberSelector
     */
    public String getSubscriberSelector() {
        return subscriberSelector;
    }

    /**
     * @return topicname
     */
    public String getTopicname() {
        return topicname;
    }

    /**
     * @param pDescription
     */
    public void setSubscriberSelector(String pDescription) {
        this.subscriberSelector = pDescription;
    }


    /**
     * @param pDescription
     */
    public void setTopicname(String pDescription) {
        this.topicname = pDescription;
    }

    /**
     * @return Returns the name of this subscriber.
     */
    public String toString() {
        // May return null when no subscriber name has been set.
        return this.subscriberName;
    }

    /**
     * Gets the description. The description contains a short description of the subscriber.
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description. The description contains a short description of the subscriber.
     * @param pDescription The description to set.
     */
    public void setDescription(String pDescription) {
        this.description = pDescription;
    }

	/**
	 * @return Returns the notificationChannels.
	 */
	public List getNotificationChannels() {
		return notificationChannels;
	}

	/**
	 * @param pNotificationChannels The notificationChannels to set.
	 */
	public void setNotificationChannels(List pNotificationChannels) {
		this.notificationChannels = pNotificationChannels;
	}

}
