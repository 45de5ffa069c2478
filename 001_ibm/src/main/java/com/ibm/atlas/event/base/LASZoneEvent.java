package com.ibm.atlas.event.base;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.las.event.model.IBMLASSensorEvent;
import com.ibm.se.las.event.model.payload.ActiveRTLSZonePayload;
import com.ibm.se.las.event.model.payload.LASAttribute;
import com.ibm.se.las.event.model.payload.LASZone;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.XMLConverter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class for Zone Event
 *
 * @see LASZoneEventExtender
 */
public class LASZoneEvent extends LASBaseEvent{
	
	static final String cpr = 
		"Licensed Materials - Property of Acme\r\n" +
		"\r\n" + 
		"(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n" + 
		"\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
		"Acme Corp.\r\n";
	
	/**
	 * Integer.MIN_VALUE marks an int field as not set. It is still copied into the hash map, the
	 * string form and an outgoing LASZone like any other value.
	 */
	private int zoneID = Integer.MIN_VALUE;
		
	private int itemID = Integer.MIN_VALUE;
	
	private int []  classes  = null;
	
	private String[] classNames  = null;
	
	private int [] groups  = null;
	
	private String[] groupNames  = null;
	
	private ItemAttribute[] attributes = null;
			
	private String zoneName  = null;
	
	private int zoneTypeID  = Integer.MIN_VALUE;
	
	private String zoneTypeName  = null;
	
	private int ruleID = Integer.MIN_VALUE;
	
	
	/**
	 * default constructor.
	 */
	public LASZoneEvent() {
		// Every constructor sets eventName first, so the name is in place before any conversion
		// that may throw.
		eventName = "LASZoneEvent";
	}
	
	
	/**
	 * 
	 * constructs a LASZoneEvent from ISensorEvent instance
	 * @param ise 
	 */
	public LASZoneEvent ( ISensorEvent ise) throws SensorEventException {
		
		eventName = "LASZoneEvent";
		
		sensorEvent2lasEvent ( ise );
	}

	/**
	 * 
	 * constructs a LASZoneEvent from XML string
	 * @param cbeXML 
	 */
	public LASZoneEvent (String cbeXML) throws SensorEventException {
		eventName = "LASZoneEvent";
		
		XMLConverter converter = XMLConverter.getInstance();
		ISensorEvent ise = converter.toIBMSensorEvent ( cbeXML );
		
		sensorEvent2lasEvent ( ise );
	}
	
	/**
	 * 
	 * constructs a LASZoneEvent from Group instance
	 * @param group 
	 */
	public LASZoneEvent(Group group) throws SensorEventException {
		eventName = "LASZoneEvent";
		
		String grpname = group.getName();
		// The comparison ignores case, so "zone" or "ZONE" are accepted. A null name is rejected
		// before the comparison is made.
		if ( grpname == null || !( grpname.equalsIgnoreCase( "Zone")))
			throw new IBMSensorEventException("Group Name " + grpname + 
					          " is not compatible with " + "Zone");		
		// The name check must run first, so no field is filled from a group of another kind.
		setZone(group);
	}
	
	/**
	 * returns classes.
	 * @return int[]
	 */
	public int[] getClasses() {
		return classes;
	}

	/**
	 * sets classes.
	 * @param classes The classes to set
	 */
	public void setClasses(int[] classes) {
		this.classes = classes;
	}

	/**
	 * returns class Names.
	 * @return String[]
	 */
	public String[] getClassNames() {
		return classNames;
	}

	/**
	 * sets class names
	 * @param classNames The classNames to set
	 */
	public void setClassNames(String[] classNames) {
		this.classNames = classNames;
	}

	/**
	 * returns group names.
	 * @return String[]
	 */
	public String[] getGroupNames() {
		return groupNames;
	}

	/**
	 * sets group names.
	 * @param groupNames The groupNames to set
	 */
	public void setGroupNames(String[] groupNames) {
		this.groupNames = groupNames;
	}

	/**
	 * returns groups.
	 * @return int[]
	 */
	public int[] getGroups() {
		return groups;
	}

	/**
	 * sets groups.
	 * @param groups The groups to set
	 */
	public void setGroups(int[] groups) {
		this.groups = groups;
	}
	
	/**
	 * returns item Id.
	 * @return int
	 */
	public int getItemID() {
		return itemID;
	}

	/**
	 * sets item Id.
	 * @param itemID The itemID to set
	 */
	public void setItemID(int itemID) {
		this.itemID = itemID;
	}

	/**
	 * returns rule id.
	 * @return int
	 */
	public int getRuleID() {
		return ruleID;
	}

	/**
	 * sets rule Id.
	 * @param ruleID The ruleID to set
	 */
	public void setRuleID(int ruleID) {
		this.ruleID = ruleID;
	}
	
	/**
	 * returns zone id.
	 * @return int
	 */
	public int  getZoneID() {
		return zoneID;
	}

	/**
	 * sets zone Id.
	 * @param zoneID The zoneID to set
	 */
	public void setZoneID(int zoneID) {
		this.zoneID = zoneID;
	}
	
