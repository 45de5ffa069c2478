/*
 * Carries one device type instance as a serializable bean extending TypeInstance: its type name,
 * model, manufacturer and profile, its entity type, agent, location and controller, one property's
 * name, value and type, and an action. Every field has a plain getter and setter with no checks,
 * defaults or derived values, so a field stays null until its setter runs. The description
 * accessors override inherited ones and use a field held in this class.
 */
package com.ibm.se.cmn.utils.sdo;

import java.io.Serializable;

public class DeviceTypeInstance extends TypeInstance  implements Serializable{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private String deviceTypeName;
	private String model;
	private String manufacturer;
	private String profileName;
	private String instanceName;
	private String instanceDescription;
	private String entityTypeName;
	private String entityCategory;
	private String agentPid;
	/**
	 * With propValue and propType this describes a single property, so each instance holds at most
	 * one property name, value and type at a time.
	 */
	private String propName;
	private String propValue;
	private String propType;
	/**
	 * Spelled with a capital D so setDescription can assign it without qualifying it by this.
	 */
	private String Description;
	/**
	 * Public, so it can be read or set directly as well as through getAgentDescription and
	 * setAgentDescription; both ways reach the same value.
	 */
	public String agentDescription;
	/**
	 * Set independently of controllerId; neither setter checks, derives or clears the other.
	 */
	private String locationId;
	private String entityTypeInstanceName;
	private String controllerId;
	private String action;
	
	/**
	 * @return the manufacturer
	 */
	public String getManufacturer() {
		return manufacturer;
	}
	/**
	 * @param manufacturer the manufacturer to set
	 */
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}
	/**
	 * @return the model
	 */
	public String getModel() {
		return model;
	}
	/**
	 * @param model the model to set
	 */
	public void setModel(String model) {
		this.model = model;
	}
	/**
	 * @return the agentPid
	 */
	public String getAgentPid() {
		return agentPid;
	}
	/**
	 * @param agentPid the agentPid to set
	 */
	public void setAgentPid(String agentPid) {
		this.agentPid = agentPid;
	}
	/**
	 * @return the controllerId
	 */
	public String getControllerId() {
		return controllerId;
	}
	/**
	 * @param controllerId the controllerId to set
	 */
	public void setControllerId(String controllerId) {
		this.controllerId = controllerId;
	}
	
	/**
	 * Overrides the inherited getter, so a caller holding this object as a TypeInstance still gets
	 * the Description field of this class.
	 */
	@Override
	public String getDescription() {
		return Description;
	}
	/**
	 * Overrides the inherited setter, so a value set through a TypeInstance reference lands in
	 * this class's Description field and getDescription returns it.
	 */
	@Override
	public void setDescription(String description) {
		Description = description;
	}
	public String getEntityCategory() {
		return entityCategory;
	}
	public void setEntityCategory(String entityCategory) {
		this.entityCategory = entityCategory;
	}
	public String getEntityTypeInstanceName() {
		return entityTypeInstanceName;
	}
	public void setEntityTypeInstanceName(String entityTypeInstanceName) {
		this.entityTypeInstanceName = entityTypeInstanceName;
	}
	public String getEntityTypeName() {
		return entityTypeName;
	}
	public void setEntityTypeName(String entityTypeName) {
		this.entityTypeName = entityTypeName;
	}
	public String getInstanceDescription() {
		return instanceDescription;
	}
	public void setInstanceDescription(String instanceDescription) {
		this.instanceDescription = instanceDescription;
	}
	public String getInstanceName() {
		return instanceName;
	}
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
	public String getLocationId() {
		return locationId;
	}
	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}
	public String getPropName() {
		return propName;
	}
	public void setPropName(String propName) {
		this.propName = propName;
	}
	public String getPropType() {
		return propType;
	}
	public void setPropType(String propType) {
		this.propType = propType;
	}
	public String getPropValue() {
		return propValue;
	}
	public void setPropValue(String propValue) {
		this.propValue = propValue;
	}
	public String getProfileName() {
		return profileName;
	}
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
	public String getDeviceTypeName() {
		return deviceTypeName;
	}
	public void setDeviceTypeName(String deviceTypeName) {
		this.deviceTypeName = deviceTypeName;
	}
	/**
	 * @return the agentDescription
	 */
	public String getAgentDescription() {
		return agentDescription;
	}
	/**
	 * @param agentDescription the agentDescription to set
	 */
	public void setAgentDescription(String agentDescription) {
		this.agentDescription = agentDescription;
	}
	public String getAction() {
		return action;
	}
	/**
	 * Stored as given with no check on its value; any string or null is kept.
	 */
	public void setAction(String action) {
		this.action = action;
	}
	
}
