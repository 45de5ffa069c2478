/*
 * Abstract base for location events: it keeps the header values every event kind shares and moves
 * them to and from an ISensorEvent header. Subclasses set eventName in their constructors and
 * supply lasEvent2SensorEvent and isValid, which lasEvent2CBE uses to produce CBE XML. Incoming
 * events are read with setFromSensorEventHeaderFields and outgoing ones written with
 * setInSensorEventHeaderFields, so a read followed by a write carries time, tag and source ID
 * across unchanged.
 */
package com.ibm.atlas.event.base;

import com.ibm.sensorevent.model.ISensorEvent;

import java.util.HashMap;
import java.util.Map;

public abstract class LASBaseEvent {

    protected String eventName = "LASEvent";

    private String eventType = "";

    /**
     * Defaults to the creation time of the object, in milliseconds since the epoch, until a header
     * or the caller sets it.
     */
    private long eventTime = System.currentTimeMillis(); //The time when the event happened

    private String controllerID = null;         // hub/gateway ID
    
    private String eventSourceID = null;        //The ID of the physical device, which senses the event
    
    private String tagID = null;                //The ID of the tag
    
    /**
     * -1 marks the uid as unset; setInSensorEventHeaderFields only uses values above zero.
     */
    private long uid = -1;                   // optional, typically maps to miliseconds portion of detection date, can be used to uniquely identify raw events per tag
    
    private String topic = null;
    
    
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
	
	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	/**
	 * Builds a new map on each call with four of the header fields; eventTime is boxed to Long,
	 * and eventType, uid and topic are left out, so subclasses add their own entries to this map.
	 */
	public HashMap<String, Object> getHashMap() {
        HashMap<String, Object> hm = new HashMap<String, Object>();
        hm.put("eventTime", this.eventTime);
        hm.put("controllerID", this.controllerID);
        hm.put("eventSourceID", this.eventSourceID);
        hm.put("tagID", this.tagID);
        return hm;
    }

    @Override
    public String toString(){
        // Starts with a colon and holds only the three IDs, so subclasses can put their own name
        // in front; null IDs print as null.
        StringBuffer buf = new StringBuffer();
        buf.append(":");
        buf.append("[controllerID=");
        buf.append(controllerID);
        buf.append(", eventSourceID=");
        buf.append(eventSourceID);
        buf.append(", tagID=");
        buf.append(tagID);
        buf.append("]");
        
        return buf.toString();
    }
    
    public void setFromSensorEventHeaderFields (ISensorEvent ise) throws com.ibm.sensorevent.model.generic.SensorEventException {
        // The header date-time feeds both eventTime and uid, so after this call the two are equal;
        // eventSourceID is not read from the header.
        setEventTime(ise.getHeader().getDateTime());
        setTagID(ise.getHeader().getAssetId());
        setControllerID(ise.getHeader().getSourceId());
        setUid(ise.getHeader().getDateTime());
    	
    }
    
    public void setInSensorEventHeaderFields (String topic, ISensorEvent ise) throws com.ibm.sensorevent.model.generic.SensorEventException {
    	ise.getHeader().setSourceId(getControllerID());
       	// A positive uid wins over eventTime. Example: uid 1200 and eventTime 1500 give header
       	// time 1200; the default uid -1 gives 1500.
       	if (getUid() > 0)  ise.getHeader().setDateTime(getUid());
       	else ise.getHeader().setDateTime(getEventTime());
        ise.getHeader().setAssetId(getTagID());
        ise.getHeader().setGeoLocation("n.a.");
        ise.getHeader().setOriginatingEventId("n.a.");
        ise.getHeader().setPriority((short)50);
    	ise.getHeader().setTargetId("n.a.");
    }
    
    public void setAmitMapFromHeaderFields (Map<String, Object> map, ISensorEvent ise) throws com.ibm.sensorevent.model.generic.SensorEventException {
        // Copies header values into the caller's map under detectionTime, tagID and hubName,
        // overwriting any entries with those keys.
        map.put("detectionTime", ise.getHeader().getDateTime());
        map.put("tagID", ise.getHeader().getAssetId());
        map.put("hubName", ise.getHeader().getSourceId());
    }
    
    public void convertForCEPPublisch (ISensorEvent ise) throws com.ibm.sensorevent.model.generic.SensorEventException {
		// Example: eventType move gives the header type rtls/hle/report/move.
		ise.getHeader().setEventType("rtls/hle/report/" + getEventType());
    }

    abstract public com.ibm.sensorevent.model.ISensorEvent lasEvent2SensorEvent () throws com.ibm.sensorevent.model.generic.SensorEventException;
    
    public String lasEvent2CBE () throws com.ibm.sensorevent.model.generic.SensorEventException {
    	// The subclass builds the full sensor event; the shared CBEConverter instance then turns
    	// it into XML.
    	com.ibm.sensorevent.model.ISensorEvent ise = lasEvent2SensorEvent();
    	com.ibm.sensorevent.model.converter.CBEConverter converter = com.ibm.sensorevent.model.converter.CBEConverter.getInstance();
    	String xml = converter.toXMLString(ise);
    	return xml;
    }
    
    abstract public boolean isValid() throws com.ibm.sensorevent.model.generic.SensorEventException;

}
