/*
 * Carries one container event: a tag ID and an item ID for the container and for its content, five
 * parallel lists for each side (classes, class names, groups, group names, attributes), and a rule
 * ID. Callers create it with a type string such as ENTERED_CONTAINER or LEFT_CONTAINER and fill it
 * through the setters. It can then be read field by field or all at once through getHashMap(),
 * which exports every field under a key equal to its field name. toString() reports only the two
 * tag IDs and the two item IDs, spliced into the superclass text.
 */
package com.ibm.atlas.event;

import java.util.ArrayList;
import java.util.HashMap;

public class AtlasContainerEvent extends AtlasEvent {

    private static final long serialVersionUID = 1L;

    static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    private static final String CLASSNAME = AtlasContainerEvent.class.getName();

    private static final String PACKAGENAME = AtlasContainerEvent.class.getPackage().getName();

    /**
     * Type strings for entering and leaving a container. Pass one of them to the constructor,
     * which hands it to the superclass unchanged.
     */
    public final static String ENTERED_CONTAINER = "LASContainerEntryEvent";

    public final static String LEFT_CONTAINER = "LASContainerExitEvent";

    /**
     * Null until set. toString prints a null tag as the text "null", and getHashMap stores it as a
     * null value.
     */
    private String containerTagID = null;

    private String contentTagID = null;

    /**
     * -1 marks an item ID that has not been set. getHashMap boxes it, so an unset ID appears as
     * Integer -1 rather than being left out.
     */
    private int containerItemID = -1;

    /**
     * Container-side lists, null until set. The setters store the caller's list itself and the
     * getters return it, so later changes on either side show up in this event; getHashMap puts
     * these same references into its map.
     */
    private ArrayList containerClasses = null;

    private ArrayList containerClassNames = null;

    private ArrayList containerGroups = null;

    private ArrayList containerGroupNames = null;

    private ArrayList containerAttributes = null;

    /**
     * -1 until set, like containerItemID.
     */
    private int contentItemID = -1;

    /**
     * Content-side counterparts of the container lists, with the same null default and the same
     * shared-reference behaviour.
     */
    private ArrayList contentClasses = null;

    private ArrayList contentClassNames = null;

    private ArrayList contentGroups = null;

    private ArrayList contentGroupNames = null;

    private ArrayList contentAttributes = null;

    /**
     * -1 until set. It is exported by getHashMap but not shown by toString.
     */
    private int ruleID = -1;

    public AtlasContainerEvent(String type) {
        // Passes the type string to the superclass unchanged. Every other field starts at null or
        // -1.
        super(type);
    }

    @Override
    public Object get(String name) throws Exception {
        return null;
    }

    @Override
    public void set(String type, Object value) throws Exception {

    }

    @Override
    public String toString() {
        // The superclass text is assumed to end in one closing character. setLength(length - 1)
        // drops it so the four ID fields can be added inside, and the final ']' closes the text
        // again. A superclass text of the form "<text>]" becomes "<text>, containerTagID=...,
        // containerItemID=..., contentTagID=..., contentItemID=...]".
        StringBuffer stringbuffer = new StringBuffer(super.toString());

        stringbuffer.setLength(stringbuffer.length() - 1);
        stringbuffer.append(", " + "containerTagID=" + containerTagID);
        stringbuffer.append(", " + "containerItemID=" + containerItemID);
        stringbuffer.append(", " + "contentTagID=" + contentTagID);
        stringbuffer.append(", " + "contentItemID=" + contentItemID);
        stringbuffer.append("]");
        return stringbuffer.toString();
    }

    /**
     * @return Returns the containerTagID.
     */
    public String getContainerTagID() {
        return containerTagID;
    }

    /**
     * @param containerTagID
     *            The containerTagID to set.
     */
    public void setContainerTagID(String containerTagID) {
        this.containerTagID = containerTagID;
    }

    /**
     * @return Returns the contentTagID.
     */
    public String getContentTagID() {
        return contentTagID;
    }

    /**
     * @param contentTagID
     *            The contentTagID to set.
     */
    public void setContentTagID(String contentTagID) {
        this.contentTagID = contentTagID;
    }

    /**
     * @return Returns the containerItemID.
     */
    public int getContainerItemID() {
        return containerItemID;
    }

    /**
     * @param containerItemID
     *            The containerItemID to set.
     */
    public void setContainerItemID(int containerItemID) {
        this.containerItemID = containerItemID;
    }

    /**
     * @return Returns the contentItemID.
     */
    public int getContentItemID() {
        return contentItemID;
    }

    /**
     * @param contentItemID
     *            The contentItemID to set.
     */
    public void setContentItemID(int contentItemID) {
        this.contentItemID = contentItemID;
    }

