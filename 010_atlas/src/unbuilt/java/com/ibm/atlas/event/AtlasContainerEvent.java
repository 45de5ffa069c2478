package com.ibm.atlas.event;

import java.util.ArrayList;
import java.util.HashMap;

/**
* This is for Container Associations 
* 
*/
public  class AtlasContainerEvent  extends AtlasEvent  {

	/**
	 * <code>cpr</code> - constant variable that holds the Copyright string
	 */
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	private static final String CLASSNAME = AtlasContainerEvent.class.getName();
	private static final String PACKAGENAME = AtlasContainerEvent.class.getPackage().getName();
	
 	
	/**
	 * Event name for a content item entering a container. The constructor passes any name on to
	 * the parent without checking it against these two constants.
	 */
	public final  static String ENTERED_CONTAINER = "LASContainerEntryEvent";
	public final static String LEFT_CONTAINER =  "LASContainerExitEvent";

	private String containerTagID;
	private String contentTagID;
	
	/**
	 * A value of -1 marks the container item ID as unset. The constructor sets it and getHashMap
	 * passes it through unchanged.
	 */
	private int containerItemID;
	
	/**
	 * These are raw lists, so no element type is enforced. Each stays null until its setter is
	 * called.
	 */
	private ArrayList containerClasses;
	private ArrayList containerClassNames;
	private ArrayList containerGroups;
	private ArrayList containerGroupNames;
	private ArrayList containerAttributes;
	
	/**
	 * A value of -1 marks the content item ID as unset, in the same way as containerItemID.
	 */
	private int contentItemID;
	
	private ArrayList contentClasses;
	private ArrayList contentClassNames;
	private ArrayList contentGroups;
	private ArrayList contentGroupNames;
	private ArrayList contentAttributes;
	
	/**
	 * Constructor for AtlasContainerEvent; item IDs start at -1, everything else unset
	 */
	public AtlasContainerEvent(String eventName)
	{ 
		super(eventName);
		
		containerTagID = null;
		contentTagID = null;
		containerItemID = -1;
		containerClasses = null;
		containerClassNames = null;
		containerGroups = null;
		containerGroupNames = null;
		containerAttributes = null;
		contentItemID = -1;
		contentClasses = null;
		contentClassNames = null;
		contentGroups = null;
		contentGroupNames = null;
		contentAttributes = null;
	}
	
	/**
	 * 
	 * @param attName -- name of the attribute
	 * @return always null
	 */
	public Object get(String attName) throws Exception {
		
		// The name is ignored, so every lookup returns null for this event type. Values are read
		// through the typed getters or getHashMap.
		Object value = null;
		return value;
		
	}

	/**
	 * Does nothing for this event type
	 * @param attName -- name of the Attribute
	 * @param value - value of the Attribute
	 * 
	 */

	public void set(String attName, Object value) throws Exception {

	}
	
	/**
	* This method access containerTagID attribute 
 	* @return String representing the container tag
	 *
	 */
	
	public String getContainerTagID()
	{
		return containerTagID;
	}
	
	/**
	* This method sets  containerTagID attribute 
 	* @param containerTagID representing the container tag 
	 *
	 */
	
	public void setContainerTagID(String  containerTagID)
			
	{
		this.containerTagID = containerTagID;
	}
	
	/**
	* This method access contentTagID attribute 
 	* @return String representing the contentTagID
	 *
	 */
	
	public String getContentTagID()
	{
		return  contentTagID ;
	}
	
	/**
	* This method sets  contentTagID attribute 
 	* @param contentTagID  
	 *
	 */
	
	public void setContentTagID(String contentTagID)
	{
		this.contentTagID= contentTagID;
	}
	
	/**
	* This method access containerItemID attribute 
 	*
	 */
	
	public int getContainerItemID()
	{
		return containerItemID;
	}
	
	/**
	* This method sets  containerItemID attribute 
 	* @param containerItemID 
	 *
	 */
	
	public void setContainerItemID(int containerItemID)
	{
		this.containerItemID=containerItemID;
	}
	
	/**
	 * 
	 * @return map of the event attributes
	 * 
	 */
	
	public HashMap getHashMap()
	{
		// A new map is built on each call. The list values are the event's own lists, not copies,
		// so a change made through the map's lists shows in this event too.
		HashMap hmap=new HashMap();
		// Keys are always present even when the value is null, so callers must check the value and
		// not use containsKey to tell whether a field is set.
		hmap.put("containerTagID", containerTagID);
		// The int is boxed so the map can hold it. An item ID that was never set comes out as
		// Integer -1.
		hmap.put("containerItemID", new Integer(containerItemID));
		hmap.put("contentTagID", contentTagID);
		hmap.put("contentItemID", new Integer(contentItemID));
		hmap.put("containerClasses", containerClasses);
		hmap.put("containerClassNames", containerClassNames);
		hmap.put("containerGroups", containerGroups);
		hmap.put("containerGroupNames", containerGroupNames);
		hmap.put("containerAttributes", containerAttributes);
	
		hmap.put("contentClasses",contentClasses);
		hmap.put("contentClassNames", contentClassNames);
		hmap.put("contentGroups",contentGroups);
		hmap.put("contentGroupNames",contentGroupNames);
		hmap.put("contentAttributes", contentAttributes);
		// The ruleID entry is always -1 for this event, because the class has no rule field to
		// draw it from.
		hmap.put("ruleID", new Integer(-1));
	
		return hmap;
	}
	