	/**
	 * returns zone name.
	 * @return String
	 */
	public String getZoneName() {
		return zoneName;
	}

	/**
	 * sets zone name.
	 * @param zoneName The zoneName to set
	 */
	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}
	
	/**
	 * returns zone type id.
	 * @return  int 
	 */
	public int  getZoneTypeID() {
		return zoneTypeID;
	}

	/**
	 * @param zoneTypeID The zoneTypeID to set
	 */
	public void setZoneTypeID( int zoneTypeID) {
		this.zoneTypeID = zoneTypeID;
	}
	
	/**
	 * returns zone type name.
	 * @return String
	 */
	public String getZoneTypeName() {
		return zoneTypeName;
	}

	/**
	 * sets zone type name.
	 * @param zoneTypeName The zoneTypeName to set
	 */
	public void setZoneTypeName(String zoneTypeName) {
		this.zoneTypeName = zoneTypeName;
	}
	
	
	/**
	 * @see LASBaseEvent#getHashMap()
	 */
	public HashMap<String,Object> getHashMap() {
		
		// The zone fields are added on top of the base map. The same keys written by the base
		// class are overwritten here.
		HashMap<String,Object> hm =  super.getHashMap();
		
		hm.put("itemID",itemID );
		hm.put("attributes",attributes );
		hm.put("classes",classes   );
		hm.put("classNames",classNames  );
		hm.put("groupNames",groupNames  );
		hm.put("groups",groups  );
		hm.put("ruleID", ruleID );
		// tagID is kept by the base class but is also listed in this map under its own key.
		hm.put("tagID", super.getTagID() );	
		hm.put("zoneID", zoneID );	
		hm.put("zoneName", zoneName );	
		hm.put("zoneTypeID", zoneTypeID );	
		hm.put("zoneTypeName", zoneTypeName );	
		
		return hm;
	}
	
	
	/**
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer(super.toString());
		
		buf.append(eventName);
		buf.append(":");
		buf.append("[itemID=");
		buf.append(itemID);
		buf.append(", classes=");
		
		// The arrays are copied into lists so the output shows their contents. A null array prints
		// as [].
		ArrayList classList = new ArrayList();
		if (classes != null)
			for (int i = 0; i < classes.length; i++)
				classList.add(classes[i]);
		buf.append(classList);
		
		buf.append(", classNames=");
		
		ArrayList classNameList = new ArrayList();
		if (classNames != null)
			for (int i = 0; i < classNames.length; i++)
				classNameList.add(classNames[i]);
		buf.append(classNameList);
		
		buf.append(", groups=");
		
		ArrayList groupList = new ArrayList();
		if (groups != null)
			for (int i = 0; i < groups.length; i++)
				groupList.add(groups[i]);
		buf.append(groupList);
		
		buf.append(", groupNames=");
		
		ArrayList groupNameList = new ArrayList();
		if (groupNames != null)
			for (int i = 0; i < groupNames.length; i++)
				groupNameList.add(groupNames[i]);
		buf.append(groupNameList);
	
		buf.append(", tagID="); 
		buf.append(super.getTagID());
		buf.append(", zoneID="); 
		buf.append(zoneID);
		buf.append(", zoneName="); 
		buf.append(zoneName);
		buf.append(", zoneTypeID="); 
		buf.append(zoneTypeID);
		buf.append(", zoneTypeName="); 
		buf.append(zoneTypeName);
		
		buf.append(", attributes=");
		
		ArrayList attributeList = new ArrayList();
		if (attributes != null)
			for (int i = 0; i < attributes.length; i++)
				attributeList.add(attributes[i].toString());
		buf.append(attributeList);
		
		buf.append(", ruleID=");
		buf.append(ruleID);
		buf.append("]");
		
		return buf.toString();
	}
	
	
	/**
	 * 
	 * converts LASZoneEvent instance to ISensorEvent.
	 * @return the ISensorEvent
	 * @throws SensorEventException
	 */
	public  ISensorEvent lasEvent2SensorEvent() throws SensorEventException {
		
		// The event type is the fixed prefix followed by this event's own type. For example, "X"
		// gives "rtls/hle/report/X".
		String eventType = "rtls/hle/report/" + getEventType();
		
		ISensorEvent ise = IBMLASSensorEvent.getActiveRTLSZoneInstance( eventType );
		
		ise.getPayloadMetaData().addStringAttribute("payloadmetadata1", "payloadmetadatavalue1");
		
		ActiveRTLSZonePayload payload = (ActiveRTLSZonePayload)ise.getPayload();
		LASZone zone = (LASZone)LASZone.getInstance();
		// The zone is filled from this instance before it is added to the payload group, so the
		// group carries the current values.
		setZone(zone);
		setInSensorEventHeaderFields( eventType, ise );
		payload.getEventGroup().addGroup(zone);
		
		return ise;
	}
	
	
	/**
	 * converts ISensorEvent instance to LASZoneEvent.
	 * @param ise the ISensorEvent
	 * @throws SensorEventException
	 */
	private void sensorEvent2lasEvent( ISensorEvent ise ) throws SensorEventException {
		
		ActiveRTLSZonePayload trpayload = (ActiveRTLSZonePayload)ise.getPayload();
		// If the payload holds no zone, group2lasEvent leaves every field as it was, including the
		// header fields.
		Group grp = (Group) trpayload.getLASZone();
		
		group2lasEvent(ise, grp );
	}
	
	
	/**
	 * converts Group instance to LASZoneEvent.
	 * @param ise the ISensorEvent
	 * @param grp the Group 
	 * @return bool the boolean
	 * @throws SensorEventException
	 */
	public boolean group2lasEvent( ISensorEvent ise, Group grp ) throws SensorEventException {
		
		boolean isSet = false;
		
		// The header fields are copied only when a group is present. With a null group the method
		// returns false and changes nothing.
		if ( grp != null) {
			
			isSet = true;
			
			setZone ( grp );
		
			super.setFromSensorEventHeaderFields(ise);
			setEventTime(ise.getHeader().getDateTime());
		}
		
		return isSet;
	}
	
	
	/**
	 * checks whether all the mandatory fields of LASZoneEvent are valid
	 * @return boolean true if valid otherwise false
	 */
	public boolean isValid() throws SensorEventException {
		
		// No field is checked here, so this method always returns true.
		return true;
	}
	
	
	/**
	 * represents the amit map
	 * @param ise the ISensorEvent
	 * @return HashMap the amit map
	 */
	public HashMap<String,Object> toAmitMap( ISensorEvent ise ) throws SensorEventException {
		
		ActiveRTLSZonePayload trpayload = (ActiveRTLSZonePayload)ise.getPayload();
		
		// The map comes straight from the payload and does not include this instance's fields.
		return trpayload.toAmitMap();
	}
	
	/**
	 * returns ItemAttribute array
	 * @return ItemAttribute[] the ItemAttribute[]
	 */
	public ItemAttribute[] getAttributes() {
		return attributes;
	}

	/**
	 * sets ItemAttribute array
	 * @param attrInfo The attributes to set
	 */
	public void setAttributes(ItemAttribute[] attrInfo) {
		this.attributes = attrInfo;
	}

	
	/**
	 * sets from Group instance to this instance.
	 * @param group the Group 
	 * @throws SensorEventException
	 */
	public void setZone ( Group group ) throws SensorEventException {
		
		// The attribute names read here must match the names written by setZone(LASZone), or a
		// round trip loses values.
		setAttributes( ItemAttribute.getLasItemAttributeArray ( group ) );
		setZoneID(group.getIntAttributeValue("zoneID")); 
		setZoneName(group.getStringAttributeValue("zoneName")); 
		setClassNames(group.getStringAttributeArrayValue("classNames")); 
		setClasses(group.getIntAttributeArrayValue("classes")); 
		setGroupNames(group.getStringAttributeArrayValue("groupNames")); 
		setTagID(group.getStringAttributeValue("tagID")); 
		setZoneTypeName(group.getStringAttributeValue("zoneTypeName")); 
		setGroups(group.getIntAttributeArrayValue("groups")); 
		setZoneTypeID(group.getIntAttributeValue("zoneTypeID")); 
		setRuleID(group.getIntAttributeValue("ruleID"));
		setItemID(group.getIntAttributeValue("itemID")); 		
		// eventType is read from the group and not from the sensor event header.
		setEventType(group.getStringAttributeValue("eventType"));	
	}
	
	
	/**
	 * copies the fields of this instance into the given LASZone.
	 * @param group  the LASZone 
	 * @throws SensorEventException
	 */
	public void setZone ( LASZone group ) throws SensorEventException {
			
		// int fields that were never set are written as Integer.MIN_VALUE, not left out.
		group.addIntAttribute("ruleID",getRuleID());
		group.addIntAttribute("zoneID",getZoneID());
		group.addIntAttribute("zoneTypeID",getZoneTypeID());
		group.addIntAttribute("itemID",getItemID()); 
		group.addIntArrayAttribute("classes",getClasses());
		group.addIntArrayAttribute("groups",getGroups());
		group.addStringArrayAttribute("groupNames",getGroupNames()); 
		group.addStringArrayAttribute("classNames",getClassNames());
		group.addStringAttribute("tagID",getTagID());
		group.addStringAttribute("zoneName",getZoneName());
		group.addStringAttribute("zoneTypeName",getZoneTypeName());
		group.addStringAttribute("eventType",getEventType());
				
		// Null entries in the attributes array are skipped. An attribute that cannot be created is
		// also skipped without an error.
		if ( getAttributes() != null ) {
			for ( int i=0; i< getAttributes().length; i++ ) {
				LASAttribute attr = (LASAttribute)LASAttribute.getInstance("ItemAttribute");
				if ( attr != null ) {
					if ( getAttributes()[i] != null ) {
						attr.setLasAttribute(getAttributes()[i].getName(), getAttributes()[i].getType(),getAttributes()[i].getValue());
						group.addLasAttribute(attr);
					}
				}
			}
		}
		
	}
	
	/**
	 * not in use
	 * @return String , always null
	 */
	public String lasEvent2SimulatorEvent() throws SensorEventException {
		// This method always returns null.
		return null;
		
	}
	
}
