package com.ibm.rfid.premises.adapter.performance.measuring;

import java.sql.Timestamp;

/**
 * <p>Description: Class, which represents one LAS performance-tracking record.</p>
 *
 */
public class LasPerformance {

	/**
	 * Copyright notice
	 */
	final static String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor.\r\n";

	/**
	 * LAS system serial UID
	 */
	private static final long serialVersionUID = -8170086229218624012L;
	
	/**
	 * Step for which the timestamp is recorded
	 */
	private int step = -1;
	
	/**
	 * Component which issued the timestamp, examples:
	 * 		Search
	 *		Reports
	 *		LAS througput
	 * 		Tracking GUI
	 * 		Import utilities
	 */
	private int component = -1;

	/**
	 * Name of the component which issued the timestamp
	 */	
	private String componentName = null;

	/**
	 * Timestamp of this LAS-internal step
	 */
	private Timestamp time = null;
	
	/**
	 * TagID for the transaction (if any)
	 */
	private String tagId = null;
	
	/**
	 * Optional additional parameters
	 */
	private String parameters = null;
	
	/**
	 * Returns the lasComponent.
	 * @return int
	 */
	public int getComponent() {
		return component;
	}

	/**
	 * Returns the optional parameter field
	 * @return String
	 */
	public String getParameters() {
		return parameters;
	}

	/**
	 * Returns the step.
	 * @return int
	 */
	public int getStep() {
		return step;
	}

	/**
	 * Returns the tagId.
	 * @return String
	 */
	public String getTagId() {
		return tagId;
	}

	/**
	 * Returns the time.
	 * @return Timestamp
	 */
	public Timestamp getTime() {
		return time;
	}

	/**
	 * Sets the lasComponent.
	 * @param aComponent The lasComponent to set
	 */
	public void setComponent(int aComponent) {
		// The switch only chooses the display name used by toString; any int is stored as the
		// component, and codes outside 1 to 6 get a name such as "Unknown Component ID:9".
		switch(aComponent) {
			case 5:		componentName = "Tracking GUI"; break;
			case 1:		componentName = "Tag Processing"; break;
			case 2:		componentName = "Search"; break;
			case 3:		componentName = "Reports"; break;
			case 4:		componentName = "LAS througput"; break;
			case 6:		componentName = "Import utilities"; break;
			default: componentName = "Unknown Component ID:" + aComponent;
		}
		this.component = aComponent;
	}

	/**
	 * Sets the componentName.
	 * @param componentName The lasComponent name to set
	 */
	public void setComponentName(String componentName) {
		// This overrides the name chosen by setComponent, so calling setComponent afterwards
		// replaces it again.
		this.componentName = componentName;
	}

	/**
	 * Sets the parameters.
	 * @param parameters The parameters to set
	 */
	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	/**
	 * Sets the step.
	 * @param step The step to set
	 */
	public void setStep(int step) {
		this.step = step;
	}

	/**
	 * Sets the tagId.
	 * @param tagId The tagId to set
	 */
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	/**
	 * Sets the time.
	 * @param time The time to set.
	 */
	public void setTime(Timestamp time) {
		this.time = time;
	}
	
	/**
	 * Converts the business object fields into a human-readable format
	 * @return	string representing the object as a report
	 */
	public String toString() {
		// The report starts with Object.toString (class name and hash code), so no two instances
		// give the same text even when their fields match.
		StringBuffer buf = new StringBuffer(super.toString());
		
		buf.append("*#LASPERF#* ");
		// Null fields are written as the word "null", so a record with nothing set reads
		// "null:=>Time:null;Step:-1;...".
		buf.append(componentName + ":=>");
		buf.append("Time:");
		buf.append(time);
		buf.append(";Step:");
		buf.append(step);
		buf.append(";TagID:");
		buf.append(tagId);
		buf.append(";parameters:");
		buf.append(parameters);
		buf.append(":<=");
		
		return buf.toString();
	}	
}
