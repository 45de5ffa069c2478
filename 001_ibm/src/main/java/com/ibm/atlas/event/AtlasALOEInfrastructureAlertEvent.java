package com.ibm.atlas.event;

import java.util.HashMap;

/**
 *       Infrastructure Alert Event
 *       <br><br>
 *       Infrastructure Alert Map contents:<br>
 *                         <ul>
 *                         <li>EventTime: eventTime</li>
 *                         <li>HubName: hubName</li>
 *                         <li>Message: message</li>
 *                         <li>TagId: tagging</li>
 *                         <li>TagCoords: coords</li>
 *                         <li>BatteryLevel: batteryLevel</li>
 *                         </ul>*
 *                         </br>
 */
public class AtlasALOEInfrastructureAlertEvent extends AtlasInfrastructureAlertEvent {
	static final String		cpr	=
	"Licensed Materials - Property of IBM\r\n" +
	"\r\n" +
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
	"\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"IBM Corp.\r\n";

	private static final String CLASSNAME = AtlasALOEInfrastructureAlertEvent.class.getName();
	private static final String PACKAGENAME = AtlasALOEInfrastructureAlertEvent.class.getPackage().getName();

	public final static int	SEV_INFO				= 0;
	public final static int	SEV_WARNING				= 1;
	public final static int	SEV_ERROR				= 2;
	public final static int	SEV_FATAL_ERROR			= 3;
	
	

	private int		severity;
	private String	hub			= null;
	
	private String 	sensorGroup	= null;
	private String 	sensor		= null;
	
	private String	tag			= null;
	private String	xCoordinate	= null;
	private String	yCoordinate	= null;
	private String	zCoordinate	= null;
	private String	battery		= null;
	private int		numOfPacksLost = 0;
	private int		hubNoResponse = 0;
	private String	messageId	= null;
	private String	message		= null;
	private String 	eventTime   = null;
	private String 	alertType   = null;
	private String hubName = null;

	public AtlasALOEInfrastructureAlertEvent(String s) {
		super(s);
	}

	/**
	 * AtlasALOEInfrastructureAlertEvent constructor
	 */
	public AtlasALOEInfrastructureAlertEvent() {
		super("LASDiagnosticEvent");
	}

	/**
	 * @return severity
	 */
	public int getSeverity() {
		return this.severity;
	}

	/**
	 * @param severity
	 */
	public void setSeverity(int severity) {
		this.severity = severity;
	}

	/**
	 * @return hub
	 */
	public String getHub() {
		return this.hub;
	}

	/**
	 * @param hub
	 */
	public void setHub(String hub) {
		this.hub = hub;
	}

	/**
	 * @return Returns the battery.
	 */
	public String getBattery() {
		return this.battery;
	}
	
	
	public int getHubNoResponse() {
		return hubNoResponse;
	}

	public void setHubNoResponse(int hubNoResponse) {
		this.hubNoResponse = hubNoResponse;
	}

	public int getNumOfPacksLost() {
		return numOfPacksLost;
	}

	public void setNumOfPacksLost(int numOfPacksLost) {
		this.numOfPacksLost = numOfPacksLost;
	}

	/**
	 * @param battery	The battery to set.
	 */
	public void setBattery(String battery) {
		this.battery = battery;
	}

	/**
	 * @return message
	 */
	public String getMessage() {
		return this.message;
	}

	/**
	 * @param message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return messageID
	 */
	public String getMessageId() {
		return this.messageId;
	}

