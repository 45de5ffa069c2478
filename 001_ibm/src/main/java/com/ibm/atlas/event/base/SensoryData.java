/*
 * Holds one sensor reading as five strings: device ID, device type, units, value type and value.
 * They are set one by one or copied from an event Group whose name starts with "Sensor". isValid
 * requires all five to be non-null.
 */
package com.ibm.atlas.event.base;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;

import java.util.Map;

/**
 * Class for Sensory Data on SensorEvent
 */
public class SensoryData implements java.io.Serializable {
	
	/**
	 * A fixed serial version keeps serialized instances readable after recompiling, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -6233878201931705186L;

	static final String cpr = 
		"Licensed Materials - Property of Acme\r\n" +
		"\r\n" + 
		"(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n" + 
		"\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
		"Acme Corp.\r\n";
	
	//deviceID=Group Sensor.ID
	private String deviceID = null;
	
	//deviceType=Group Sensor.type
	private String deviceType = null;
	
	//units=Group Sensor.units
	private String units = null;
	
	//valueType=Group Sensor.valueType
	private String valueType = null;
	
	//value=Group Sensor.value
	private String value = null;

	public SensoryData() {
		
	}
	
	public SensoryData(Group group) throws SensorEventException{
		
		String grpname = group.getName();
		// startsWith is case-sensitive, so names such as "Sensor" or "Sensor2" pass, while
		// "sensor" or a null name raise IBMSensorEventException.
		if ( grpname == null || !( grpname.startsWith("Sensor")))
			throw new IBMSensorEventException("Group Name " + grpname + 
					          " is not compatible with " + "Sensor");		
		// Each field is read by its key from the group's map; an absent key leaves the field null,
		// and a non-String value fails the cast with ClassCastException.
		Map map = group.toMap();
		setDeviceID((String)map.get("ID"));
		setDeviceType((String)map.get("type"));
		setUnits((String)map.get("units"));
		setValueType((String)map.get("valueType"));
		setValue((String)map.get("value"));
	}
		
	public String getDeviceID() {
		return deviceID;
	}
	
	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}	
	
	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getUnits() {
		return units;
	}

	public void setUnits(String units) {
		this.units = units;
	}
	
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	public String getValueType() {
		return valueType;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}
	
	/* Check Mandatory Property of Sensory Data if it has appropriated value 
	 * 
	 * @return valid It returns true if every property is filled; otherwise a SensorEventException is thrown.
	 * 
	 */
	public boolean isValid() throws SensorEventException {
		
		// The method either returns true or throws. Checks run in the order deviceID, deviceType,
		// units, value, valueType, and only the first null field is reported.
		boolean valid = true;
		
		if (getDeviceID() == null ) {
			valid = false;
			throw new SensorEventException( "DeviceId is not filled" );
		}

		if (getDeviceType() == null ) {
			valid = false;
			throw new SensorEventException( "DeviceType is not filled" );
		}
		
		if (getUnits() == null ) {
			valid = false;
			throw new SensorEventException( "Units is not filled" );
		}

		if (getValue() == null ) {
			valid = false;
			throw new SensorEventException( "Value is not filled" );
		}
		
		if (getValueType() == null ) {
			valid = false;
			throw new SensorEventException( "ValueType is not filled" );
		}
				
		return valid;
	}
}
