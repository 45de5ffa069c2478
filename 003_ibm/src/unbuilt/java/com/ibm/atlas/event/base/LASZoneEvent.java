package com.ibm.atlas.event.base;

import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMLASSensorEvent;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.CBEConverter;
import com.ibm.sensorevent.model.generic.SensorEventException;
import com.ibm.sensorevent.model.payload.ActiveRTLSZonePayload;
import com.ibm.sensorevent.model.payload.LASZone;

import java.util.HashMap;

/**
 * This class represents a generic zone event.
 */
public class LASZoneEvent extends LASBaseEvent {
	/** Copyright */
	static final String cpr =
		"Licensed Materials - Property of IBM" +
		"\r\n\r\n" +
		"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved." +
		"\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp." + "\r\n";
		
	// Simple data members

	private String tagID = null;
	/**
	 * Integer.MIN_VALUE means not set for the int ids, because zero may be a real id.
	 */
	private int zoneID = Integer.MIN_VALUE;
	private int itemID = Integer.MIN_VALUE;
	private int[] classes = null;
	private String[] classNames = null;
	private int[] groups = null;
	private String[] groupNames = null;
	private ItemAttribute[] attributes = null;
	private String zoneName = null;
	private int zoneTypeID = Integer.MIN_VALUE;
	private String zoneTypeName = null;

	private int ruleID = Integer.MIN_VALUE;

	/**
	 * This field is separate from the base class and its event type; it is not part of the map or
	 * the string output.
	 */
	private String eventType = null;

	/** 
	 * Default constructor.
	 */
	public LASZoneEvent() {
		super();
		
		// Set after super() so this name takes the place of the base class default.
		eventName = "LASZoneEvent";
	}

	/**
	 * Constructor for a LASZoneEvent from a ISensorEvent.
	 * @param ise The com.ibm.sensorevent.model.ISensorEvent to use to construct this event from.
	 * @throws SensorEventException Thrown if unexpected format in the ISensorEvent
	 */
	public LASZoneEvent(ISensorEvent ise) 
		throws SensorEventException 
	{
		// Call base class constructor
		super();
		
		eventName = "LASZoneEvent";
		
		// Copies the zone group and all header fields into this event.
		sensorEvent2lasEvent(ise);
	}

	/**
	 * Constructor for a LASZoneEvent from a Common Base Event String.
	 * @param cbeXML The Common Base Event String to use to construct this event from.
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if converting the string or unexpected format in the ISensorEvent
	 */
	public LASZoneEvent(String cbeXML) throws SensorEventException {
		// Call base class constructor
		super();

		eventName = "LASZoneEvent";

		CBEConverter converter = CBEConverter.getInstance();
		ISensorEvent ise = converter.toIBMSensorEvent(cbeXML);
		sensorEvent2lasEvent(ise);
	}

	/**
	 * Gets classId of the item for which event notification was generated.
	 * @return classId of the item for which event notification was generated
	 */
	public int[] getClasses() {
		// The arrays are shared, not copied, by every getter and setter in this class.
		return classes;
	}

	/**
	 * Sets classId of the item for which event notification was generated.
	 * @param clazzes classId of the item for which event notification was generated
	 */
	public void setClasses(int []clazzes) {
		classes = clazzes;
	}

	/**
	 * Gets className of the item's class.
	 * @return className of the item's class
	 */
	public String[] getClassNames() {
		return classNames;
	}

	/**
	 * Sets className of the item's class.
	 * @param clazznames className of the item's class
	 */
	public void setClassNames(String[] clazznames) {
		classNames = clazznames;
	}
	
	public String[] getGroupNames() {
		return groupNames;
	}

	public void setGroupNames(String[] names) {
		groupNames = names;
	}

	public int[] getGroups() {
		return groups;
	}

	public void setGroups(int[] groups) {
		this.groups = groups;
	}

	/**
	 * Gets asset id of the item for which event notification was generated.
	 * @return asset id of the item for which event notification was generated
	 */ 
	public int getItemID() {
		return itemID;
	}

	/**
	 * Sets asset id of the item for which event notification was generated.
	 * @param itemID asset id of the item for which event notification was generated
	 */
	public void setItemID(int itemID) {
		this.itemID = itemID;
	}
	