	/**
	 * @param messageId
	 */
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}


	/**
	 * @return device 	(sensor name)
	 */
	public String getSensor() {
		return this.sensor;
	}

	/**
	 * @param sensor	device (sensor name)
	 */
	public void setSensor(String sensor) {
		this.sensor = sensor;
	}
	
	/**
	 * @return sensor group	(hub name)
	 */
	public String getSensorGroup() {
		return this.sensorGroup;
	}

	/**
	 * @param sensorGroup	sensor group (hub name)
	 */
	public void setSensorGroup(String sensorGroup) {
		this.sensorGroup = sensorGroup;
	}
	

	/**
	 * @return tag ID
	 */
	public String getTag() {
		return this.tag;
	}

	/**
	 * @param tag ID
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Get xCoordinate
	 * @return	Returns the xCoordinate.
	 */
	public String getXCoordinate() {
		return this.xCoordinate;
	}

	/**
	 * Set xCoordinate
	 * @param coordinate	The xCoordinate to set.
	 */
	public void setXCoordinate(String coordinate) {
		this.xCoordinate = coordinate;
	}

	/**
	 * Get yCoordinate
	 * @return	Returns the yCoordinate.
	 */
	public String getYCoordinate() {
		return this.yCoordinate;
	}

	/**
	 * Set yCoordinate
	 * 
	 * @param coordinate	The yCoordinate to set.
	 */
	public void setYCoordinate(String coordinate) {
		this.yCoordinate = coordinate;
	}

	/**
	 * Get zCoordinate
	 * @return	Returns the zCoordinate.
	 */
	public String getZCoordinate() {
		return this.zCoordinate;
	}

	/**
	 * Set zCoordinate
	 * @param coordinate	The zCoordinate to set.
	 */
	public void setZCoordinate(String coordinate) {
		this.zCoordinate = coordinate;
	}

	/**
	 * Old method to build NVPs for correlation for ALOE
	 * @return java.util.HashMap
	 */
	public HashMap getHashMapOld() {
		HashMap eventAttributes = new HashMap();
		eventAttributes.put("EventTime", this.getEventTime());
		eventAttributes.put("HubName", this.getHub());
		eventAttributes.put("Message", this.getMessage());
		eventAttributes.put("TagId", this.getTag());
		String[] coords = { this.getXCoordinate(), this.getYCoordinate(), this.getZCoordinate() };
		eventAttributes.put("TagCoords", coords);
		eventAttributes.put("BatteryLevel", this.getBattery());
		
		eventAttributes.put("sensorGroup", this.getSensorGroup());
		eventAttributes.put("sensor", this.getSensor());
		// Integers are autoboxed here, so the map holds Integer values, including 0 when they were
		// never set.
		eventAttributes.put("numOfPacksLost", this.getNumOfPacksLost());
		eventAttributes.put("hubNoResponse", this.getHubNoResponse());
		eventAttributes.put("messageId", this.getMessageId());
		// AlertType falls back to the event type when no explicit alert type was set.
		if(this.getAlertType() != null){
			eventAttributes.put("AlertType", this.getAlertType());
		}else{
			eventAttributes.put("AlertType", this.getType());
		}
		return eventAttributes;
	}

	
	
	/**
	 * Builds the NVPs for correlation for ALOE
	 * @return java.util.HashMap
	 */
	public HashMap getHashMap() {
		HashMap eventAttributes = new HashMap();
		// A set hubName takes priority over hub; String.valueOf turns a null hub into the literal
		// text "null", not a null value.
		eventAttributes.put("controllerID", (hubName != null) ? hubName : String.valueOf(this.getHub()));
		eventAttributes.put("severity", this.getSeverity());
		eventAttributes.put("errorID", this.getMessageId());
		eventAttributes.put("deviceID", this.getSensor());
		eventAttributes.put("tagID", this.getTag());
		// The message key is always present with a null value, whatever message the event holds.
		eventAttributes.put("message", null);

		// Battery defaults to 3 when the battery text is null or not an integer, for example
		// "low"; "2" gives 2.
		int bat = 3;
		try {
			bat = Integer.parseInt(this.getBattery());
		} catch (Exception e) {}
		eventAttributes.put("batteryStatus", bat);
		return eventAttributes;
	}
	
	public String getEventTime() {
		return eventTime;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	public String getAlertType() {
		return alertType;
	}

	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}
	
	public String getHubName() {
		return hubName;
	}

	public void setHubName(String hubName) {
		this.hubName = hubName;
	}

	/**
	 * Parses the hub as a number and returns it as hubId,
	 * or -1 if the hub is not a number
	 * @return int
	 */
	public int getHubID(){
	    int hubID = -1;
	    try {
	        // A null or non-numeric hub makes parseInt throw, which is swallowed so -1 is
	        // returned; "17" gives 17.
	        hubID = Integer.parseInt(getHub());
	    } catch (Exception e) {}
	    return hubID;
	}
	
	/**
	 * Method to print a string representative of this event object
	 * Used for debug and logging.
	 */
	public String toString() {
		StringBuffer stringbuffer = new StringBuffer();

		// The first two numbers are the current clock when printed and then the event's own
		// timestamp, so two calls on the same event give different strings. Null sensor, tag,
		// message and battery fields are left out together with their separators, so field
		// positions shift between events.
		stringbuffer.append("L");
		stringbuffer.append(";");
		stringbuffer.append(System.currentTimeMillis());
		stringbuffer.append(";");
		stringbuffer.append(this.getTimeStamp());
		stringbuffer.append(";");
		stringbuffer.append(this.getSeverity());
		stringbuffer.append(";");
		stringbuffer.append(this.getMessageId());
		stringbuffer.append(";");

		if (this.getSensor() != null) {
			stringbuffer.append(this.getSensor());
			stringbuffer.append(";");
		}

		if (this.getTag() != null) {
			stringbuffer.append(this.getTag());
			stringbuffer.append(";");
		}

		if (this.getMessage() != null) {
			stringbuffer.append(this.getMessage());
			stringbuffer.append(";");
		}

		if (this.getBattery() != null) {
			stringbuffer.append(this.getBattery());
			stringbuffer.append(";");
		}

		return stringbuffer.toString();
	}
}
