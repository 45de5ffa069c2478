/*
 * Zone event whose type is given by the caller, with constants for entry and exit types, holding
 * tag, item, zone, zone type and rule identifiers plus lists of classes, groups and attributes
 * with their names. It is filled through typed setters, since get returns null and set ignores its
 * input, and read by consumers through getHashMap, which exports all twelve fields, or through
 * toString, which shows four of them.
 */
package com.ibm.atlas.event;

import java.util.ArrayList;
import java.util.HashMap;

public class AtlasZoneEvent extends AtlasEvent
{
	private static final long serialVersionUID = 1L;
	private static final String CLASSNAME = AtlasZoneEvent.class.getName();
	private static final String PACKAGENAME = AtlasZoneEvent.class.getPackage().getName();
	/**
	 * The constructor does not check its type against these constants, so any type string is
	 * accepted.
	 */
	public static final String ENTERED_ZONE = "LASZoneEntryEvent";
	public static final String LEFT_ZONE = "LASZoneExitEvent";
	
	private String tagID = null;
	/**
	 * The int ids start at -1 and are exported unchanged when never set.
	 */
	private int zoneID = -1;
	private int itemID = -1;
	/**
	 * The lists start null and the setters store the caller's list by reference without copying.
	 */
	private ArrayList classes = null;
	private ArrayList classNames = null;
	private ArrayList groups = null;
	private ArrayList groupNames = null;
	private ArrayList attributes = null;
	private String zoneName = null;
	private int zoneTypeID = -1;
	private String zoneTypeName = null;
	private int ruleID = -1;

	public AtlasZoneEvent(String type) 
	{
		super(type);
	}

	/**
	 * @param key
	 * @return always null
	 */	
	public Object get(String key) throws Exception 
	{
		return null;
	}
	
	/**
	 * Does nothing.
	 * @param key, value
	 */	
	public void set(String key, Object value) throws Exception 
	{
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() 
	{
		StringBuffer stringbuffer = new StringBuffer(super.toString());
		// Drops the last character of the parent's text, appends tagID, itemID, zoneName and
		// zoneID, and closes with "]"; lists, type and rule fields are left out.
		stringbuffer.setLength(stringbuffer.length()-1);		
		stringbuffer.append(new StringBuilder(", ").append("tagID").append("=").append(tagID).toString());
		stringbuffer.append(new StringBuilder(", ").append("itemID").append("=").append(itemID).toString());
		stringbuffer.append(new StringBuilder(", ").append("zoneName").append("=").append(zoneName).toString());
		stringbuffer.append(new StringBuilder(", ").append("zoneID").append("=").append(zoneID).toString());
		stringbuffer.append("]");
		return stringbuffer.toString();
	}

	/**
	 * Returns the tagID.
	 * @return String
	 */
	public String getTagID() {
		return tagID;
	}

	/**
	 * Sets the tagID.
	 * @param tagID The tagID to set
	 */
	public void setTagID(String tagID) {
		this.tagID = tagID;
	}

	/**
	 * Returns the zoneID.
	 * @return int
	 */
	public int getZoneID() {
		return zoneID;
	}

	/**
	 * Sets the zoneID.
	 * @param zoneID The zoneID to set
	 */
	public void setZoneID(int zoneID) {
		this.zoneID = zoneID;
	}

	/**
	 * Returns the zoneName.
	 * @return String
	 */
	public String getZoneName() {
		return zoneName;
	}

	/**
	 * Sets the zoneName.
	 * @param zoneName The zoneName to set
	 */
	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	/**
	 * Returns the itemID.
	 * @return int
	 */
	public int getItemID() {
		return itemID;
	}

	/**
	 * Sets the itemID.
	 * @param itemID The itemID to set
	 */
	public void setItemID(int itemID) {
		this.itemID = itemID;
	}

	public HashMap getHashMap() 
	{
		HashMap<String,Object> eventAttributes = new HashMap<String,Object>();

		// Unlike the telemetry event, null lists and names are put as null values rather than
		// replaced, so a fresh event exports classes as null and zoneID as -1.
		eventAttributes.put("tagID",tagID);
		eventAttributes.put("zoneID",Integer.valueOf(zoneID));
		eventAttributes.put("itemID",Integer.valueOf(itemID));
		
		eventAttributes.put("classes",classes);
		eventAttributes.put("classNames",classNames);
		eventAttributes.put("groups",groups);
		eventAttributes.put("groupNames",groupNames);
		eventAttributes.put("attributes",attributes);
		
		eventAttributes.put("zoneName",zoneName);
		// The int fields are boxed, so consumers get Integer values for every id.
		eventAttributes.put("zoneTypeID",Integer.valueOf(zoneTypeID));
		eventAttributes.put("zoneTypeName",zoneTypeName);
		eventAttributes.put("ruleID",Integer.valueOf(ruleID));

		return eventAttributes;
	}

	public ArrayList getClasses() {
		return classes;
	}

	public void setClasses(ArrayList classes) {
		this.classes = classes;
	}

	public ArrayList getGroups() {
		return groups;
	}

	public void setGroups(ArrayList groups) {
		this.groups = groups;
	}

	public int getZoneTypeID() {
		return zoneTypeID;
	}

	public void setZoneTypeID(int zoneTypeID) {
		this.zoneTypeID = zoneTypeID;
	}

	public ArrayList getAttributes() {
		return attributes;
	}

	public void setAttributes(ArrayList attributes) {
		this.attributes = attributes;
	}

	public ArrayList getClassNames() {
		return classNames;
	}

	public void setClassNames(ArrayList classNames) {
		this.classNames = classNames;
	}

	public ArrayList getGroupNames() {
		return groupNames;
	}

	public void setGroupNames(ArrayList groupNames) {
		this.groupNames = groupNames;
	}

	public String getZoneTypeName() {
		return zoneTypeName;
	}

	public void setZoneTypeName(String zoneTypeName) {
		this.zoneTypeName = zoneTypeName;
	}

	public int getRuleID() {
		return ruleID;
	}

	public void setRuleID(int ruleID) {
		this.ruleID = ruleID;
	}

}