	/**
	 * Gets rule ID that was violated. 
	 * @return rule ID that was violated
	 */
	public int getRuleID() {
		return ruleID;
	}
	
	
	/**
	 * Sets rule ID that was violated. 
	 * @param ruleID rule ID that was violated
	 */
	public void setRuleID(int ruleID) {
		this.ruleID = ruleID;
	}

	/**
	 * Gets id of the rf tag associated with the item for which the zone event 
	 * notification was generated. 
	 * @return id of the rf tag associated with the item for which the zone event 
	 * notification was generated
	 */
	public String getTagID() {
		return tagID;
	}

	/**
	 * Sets id of the rf tag associated with the item for which the zone event 
	 * notification was generated. 
	 * @param tagID id of the rf tag associated with the item for which the zone event 
	 * notification was generated
	 */
	public void setTagID(String tagID) {
		this.tagID = tagID;
	}

	/**
	 * Gets an id of the zone that was referred to in the event.
	 * @return id of the zone that was referred to in the event
	 */
	public int getZoneID() {
		return zoneID;
	}

	/**
	 * Sets an id of the zone that was referred to in the event.
	 * @param zoneID id of the zone that was referred to in the event
	 */
	public void setZoneID(int zoneID) {
		this.zoneID = zoneID;
	}

	/**
	 * Gets zone name of the zone that was referred to in the event.
	 * @return zone name of the zone that was referred to in the event
	 */
	public String getZoneName() {
		return zoneName;
	}

	/**
	 * Sets zone name of the zone that was referred to in the event.
	 * @param zoneName zone name of the zone that was referred to in the event
	 */
	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	/**
	 * Gets ID of the zone type of which the zone that was referred to in the event 
	 * is an instance.
	 * @return ID of the zone type of which the zone that was referred to in the event 
	 * is an instance
	 */
	public int getZoneTypeID() {
		return zoneTypeID;
	}

	/**
	 * Sets ID of the zone type of which the zone that was referred to in the event 
	 * is an instance.
	 * @param zoneTypeID ID of the zone type of which the zone that was referred to in the event 
	 * is an instance
	 */
	public void setZoneTypeID(int zoneTypeID) {
		this.zoneTypeID = zoneTypeID;
	}

	/**
	 * Gets name of the zone type of which the zone that was referred to in the event 
	 * is an instance.
	 * @return name of the zone type of which the zone that was referred to in the event 
	 * is an instance
	 */
	public String getZoneTypeName() {
		return zoneTypeName;
	}

	/**
	 * Sets name of the zone type of which the zone that was referred to in the event 
	 * is an instance.
	 * @param zoneTypeName name of the zone type of which the zone that was referred to in the event 
	 * is an instance
	 */
	public void setZoneTypeName(String zoneTypeName) {
		this.zoneTypeName = zoneTypeName;
	}

	/**
	 * Gets a wrapper class instance for this zone event.
	 * @return HashMap wrapper class for this zone event
	 */
	public HashMap<String,Object>  getHashMap() {
		HashMap<String,Object> hm = super.getHashMap();

		// Ids that were never set appear as Integer.MIN_VALUE, not null. Arrays are put in as they
		// are and may be null.
		hm.put("itemID", Integer.valueOf(itemID));
		hm.put("attributes", attributes);
		hm.put("classes", classes);
		hm.put("classNames", classNames);
		hm.put("groupNames", groupNames);
		hm.put("groups", groups);
		hm.put("ruleID", Integer.valueOf(ruleID));
		hm.put("tagID", tagID);
		hm.put("zoneID", Integer.valueOf(zoneID));
		hm.put("zoneName", zoneName);
		hm.put("zoneTypeID", Integer.valueOf(zoneTypeID));
		hm.put("zoneTypeName", zoneTypeName);

		return hm;
	}

