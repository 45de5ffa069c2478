/*
 * Carries one sensor reading: the controller and sensor names, the sensor type, the reading as
 * both a string and a double, and the zones it concerns. Four of the string fields can also be
 * read and written by key through get and set, which choose the field by the key's first letter
 * alone. toString extends the parent's text with these fields, and getHashMap exposes them as a
 * map keyed by attribute name.
 */
package com.ibm.atlas.event;

import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.message.MessageCode;

import java.util.HashMap;

/**
 * Generic sensor notification event
 * 
 * 
 */
public class AtlasSimpleSensorEvent extends AtlasEvent {
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
			+ "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Vendor\r\n";

	private static final String CLASSNAME = AtlasSimpleSensorEvent.class
			.getName();

	private static final String PACKAGENAME = AtlasSimpleSensorEvent.class
			.getPackage().getName();
	
	private String controller = null;
	
	private String sensor = null;
	
	private String sensorType = null;
	
	private String sensorStringValue = null;
	
	/**
	 * Only reachable through its own accessors; get and set handle the string form of the value
	 * alone.
	 */
	private double sensorDoubleValue;

	private Integer[] zones = null;

	/**
	 * Constructs a simple sensor event.
	 */
	public AtlasSimpleSensorEvent() {
		super("AtlasSimpleSensorEvent");
	}

	public AtlasSimpleSensorEvent(String s) {
		// The argument is used as the event type.
		super(s);

	}

	/**
	 * Only the lowercased first character counts: "Sensor", "s" and "status" all return sensor,
	 * and "Type" returns sensorType. An empty key makes charAt throw
	 * StringIndexOutOfBoundsException and a null key throws NullPointerException. Any other first
	 * letter raises AtlasEventException with code ATL02021E, naming the key.
	 */
	public Object get(String s) throws Exception {
		String res = null;
		char selector = s.toLowerCase().charAt(0);
		switch (selector) {
		case 'c':
			res = controller;
			break;
		case 's':
			res = sensor;
			break;
		case 't':
			res = sensorType;
			break;
		case 'v':
			res = sensorStringValue;
			break;
		default:
			throw new AtlasEventException(MessageCode.ATL02021E,
					new Object[] { s }, null);
		}
		return res;
	}

	/**
	 * Uses the same first-letter keys as get. A value that isn't a String fails the cast with
	 * ClassCastException before anything is stored, while null clears the field.
	 */
	public void set(String s, Object o) throws Exception {
		char selector = s.toLowerCase().charAt(0);
		switch (selector) {
		case 'c':
			controller = (String) o;
			break;
		case 's':
			sensor = (String) o;
			break;
		case 't':
			sensorType = (String) o;
			break;
		case 'v':
			sensorStringValue = (String) o;
			break;
		default:
			throw new AtlasEventException(MessageCode.ATL02021E,
					new Object[] { s }, null);
		}
	}

	/**
	 * toString of the Event
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Drops the last character of the parent's text and then appends the sensor fields in a
		// new bracket pair; zones are left out.
		StringBuffer stringbuffer = new StringBuffer(super.toString());
		// remove the terminating "]"
		stringbuffer.setLength(stringbuffer.length() - 1);
		
		// add in all the other message attributes
		stringbuffer.append("[Controller=" + controller);
		stringbuffer.append(", sensor=" + sensor);
		stringbuffer.append(", type=" + sensorType);
		stringbuffer.append(", string value=" + sensorStringValue);
		stringbuffer.append(", double value=" + sensorDoubleValue);
		
		stringbuffer.append("]");

		return stringbuffer.toString();
	}

	public String getController() {
		return controller;
	}

	public void setController(String controller) {
		this.controller = controller;
	}

	public String getSensor() {
		return sensor;
	}

	public void setSensor(String sensor) {
		this.sensor = sensor;
	}

	public String getSensorType() {
		return sensorType;
	}

	public void setSensorType(String sensorType) {
		this.sensorType = sensorType;
	}

	public String getSensorStringValue() {
		return sensorStringValue;
	}

	public void setSensorStringValue(String sensorStringValue) {
		this.sensorStringValue = sensorStringValue;
	}

	public double getSensorDoubleValue() {
		return sensorDoubleValue;
	}

	public void setSensorDoubleValue(double sensorDoubleValue) {
		this.sensorDoubleValue = sensorDoubleValue;
	}

	/**
	 * @return Returns the zones.
	 */
	public Integer[] getZones() {
		return zones;
	}

	/**
	 * @param zones
	 *            The zones to set.
	 */
	public void setZones(Integer[] zones) {
		this.zones = zones;
	}

	/**
	 * @see com.ibm.atlas.event.AtlasEvent#getHashMap()
	 */
	public HashMap getHashMap() {
		// A fresh map is built on each call, and unset string fields appear as null values rather
		// than being left out.
		HashMap eventAttributes = new HashMap();

		// sensor event info
		eventAttributes.put("controller", controller);
		eventAttributes.put("sensor", sensor);
		eventAttributes.put("sensorType", sensorType);
		eventAttributes.put("sensorStringValue", sensorStringValue);
		// Boxed because map values must be objects; an unset reading shows as 0.0.
		eventAttributes.put("sensorDoubleValue", new Double(sensorDoubleValue));

		eventAttributes.put("zones", stringifyValueArray(zones));

		return eventAttributes;
	}
}
