/*
 * Condition is an SDO data object whose properties cover battery and button state, dormancy,
 * humidity, temperature and velocity with their units, a message id and description, a severity, a
 * status, and content item, tag, class and group ids. Each property is a getter and setter pair
 * that reads or writes one element, named by an ELEM constant, through the typed accessors of
 * SDOAbstractImpl: string, Boolean, real (Float) or Integer. The isSeverity checks compare the
 * stored severity with the SDOConstants levels. Instances come from create(), which defines the
 * condition type with the shared SDOHelper on first use.
 */
package com.ibm.se.mdl.sdo;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.websphere.sdox.SDOTypeMetaData;

@SDOTypeMetaData(uri = "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70", name = "Condition")
public class Condition extends SDOAbstractImpl 
{
	private static final long serialVersionUID = 1L;
    public static final String COPYRIGHT = 
   		"Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Used by create() for both the type-loaded check and createDataObject.
	 */
	protected static final String ROOT_ELEMENT_TYPE = "wse_conditionType";
	
	/**
	 * Element names under which each property is stored; changing one makes its getter and setter
	 * address a different element of the data object.
	 */
	protected static final String ELEM_BATTERY_STATUS = "battery_status";
	protected static final String ELEM_BUTTONS_PRESSED = "buttons_pressed";
	protected static final String ELEM_DORMANT = "dormant";
	protected static final String ELEM_MESSAGE_DESCRIPTION = "message_description";
	protected static final String ELEM_MESSAGE_ID = "message_id";
	protected static final String ELEM_HUMIDITY = "humidity";
	protected static final String ELEM_SEVERITY = "severity";
	protected static final String ELEM_STATUS = "status";
	protected static final String ELEM_TEMPERATURE = "temperature";
	protected static final String ELEM_TEMPERATURE_UNITS = "temperature_units";
	protected static final String ELEM_VELOCITY = "velocity";
	protected static final String ELEM_VELOCITY_UNITS = "velocity_units";
	protected static final String ELEM_CONTENT_ITEM_ID = "content_item_id";
	protected static final String ELEM_CONTENT_TAG_ID = "content_tag_id";
	protected static final String ELEM_CONTENT_CLASS_ID = "content_class_id";
	protected static final String ELEM_CONTENT_GROUP_ID = "content_group_id";


    /**
     * Constructor to support SDO.
     */
	public Condition(Object[] model) 
	{
		super(model);
	}


    /**
     * Create an instance of a the SDO type.
     * @return created Condition object
     * @throws SensorEventException 
     */
	public static Condition create() throws SensorEventException
	{
		SDOHelper sdoHelper = SDOHelper.singleton();
		if (!sdoHelper.isTypeLoaded(ROOT_ELEMENT_TYPE)) {
			sdoHelper.defineTypes(SDOHelper.singleton().getXSD(), "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70", ROOT_ELEMENT_TYPE);
		}
		// The cast expects the helper to build a Condition for this root type; any other class
		// raises ClassCastException.
		return (Condition)SDOHelper.singleton().createDataObject(ROOT_ELEMENT_TYPE);
	}


	public String getBatteryStatus() throws SensorEventException
	{
		return getStringElementValue(ELEM_BATTERY_STATUS);
	}
	

	public void setBatteryStatus(String batteryStatus) throws SensorEventException
	{
		setStringElementValue(ELEM_BATTERY_STATUS, batteryStatus);
	}
	

	public String getButtonsPressed() throws SensorEventException
	{
		return getStringElementValue(ELEM_BUTTONS_PRESSED);
	}
	

	public void setButtonsPressed(String buttonsPressed) throws SensorEventException
	{
		setStringElementValue(ELEM_BUTTONS_PRESSED, buttonsPressed);
	}
	

	/**
	 * The return type is a boxed Boolean, so a caller that unboxes a null result gets a
	 * NullPointerException.
	 */
	public Boolean getDormant() throws SensorEventException
	{
		return getBooleanElementValue(ELEM_DORMANT);
	}
	

	public void setDormant(Boolean dormant) throws SensorEventException
	{
		setBooleanElementValue(ELEM_DORMANT, dormant);
	}
	

	/**
	 * Humidity, temperature and velocity all go through the real-valued accessors as Float. Their
	 * units are kept in separate string elements, so setting a reading leaves its units unchanged.
	 */
	public Float getHumidity() throws SensorEventException
	{
		return getRealElementValue(ELEM_HUMIDITY);
	}
	

	public void setHumidity(Float humidity) throws SensorEventException
	{
		setRealElementValue(ELEM_HUMIDITY, humidity);
	}
	

	public String getMessageDescription() throws SensorEventException
	{
		return getStringElementValue(ELEM_MESSAGE_DESCRIPTION);
	}
	

	public void setMessageDescription(String messageDescription) throws SensorEventException
	{
		setStringElementValue(ELEM_MESSAGE_DESCRIPTION, messageDescription);
	}
	