    @Override
    public HashMap getHashMap() {
        // Builds a fresh map on each call with fifteen entries, one per field, each keyed by the
        // field name. Ints are boxed, so unset IDs give Integer -1. The list values are the
        // event's own lists rather than copies, and unset lists map to null.
        HashMap eventAttributes = new HashMap();
        eventAttributes.put("containerTagID", containerTagID);
        eventAttributes.put("containerItemID", new Integer(containerItemID));
        eventAttributes.put("contentTagID", contentTagID);
        eventAttributes.put("contentItemID", new Integer(contentItemID));
        eventAttributes.put("containerClasses", containerClasses);
        eventAttributes.put("containerClassNames", containerClassNames);
        eventAttributes.put("containerGroups", containerGroups);
        eventAttributes.put("containerGroupNames", containerGroupNames);
        eventAttributes.put("containerAttributes", containerAttributes);
        eventAttributes.put("contentClasses", contentClasses);
        eventAttributes.put("contentClassNames", contentClassNames);
        eventAttributes.put("contentGroups", contentGroups);
        eventAttributes.put("contentGroupNames", contentGroupNames);
        eventAttributes.put("contentAttributes", contentAttributes);
        eventAttributes.put("ruleID", new Integer(ruleID));

        return eventAttributes;
    }

    /**
     * @return Returns the containerClasses.
     */
    public ArrayList getContainerClasses() {
        return containerClasses;
    }

    /**
     * @param containerClasses
     *            The containerClasses to set.
     */
    public void setContainerClasses(ArrayList containerClasses) {
        // Stores the reference as given, including null, without copying it. The setters for the
        // other lists behave the same way.
        this.containerClasses = containerClasses;
    }

    /**
     * @return Returns the containerGroups.
     */
    public ArrayList getContainerGroups() {
        return containerGroups;
    }

    /**
     * @param containerGroups
     *            The containerGroups to set.
     */
    public void setContainerGroups(ArrayList containerGroups) {
        this.containerGroups = containerGroups;
    }

    /**
     * @return Returns the contentClasses.
     */
    public ArrayList getContentClasses() {
        return contentClasses;
    }

    /**
     * @param contentClasses
     *            The contentClasses to set.
     */
    public void setContentClasses(ArrayList contentClasses) {
        this.contentClasses = contentClasses;
    }

    /**
     * @return Returns the contentGroups.
     */
    public ArrayList getContentGroups() {
        return contentGroups;
    }

    /**
     * @param contentGroups
     *            The contentGroups to set.
     */
    public void setContentGroups(ArrayList contentGroups) {
        this.contentGroups = contentGroups;
    }

    /**
     * @return Returns the containerAttributes.
     */
    public ArrayList getContainerAttributes() {
        return containerAttributes;
    }

    /**
     * @param containerAttributes
     *            The containerAttributes to set.
     */
    public void setContainerAttributes(ArrayList containerAttributes) {
        this.containerAttributes = containerAttributes;
    }

    /**
     * @return Returns the containerClassNames.
     */
    public ArrayList getContainerClassNames() {
        return containerClassNames;
    }

    /**
     * @param containerClassNames
     *            The containerClassNames to set.
     */
    public void setContainerClassNames(ArrayList containerClassNames) {
        this.containerClassNames = containerClassNames;
    }

    /**
     * @return Returns the containerGroupNames.
     */
    public ArrayList getContainerGroupNames() {
        return containerGroupNames;
    }

    /**
     * @param containerGroupNames
     *            The containerGroupNames to set.
     */
    public void setContainerGroupNames(ArrayList containerGroupNames) {
        this.containerGroupNames = containerGroupNames;
    }

    /**
     * @return Returns the contentAttributes.
     */
    public ArrayList getContentAttributes() {
        return contentAttributes;
    }

    /**
     * @param contentAttributes
     *            The contentAttributes to set.
     */
    public void setContentAttributes(ArrayList contentAttributes) {
        this.contentAttributes = contentAttributes;
    }

    /**
     * @return Returns the contentClassNames.
     */
    public ArrayList getContentClassNames() {
        return contentClassNames;
    }

    /**
     * @param contentClassNames
     *            The contentClassNames to set.
     */
    public void setContentClassNames(ArrayList contentClassNames) {
        this.contentClassNames = contentClassNames;
    }

    /**
     * @return Returns the contentGroupNames.
     */
    public ArrayList getContentGroupNames() {
        return contentGroupNames;
    }

    /**
     * @param contentGroupNames
     *            The contentGroupNames to set.
     */
    public void setContentGroupNames(ArrayList contentGroupNames) {
        this.contentGroupNames = contentGroupNames;
    }

    /**
     * @return Returns the ruleID.
     */
    public int getRuleID() {
        return ruleID;
    }

    /**
     * @param ruleID
     *            The ruleID to set.
     */
    public void setRuleID(int ruleID) {
        // Any int is accepted. -1 is the value left when nothing has been set.
        this.ruleID = ruleID;
    }
}
