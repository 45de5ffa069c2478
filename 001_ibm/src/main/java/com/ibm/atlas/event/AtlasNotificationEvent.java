package com.ibm.atlas.event;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Notification event carrying a tag ID, its source and button states.
 * 
 */
public class AtlasNotificationEvent extends AtlasEvent {
	private static final long serialVersionUID = 1L;

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
			+ "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Vendor\r\n";

	private String eventType = "";

	/**
	 * Defaults to the creation time of this object until setEventTime overrides it.
	 */
	private long eventTime = System.currentTimeMillis();

	private String controllerID = null;

	private String eventSourceID = null;

	/**
	 * -1 until setUid is called.
	 */
	private long uid = -1;

	private String tagID = null;
	
	private boolean[] buttons = null;

	/**
	 * Constructs a notification event.
	 */
	public AtlasNotificationEvent() {
		// The type name passed to the superclass is "LASNotificationEvent", not this class's name.
		super("LASNotificationEvent");
	}

	public boolean[] getButtons() {
		return buttons;
	}

	public void setButtons(boolean[] buttons) {
		this.buttons = buttons;
	}

	public String getTagID() {
		return tagID;
	}

	public void setTagID(String tagID) {
		this.tagID = tagID;
	}

	/**
	 * Builds a map of "tagID" and "buttons". The button list is never
	 * null; with no buttons set it is empty, and otherwise it holds one Boolean per array element
	 * in the same order.
	 */
	public HashMap getHashMap() {
		HashMap hm = new HashMap();
		hm.put("tagID", tagID);
		ArrayList buttonList = new ArrayList();
		if (buttons != null)
		{
		 int size = buttons.length;
		 for (int i =0 ; i < size; i++)
		 {
			 buttonList.add(Boolean.valueOf(buttons[i]));
		 }
		}
		hm.put("buttons", buttonList);
		return hm;
	}

	/**
	 * toString of the Event
	 * 
	 * @see java.lang.Object#toString()
	 */

	public String toString() {
		// Writes a semicolon-separated record that starts with "L". The second field is the time
		// toString is called, not eventTime. The buttons are written one digit a button ("101"),
		// and every field ends with ";".
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("L");
		stringbuffer.append(";");
		stringbuffer.append(System.currentTimeMillis());
		stringbuffer.append(";");
		stringbuffer.append(getTimeStamp());
		stringbuffer.append(";");
		stringbuffer.append(getTagID());
		stringbuffer.append(";");
		stringbuffer.append(getEventSourceID());
		stringbuffer.append(";");
		for (int i = 0; buttons != null && i < buttons.length; i++) {
			stringbuffer.append(buttons[i] ? '1' : '0');
		}
		stringbuffer.append(";");
		return stringbuffer.toString();
	}

	public String getControllerID() {
		return controllerID;
	}

	public void setControllerID(String controllerID) {
		this.controllerID = controllerID;
	}

	public String getEventSourceID() {
		return eventSourceID;
	}

	public void setEventSourceID(String eventSourceID) {
		this.eventSourceID = eventSourceID;
	}

	/**
	 * @return Returns the eventType.
	 */
	public String getEventType() {
		return eventType;
	}

	/**
	 * @param eventType
	 *            The eventType to set.
	 */
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	/**
	 * @return Returns the eventTime.
	 */
	public long getEventTime() {
		return eventTime;
	}

	/**
	 * @param eventTime
	 *            The eventTime to set.
	 */
	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}

	/**
	 * @return Returns the uid.
	 */
	public long getUid() {
		return uid;
	}

	/**
	 * @param uid
	 *            The uid to set.
	 */
	public void setUid(long uid) {
		this.uid = uid;
	}
}
