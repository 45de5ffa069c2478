/*
 * Serializable bean that holds one event group's settings on top of CommonObject. The settings are
 * a group name, a topic name, a topic JNDI name, an activation spec JNDI name and a selector
 * string. Each setter stores its value as given, without checks, and each getter returns it
 * unchanged. toString reports only the group name and topic name.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/**
 * Stores data for one event-group.
 */
public class EventGroup extends CommonObject implements Serializable {

    private static final long serialVersionUID = 2882395891913084850L;

    static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n" +
    "\r\n" +
    "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n" +
    "\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Sample Vendor.\r\n";

    /**
     * All five fields start as null. No setter rejects null or empty strings, so code that reads a
     * getter must handle null for any field that was never set.
     */
    private String eventGroupName = null;
    private String topicName = null;
    private String topicJndi = null;
    private String activationSpecJndi = null;
    private String eventGroupSelector = null;

    /**
     * Gets the string representation of the bean.
     * 
     * @see java.lang.Object#toString()
     */
    public String toString(){
        // String concatenation turns a null field into the text "null", so an unset group prints
        // as "null : null". The JNDI names and the selector never appear in this text.
        return this.eventGroupName + " : " + this.topicName;
    }

    /**
     * @return activationSpecJndi
     */
    public String getActivationSpecJndi() {
        return activationSpecJndi;
    }

    /**
     * @return eventGroupName
     */
    public String getEventGroupName() {
        return eventGroupName;
    }

    /**
     * @return eventGroupSelector
     */
    public String getEventGroupSelector() {
        return eventGroupSelector;
    }

    /**
     * @return topicJndi
     */
    public String getTopicJndi() {
        return topicJndi;
    }

    /**
     * @return topicName
     */
    public String getTopicName() {
        return topicName;
    }

    /**
     * @param pActivationSpecJndi
     */
    public void setActivationSpecJndi(String pActivationSpecJndi) {
        this.activationSpecJndi = pActivationSpecJndi;
    }

    /**
     * @param pEventGroupName
     */
    public void setEventGroupName(String pEventGroupName) {
        this.eventGroupName = pEventGroupName;
    }

    /**
     * @param pEventGroupSelector
     */
    public void setEventGroupSelector(String pEventGroupSelector) {
        this.eventGroupSelector = pEventGroupSelector;
    }

    /**
     * @param pTopicJndi
     */
    public void setTopicJndi(String pTopicJndi) {
        this.topicJndi = pTopicJndi;
    }

    /**
     * @param pTopicName
     */
    public void setTopicName(String pTopicName) {
        this.topicName = pTopicName;
    }
}
