package com.ibm.atlas.event.base;

import com.ibm.sensorevent.model.generic.SensorEventException;

/**
 * Sensory data
 */
public class SensoryData {
	
	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = -6233878201931705186L;

	/** Copyright */

	static final String cpr =
		"Licensed Materials - Property of IBM" + 
		"\r\n\r\n" +
		"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved." + 
		"\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp." + "\r\n";
		
	/** Sensor identifier */
	private String deviceID = null;
	
	/** Sensor type */
	private String deviceType = null;
	
	/** Sensor units */
	private String units = null;
	
	/** Sensor value type */
	private String valueType = null;
	
	/** Sensor value */
	private String value = null;
	
	/**
	 * Default constructor
	 */
	public SensoryData() {
		// The serialVersionUID above is unused because this class does not implement Serializable.
		super();
	}
	
	/**
	 * Gets sensor identifier
	 * @return Sensor identifier
	 */
	public String getDeviceID() {
		return deviceID;
	}
	
	/**
	 * Sets sensor identifier
	 * @param deviceID Sensor identifier
	 */
	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}
	
	/**
	 * Gets sensor type
	 * @return Sensor type
	 */
	public String getDeviceType() {
		return deviceType;
	}
	
	/**
	 * Sets sensor type
	 * @param deviceType Sensor type
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	
	/**
	 * Gets sensor units
	 * @return Sensor units
	 */
	public String getUnits(){
		return units;
	}
	
	/**
	 * Sets sensor units
	 * @param units Sensor units
	 */
	public void setUnits(String units) {
		this.units = units;
	}
	
	/**
	 * Gets sensor value
	 * @return Sensor value
	 */
	public String getValue() {
		return value;
	}
	
	/**
	 * Sets sensor value
	 * @param value Sensor value
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Gets sensor value type
	 * @return sensor value type
	 */
	public String getValueType() {
		return valueType;
	}
	
	/**
	 * Sets sensor value type
	 * @param valueType Sensor value type
	 */
	public void setValueType(String valueType) {
		this.valueType = valueType;
	}
	
	/** 
	 * Determine if sensor data is valid
	 * @return true if sensor data is valid
	 * @throws SensorEventException if sensor data is not valid
	 */
	public boolean isValid() throws SensorEventException {
		// The checks run in this fixed order and the first null throws, so only one missing field
		// is reported at a time.
		boolean valid = true;
		if(getDeviceID() == null) {
			valid = false;
			throw new SensorEventException("DeviceId is not filled");
		}
		if(getDeviceType() == null) {
			valid = false;
			throw new SensorEventException("DeviceType is not filled");
		}
		if(getUnits() == null) {
			valid = false;
			throw new SensorEventException("Units is not filled");
		}
		if(getValue() == null) {
			valid = false;
			throw new SensorEventException("Value is not filled");
		}
		if(getValueType() == null) {
			valid = false;
			throw new SensorEventException("ValueType is not filled");
		}
		return valid;
	}
}
