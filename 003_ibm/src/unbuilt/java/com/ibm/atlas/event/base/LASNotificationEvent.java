package com.ibm.atlas.event.base;

import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMLASSensorEvent;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.CBEConverter;
import com.ibm.sensorevent.model.generic.SensorEventException;
import com.ibm.sensorevent.model.payload.ActiveRTLSNotificationPayload;
import com.ibm.sensorevent.model.payload.LASNotification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is a class that represents an RTLS notification event.
 */
public class LASNotificationEvent extends LASBaseEvent {

	/** Copyright */
	static final String cpr =
		"Licensed Materials - Property of IBM" +
		"\r\n\r\n" +
		"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved." +
		"\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp." + "\r\n";
		

	// Simple data members

	/** Buttons */
	private boolean buttons[] = null;

	/** 
	 * Default constructor.
	 */
	public LASNotificationEvent() {
		// Call base class constructor
		super();
		
		// The base constructor runs first, so this name replaces whatever it set; toString prints
		// it.
		eventName = "LASNotificationEvent";
	}


	/**
	 * Constructor for a LASNotificationEvent from an ISensorEvent.
	 * @param ise The ISensorEvent to use to construct this event from.
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if unexpected format in the ISensorEvent
	 */
	public LASNotificationEvent(ISensorEvent ise) 
		throws SensorEventException
	{
		// Call base class constructor
		super();

		eventName = "LASNotificationEvent";
		
		// Fills the tag ID, event time and controller ID from the event header, and the rest from
		// the notification group.
		sensorEvent2lasEvent(ise);
	}

	/**
	 * Constructor for a LASNotificationEvent from a Common Base Event String.
	 * @param cbeXML The Common Base Event String to use to construct this event from.
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if converting the string or unexpected format in the ISensorEvent
	 */
	public LASNotificationEvent(String cbeXML) throws SensorEventException {
		// Call base class constructor
		super();

		eventName = "LASNotificationEvent";

		// The text is turned into an ISensorEvent first, so a bad string fails here and nothing is
		// mapped.
		CBEConverter converter = CBEConverter.getInstance();
		ISensorEvent ise = converter.toIBMSensorEvent(cbeXML);
		sensorEvent2lasEvent(ise);
	}

	/**
	 * Gets array of booleans indicating which buttons were pressed or released.
	 * @return Array of booleans indicating which buttons were pressed or released
	 */
	public boolean[] getButtons() {
		// The array is shared, not copied, so changes made by the caller show up in this event.
		return buttons;
	}

	/**
	 * Sets array of booleans indicating which buttons were pressed or released.
	 * @param buttons Array of booleans indicating which buttons were pressed or released
	 */
	public void setButtons(boolean[] buttons) {
		this.buttons = buttons;
	}


	/**
	 * Gets a wrapper class instance for this RTLS notification event.
	 * @return HashMap wrapper class for this RTLS notification event
	 */
	public HashMap<String, Object>  getHashMap() {
		HashMap<String, Object> hm = super.getHashMap();

		hm.put("tagID", getTagID());
		
		// A null buttons array is stored as an empty list, so readers of the map never get null
		// here.
		ArrayList<Boolean> buttonList = new ArrayList<Boolean>();
		if(buttons != null) {
			int size = buttons.length;
			for(int i = 0; i < size; i++)
				buttonList.add(Boolean.valueOf(buttons[i]));
		}
		
		// Booleans are boxed one by one, because a primitive array cannot be held as a list of
		// objects.
		hm.put("buttons", buttonList);

		return hm;
	}

