package com.ibm.sensorevent.model.generic;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * A named group of a sensor event: typed attributes and nested groups, both kept in the order they
 * were added; adding an attribute or a group under a name already present replaces it in place.
 */
public interface IGenericGroup extends Serializable {

	String getName();

	void setName(String name) throws SensorEventException;

	/**
	 * GenericGroup returns the collection it holds, not a copy.
	 */
	Collection getAttributes();

	void setAttributes(Collection attributes) throws SensorEventException;

	Collection getGroups();

	void setGroups(Collection groups) throws SensorEventException;

	/**
	 * An attribute whose name is already present replaces the old one.
	 */
	void addAttribute(IGenericAttribute attribute) throws SensorEventException;

	/** The attribute of that name, null if there is none. */
	IGenericAttribute getAttribute(String name) throws SensorEventException;

	void addGroup(IGenericGroup group) throws SensorEventException;

	/** The nested group of that name, null if there is none. */
	IGenericGroup getGroup(String name) throws SensorEventException;

	void addBooleanAttribute(String name, boolean value) throws SensorEventException;

	void addBooleanArrayAttribute(String name, boolean[] value) throws SensorEventException;

	void addDateAttribute(String name, Date value) throws SensorEventException;

	void addDateAttributeAsLong(String name, long value) throws SensorEventException;

	void addDoubleAttribute(String name, double value) throws SensorEventException;

	void addFloatAttribute(String name, float value) throws SensorEventException;

	void addIntAttribute(String name, int value) throws SensorEventException;

	void addIntArrayAttribute(String name, int[] value) throws SensorEventException;

	void addLongAttribute(String name, long value) throws SensorEventException;

	void addStringAttribute(String name, String value) throws SensorEventException;

	void addStringArrayAttribute(String name, String[] value) throws SensorEventException;

	/**
	 * False when the attribute is missing or null. Text reads as true only when it is "true".
	 */
	boolean getBooleanAttributeValue(String name) throws SensorEventException;

	/**
	 * Null when missing. Values that are not boolean[] are read from their texts.
	 */
	boolean[] getBooleanAttributeArrayValue(String name) throws SensorEventException;

	Date getDateAttributeValue(String name) throws SensorEventException;

	/**
	 * 0 when missing. Text is parsed, and unreadable text raises the exception.
	 */
	double getDoubleAttributeValue(String name) throws SensorEventException;

	float getFloatAttributeValue(String name) throws SensorEventException;

	int getIntAttributeValue(String name) throws SensorEventException;

	/**
	 * Null when missing. Each element is read from its text by the int rules.
	 */
	int[] getIntAttributeArrayValue(String name) throws SensorEventException;

	long getLongAttributeValue(String name) throws SensorEventException;

	String getStringAttributeValue(String name) throws SensorEventException;

	/**
	 * Null when missing. A scalar gives one text.
	 */
	String[] getStringAttributeArrayValue(String name) throws SensorEventException;

	/**
	 * The group as a map: each attribute under its name (array values as lists), each nested
	 * group under its name as a map of its own.
	 */
	Map toMap() throws SensorEventException;
}
