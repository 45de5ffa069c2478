package com.ibm.rfid.premises.adapter.report.schema;

/**
 * <p>Description:
 * The LASSimpleEvent business object represents an event EPC reader to a serving LAS, in a format that 
 * is easy to serialize to/de-serialize from for devices with fewer resources</p>
 *
 */
public class LASSimpleEvent {
	
	/**
	 *  Separator between data fields while serializing/ de-serializing the event
	 */
	protected static final String SEPARATOR = ";";

	/**
	 * Copyright notice
	 */
	final static String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor.\r\n";
	
	/** 
	 * type of the event
	 */
	private String eventType;

	/**
	 * Returns gets the eventType.
	 * @return String
	 */
	public String getEventType() {
		return eventType;
	}

	/**
	 * Sets the eventType.
	 * @param eventType The eventType to set
	 */
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	/**
	 * unique ID of the logical event, in combination with eventType
	 */
	private long eventID;

	/**
	 * Returns the eventID.
	 * @return long
	 */
	public long getEventID() {
		return eventID;
	}

	/**
	 * Sets the eventID.
	 * @param eventID The eventID to set
	 */
	public void setEventID(long eventID) {
		this.eventID = eventID;
	}

	/**
	 * time when the event occurred
	 */
	private long eventTime;

	/**
	 * Returns the eventTime.
	 * @return long
	 */
	public long getEventTime() {
		return eventTime;
	}

	/**
	 * Sets the eventTime.
	 * @param eventTime The eventTime to set
	 */
	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}
	
	/**
	 * tag ID
	 */
	private String tagID;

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
	 * Constructor of the simple event
	 * @param eventType	the type of event as defined by its implementation
	 * @param eventID	uniqe ID of this event; in combination with eventType, it
	 * 					shall be the primary key for events
	 * @param eventTime	the time, when the event occurred; if not known, set to 0
	 * @param tagID		the associated tagID with this event; if no tag was read,
	 * 					set to null
	 */
	public LASSimpleEvent(String eventType, long eventID, long eventTime, String tagID) {
		// The fields are stored as given, with no checks; eventTime 0 means the time is unknown.
		super();

		this.eventType = eventType;
		this.eventID = eventID;
		this.eventTime = eventTime;
		this.tagID = tagID;
	}
	
	/**
	 * Serializes the Simple Event to a human readable string
	 */
	public String toString() {
		// Every field ends with a separator, so a subclass can append its own fields directly, for
		// example "loc;7;0;TAG1;".
		StringBuffer buf = new StringBuffer();
		buf.append(eventType);
		buf.append(SEPARATOR);
		buf.append(eventID);
		buf.append(SEPARATOR);
		buf.append(eventTime);
		buf.append(SEPARATOR);
		// A null tag ID is left out along with its separator, so fields after it move one position
		// to the left.
		if (tagID != null) {
			buf.append(tagID);
			buf.append(SEPARATOR);
		}
		
		return buf.toString();
	}
}
