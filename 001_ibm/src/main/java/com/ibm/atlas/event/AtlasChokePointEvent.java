package com.ibm.atlas.event;

import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.message.MessageCode;

import java.util.HashMap;

public class AtlasChokePointEvent extends AtlasEvent {
	private static final long serialVersionUID = -5344851701035762198L;
	static final String cpr = "Licensed Materials - Property of Acme Works\r\n\r\n" +
    "(C) Copyright Acme Works 2005, 2007 All Rights Reserved.\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Acme Works.\r\n";
	public final static String INDIRECTION = "IN";
	public final static String OUTDIRECTION = "OUT";
	private String tagId = null;
	private String controllerId= null;
	private String chokePointId= null;
	private String xCoordinate = null;
	private String yCoordinate = null;
	private String zCoordinate = null;
	private String extendedProperties = null;
	private String chokePointTagId = null;
	private LASNotificationEvent notificationEvent = null;
	private LASTelemetryEvent telemetryEvent = null;
	
	private String direction = INDIRECTION;
	
	public AtlasChokePointEvent(String type) {
		// The type argument is ignored, so every instance carries the type "AtlasChokePointEvent".
		super( "AtlasChokePointEvent" );	
	}
	/**
	 * This method is used to retrieve the value of
	 * a specified field.
	 *
	 * @param  fld  String
	 * @return The value of the given field name.
	 * @throws Exception Exception
	 */
	public Object get(String fld) throws Exception {
	    Object value = null;
	    
	    // Matched on first letter only, so "chokePointId" resolves to the controller id and the
	    // choke point id must be asked for with a name starting with "p". The choke point tag id
	    // and direction cannot be reached this way.
	    switch (fld.toLowerCase().charAt(0)) {
	    	case 't': value = tagId;               break;
		    case 'c': value = controllerId;        break;
		    case 'p': value = chokePointId;    	   break;
		    case 'x': value = xCoordinate;         break;
		    case 'y': value = yCoordinate;         break;
		    case 'z': value = zCoordinate;    	   break;
		    case 'e': value = extendedProperties;  break;
	        default:
	            throw new AtlasEventException(MessageCode.ATL02021E,
	                                           new Object[] {fld}, null);
	    } // switch
	    
	    return value;
	} // get
	
	/**
	 * This method is used to set a field value.
	 *
	 * @param  fld    String
	 * @param  value  Object
	 * @throws Exception Exception
	 */
	public void set(String fld, Object value) throws Exception {
	    switch (fld.toLowerCase().charAt(0)) {
	    	case 't': tagId = (String)value;                  break;
		    case 'c': controllerId = (String)value;           break;
		    case 'p': chokePointId = (String)value;  		  break;
		    case 'x': xCoordinate = (String)value;            break;
		    case 'y': yCoordinate = (String)value;            break;
		    case 'z': zCoordinate = (String)value;            break;
		    // Values must be Strings; any other type throws ClassCastException.
		    case 'e': extendedProperties = (String)value;     break;     
	        default:
	            throw new AtlasEventException(MessageCode.ATL02021E,
	                                           new Object[] {fld}, null);
	    } // switch
	} // set
	
    /**
     * This method is used to return a string representation
     * of the object - used for logging.
     *
     * @return String representation of the object.
     */
    public String toString() {
    // Semicolon-separated record: status, current time, event timestamp, tag,
    // coordinates, controller, two fixed values, then optional linked event data
    StringBuffer buffer = new StringBuffer();
    // The fields are written in a fixed order and the position of each value carries its meaning,
    // so readers of this record depend on that order. Null fields are written as the text "null".
    buffer.append("L");
    buffer.append(";");
    // The first time is when the string was built, not when the event happened; the event time
    // follows it, so two calls give different text.
    buffer.append(System.currentTimeMillis());
    buffer.append(";");
    buffer.append(getTimeStamp());
    buffer.append(";");
    buffer.append( getTagId() );
    buffer.append(";");
    buffer.append( getXCoordinate() );
    buffer.append(";");
    buffer.append( getYCoordinate() );
    buffer.append(";");
    buffer.append( getZCoordinate() );
    buffer.append(";");
    buffer.append( getControllerId() );
    buffer.append(";");
    
    // The constants 0 and 2 are always written at these two positions.
    buffer.append(0);
    buffer.append(";");
    buffer.append(2);
    buffer.append(";");
    
    // The linked-event parts are added only when present, so the record has 9, 10 or 11 fields,
    // and each ends with ";". For example, a record with no linked events ends "...;0;2;".
    if (getNotificationEvent() != null) {
        buffer.append( getNotificationEvent().getButtons() );
        buffer.append(";");
    }
    if (getTelemetryEvent() != null) {
        buffer.append( getTelemetryEvent().getTelemetricDataXML() );
        buffer.append(";");
    }
    
    return buffer.toString();
    } // toString