    /**
     * This method access Container Classes
     * 
     * @return the containerClasses
     */
    public ArrayList getContainerClasses() {
        // The stored list itself is returned, or null when unset, so callers can change the event
        // through it.
        return containerClasses;
    }
    
    /**
     * This method sets Container classes
     * 
     * @param containerClasses
     *            the containerClasses to set
     */
    public void setContainerClasses(ArrayList containerClasses) {
        // The caller's list is stored as given, with no copy, so later changes by the caller show
        // in this event. Null is accepted and means unset.
        this.containerClasses = containerClasses;
    }
    
    /**
     * This method accessss Container Groups
     * 
     * @return the containerGroups
     */
    public ArrayList getContainerGroups() {
        return containerGroups;
    }
    
    /**
     * This method sets Container groups
     * 
     * @param containerGroups
     *            the containerGroups to set
     */
    public void setContainerGroups(ArrayList containerGroups) {
        this.containerGroups = containerGroups;
    }
    
    /**
     * This method access Content classes
     * 
     * @return the contentClasses
     */
    public ArrayList getContentClasses() {
        return contentClasses;
    }
    
    /**
     * This method sets Content classes
     * 
     * @param contentClasses
     *            the contentClasses to set
     */
    public void setContentClasses(ArrayList contentClasses) {
        this.contentClasses = contentClasses;
    }
    
    /**
     * This method access Content groups
     * 
     * @return the contentGroups
     */
    public ArrayList getContentGroups() {
        return contentGroups;
    }
    
    /**
     * This method sets Content Groups
     * 
     * @param contentGroups
     *            the contentGroups to set
     */
    public void setContentGroups(ArrayList contentGroups) {
        this.contentGroups = contentGroups;
    }
    
    /**
     * This method access Container Attributes
     * 
     * @return the containerAttributes
     */
    public ArrayList getContainerAttributes() {
        return containerAttributes;
    }
    
    /**
     * This method sets Container Attributes
     * 
     * @param containerAttributes
     *            the containerAttributes to set
     */
    public void setContainerAttributes(ArrayList containerAttributes) {
        this.containerAttributes = containerAttributes;
    }
    
    /**
     * This method access Container Class Names
     * 
     * @return the containerClassNames
     */
    public ArrayList getContainerClassNames() {
        return containerClassNames;
    }
    
    /**
     * This method sets Container's  Classnames
     * 
     * @param containerClassNames
     *            the containerClassNames to set
     */
    public void setContainerClassNames(ArrayList containerClassNames) {
        this.containerClassNames = containerClassNames;
    }
    
    /**
     * This method access Container Group Names
     * 
     * @return the containerGroupNames
     */
    public ArrayList getContainerGroupNames() {
        return containerGroupNames;
    }
    
    /**
     * This method sets Container group Name
     * 
     * @param containerGroupNames
     *            the containerGroupNames to set
     */
    public void setContainerGroupNames(ArrayList containerGroupNames) {
        this.containerGroupNames = containerGroupNames;
    }
    
    /**
     * This method access Content Attribute
     * 
     * @return the contentAttributes
     */
    public ArrayList getContentAttributes() {
        return contentAttributes;
    }
    
    /**
     * This method sets Content Attribute
     * 
     * @param contentAttributes
     *            the contentAttributes to set
     */
    public void setContentAttributes(ArrayList contentAttributes) {
        this.contentAttributes = contentAttributes;
    }
    
    /**
     * This method access Content class name
     * 
     * @return the contentClassNames
     */
    public ArrayList getContentClassNames() {
        return contentClassNames;
    }
    
    /**
     * This method sets Content class name
     * 
     * @param contentClassNames
     *            the contentClassNames to set
     */
    public void setContentClassNames(ArrayList contentClassNames) {
        this.contentClassNames = contentClassNames;
    }
    
    /**
     * This method access Content groupnames
     * 
     * @return the contentGroupNames
     */
    public ArrayList getContentGroupNames() {
        return contentGroupNames;
    }
    
    /**
     * This method sets contentgroupnames
     * 
     * @param contentGroupNames
     *            the contentGroupNames to set
     */
    public void setContentGroupNames(ArrayList contentGroupNames) {
        this.contentGroupNames = contentGroupNames;
    }
    
    /**
     * This method access Content itemID
     * 
     * @return the contentItemID
     */
    public int getContentItemID() {
        return contentItemID;
    }
    
    /**
     * This method sets Content itemID
     * 
     * @param contentItemID
     *            the contentItemID to set
     */
    public void setContentItemID(int contentItemID) {
        this.contentItemID = contentItemID;
    }
    
    public String toString () {
			// The parent's text must end in a single closing character, because the next step
			// removes the last character. An empty parent string would give a length of -1 and
			// setLength would throw.
			StringBuffer buffer = new StringBuffer(super.toString());
			// drop the closing bracket of the parent's text and append this event's fields
			buffer.setLength(buffer.length() - 1);
			// Only the tag and item IDs are added here. Unset tags print as "null" and unset item
			// IDs print as -1.
			buffer.append(", containerTagID=" + this.containerTagID);
			buffer.append(", containerItemID=" + this.containerItemID);
			buffer.append(", contentTagID=" + this.contentTagID);
			buffer.append(", contentItemID=" + this.contentItemID);
			buffer.append("]");
			return buffer.toString();
	}


}
