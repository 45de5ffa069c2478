/*
 * Holds one choke-point reading as string attributes plus an optional notification event and
 * telemetry event, on top of AtlasEvent. Callers reach the attributes through typed getters and
 * setters or through the generic get and set, which pick a field by the attribute name's first
 * letter. toString adds these fields to the superclass text, and getHashMap merges the tag with
 * the maps of any attached events. Direction starts as IN.
 */
package com.ibm.atlas.event;

import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.message.MessageCode;

import java.util.HashMap;

public class AtlasChokePointEvent extends AtlasEvent {

	private static final long serialVersionUID = 8302905865174301697L;
	static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";
	
	/**
	 * The two values the direction field is meant to take; setDirection does not check against
	 * them.
	 */
	public static final String INDIRECTION = "IN";
	public static final String OUTDIRECTION = "OUT";

	private String tagId;
	private String controllerId;
	private String chokePointId;
	private String xCoordinate;
	private String yCoordinate;
	private String zCoordinate;
	private String extendedProperties;
	private String chokePointTagId;
	private LASNotificationEvent notificationEvent;
	private LASTelemetryEvent telemetryEvent;
	private String direction;
	
	/**
	 * eventName is not used: the superclass always receives the fixed name "AtlasChokePointEvent".
	 */
	public AtlasChokePointEvent(String eventName)
	{	
		super("AtlasChokePointEvent");
		
		
		tagId = null;
		controllerId = null;
		chokePointId = null;
		xCoordinate = null;
		yCoordinate = null;
		zCoordinate = null;
		extendedProperties = null;
		chokePointTagId = null;
		notificationEvent = null;
		telemetryEvent = null;

		// Direction is the only field with a non-null default, so getDirection returns "IN" until
		// setDirection is called.
		direction = AtlasChokePointEvent.INDIRECTION ;

	}

	
	// Attributes are selected by the first letter of their name.
	public Object get(String attribute)
		throws Exception
	{
		Object value = null;
		// Only the first character, lowercased, counts, so "tagId", "T" and "timestamp" all select
		// tagId, and "chokePointTagId" selects controllerId because it starts with 'c'. An empty
		// name throws StringIndexOutOfBoundsException and a null name throws NullPointerException.
		// chokePointTagId, direction and the two events are not reachable through this switch.
		switch(attribute.toLowerCase().charAt(0))
		{
		case 116: // 't'
			value = tagId;
			break;

		case 99: // 'c'
			value = controllerId;
			break;

		case 112: // 'p'
			value = chokePointId;
			break;

		case 120: // 'x'
			value = xCoordinate;
			break;

		case 121: // 'y'
			value = yCoordinate;
			break;

		case 122: // 'z'
			value = zCoordinate;
			break;

		case 101: // 'e'
			value = extendedProperties;
			break;

		default:
			// Any other first letter becomes an AtlasEventException that carries the full
			// attribute name as its message argument.
			throw new AtlasEventException(MessageCode.ATL02021E, new Object[]{attribute}, null);
		}
		return value;
	}

	public void set(String attribute, Object value)
		throws Exception
	{
		
		// Same first-letter dispatch as get. The value is cast to String, so null is stored as is,
		// but a non-String object throws ClassCastException and the field keeps its old value.
		switch(attribute.toLowerCase().charAt(0))
		{
		case 116: // 't'
			tagId = (String)value;
			break;

		case 99: // 'c'
			controllerId = (String)value;
			break;

		case 112: // 'p'
			chokePointId = (String)value;
			break;

		case 120: // 'x'
			xCoordinate = (String)value;
			break;

		case 121: // 'y'
			yCoordinate = (String)value;
			break;

		case 122: // 'z'
			zCoordinate = (String)value;
			break;

		case 101: // 'e'
			extendedProperties = (String)value;
			break;

		default:
			throw new AtlasEventException(MessageCode.ATL02021E, new Object[]{attribute}, null);
		}
		
	}

	public String toString()
	{
		StringBuffer stringbuffer = new StringBuffer(super.toString());
		stringbuffer.setLength(stringbuffer.length() - 1);
		stringbuffer.append((new StringBuilder(", tagId=")).append(tagId).toString());
		stringbuffer.append((new StringBuilder(", controllerId=")).append(controllerId).toString());
		stringbuffer.append((new StringBuilder(", chokePointId=")).append(chokePointId).toString());
		stringbuffer.append((new StringBuilder(", x-coordinate=")).append(xCoordinate).toString());
		stringbuffer.append((new StringBuilder(", y-oordinate=")).append(yCoordinate).toString());
		stringbuffer.append((new StringBuilder(", z-coordinate=")).append(zCoordinate).toString());
		stringbuffer.append((new StringBuilder(", extendedProperties=")).append(extendedProperties).toString());
		stringbuffer.append("]");
		return stringbuffer.toString();
	}

	public String getControllerId()
	{
		return controllerId;
	}

	public void setControllerId(String controllerId)
	{
		this.controllerId = controllerId;
	}

	public String getChokePointId()
	{
		return chokePointId;
	}

	public void setChokePointId(String chokePointId)
	{
		this.chokePointId = chokePointId;
	}

	public String getTagId()
	{
		return tagId;
	}

	public void setTagId(String tagId)
	{
		this.tagId = tagId;
	}

	public String getXCoordinate()
	{
		return xCoordinate;
	}

	public void setXCoordinate(String coordinate)
	{
		xCoordinate = coordinate;
	}

	public String getYCoordinate()
	{
		return yCoordinate;
	}

	public void setYCoordinate(String coordinate)
	{
		yCoordinate = coordinate;
	}

	public String getZCoordinate()
	{
		return zCoordinate;
	}

	public void setZCoordinate(String coordinate)
	{
		zCoordinate = coordinate;
	}

	public String getExtendedProperties()
	{
		return extendedProperties;
	}

	public void setExtendedProperties(String extendedProperties)
	{
		this.extendedProperties = extendedProperties;
	}

	public String getChokePointTagId()
	{
		return chokePointTagId;
	}

	public void setChokePointTagId(String chokePointTagId)
	{
		this.chokePointTagId = chokePointTagId;
	}

	public LASNotificationEvent getNotificationEvent()
	{
		return notificationEvent;
	}

	public void setNotificationEvent(LASNotificationEvent notificationEvent)
	{
		this.notificationEvent = notificationEvent;
	}

	public LASTelemetryEvent getTelemetryEvent()
	{
		return telemetryEvent;
	}

	public void setTelemetryEvent(LASTelemetryEvent telemetryEvent)
	{
		this.telemetryEvent = telemetryEvent;
	}

	public HashMap getHashMap()
	{
		// Starts with the tag under the key "tag", then merges the notification map and then the
		// telemetry map. putAll overwrites existing keys, so on a clash a telemetry entry wins
		// over a notification entry, and either one can replace "tag".
		HashMap eventAttributes = new HashMap();
		eventAttributes.put("tag", tagId);

		if (notificationEvent != null) {
			eventAttributes.putAll(notificationEvent.getHashMap());	
		}

		if (telemetryEvent != null) {
			eventAttributes.putAll(telemetryEvent.getHashMap());
		}

		return eventAttributes;
	}


	
	
	public String getDirection() {
		return direction;
	}


	/**
	 * Any string, including null, is stored without checking it against INDIRECTION or
	 * OUTDIRECTION.
	 */
	public void setDirection(String direction) {
		this.direction = direction;
	}


	
    
}
