/*
 * Serializable holder for a device's id, name, location id and an attached ObjectClassDTO. Each
 * field is set and read through plain accessors with no checks, and toString flattens all four
 * into one line.
 */
package com.ibm.se.cmn.utils.dto;

import java.io.Serializable;

public class DeviceDTO implements Serializable
{

	private String deviceid;//deviceid -- device or location id global - 127.0.0.1
	private String devicename;//Devicename -- Device name
	private String locationid;// keep place holder for now
	private ObjectClassDTO objectclassname; // object class dto

	
	

	public String getDeviceid() {
		return deviceid;
	}
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
	public String getDevicename() {
		return devicename;
	}
	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}
	public String getLocationid() {
		return locationid;
	}
	public void setLocationid(String locationid) {
		this.locationid = locationid;
	}
	
	
	public ObjectClassDTO getObjectclass()
	{
		return objectclassname;
	}

	public void setObjectclass(ObjectClassDTO objectclassname)
	{
		this.objectclassname = objectclassname;
	}
	/**
	 * String concatenation calls ObjectClassDTO.toString, so the output nests that object's agents
	 * and metadata. Any unset field prints as the word null.
	 */
	public String toString()
	{
		StringBuffer strbuffr = new StringBuffer();
		strbuffr.append(" DeviceDTO: ");		
		strbuffr.append( " Device Name: " + this.getDevicename());				
		strbuffr.append( " Device ID: " + this.getDeviceid());
		strbuffr.append( " Location ID: " + this.getLocationid());	
		strbuffr.append( " ObjectClass_DTO: " + this.getObjectclass());	
		return (strbuffr.toString());
	}
}
