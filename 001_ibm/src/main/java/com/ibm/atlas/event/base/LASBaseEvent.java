package com.ibm.atlas.event.base;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.XMLConverter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class LASBaseEvent implements java.io.Serializable {
	
	static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";
	
	protected String eventName = null;

	private String eventType = "";
	/**
	 * Defaults to the creation time, so an event that is never given a time still has one.
	 */
	private long eventTime = System.currentTimeMillis();
	private String controllerID = null;
	private String eventSourceID = null;
	private String tagID = null;
	
	// long unique id of the event, -1 if not set
	private long uid = -1;
	
	private String topic = null;
	
	public LASBaseEvent(){
		eventName = "LASEvent";		
	};

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}
	

	public String getEventName() {
		return eventName;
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

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}	
	
	public long getEventTime() {
		return eventTime;
	}

	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}

	public String getTagID() {
		return tagID;
	}

	public void setTagID(String tagID) {
		this.tagID = tagID;
	}

	/**
	 * @return the uid
	 */
	public long getUid() {
		return uid;
	}

	/**
	 * @param uid the uid to set
	 */
	public void setUid(long uid) {
		this.uid = uid;
	}

	/**
	 * Returns a map with the event time, controller id, event source id
	 * and tag id as key/value pairs.
	 * 
	 * @return the map of members
	 */
	public HashMap <String, Object> getHashMap() {
		HashMap <String, Object> hm = new HashMap <String, Object> ();
		
		hm.put("eventTime", eventTime);
		hm.put("controllerID", controllerID);
		hm.put("eventSourceID", eventSourceID);
        hm.put("tagID", tagID);
		return hm;
	}

	public abstract ISensorEvent lasEvent2SensorEvent() throws SensorEventException;

	public abstract String lasEvent2SimulatorEvent() throws SensorEventException;

	/**
	 * Converts through lasEvent2SensorEvent, so subclasses that return null there make this fail.
	 */
	public String lasEvent2CBE() throws SensorEventException {
		ISensorEvent ise = lasEvent2SensorEvent();
		XMLConverter converter = XMLConverter.getInstance();
        return converter.toXMLString(ise);
	}
	
	/**
	 * This method checks if the values are filled correct
	 * 
	 * @return true if everything is ok, otherwise a SensorEventException be thrown
	 * @throws SensorEventException
	 */
	public abstract boolean isValid() throws SensorEventException;
	
	public String toString() {
		
		StringBuffer buf = new StringBuffer();
		buf.append(":");
		buf.append("[controllerID=");
		buf.append(this.controllerID);
		buf.append(", eventSourceID=");
		buf.append(this.eventSourceID);
		buf.append(", eventTime=");
		buf.append(new Date(eventTime));
		buf.append(", tagID=");
		buf.append(this.tagID);
		buf.append("]");
		
		return buf.toString();
	}
	
	/**
	 * Reads the header date/time into uid, the counterpart of setInSensorEventHeaderFields writing
	 * uid back as the header time.
	 */
	public void setFromSensorEventHeaderFields ( ISensorEvent ise) throws SensorEventException {
		
		this.setControllerID(ise.getHeader().getSourceId());
		this.setUid(ise.getHeader().getDateTime());
	}

	/**
	 * topic is not used here. Only a uid greater than 0 counts as set, so both -1 and 0 fall back
	 * to eventTime.
	 */
	public void setInSensorEventHeaderFields ( String topic, ISensorEvent ise ) throws SensorEventException {
		
		ise.getHeader().setSourceId(this.getControllerID());
		// the unique id is used as header time when set, otherwise the event time
		if (this.getUid() > 0){
			ise.getHeader().setDateTime(this.getUid());
		} else {
			ise.getHeader().setDateTime(this.getEventTime());
		}
		ise.getHeader().setAssetId("n.a");
		ise.getHeader().setGeoLocation("n.a.");
		ise.getHeader().setOriginatingEventId("n.a.");
		ise.getHeader().setPriority((short) 50);
		ise.getHeader().setTargetId("n.a.");

	}
	
	/**
	 * Writes the header date/time under "detectionTime" and the source id under "hubName"; other
	 * entries in the map are left as they are.
	 */
	public void setAmitMapFromHeaderFields ( Map <String, Object> map, ISensorEvent ise ) throws SensorEventException {
		
		    map.put("detectionTime", ise.getHeader().getDateTime());
			map.put("hubName", ise.getHeader().getSourceId());				
	}

	/**
	 * This method sets the event type of the event 
	 * to the report path in cep
	 */	
	public void convertForCEPPublisch (ISensorEvent ise) throws SensorEventException{
	      
		// An unset event type gives the bare "rtls/hle/report/" prefix.
		ise.getHeader().setEventType("rtls/hle/report/" + this.getEventType());
	}

}
