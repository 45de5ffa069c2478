/*
 * Converts a container/content tracking event between three forms: an LAS sensor event (given
 * directly or parsed from XML), a "Container" Group of named attributes, and this flat object of
 * IDs, tag IDs, int and string arrays, and attribute arrays. On the way in, the sensor-event and
 * XML constructors pass through sensorEvent2lasEvent. It takes the container group out of the
 * ActiveRTLSContainerPayload and hands it to group2lasEvent. That method copies the group's
 * attributes through setContainer(Group) and getLasAttributes, then the base-class header fields
 * and the event time. On the way out, lasEvent2SensorEvent builds a new sensor event and fills an
 * LASContainer through setContainer(LASContainer), using the same attribute names, so the group
 * read back restores the same fields. getHashMap and toString expose the same fields as a map and
 * as text.
 */
package com.ibm.atlas.event.base;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.las.event.model.IBMLASSensorEvent;
import com.ibm.se.las.event.model.payload.ActiveRTLSContainerPayload;
import com.ibm.se.las.event.model.payload.LASAttribute;
import com.ibm.se.las.event.model.payload.LASContainer;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.XMLConverter;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class LASContainerEvent extends LASBaseEvent {

	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";


	/**
	 * Leaves every array field null and every int field at Integer.MIN_VALUE; toString prints
	 * such null arrays as empty.
	 */
	public LASContainerEvent() {

		// Each constructor sets eventName itself; toString prints it just before the field list.
		eventName = LASContainerEvent.class.getSimpleName();
	}

	 /**
     * Conversion function, converting the LAS sensorEvent to Atlas
     * LASContainerEvent
     * 
     * @param ise
     *            LAS sensor event, which should has an LASContainer payload
     * @throws SensorEventException
     */
    public LASContainerEvent(ISensorEvent ise) throws SensorEventException {

		eventName = LASContainerEvent.class.getSimpleName();
		
		// The payload must be an ActiveRTLSContainerPayload; any other payload type makes the cast
		// in sensorEvent2lasEvent throw ClassCastException.
		sensorEvent2lasEvent(ise);
	}
    
    public LASContainerEvent(String cbeXML) throws  SensorEventException
    {
        eventName = LASContainerEvent.class.getSimpleName();

        // The XML is first turned into a sensor event, so from here on this takes the same path as
        // the ISensorEvent constructor.
        XMLConverter converter = XMLConverter.getInstance();
        ISensorEvent ise = converter.toIBMSensorEvent(cbeXML);
        sensorEvent2lasEvent(ise);
    }

    
    /**
     * Constructor: Group -> LASContainerEvent
     * 
     * @param group
     *            the group named "Container" holding the container information
     * @throws SensorEventException
     */

    public LASContainerEvent(Group group) throws SensorEventException {

		eventName = LASContainerEvent.class.getSimpleName();

		String grpname = group.getName();

		// The match ignores case, so "container" and "CONTAINER" are accepted. A null or different
		// name throws. This path fills only the container fields, not the header fields or event
		// time that group2lasEvent also sets.
		if (grpname != null && grpname.equalsIgnoreCase("Container")) {
			setContainer(group);
		} else {
			throw new IBMSensorEventException("Group Name " + grpname
					+ " is not compatible with " + "Container");
		}
	}
    

	/**
	 * Built from the group's "containerAttributes..." subgroups by getLasAttributes, or set
	 * directly by an extender.
	 */
	private ItemAttribute[] containerAttributes = null;

	private int[] containerClasses = null;

	private String[] containerClassNames = null;

	private int[] containerGroups = null;

	private String[] containerGroupNames = null;

	/**
	 * Integer.MIN_VALUE marks "not set"; getHashMap, toString and setContainer(LASContainer) pass
	 * it on unchanged as -2147483648.
	 */
	private int containerItemID = Integer.MIN_VALUE;

	private String containerTagID = null;

	private int contentItemID = Integer.MIN_VALUE;

	private ItemAttribute[] contentAttributes = null;

	private int[] contentClasses = null;

	private String[] contentClassNames = null;

	private int[] contentGroups = null;

	private String[] contentGroupNames = null;

	private String contentTagID = null;

	/**
	 * Uses the same Integer.MIN_VALUE "not set" marker as the item IDs.
	 */
	private int ruleID = Integer.MIN_VALUE;
	
	public void setContainer(Group group) throws SensorEventException
	{
	 
        // Attribute subgroups are read first. The scalar and array attributes below are then read
        // by name from the group itself.
        getLasAttributes(group);

		setContainerClassNames(group
				.getStringAttributeArrayValue("containerClassNames"));

		setContainerClasses(group
				.getIntAttributeArrayValue("containerClasses"));

		setContainerGroupNames(group
				.getStringAttributeArrayValue("containerGroupNames"));

		setContainerTagID(group
				.getStringAttributeValue("containerTagID"));

		setContainerGroups(group
				.getIntAttributeArrayValue("containerGroups"));

		setRuleID(group
				.getIntAttributeValue("ruleID"));

		setContainerItemID(group
				.getIntAttributeValue("containerItemID"));

		// The event type read here later forms the sensor name in lasEvent2SensorEvent.
		setEventType(group
				.getStringAttributeValue("eventType"));

		setContentClassNames(group
				.getStringAttributeArrayValue("contentClassNames"));

		setContentClasses(group
				.getIntAttributeArrayValue("contentClasses"));

		setContentGroupNames(group
				.getStringAttributeArrayValue("contentGroupNames"));

		setContentTagID(group
				.getStringAttributeValue("contentTagID"));

		setContentGroups(group
				.getIntAttributeArrayValue("contentGroups"));

		setRuleID(group
				.getIntAttributeValue("ruleID"));

		setContentItemID(group
				.getIntAttributeValue("contentItemID"));
	
	}

	/**
	 * Sorts the group's subgroups by name prefix and turns each match into an ItemAttribute. For
	 * example, subgroups "containerAttributes0", "containerAttributes1", "contentAttributes0" and
	 * "location" give two container attributes and one content attribute; "location" is dropped.
	 * When a side has no matches, its setter is not called and that field keeps whatever it held
	 * before.
	 */
	public void getLasAttributes(Group group) throws SensorEventException {
		Collection list = group.getGroups();
		Collection containerList = new Vector();
		Collection contentList = new Vector();
		ItemAttribute containerAtt[] =  null;
		ItemAttribute contentAtt[] =  null;
		
		// A null or empty subgroup collection leaves both attribute fields untouched.
		if (list != null && list.size()> 0)
		{
			Iterator itr = list.iterator();
			int i = 0;
			while(itr.hasNext())
	        {
               Group subGroup = (Group) itr.next();
               String grpname = subGroup.getName();
               // This is a prefix test, so any suffix after "containerAttributes" or
               // "contentAttributes" is accepted. Subgroups with a null name match neither branch.
               if (grpname != null && grpname.startsWith("containerAttributes")) {    	        	   
            	   containerList.add(subGroup);
               } else if (grpname != null && grpname.startsWith("contentAttributes")){
            	   contentList.add(subGroup);
               }
	        }
			if (containerList.size() > 0)
			{
				// The array is sized to the number of matches, so i stays in bounds. Entries keep
				// the order in which the group returned its subgroups.
				containerAtt = new ItemAttribute[containerList.size()];
				itr = containerList.iterator();
				i = 0;
				while (itr.hasNext()) {
					LASAttribute attribute = (LASAttribute) LASAttribute
							.getInstance((Group) itr.next(),
									"containerAttributes");
					// Each subgroup is first parsed as an LASAttribute under the
					// "containerAttributes" name, then turned into this class's ItemAttribute
					// form.
					containerAtt[i] = ItemAttribute.getLasAttributeUnchecked(attribute);
	        		i++;
				}
				setContainerAttributes(containerAtt);				
			}

			if (contentList.size() > 0) {
				// Same conversion as the container side, with the "contentAttributes" name.
				contentAtt = new ItemAttribute[contentList.size()];
				itr = contentList.iterator();
				i = 0;
				while (itr.hasNext()) {
					LASAttribute attribute = (LASAttribute) LASAttribute
							.getInstance((Group) itr.next(),
									"contentAttributes");
					contentAtt[i] = ItemAttribute.getLasAttributeUnchecked(attribute);
					i++;
				}
				setContentAttributes(contentAtt);
			}
		

		}
	}
	
	public ItemAttribute[] getContainerAttributes()
	 {
		 return containerAttributes;
	 }
	
	/**
	 * Builds an LASAttribute from entry i of the container attributes, and returns
	 * null when there are none.
	 */
	public LASAttribute getContainerLasAttributes(int i, String name)
	 {
		LASAttribute lasAttrib = null;
        ItemAttribute attrib[] = this.getContainerAttributes();
        if (attrib != null && attrib.length > 0)
        {
        	try {
                lasAttrib = (LASAttribute) LASAttribute
                .getInstance(name);
	            // i must lie within 0 to length-1. An out-of-range index throws
	            // ArrayIndexOutOfBoundsException, which the catch below does not handle.
	            lasAttrib.setLasAttribute(attrib[i].getName(),
	            		attrib[i].getType(),
	            		attrib[i].getValue());
				
			} catch (SensorEventException e) {
				// A SensorEventException is only printed. The method then returns null if
				// getInstance failed, or the attribute as far as it was set if setLasAttribute
				// failed.
				e.printStackTrace();
			}			
        }
		 return lasAttrib;
	 }

	 /**
	  * @param containerAttributes
	  */
	 public void setContainerAttributes(ItemAttribute[] containerAttributes)
	 {
		 this.containerAttributes = containerAttributes;
	 }
	
	
	public int[] getContainerClasses() {
		return containerClasses;
	}

	public void setContainerClasses(int[] containerClasses) {
		this.containerClasses = containerClasses;
	}

	public String[] getContainerClassNames() {
		return containerClassNames;
	}

	public void setContainerClassNames(String[] containerClassNames) {
		this.containerClassNames = containerClassNames;
	}

	public String[] getContainerGroupNames() {
		return containerGroupNames;
	}

	public void setContainerGroupNames(String[] containerGroupNames) {
		this.containerGroupNames = containerGroupNames;
	}

	public int[] getContainerGroups() {
		return containerGroups;
	}

	public void setContainerGroups(int[] containerGroups) {
		this.containerGroups = containerGroups;
	}

	public int getContainerItemID() {
		return containerItemID;
	}

	public void setContainerItemID(int containerItemID) {
		this.containerItemID = containerItemID;
	}

	public String getContainerTagID() {
		return containerTagID;
	}

	public void setContainerTagID(String containerTagID) {
		this.containerTagID = containerTagID;
	}

	public ItemAttribute[] getContentAttributes() {
		return contentAttributes;
	}

	public void setContentAttributes(ItemAttribute[] contentAttributes) {
		this.contentAttributes = contentAttributes;
	}

	public int[] getContentClasses() {
		return contentClasses;
	}

	public void setContentClasses(int[] contentClasses) {
		this.contentClasses = contentClasses;
	}

	public String[] getContentClassNames() {
		return contentClassNames;
	}

	public void setContentClassNames(String[] contentClassNames) {
		this.contentClassNames = contentClassNames;
	}

	public String[] getContentGroupNames() {
		return contentGroupNames;
	}

	public void setContentGroupNames(String[] contentGroupNames) {
		this.contentGroupNames = contentGroupNames;
	}

	public int[] getContentGroups() {
		return contentGroups;
	}

	public void setContentGroups(int[] contentGroups) {
		this.contentGroups = contentGroups;
	}

	public int getContentItemID() {
		return contentItemID;
	}

	public void setContentItemID(int contentItemID) {
		this.contentItemID = contentItemID;
	}

	public String getContentTagID() {
		return contentTagID;
	}

	public void setContentTagID(String contentTagID) {
		this.contentTagID = contentTagID;
	}

	public int getRuleID() {
		return ruleID;
	}

	public void setRuleID(int ruleID) {
		this.ruleID = ruleID;
	}



	@Override
	public HashMap<String, Object> getHashMap() {

		// Adds to the base class's map. Keys use the same attribute names that setContainer(Group)
		// reads.
		HashMap<String, Object> hm = super.getHashMap();

		// The int fields are boxed to Integer. The array fields are stored as the field's own
		// array reference.
		hm.put("containerItemID",
				this.containerItemID);

		hm.put("containerAttributes",
				this.containerAttributes);

		hm.put("containerClasses",
				this.containerClasses);

		hm.put("containerClassNames",
				this.containerClassNames);

		hm.put("containerGroupNames",
				this.containerGroupNames);

		hm.put("containerGroups",
				this.containerGroups);

		hm.put("containerTagID",
				this.containerTagID);

		hm.put("contentItemID",
				this.contentItemID);

		hm.put("contentAttributes",
				this.contentAttributes);

		hm.put("contentClasses",
				this.contentClasses);

		hm.put("contentClassNames",
				this.contentClassNames);

		hm.put("contentGroupNames",
				this.contentGroupNames);

		hm.put("contentGroups",
				this.contentGroups);

		hm.put("contentTagID",
				this.contentTagID);

		hm.put("ruleID",
		        ruleID);

		return hm;
	}
	
	/**
	 * A null array field is printed as empty.
	 */
	public String toString()
	{
		// The text starts with the base class's string, then eventName and ":", then the bracketed
		// field list.
		StringBuffer buf = new StringBuffer(super.toString());
		
		buf.append(eventName);
		buf.append(":");
		
		buf.append("[");
		

		buf.append("containerItemID");
		buf.append("=");
		buf.append(containerItemID);
				
		
		buf.append(", ");
		buf.append("containerClasses");		
		buf.append("=");	
		// Int arrays are boxed into an ArrayList so the append prints their elements instead of an
		// array identity. For example, {3, 7} prints as "containerClasses=[3, 7]", and a null
		// array prints as "[]".
		java.util.ArrayList containerClassesList = new java.util.ArrayList();
		for (int i=0;containerClasses != null && i < containerClasses.length;i++)
		   containerClassesList.add(Integer.valueOf(containerClasses[i]));
		buf.append(containerClassesList);
		
		
		buf.append(", ");
		buf.append("containerClassNames");
		buf.append("=");
		java.util.ArrayList containerClassNamesList = new java.util.ArrayList();
		for (int i=0;containerClassNames != null && i < containerClassNames.length;i++)
		   containerClassNamesList.add(containerClassNames[i]);
		buf.append(containerClassNamesList);
		
		
		
		buf.append(", ");
		buf.append("containerGroups");
		buf.append("=");
		java.util.ArrayList containerGroupsList = new java.util.ArrayList();
		for (int i=0;containerGroups != null && i < containerGroups.length;i++)
			containerGroupsList.add(Integer.valueOf(containerGroups[i]));
		buf.append(containerGroupsList);
		
		buf.append(", ");
		buf.append("containerGroupNames");		
		buf.append("=");	
		java.util.ArrayList containerGroupNamesList = new java.util.ArrayList();
		for (int i=0;containerGroupNames != null && i < containerGroupNames.length;i++)
			containerGroupNamesList.add(containerGroupNames[i]);
		buf.append(containerGroupNamesList);
		
		buf.append(", ");
		buf.append("containerTagID");
		buf.append("=");
		buf.append(containerTagID);
			
		buf.append(", ");
		
		buf.append("containerAttributes");		
		buf.append("=");
		
		// Attributes are appended one after another with no separator, each through
		// ItemAttribute.toString. A null array appends nothing after the "=".
		for(int i = 0; containerAttributes != null && i < containerAttributes.length; i++)
			buf.append(containerAttributes[i].toString());
		
		
		// The content fields follow, opened by their own "[".
		buf.append("[");
			
		buf.append("contentItemID");
		buf.append("=");
		buf.append(contentItemID);
		
		
		
		buf.append(", ");
		buf.append("contentClasses");		
		buf.append("=");	
		java.util.ArrayList contentClassesList = new java.util.ArrayList();
		for (int i=0;contentClasses != null && i < contentClasses.length;i++)
			contentClassesList.add(Integer.valueOf(contentClasses[i]));
		buf.append(contentClassesList);
		
		
		buf.append(", ");
		buf.append("contentClassNames");
		buf.append("=");
		java.util.ArrayList contentClassNamesList = new java.util.ArrayList();
		for (int i=0;contentClassNames != null && i < contentClassNames.length;i++)
			contentClassNamesList.add(contentClassNames[i]);
		buf.append(contentClassNamesList);
		
		
		
		buf.append(", ");
		buf.append("contentGroups");
		buf.append("=");
		java.util.ArrayList contentGroupsList = new java.util.ArrayList();
		for (int i=0;contentGroups != null && i < contentGroups.length;i++)
			contentGroupsList.add(Integer.valueOf(contentGroups[i]));
		buf.append(contentGroupsList);
		
		buf.append(", ");
		buf.append("contentGroupNames");		
		buf.append("=");	
		java.util.ArrayList contentGroupNamesList = new java.util.ArrayList();
		for (int i=0;contentGroupNames != null && i < contentGroupNames.length;i++)
			contentGroupNamesList.add(contentGroupNames[i]);
		buf.append(contentGroupNamesList);
		
		buf.append(", ");
		buf.append("contentTagID");
		buf.append("=");
		buf.append(contentTagID);
		
		buf.append(", ");
		
		buf.append("contentAttributes");		
		buf.append("=");
		
		// Same as the container side: attributes are concatenated with no separator, and nothing
		// is appended when the array is null.
		for(int i = 0; contentAttributes != null && i < contentAttributes.length; i++)
			buf.append(contentAttributes[i].toString());		
		
		
		buf.append(", ");
		buf.append("ruleID");
		buf.append("=");
		buf.append(this.ruleID);
		
		
		buf.append("]");
		
		
		return buf.toString();
		
	}

	public ISensorEvent lasEvent2SensorEvent() throws SensorEventException
	{
        // The event type is appended to a fixed prefix. For example, "enter" gives
        // "rtls/hle/report/enter". A null event type is appended as the text "null".
        String sensorName = new StringBuilder("rtls/hle/report/").append(this.getEventType()).toString();

		ISensorEvent ise = IBMLASSensorEvent.getActiveRTLSContainerInstance(sensorName);
		
        // Every outgoing event gets this same fixed metadata name/value pair.
        ise.getPayloadMetaData().addStringAttribute(
                "payloadmetadata1", "payloadmetadatavalue1");
        
		ActiveRTLSContainerPayload payload = (ActiveRTLSContainerPayload)ise.getPayload();
		
		LASContainer container = (LASContainer) LASContainer.getInstance();
		
		// The container is filled before it is attached to the payload's event group below.
		setContainer(container);

		// The base class fills the header fields using the same sensor name.
		setInSensorEventHeaderFields(sensorName, ise);

        // The header's asset ID is the content tag, not the container tag.
        ise.getHeader().setAssetId(this.getContentTagID());
        
		payload.getEventGroup().addGroup(container);
		

		return ise;
	}
	
    
    /**
     * Writes each field under the name that setContainer(Group) reads back, so a container built
     * here and read in again restores the same values. Each attribute becomes its own LASAttribute
     * subgroup named "containerAttributes" or "contentAttributes", which getLasAttributes picks up
     * by prefix.
     */
    public void setContainer(LASContainer container) throws SensorEventException
    {
    	//summary fields
    	container.addIntAttribute("ruleID", getRuleID());    	
    	
    	//Container related fields
    	container.addIntAttribute("containerItemID", getContainerItemID());
    	
    	// Array fields are passed to the container as they are; this method does not check them
    	// for null.
    	container.addIntArrayAttribute("containerClasses", getContainerClasses());
    	
    	container.addIntArrayAttribute("containerGroups", getContainerGroups());
    	
    	container.addStringArrayAttribute("containerGroupNames", getContainerGroupNames());
    	
    	container.addStringArrayAttribute("containerClassNames", getContainerClassNames());
    	
    	container.addStringAttribute("containerTagID", getContainerTagID());
    	
    	// A null attribute array adds no subgroups, and an empty one adds none either.
    	if (getContainerAttributes() != null)
    	{
	    	for (int i = 0; i < getContainerAttributes().length; i++)
	    	{
	    		// A fresh LASAttribute is made for each entry, so every ItemAttribute maps to one
	    		// subgroup.
	    		LASAttribute attr = (LASAttribute)LASAttribute.getInstance("containerAttributes");
	    		ItemAttribute itemAttr = getContainerAttributes()[i];
	    		attr.setLasAttribute(itemAttr.getName(), itemAttr.getType(), itemAttr.getValue());
	    		container.addLasAttribute(attr, "containerAttributes");
	    	}
    	}
    	
    	
    	//Content related
    	container.addIntAttribute("contentItemID", getContentItemID());
    	
    	container.addIntArrayAttribute("contentClasses", getContentClasses());
    	
    	container.addIntArrayAttribute("contentGroups", getContentGroups());
    	
    	container.addStringArrayAttribute("contentGroupNames", getContentGroupNames());
    	
    	container.addStringArrayAttribute("contentClassNames", getContentClassNames());
    	
    	container.addStringAttribute("contentTagID", getContentTagID());
    	
    	if (getContentAttributes() != null)
    	{
	    	for (int i = 0; i < getContentAttributes().length; i++)
	    	{
	    		LASAttribute attr = (LASAttribute)LASAttribute.getInstance("contentAttributes");
	    		ItemAttribute itemAttr = getContentAttributes()[i];
	    		attr.setLasAttribute(itemAttr.getName(), itemAttr.getType(), itemAttr.getValue());
	    		container.addLasAttribute(attr, "contentAttributes");
	    	}
    	}
    	
    	//Misc
    	container.addStringAttribute("eventType", getEventType());
    	
    }

    public String lasEvent2SimulatorEvent() throws SensorEventException
    {
		return null;
	}


	/**
	 * Conversion function, converting the LAS sensorEvent to Atlas
	 * LASContainerEvent
	 * 
	 * @param ise
	 *            LAS sensor event, which should has an LASContainer payload
	 * @throws SensorEventException
	 */
	private void sensorEvent2lasEvent(ISensorEvent ise)
			throws SensorEventException {

		// A payload of any other type makes this cast throw ClassCastException.
		ActiveRTLSContainerPayload trpayload = (ActiveRTLSContainerPayload) ise
				.getPayload();

		// The container may be null. group2lasEvent then returns false and leaves every field
		// except eventName unset.
		Group grp = (Group) trpayload.getLASContainer();
		group2lasEvent(ise, grp);
	}
    

	 /**
     * Fills this event from the given container group and the header of
     * the sensor event.
     * 
     * @param ise
     *            the LAS sensor event supplying the header fields
     * @param grp
     *            the container group, may be null
     * @return true if the group was present and has been applied
     * @throws SensorEventException
     */

    public boolean group2lasEvent(ISensorEvent ise,Group grp) throws SensorEventException {

		// Order matters: the group fields are copied first, then the header fields, and last the
		// event time taken from the header's date-time.
		boolean isSet = false;

		if (grp != null) {
			isSet = true;
			setContainer(grp);
			super.setFromSensorEventHeaderFields(ise);
			setEventTime(ise.getHeader().getDateTime());
		}

		return isSet;
	}

	 /* (non-Javadoc)
	 * @see 
	 * com.ibm.atlas.event.base.LASBaseEvent#isValid()
	 */
	public boolean isValid() throws SensorEventException
	{
		// Performs no checks; it returns true whatever the field values are.
		return true;
	}


	public HashMap<String, Object> toAmitMap(ISensorEvent ise) throws SensorEventException
	{
		// The map comes from the payload of the event passed in, not from this object's fields.
		ActiveRTLSContainerPayload trpayload = (ActiveRTLSContainerPayload)ise.getPayload();
        return trpayload.toAmitMap();
	}
}
