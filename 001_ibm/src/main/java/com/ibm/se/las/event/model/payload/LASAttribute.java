package com.ibm.se.las.event.model.payload;

import com.ibm.se.las.event.model.LasGroup;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Map;

/**
 * A named group of attribute facts. Group names start with "ItemAttribute" and get a numeric
 * suffix when added to a parent, for example "ItemAttribute_1".
 */
public class LASAttribute extends LasGroup implements IGenericGroup {
	private static final long serialVersionUID = 1838695839821259487L;
	final static String COPYRIGHT = "(C) COPYRIGHT Example Vendor, 2007. All Rights Reserved * Licensed Materials - Property of Example Vendor US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	public static final String ITEMATTRIBUTE = "ItemAttribute";
	public static final String VALUE = "value";
	public static final String TYPE = "type";
	public static final String NAME = "name";
	
	protected LASAttribute() throws SensorEventException {
		super();
	}
	
	protected LASAttribute(String newname) throws SensorEventException {
		super(newname);
	}
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public static IGenericGroup getInstance() throws SensorEventException {
		return new LASAttribute();
	}	
	
	public static IGenericGroup getInstance(String name) throws SensorEventException {
		return new LASAttribute(name);
	}	
	
	/**
	 * Accepts any group whose name starts with "ItemAttribute", so suffixed names such as
	 * "ItemAttribute_3" pass. The wrapper keeps the full suffixed name and shares the source's
	 * attribute and group collections.
	 */
	public static IGenericGroup getInstance(Group group) throws SensorEventException {
		String grpname = group.getName();
		if (grpname != null && grpname.startsWith(LASAttribute.ITEMATTRIBUTE)) {
			LASAttribute attr = new LASAttribute(grpname);
			attr.setAttributes(group.getAttributes());
			attr.setGroups(group.getGroups());
			return attr;
		}
		// A null name or any other prefix is rejected here with an exception instead of returning
		// null.
		throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with " + LASAttribute.ITEMATTRIBUTE);
	}	
	
	/**
	 * Same as the one-argument form but with a caller-given prefix. The result is named by that
	 * prefix, not by the group's full name, so a suffix such as "_3" is dropped.
	 */
	public static IGenericGroup getInstance(Group group, String grpname) throws SensorEventException {
		String existGroup = group.getName();
		if (existGroup != null && existGroup.startsWith(grpname)) {
			LASAttribute attr = new LASAttribute(grpname);
			attr.setAttributes(group.getAttributes());
			attr.setGroups(group.getGroups());
			return attr;
		}
		throw new IBMSensorEventException("Group Name " + existGroup + " is not compatible with " + grpname);

	}	
	
	/**
	 * Method to set the name, type, and value of an item attribute
	 * 
	 * @param name name of the attribute
	 * @param type data type of the value of the attribute
	 * @param value actual value of the attribute (as a string, to be parsed later as needed)
	 * @throws SensorEventException 
	 */
	public void setLasAttribute(String name, String type, String value) throws SensorEventException {
		// Stores the three values under the fixed keys "name", "type" and "value". Those keys are
		// what isValid's three arguments correspond to.
		addStringAttribute(LASAttribute.NAME,name);
		addStringAttribute(LASAttribute.TYPE,type);
		addStringAttribute(LASAttribute.VALUE, value);
	}

	/**
	 * Method to take a HashMap provided and parse from that incoming 
	 * HashMap to get the proper values to build the LAS Attribute
	 * @param map HashMap with representation to use to build a LAS Attribute
	 * @return LASAttribute object built with the information in the HashMap
	 * @throws SensorEventException if unable to create LAS Attribute 
	 * from provided Hashmap
	 */
	public static IGenericGroup fromMap(Map map,
			String eventType) throws SensorEventException {
		
		// eventType becomes the group name of the new attribute.
		LASAttribute attribute = (LASAttribute) getInstance(eventType);

		addString(map, attribute, LASAttribute.NAME);
		addString(map, attribute, LASAttribute.TYPE);
		addString(map, attribute, LASAttribute.VALUE);
		return attribute;
	}

	/**
	 * All three arguments must be non-null and non-blank after trimming; for example, a value of "
	 * " makes the result false. The group's own state is not read.
	 */
	public boolean isValid(String name, String type, String value) {
		boolean isValid = false;
		if (name != null && name.trim().length() > 0 && 
				type != null && type.trim().length() > 0 && 
				value != null && value.trim().length() > 0) {
			isValid = true;
		}
		return isValid;
	}
}
