/*
 * An event that carries one sensor reading. The constructor passes type, ID and time to the
 * LASSimpleEvent superclass, with null as the fourth argument, and packs the device ID, device
 * type, units, value type and value into a SensoryData object that it creates. Each getter and
 * setter reads or writes straight through to that object, so the event keeps no separate copies of
 * these fields.
 */
package com.ibm.rfid.premises.adapter.report.schema;

import com.ibm.atlas.event.base.SensoryData;

public class LASSimpleTelemetricEvent extends LASSimpleEvent {
	static final String cpr = "Licensed Materials - Property of ExampleCo\r\n\r\n" +
	"(C) Copyright ExampleCo Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"ExampleCo Corp.\r\n";
	
	/**
	 * Assigned only in the constructor and never replaced, so it is non-null for the life of the
	 * event; every accessor below delegates to it.
	 */
	private SensoryData sensoryData;
	
	public LASSimpleTelemetricEvent(String eventType, long eventID, long eventTime, String deviceID, String deviceType, String units, String valueType, String value) {
		super(eventType, eventID, eventTime, null);
		sensoryData = new SensoryData();
		sensoryData.setDeviceID(deviceID);
		sensoryData.setDeviceType(deviceType);
		sensoryData.setUnits(units);
		sensoryData.setValueType(valueType);
		sensoryData.setValue(value);		
	}
	
	public String getDeviceID(){
		return sensoryData.getDeviceID();
	}
	
	public void setDeviceID(String deviceID){
		sensoryData.setDeviceID(deviceID);
	}
	
	public String getDeviceType(){
		return sensoryData.getDeviceType();
	}
	
	public void setDeviceType(String deviceType){
		sensoryData.setDeviceType(deviceType);
	}
	
	public String getUnits(){
		return sensoryData.getUnits();
	}
	
	public void setUnits(String units){
		sensoryData.setUnits(units);
	}
	
	public String getValue(){
		return sensoryData.getValue();
	}
	
	public void setValue(String value){
		sensoryData.setValue(value);
	}
	
	public String getValueType(){
		return sensoryData.getValueType();
	}
	
	public void setValueType(String valueType){
		sensoryData.setValueType(valueType);
	}

	public String toString() {
        StringBuffer buf = new StringBuffer();
        // The full form puts the superclass text first, with the sensor fields after it and no
        // separator between them.
        buf.append(super.toString());
        buf.append(sensoryData.toString());
        return buf.toString();
	}	
	
    public String toStringNoHeader() {
        StringBuffer buf = new StringBuffer();
        // A lone semicolon stands where the superclass text would go, so the output begins with a
        // separator followed by the sensor fields.
        buf.append(";");
        buf.append(sensoryData.toString());
        return buf.toString();
    }
}
