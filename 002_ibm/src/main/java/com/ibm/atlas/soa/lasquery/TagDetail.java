/*
 * Plain data holder for one tag's details: eleven properties, each with a getter and a setter that
 * store and return the value unchanged, with no validation or copying.
 */
package com.ibm.atlas.soa.lasquery;

import com.ibm.atlas.adminobjects.lasquery.KeywordValuePair;

public class TagDetail {

    private String className;    
    /**
     * zoneTimes and eventList travel as ArrayOf_tns1_nillable_KeywordValuePair. The setter keeps
     * the caller's array reference, so later changes to that array show through the getter.
     */
    private KeywordValuePair[] zoneTimes;
    /**
     * Int properties stay 0 when the response omits them.
     */
    private int itemID;
    private int battery;
    /**
     * Sent and read as ArrayOf_xsd_double.
     */
    private double[] coordinates;
    private String lastSeenTime;
    private int parentID;
    private String tagID;
    private String iconLink;
    private String itemLabel;
    private KeywordValuePair[] eventList;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
    
    public KeywordValuePair[] getZoneTimes() {
        return zoneTimes;
    }

    public void setZoneTimes(KeywordValuePair[] zoneTimes) {
        this.zoneTimes = zoneTimes;
    }

    public int getItemID() {
        return itemID;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public double[] getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(double[] coordinates) {
        this.coordinates = coordinates;
    }

    public String getLastSeenTime() {
        return lastSeenTime;
    }

    public void setLastSeenTime(String lastSeenTime) {
        this.lastSeenTime = lastSeenTime;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

  public String getTagID() {
        return tagID;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

  public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

  public String getItemLabel() {
        return itemLabel;
    }

    public void setItemLabel(String itemLabel) {
        this.itemLabel = itemLabel;
    }

    public KeywordValuePair[] getEventList() {
        return eventList;
    }

    public void setEventList(KeywordValuePair[] eventList) {
        this.eventList = eventList;
    }

}
