package com.ibm.rfid.premises.adapter.report.schema;

/**
 * <p>Description:
 * The LASNotificationEvent business object represents notifications from a reader.  Currently we use
 * these notifications to receive push button signals from rugged handhelds and RFID readers.  Thus
 * the notifications always come with Tag reads.</p>
 *
 */
public class LASSimpleNotificationEvent  extends LASSimpleEvent {
	
	/**
	 * Copyright notice
	 */
	final static String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor.\r\n";
	
	/**
	 * Push button status - push button0 in the first entry, button 1 in the second, and so on.
	 */
	private boolean buttons[];

	/**
	 * Returns the buttons.
	 * @return boolean[]
	 */
	public boolean[] getButtons() {
		// The array itself is returned and stored, not a copy, so changes made by the caller show
		// up in this event.
		return buttons;
	}

	/**
	 * Sets the buttons.
	 * @param buttons The buttons to set
	 */
	public void setButtons(boolean[] buttons) {
		this.buttons = buttons;
	}

	/**
	 * Source of the notification event (implementation specific; the same as eventSourceID of 
	 * a Location Event).
	 */
	private String eventSourceID;

	/**
	 * Returns the eventSourceID.
	 * @return String
	 */
	public String getEventSourceID() {
		return eventSourceID;
	}

	/**
	 * Sets the eventSourceID.
	 * @param eventSourceID The eventSourceID to set
	 */
	public void setEventSourceID(String eventSourceID) {
		this.eventSourceID = eventSourceID;
	}
	
	/**
	 * Constructor for a Notification event
	 * @param eventType		the type of event as defined by its implementation
	 * @param eventID		uniqe ID of this event; in combination with eventType, it
	 * 						shall be the primary key for events
	 * @param eventTime		the time, when the event occurred; if not known, set to 0
	 * @param tagID			the associated tagID with this event; if no tag was read,
	 * 						set to null
	 * @param eventSourceID	one way to tell which reader triggered the event
	 * @param buttons		status of the buttons, which are identified based on the
	 * 						position in the array: button no 0 at 0. If no button hit
	 * 						since the last Tag read, all values = false 
	 */
	public LASSimpleNotificationEvent(String eventType, long eventID, long eventTime, String tagID,
		String eventSourceID, boolean buttons[]) {
		
		super(eventType, eventID, eventTime, tagID);
		
		this.eventSourceID = eventSourceID;
		this.buttons = buttons;
	}
	
	/**
	 * Formats the notification event into a String, e.g. for logging purposes
	 * @return the event as a human-readable String
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(super.toString());
		buf.append(eventSourceID);
		buf.append(SEPARATOR);
		// The button states are written one digit a button, as LAS lines carry them, not the
		// array's default Object text (type and hash code).
		buf.append(buttonsToString());
		
		return buf.toString();
	}
	
	/**
	 * Formats the notification event into a String, e.g. for logging purposes, without a leading
	 * header as are the other fields in this object that extend LASSimpleEvent
	 * @return the event as a human-readable String
	 */
	public String toStringNoHeader() {
		StringBuffer buf = new StringBuffer();
		
		// The leading separator lets this text follow the last field of the event it is attached
		// to.
		buf.append(SEPARATOR);
		buf.append(eventSourceID);
		buf.append(SEPARATOR);
		buf.append(buttonsToString());
		
		return buf.toString();
	}

	/**
	 * The button states as LAS lines carry them, "1" for a pressed button and "0" for another
	 * (e.g. "101"), or "-" for none.
	 */
	private String buttonsToString() {
		if (buttons == null) {
			return "-";
		}
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < buttons.length; i++) {
			buf.append(buttons[i] ? '1' : '0');
		}
		return buf.toString();
	}
}
