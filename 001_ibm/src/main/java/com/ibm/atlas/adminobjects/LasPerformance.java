package com.ibm.atlas.adminobjects;

import java.sql.Timestamp;

public class LasPerformance extends CommonObject {
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
	private static final long serialVersionUID = -8170086229218624012L;
	
	private Timestamp time = null;
	
	private int step=-1;
	
	private int component=-1;
	
	private String componentName =null;
	
	private String tagId =null;
	
	private String parameters =null;
	
	public int getComponent(){
		return component;
	}
	public String getParameters(){
		return parameters;
	}
	public int getStep(){
		return step;
	}
	public String getTagId(){
		return tagId;
	}
	public Timestamp getTime() {
		return time;
	}
	/**
	 * Sets the component and derives its display name.
	 * @param component The component to set.
	 */
	public void setComponent(int component) {
		switch (component) {
		case 1: {
			componentName = "Tag Processing";
			break;
		}
		case 2: {
			componentName = "Search";
			break;
		}
		case 3: {
			componentName = "Reports";
			break;
		}
		case 4: {
			componentName = "LAS througput";
			break;
		}
		case 5: {
			componentName = "Tracking GUI";
			break;
		}
		case 6: {
			componentName = "Import utilities";
			break;
		}
		
		
		default: {
			componentName = "Unknown Component ID:"+component;
			break;
		}
		}
		this.component = component;
	}
	
	/**
	 * @param componentName The component name to set.
	 */
	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}
	

	/**
	 * @param parameters The parameters to set.
	 */
	public void setParameters(String parameters){
		this.parameters = parameters;
	}
	/**
	 * @param step The step to set.
	 */
	public void setStep(int step) {
		this.step = step;
	}
	/**
	 * @param tagId The tagId to set.
	 */
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
	/**
	 * @param time The time to set.
	 */
	public void setTime(Timestamp time) {
		this.time = time;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// CommonObject text first, then a record that starts with the marker "*#LASPERF#* " and
		// ends with ":<=", with the fields separated by ";".
		StringBuffer buf = new StringBuffer(super.toString());
		
		buf.append("*#LASPERF#* ").append(componentName+ ":=>")
		.append("Time:").append(time).append(";")
		.append("Step:").append(step).append(";")
		.append("TagID:").append(tagId).append(";")
		.append("parameters:").append(parameters).append(":<=");
		return buf.toString();
	}
		
	
}