	/**
	 * Get string that represents this RTLS notification event for serialization and other debug purposes.
	 * @return string that represents this RTLS notification event for serialization and other debug purposes
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer(super.toString());

		buf.append(eventName);
		buf.append(":");
		// This gives the form "LASNotificationEvent:, buttons={true, false}]", with the separator
		// after the colon.
		buf.append(", buttons=");
		buf.append("{");
		if(buttons != null) {
    		for(int i = 0; i < buttons.length; i++) {
    			buf.append(buttons[i]);
    			// The ", " goes only between items, so three buttons print as "true, false, true".
    			if ((i + 1) < buttons.length) buf.append(", ");
    		}
		}
		buf.append("}");
		buf.append("]");

		return buf.toString();
	}

	/**
	 * Converts this class to an ISensorEvent
	 * @return A new ISensorEvent representation of this class
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if can't setup the group 
	 */
	public ISensorEvent lasEvent2SensorEvent() 
		throws SensorEventException {
		// Local vars
		String eventType = "rtls/report/notification";
		// Create an IBMSensorEvent
		ISensorEvent ise = IBMLASSensorEvent.getActiveRTLSNotificationInstance(eventType);

		// Every event built here gets this payload metadata attribute, whatever its content.
		ise.getPayloadMetaData().addStringAttribute("payloadmetadata1", "payloadmetadatavalue1");

		// Get the payload object	
		ActiveRTLSNotificationPayload payload = (ActiveRTLSNotificationPayload) ise.getPayload();

		// Create a LASNotification object
		LASNotification not = (LASNotification) LASNotification.getInstance();
		not.setNotification(this);

		// Header fields are set from this event before the group is added to the payload.
		setInSensorEventHeaderFields(eventType, ise);

		// Add the group to the payload
		payload.addGroup(not);
		
		return ise;
	}

	/**
	 * Converts and ISensorEvent into this class
	 * @param ise The ISensorEvent to convert from
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if the ISensorEvent is in an unexpected format
	 */
	private void sensorEvent2lasEvent(ISensorEvent ise) 
		throws SensorEventException {
			
		// Local vars
		ActiveRTLSNotificationPayload trpayload;

		trpayload = (ActiveRTLSNotificationPayload) ise.getPayload();

		Group grp;
		// The group may be null when the payload has no notification; group2lasEvent then leaves
		// this event unchanged.
		grp = (Group) trpayload.getLASNotification();

		group2lasEvent(ise, grp);
	}

	/**
	 * Converts a notification group into this class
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

		// A null group returns false and touches no field, not even the header values.
		if(grp != null) {
			isSet = true;
			LASNotification e = (LASNotification) grp;
			LASNotification.setNotification(e, this);

			// The tag ID comes from the header asset ID, which matches how the tag ID is written
			// out.
			setTagID(ise.getHeader().getAssetId());
			setEventTime(ise.getHeader().getDateTime());
			setControllerID(ise.getHeader().getSourceId());
		}

		return isSet;
	}

	/**
	 * Gets a hash map of properties for this RTLS notification event.
	 * @param ise An instance of the ISensorEvent
	 * @return Properties for this RTLS notification event.
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if can't get the payload
	 */
	public Map toAmitMap(ISensorEvent ise) 
		throws SensorEventException 
	{
		ActiveRTLSNotificationPayload trpayload = (ActiveRTLSNotificationPayload) ise.getPayload();
		
		Map map = trpayload.toAmitMap();

		// Header fields are added after the payload fields, so a header value overwrites a payload
		// entry with the same key.
		super.setAmitMapFromHeaderFields(map, ise);
			
		return map;
	}


	/**
	 * Determine if this RTLS notification event is valid. This includes enforcing the not null constraints
	 * on the data contained within the RTLS notification event. This returns true if all of these tests pass.
	 * @return True if this RTLS notification event is valid and false otherwise.
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if any of the constraints fail with a message that describes the exact constraint.
	 */
	public boolean isValid() throws SensorEventException {
		boolean valid = true;
		
		if(getTagID() == null) {
			valid = false;
			// Each failed check throws, so valid is never returned as false; a caller sees either
			// true or an exception.
			throw new SensorEventException("tagID is not filled");
		}
		
		if(getEventTime() == 0) {
			valid = false;
			throw new SensorEventException("event time not set");			
		}
		
		// An empty array fails the same way as a missing one.
		if(getButtons() == null || getButtons().length == 0) {
			valid = false;
			throw new SensorEventException("buttons[] not set");			
		}
		
		return valid;
	}
}
