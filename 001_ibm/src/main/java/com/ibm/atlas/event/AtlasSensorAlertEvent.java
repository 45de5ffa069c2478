/*
 * Adds to an alert the id of the sensor that raised it and its numeric reading; both are set and
 * read through plain accessors with no validation.
 */
package com.ibm.atlas.event;

public class AtlasSensorAlertEvent extends AtlasAlertEvent {

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
			+ "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Vendor\r\n";

	private static final String CLASSNAME = AtlasSensorAlertEvent.class
			.getName();

	private static final String PACKAGENAME = AtlasSensorAlertEvent.class
			.getPackage().getName();

	/**
	 * Null until set; sensorValue starts at 0.0, so an unset reading can't be told apart from a
	 * real zero.
	 */
	private String sensorId = null;
	
	private double sensorValue;

	/** 
	 * Constructor 
	 */
	public AtlasSensorAlertEvent(String s) {
		// No constructor supplies a default type, so every caller must choose the alert type
		// string.
		super(s);
		
	}
	
	/**
	 * @return Returns the sensorId.
	 */
	public String getSensorId() {
		return sensorId;
	}
	
	/**
	 * @param sensorId The sensorId to set.
	 */
	public void setSensorId(String sensorId) {
		this.sensorId = sensorId;
	}

	/**
	 * @return Returns the sensorValue.
	 */
	public double getSensorValue() {
		return sensorValue;
	}

	/**
	 * @param sensorValue The sensorValue to set.
	 */
	public void setSensorValue(double sensorValue) {
		this.sensorValue = sensorValue;
	}
		
}
