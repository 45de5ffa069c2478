package com.ibm.rfid.premises.adapter.report.schema;

/**
 * <p>Description: A simple event giving the location of a tag, with optional attached
 * diagnostic, notification and telemetric events.</p>
 *
 */
public class LASSimpleLocationEvent  extends LASSimpleEvent {
	
	/**
	 * Copyright notice
	 */
	final static String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor.\r\n";
	
	/**
	 * WGS84-based x coordinate where tag was located at event time
	 */
	private double x;
	/**
	 * Returns the x coordinate.
	 * @return double
	 */
	public double getX() {
		return x;
	}

	/**
	 * Sets the x coordinate.
	 * @param x value of the x coordinate
	 */
	public void setX(double x) {
		this.x = x;
	}

	/**
	 * WGS84-base y coordinate
	 */
	private double y;

	/**
	 * Returns the y coordinate.
	 * @return double
	 */
	public double getY() {
		return y;
	}

	/**
	 * Sets the y coordinate.
	 * @param y value of the y coordinate
	 */
	public void setY(double y) {
		this.y = y;
	}

	/**
	 * WGS84-base z coordinate
	 */
	private double z;

	/**
	 * Returns the z coordinate.
	 * @return double
	 */
	public double getZ() {
		return z;
	}

	/**
	 * Sets the z coordinate.
	 * @param z value of the z coordinate
	 */
	public void setZ(double z) {
		this.z = z;
	}

	/**
	 * source of the location event (implementation specific; e.g. Wi-Fi reader)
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
	 * reliability of the position
	 * Implementation-specific; could be a standard deviation, or 1..5 for
	 * fix-quality, as stated within an NMEA string from a Global Positioning
	 * Device.
	 */
	private int reliability;

	/**
	 * Returns the reliability.
	 * @return int
	 */
	public int getReliability() {
		return reliability;
	}

	/**
	 * Sets the reliability.
	 * @param reliability The reliability to set
	 */
	public void setReliability(int reliability) {
		this.reliability = reliability;
	}

	/**
	 * expects the value 2 for a x, y coordinate pair, or 3 for a x, y, z coordinate
	 */
	private int dimensionality;

	/**
	 * Returns the dimensionality.
	 * @return int
	 */
	public int getDimensionality() {
		return dimensionality;
	}

	/**
	 * Sets the dimensionality.
	 * @param dimensionality The dimensionality to set
	 */
	public void setDimensionality(int dimensionality) {
		this.dimensionality = dimensionality;
	}
	
	/**
	 * any diagnostic information arriving with the event
	 */
	private LASSimpleDiagnosticEvent diagnosticEvent = null;

	/**
	 * Returns the diagnosticEvent.
	 * @return LASSimpleDiagnosticEvent
	 */
	public LASSimpleDiagnosticEvent getDiagnosticEvent() {
		return diagnosticEvent;
	}

	/**
	 * Sets the diagnosticEvent.
	 * @param diagnosticEvent The diagnosticEvent to set
	 */
	public void setDiagnosticEvent(LASSimpleDiagnosticEvent diagnosticEvent) {
		this.diagnosticEvent = diagnosticEvent;
	}
	
	/**
	 * any notification button event information arriving with the event
	 */
	private LASSimpleNotificationEvent notificationEvent = null;


	/**
	 * Returns the notificationEvent.
	 * @return LASSimpleNotificationEvent
	 */
	public LASSimpleNotificationEvent getNotificationEvent() {
		return notificationEvent;
	}

	/**
	 * Sets the notificationEvent.
	 * @param notificationEvent The notificationEvent to set
	 */
	public void setNotificationEvent(LASSimpleNotificationEvent notificationEvent) {
		this.notificationEvent = notificationEvent;
	}
	
	/**
	 * any telemetric Information arriving with the event
	 */
	private LASSimpleTelemetricEvent telemetricEvent = null;


	/**
	 * Returns the telemetricEvent.
	 * @return LASSimpleTelemetricEvent
	 */
	public LASSimpleTelemetricEvent getTelemetricEvent() {
		return telemetricEvent;
	}

	/**
	 * Sets the telemetricEvent.
	 * @param telemetricEvent The telemetricEvent to set
	 */
	public void setTelemetricEvent(LASSimpleTelemetricEvent telemetricEvent) {
		this.telemetricEvent = telemetricEvent;
	}

	/**
	 * Standard constructor for a location event.
	 * @param eventType 		the type of event as defined by its implementation
	 * @param eventID			unique ID as part of the event key
	 * @param eventTime			when the location event occurred
	 * @param tagID				the tag associated with this location event
	 * @param x					WGS84
	 * @param y					WGS84
	 * @param z					WGS84
	 * @param eventSourceID		the source which furnished this event, e.g. "Serial Port 1" or
	 * 							"Wi-Fi Reader".
	 * @param reliability		Implementation-specific; could be a deviation, or 1..5 for
	 *   						fix-quality, as stated within an NMEA string from a Global Positioning
	 *   						Device.
	 * @param dimensionality	if 2: x/y are valid, if 3: x/y/z are valid
	 */
	public LASSimpleLocationEvent(String eventType, long eventID, long eventTime, String tagID,
		double x, double y, double z, String eventSourceID, int reliability, int dimensionality) {
		
		// Coordinates are stored even when dimensionality is 2; z is still printed in that case.
		super(eventType, eventID, eventTime, tagID);
		
		// x, y, z are valid coordinates based on WGS84
		this.x = x;
		this.y = y;
		this.z = z;
		
		// Be flexible: we indicate if this is x/y or x/y/z coordinates
		
		this.eventSourceID = eventSourceID;
		this.reliability = reliability;
		this.dimensionality = dimensionality;
	}
	
	/**
	 * Formats the location event into a String, e.g. for logging purposes
	 * @return the event as a human-readable String
	 */
	public String toString() {
		// The output ends with dimensionality and no trailing separator; each attached event adds
		// its own leading one.
		StringBuffer buf = new StringBuffer();
		buf.append(super.toString());
		buf.append(x);
		buf.append(SEPARATOR);
		buf.append(y);
		buf.append(SEPARATOR);
		buf.append(z);
		buf.append(SEPARATOR);
		buf.append(eventSourceID);
		buf.append(SEPARATOR);
		buf.append(reliability);
		buf.append(SEPARATOR);
		buf.append(dimensionality);
		// Append any attached sub-events
		if (diagnosticEvent != null) {
			buf.append(diagnosticEvent.toStringNoHeader());
		}
		if (notificationEvent != null) {
			buf.append(notificationEvent.toStringNoHeader());
		}
		if (telemetricEvent != null) {
			buf.append(telemetricEvent.toStringNoHeader());
		}
		
		return buf.toString();
	}
}