	public String getMessageId() throws SensorEventException
	{
		return getStringElementValue(ELEM_MESSAGE_ID);
	}
	

	public void setMessageId(String messageId) throws SensorEventException
	{
		setStringElementValue(ELEM_MESSAGE_ID, messageId);
	}
	

	/**
	 * Severity is an Integer element; the named levels it is compared against come from
	 * SDOConstants.
	 */
	public Integer getSeverity() throws SensorEventException
	{
		return getIntegerElementValue(ELEM_SEVERITY);
	}
	

	public void setSeverity(Integer severity) throws SensorEventException
	{
		setIntegerElementValue(ELEM_SEVERITY, severity);
	}
	

	/**
	 * This is a null-aware comparison. A null argument matches only a null stored severity;
	 * otherwise Integer.equals compares by value, so two distinct Integer objects holding the same
	 * number match. For example, with 2 stored, isSeverity(2) is true and isSeverity(null) is
	 * false; with nothing stored, isSeverity(null) is true.
	 */
	public boolean isSeverity(Integer value) throws SensorEventException
	{
		Integer severity = getSeverity();
		if (value == null ? severity == null : value.equals(severity)) {
			return true;
		}
		return false;
	}
	

	/**
	 * Each of the four level checks passes one SDOConstants level to isSeverity, so all of them
	 * share its null handling and value equality.
	 */
	public boolean isSeverityError() throws SensorEventException
	{
		return isSeverity(SDOConstants.SEVERITY_ERROR);
	}
	

	public boolean isSeverityWarning() throws SensorEventException
	{
		return isSeverity(SDOConstants.SEVERITY_WARNING);
	}
	

	public boolean isSeverityInfo() throws SensorEventException
	{
		return isSeverity(SDOConstants.SEVERITY_INFO);
	}

	
	public boolean isSeverityDebug() throws SensorEventException
	{
		return isSeverity(SDOConstants.SEVERITY_DEBUG);
	}


	/**
	 * Status is free text; unlike severity, it has no helper that compares it with fixed values.
	 */
	public String getStatus() throws SensorEventException
	{
		return getStringElementValue(ELEM_STATUS);
	}
	

	public void setStatus(String status) throws SensorEventException
	{
		setStringElementValue(ELEM_STATUS, status);
	}
	

	public Float getTemperature() throws SensorEventException
	{
		return getRealElementValue(ELEM_TEMPERATURE);
	}
	

	public void setTemperature(Float temperature) throws SensorEventException
	{
		setRealElementValue(ELEM_TEMPERATURE, temperature);
	}
	

	public String getTemperatureUnits() throws SensorEventException
	{
		return getStringElementValue(ELEM_TEMPERATURE_UNITS);
	}
	

	public void setTemperatureUnits(String temperatureUnits) throws SensorEventException
	{
		setStringElementValue(ELEM_TEMPERATURE_UNITS, temperatureUnits);
	}
	

	public Float getVelocity() throws SensorEventException
	{
		return getRealElementValue(ELEM_VELOCITY);
	}
	

	public void setVelocity(Float velocity) throws SensorEventException
	{
		setRealElementValue(ELEM_VELOCITY, velocity);
	}
	

	public String getVelocityUnits() throws SensorEventException
	{
		return getStringElementValue(ELEM_VELOCITY_UNITS);
	}
	

	public void setVelocityUnits(String velocityUnits) throws SensorEventException
	{
		setStringElementValue(ELEM_VELOCITY_UNITS, velocityUnits);
	}

	
	/**
	 * The four content ids are kept as strings, even though their names suggest item, tag, class
	 * and group identifiers, and they use the same string accessors as the other text properties.
	 */
	public String getContentItemId() throws SensorEventException 
	{
		return getStringElementValue(ELEM_CONTENT_ITEM_ID);
	}
	
	
	public void setContentItemId(String contentItemId) throws SensorEventException 
	{
		this.setStringElementValue(ELEM_CONTENT_ITEM_ID, contentItemId);
	}


	public String getContentTagId() throws SensorEventException 
	{
		return getStringElementValue(ELEM_CONTENT_TAG_ID);
	}
	
	
	public void setContentTagId(String contentTagId) throws SensorEventException 
	{
		this.setStringElementValue(ELEM_CONTENT_TAG_ID, contentTagId);
	}


	public String getContentClassId() throws SensorEventException 
	{
		return getStringElementValue(ELEM_CONTENT_CLASS_ID);
	}
	
	
	public void setContentClassId(String contentClassId) throws SensorEventException 
	{
		this.setStringElementValue(ELEM_CONTENT_CLASS_ID, contentClassId);
	}


	public String getContentGroupId() throws SensorEventException 
	{
		return getStringElementValue(ELEM_CONTENT_GROUP_ID);
	}
	
	
	public void setContentGroupId(String contentGroupId) throws SensorEventException 
	{
		this.setStringElementValue(ELEM_CONTENT_GROUP_ID, contentGroupId);
	}

}
