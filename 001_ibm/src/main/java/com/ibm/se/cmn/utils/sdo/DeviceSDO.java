/*
 * Holds one device's identity and placement as a serializable bean: plain getters and setters
 * store its id, user name, location id and name, instance name, a category object and a separate
 * category name. toString joins the id, user name, location id, instance name and category into
 * one line for logs or display.
 */
package com.ibm.se.cmn.utils.sdo;

import com.ibm.se.cmn.utils.dto.CategoryDTO;

import java.io.Serializable;

public class DeviceSDO implements Serializable {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2007, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private String id;
	private String userName;
	private String locationId;
	private String instance_name;
	/**
	 * Starts as an empty CategoryDTO instead of null, so getCategory gives a usable object until
	 * setCategory replaces it; only setCategory(null) makes it null.
	 */
	private CategoryDTO category = new CategoryDTO();
	/**
	 * Kept apart from the category object: setting either one leaves the other unchanged.
	 */
	private String categoryname;
	private String locationName;

	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLocationId() {
		return locationId;
	}
	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getInstance_name() {
		return instance_name;
	}
	public void setInstance_name(String instance_name) {
		this.instance_name = instance_name;
	}
	public CategoryDTO getCategory() {
		return category;
	}
	/**
	 * Accepts null; toString checks for that case and then leaves the category part out.
	 */
	public void setCategory(CategoryDTO category) {
		this.category = category;
	}
   
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString(){
	    // Null fields print as the word null through string concatenation; categoryname and
	    // locationName are not part of the text.
	    StringBuffer strbuffr = new StringBuffer();
	    strbuffr.append(" DeviceSDO: ");
	    strbuffr.append(" Device User Name: " + getUserName());
		strbuffr.append(" Device ID: " + getId());
		strbuffr.append(" Location ID: " + getLocationId());
		strbuffr.append(" Instance_name: " + getInstance_name());
		if (getCategory() != null) {
			strbuffr.append(" Category_DTO: " + getCategory().toString());
		}
		return strbuffr.toString();
	}
	/**
	 * @return the categoryname
	 */
	public String getCategoryname() {
		return categoryname;
	}
	/**
	 * @param categoryname the categoryname to set
	 */
	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}
	/**
	 * @return the locationName
	 */
	public String getLocationName() {
		return locationName;
	}
	/**
	 * @param locationName the locationName to set
	 */
	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}


}
