package com.ibm.rfid.premises.adapter.report.schema;

/**
 * <p>Description:<br>
 * The LASDiagnosticEvent business object represents the TERS logical Diagnostic event</p>
 *
 */
public class LASSimpleDiagnosticEvent  extends LASSimpleEvent {
	
	/**
	 * Copyright notice
	 */
	final static String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor.\r\n";

	/**
	 * indicates severity of an error
	 */
	private int severity;
	/**
	 * Returns the severity.
	 * @return int
	 */
	public int getSeverity() {
		return severity;
	}

	/**
	 * Sets the severity.
	 * @param severity The severity to set
	 */
	public void setSeverity(int severity) {
		this.severity = severity;
	}

	/**
	 * unique error ID
	 */
	private String errorID;
	
	/**
	 * Returns the errorID.
	 * @return String
	 */
	public String getErrorID() {
		return errorID;
	}

	/**
	 * Sets the errorID.
	 * @param errorID The errorID to set
	 */
	public void setErrorID(String errorID) {
		this.errorID = errorID;
	}

	/**
	 * source id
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
	 * ID of component that generated the alarm
	 */
	private String componentID;
	
	/**
	 * Returns the componentID.
	 * @return String
	 */
	public String getComponentID() {
		return componentID;
	}

	/**
	 * Sets the componentID.
	 * @param componentID The componentID to set
	 */
	public void setComponentID(String componentID) {
		this.componentID = componentID;
	}

	/**
	 * additional error description
	 */
	private String errorDescription;
	
	/**
	 * Returns the errorDescription.
	 * @return String
	 */
	public String getErrorDescription() {
		return errorDescription;
	}

	/**
	 * Sets the errorDescription.
	 * @param errorDescription The errorDescription to set
	 */
	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}
	
	/**
	 * battery status of the device, e.g. for a low-battery alarm
	 */
	private int batteryStatus;

	/**
	 * Returns the batteryStatus.
	 * @return int
	 */
	public int getBatteryStatus() {
		return batteryStatus;
	}

	/**
	 * Sets the batteryStatus.
	 * @param batteryStatus The batteryStatus to set
	 */
	public void setBatteryStatus(int batteryStatus) {
		this.batteryStatus = batteryStatus;
	}
	
	/**
	 * Constructor for a doagnostic event.
	 * @param eventType	The type of the event, as defined by its implementation
	 * @param eventID	The unique ID of the event, as defined by its implementation
	 * @param eventTime	The time the physical event occurred, in ms since 1/1/1970 
	 *			 		if unknown, set to 0
	 * @param severity	indicates severity of an error  
	 * @param errorID	unique error ID
	 * @param eventSourceID	source id
	 * @param componentID	ID of component that generated the alarm
	 * @param errorDescription	additional error description
	 * @param batteryStatus battery status of the device, e.g. for a low-battery alarm
	 * 
	 */
	public LASSimpleDiagnosticEvent (String eventType, long eventID, long eventTime, int severity, String errorID,
		String eventSourceID, String componentID, String errorDescription, int batteryStatus) {
		
		// A diagnostic event never carries a tag ID, so the header from super.toString ends after
		// the event time.
		super(eventType, eventID, eventTime, null);
		
		this.severity = severity;
		this.errorID = errorID;
		this.eventSourceID = eventSourceID;
		this.componentID = componentID;
		this.errorDescription = errorDescription;
		this.batteryStatus = batteryStatus;
	}
	
	/**
	 * Formats the diagnosic event into a String, e.g. for logging purposes
	 * @return the event as a human-readable String
	 */
	public String toString() {
		// The fields come straight after the header's trailing separator, so the output is
		// eventType;eventID;eventTime;severity;errorID;...;batteryStatus.
		StringBuffer buf = new StringBuffer();
		buf.append(super.toString());
		buf.append(severity);
		buf.append(SEPARATOR);
		buf.append(errorID);
		buf.append(SEPARATOR);
		buf.append(eventSourceID);
		buf.append(SEPARATOR);
		buf.append(componentID);
		buf.append(SEPARATOR);
		buf.append(errorDescription);
		buf.append(SEPARATOR);
		buf.append(batteryStatus);
		
		return buf.toString();
	}	

	/**
	 * Formats the diagnosic event into a String, e.g. for logging purposes, without a leading
	 * header as are the other fields in this object that extend LASSimpleEvent
	 * @return the event as a human-readable String
	 */
	public String toStringNoHeader() {
		// The leading separator lets this text be appended after another event's last field, as
		// LASSimpleLocationEvent.toString does.
		StringBuffer buf = new StringBuffer();

		buf.append(SEPARATOR);
		buf.append(severity);
		buf.append(SEPARATOR);
		buf.append(errorID);
		buf.append(SEPARATOR);
		buf.append(eventSourceID);
		buf.append(SEPARATOR);
		buf.append(componentID);
		buf.append(SEPARATOR);
		// Null strings are written as "null" and are not escaped; a value that contains ";" shifts
		// every following field.
		buf.append(errorDescription);
		buf.append(SEPARATOR);
		buf.append(batteryStatus);
		
		return buf.toString();
	}
}