    /**
     * Get the reader controller ID.
     *
     * @return controller ID.
     */
    public String getControllerId() {
		return controllerId;
	}

    /**
     * Set the reader controller ID.
     *
     * @param controllerId.
     */
	public void setControllerId(String controllerId) {
		this.controllerId = controllerId;
	}

    /**
     * Get the choke point Id.
     *
     * @return chokePoint Id.
     */
	public String getChokePointId() {
		return chokePointId;
	}

    /**
     * Set the choke point ID.
     *
     * @param chokePointId.
     */
	public void setChokePointId(String chokePointId) {
		this.chokePointId = chokePointId;
	}

    /**
     * Get the tag ID.
     *
     * @return The tagId.
     */
	public String getTagId() {
		return tagId;
	}

    /**
     * Set the tagID.
     * @param tagId The tagId to set.
     */
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

    /**
     * Get the X coordinate.
     *
     * @return The coordinate.
     */
	public String getXCoordinate() {
		return xCoordinate;
	}

    /**
     * Set the X coordinate.
     *
     * @param coordinate.
     */
	public void setXCoordinate(String coordinate) {
		xCoordinate = coordinate;
	}

    /**
     * Get the Y coordinate.
     *
     * @return The coordinate.
     */
	public String getYCoordinate() {
		return yCoordinate;
	}

    /**
     * Set the Y coordinate.
     *
     * @param coordinate.
     */
	public void setYCoordinate(String coordinate) {
		yCoordinate = coordinate;
	}

    /**
     * Get the Z coordinate.
     *
     * @return The coordinate.
     */
	public String getZCoordinate() {
		return zCoordinate;
	}

    /**
     * Set the Z coordinate.
     *
     * @param coordinate.
     */
	public void setZCoordinate(String coordinate) {
		zCoordinate = coordinate;
	}

    /**
     * Get the extended properties.
     *
     * @return extendedProperties.
     */
	public String getExtendedProperties() {
		return extendedProperties;
	}

    /**
     * Set the extended properties.
     *
     * @param extendedProperties.
     */
	public void setExtendedProperties(String extendedProperties) {
		this.extendedProperties = extendedProperties;
	}

    /**
     * Get the choke point tag ID.
     *
     * @return tag ID.
     */
	public String getChokePointTagId() {
		return chokePointTagId;
	}

    /**
     * Set the choke point tag ID.
     *
     * @param chokePointTagId.
     */
	public void setChokePointTagId(String chokePointTagId) {
		this.chokePointTagId = chokePointTagId;
	}

    /**
     * Get the linked LAS notification event object.
     *
     * @return LASNotificationEvent object.
     */
	public LASNotificationEvent getNotificationEvent() {
		return notificationEvent;
	}

    /**
     * Set the linked LAS notification event object.
     *
     * @param notificationEvent.
     */
	public void setNotificationEvent(LASNotificationEvent notificationEvent) {
		this.notificationEvent = notificationEvent;
	}

    /**
     * Get the linked LAS telemetry event object.
     *
     * @return LASTelemetryEvent object.
     */
	public LASTelemetryEvent getTelemetryEvent() {
		return telemetryEvent;
	}

    /**
     * Set the linked LAS telemetry event object.
     *
     * @param telemetryEvent.
     */
	public void setTelemetryEvent(LASTelemetryEvent telemetryEvent) {
		this.telemetryEvent = telemetryEvent;
	}
	
	/**
	 * Only the tag id is put in the map, under the key "tag".
	 */
	public HashMap getHashMap() {
		HashMap hashMap = new HashMap();
		hashMap.put("tag", tagId);
		return hashMap;
	}
	
	public String getDirection() {
		return direction;
	}
	
	public void setDirection(String direction) {
		this.direction = direction;
	}
}