	/**
	 * Get string that represents a zone event for serialization and other debug purposes.
	 * @return string that represents a zone event for serialization and other debug purposes.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer(super.toString());

		buf.append(eventName);
		buf.append(":");
		buf.append("[itemID=");
		buf.append(itemID);
		buf.append(", classes=");
		// Arrays print as type and identity hash, not their contents; for example, an int array
		// prints like "[I@1b6d3586".
		buf.append(classes);
		buf.append(", classNames=");
		buf.append(classNames);
		buf.append(", groups=");
		buf.append(groups);
		buf.append(", groupNames=");
		buf.append(groupNames);
		buf.append(", tagID=");
		buf.append(tagID);
		buf.append(", zoneID=");
		buf.append(zoneID);
		buf.append(", zoneName=");
		buf.append(zoneName);
		buf.append(", zoneTypeID=");
		buf.append(zoneTypeID);
		buf.append(", zoneTypeName=");
		buf.append(zoneTypeName);
		buf.append(", attributes=");
		buf.append(attributes);
		buf.append(", ruleID=");
		buf.append(ruleID);
		buf.append("]");

		return buf.toString();
	}

	/**
	 * Converts this class to an ISensorEvent
	 * @return A new ISensorEvent representation of this class
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if can't setup the group 
	 */
	public ISensorEvent lasEvent2SensorEvent() 
		throws SensorEventException 
	{
		// Local vars
		String eventType = "rtls/hle/report/" + getEventType();

		// Create an IBMSensorEvent
		ISensorEvent ise = IBMLASSensorEvent.getActiveRTLSZoneInstance(eventType);

		ise.getPayloadMetaData().addStringAttribute("payloadmetadata1", "payloadmetadatavalue1");

		// Get the payload object	
		ActiveRTLSZonePayload payload = (ActiveRTLSZonePayload) ise.getPayload();


		// Create a LASZone object
		LASZone zone = (LASZone) LASZone.getInstance();
		zone.setZone(this);
		// The asset ID is set from the tag ID here, before the base class fills in the other
		// header fields.
		ise.getHeader().setAssetId(getTagID());
		
		setInSensorEventHeaderFields(eventType, ise);
		
		payload.addGroup(zone);

		return ise;
	}

	/**
	 * Converts and ISensorEvent into this class
	 * @param ise The ISensorEvent to convert from
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if the ISensorEvent is in an unexpected format
	 */
	private void sensorEvent2lasEvent(ISensorEvent ise) 
		throws SensorEventException
	{
		// Local vars
		ActiveRTLSZonePayload trpayload;

		trpayload = (ActiveRTLSZonePayload) ise.getPayload();

	    // The group may be null when the payload has no zone, and group2lasEvent then returns
	    // false.
	    Group grp = (Group) trpayload.getLASZone();

		group2lasEvent(ise, grp);
	}

	/**
	 * Converts a zone group into this class
	 * @param ise The ISensorEvent whose header fields are used
	 * @param grp The group to convert from
	 * @return true if the group was found and set in this class
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if the ISensorEvent is in an unexpected format
	 */
	public boolean group2lasEvent(ISensorEvent ise, Group grp) 
		throws SensorEventException 
	{
		// Local vars
		boolean isSet = false;

		if(grp != null) {
			isSet = true;
			LASZone e = (LASZone) grp;
			LASZone.setZone(e, this);

			super.setFromSensorEventHeaderFields(ise);
		}

		return isSet;
	}

	/**
	 * Determine if this zone event is valid. No constraints are currently enforced,
	 * so this always returns true.
	 * @return True if this zone event is valid and false otherwise.
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if any of the constraints fail with a message that describes the exact constraint.
	 */
	public boolean isValid() throws SensorEventException {
		// There are no checks, so every zone event passes, even with no ids set.
		boolean valid = true;
		
		return valid;
	}	

	/**
	 * Gets properties for this zone event.
	 * @param ise An instance of the ISensorEvent
	 * @return Properties for this zone event.
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if unexpected format in the ISensorEvent.
	 */
	public HashMap<String, Object> toAmitMap(ISensorEvent ise) 
		throws SensorEventException 
	{
		ActiveRTLSZonePayload trpayload = (ActiveRTLSZonePayload) ise.getPayload();
		
		// Unlike the other events, no header fields are added to this map.
		HashMap<String, Object> map = trpayload.toAmitMap();

		return map;
	}

	public ItemAttribute[] getAttributes() {
		return attributes;
	}

	public void setAttributes(ItemAttribute[] attributes) {
		this.attributes = attributes;
	}
}
