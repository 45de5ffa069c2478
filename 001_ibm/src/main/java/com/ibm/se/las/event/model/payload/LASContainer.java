/*
 * Models a "Container" group that pairs a container item with its content item, built from a map
 * by fromMap or rewrapped from an existing group. Each side keeps a counter stored as an int
 * attribute, CONTAINERATTRCOUNT or CONTENTATTRCOUNT, and addLasAttribute uses it to give that
 * side's attribute subgroups numbered names. The getters reread the attribute each time and fall
 * back to the cached field when the read fails, so the attribute is the value that counts.
 */
package com.ibm.se.las.event.model.payload;

import com.ibm.se.las.event.model.LasGroup;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Map;

public class LASContainer extends LasGroup implements IGenericGroup {
	private static final long serialVersionUID = 1838695839821259487L;
	final static String COPYRIGHT = "(C) COPYRIGHT Example Vendor, 2007. All Rights Reserved * Licensed Materials - Property of Example Vendor US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	//map keys read by fromMap
	public static final String CONTAINERTAGID = "containerTagID";
	public static final String CONTENTTAGID = "contentTagID";
	
	public static final String CONTAINERITEMID = "containerItemID";
	public static final String CONTAINERCLASSES = "containerClasses";
	public static final String CONTAINERCLASSNAMES = "containerClassNames";
	public static final String CONTAINERGROUPS = "containerGroups";
	public static final String CONTAINERGROUPNAMES = "containerGroupNames";
	public static final String CONTAINERATTRIBUTES = "containerAttributes";
	public static final String CONTENTITEMID = "contentItemID";
	public static final String CONTENTCLASSES = "contentClasses";
	public static final String CONTENTCLASSNAMES = "contentClassNames";
	public static final String CONTENTGROUPS = "contentGroups";
	public static final String CONTENTGROUPNAMES = "contentGroupNames";
	public static final String CONTENTATTRIBUTES = "contentAttributes";
	public static final String RULEID = "ruleID";

	public static final String CONTAINER = "Container";
	public static final String CONTAINERENTRYTYPE = "LASContainerEntryEvent";
	public static final String CONTAINEREXITTYPE = "LASContainerExitEvent";
	
	/**
	 * Names of the int attributes that hold the two counters; both are written as 0 by each
	 * constructor.
	 */
	public static final String CONTAINERATTRCOUNT = "CONTAINERATTRCOUNT";
	public static final String CONTENTATTRCOUNT = "CONTENTATTRCOUNT";
	
	protected int containerCount = 0;
	protected int contentCount = 0;
	/**
	 * A failure to store the attribute is swallowed, yet the field still takes the new value, so
	 * field and attribute can then differ.
	 */
	public void setContainerCount(int count) {
		try {
			addIntAttribute(CONTAINERATTRCOUNT, count);
		} catch (SensorEventException see) {
		}
		this.containerCount = count;
	}
	public void setContentCount(int count) {
		try {
			addIntAttribute(CONTENTATTRCOUNT, count);
		} catch (SensorEventException see) {
		}
		this.contentCount = count;
	}
	/**
	 * If the attribute cannot be read, the last value held in the field is returned unchanged.
	 */
	public int getContainerCount() {
		try {
			containerCount = getIntAttributeValue(CONTAINERATTRCOUNT);
		} catch (SensorEventException see) {
		}
		return containerCount;
	}
	public int getContentCount() {
		try {
			contentCount = getIntAttributeValue(CONTENTATTRCOUNT);
		} catch (SensorEventException see) {
		}
		return contentCount;
	}
	/**
	 * Reads, increments and writes back, returning the new value: from a count of 0 the first call
	 * returns 1.
	 */
	public int addContainerCount() {
		setContainerCount(getContainerCount() + 1);
		return containerCount;
	}	
	public int addContentCount() {
		setContentCount(getContentCount() + 1);
		return contentCount;
	}	
	
	/**
	 * Attributes are numbered from the counter of their side, so the first container attribute
	 * and the first content attribute both get the suffix "_1". A type matching neither key
	 * (case-insensitive) is silently ignored, and a null type throws NullPointerException.
	 */
	public void addLasAttribute(LASAttribute attribute, String type) throws SensorEventException {
		if (type.equalsIgnoreCase(CONTAINERATTRIBUTES)) {
			attribute.setName(attribute.getName() + "_" + addContainerCount());
			addGroup(attribute);
		}
		else if (type.equalsIgnoreCase(CONTENTATTRIBUTES)) {
			attribute.setName(attribute.getName() + "_" + addContentCount());
			addGroup(attribute);
		}
			
	}	
	
	protected LASContainer() throws SensorEventException {
		super(CONTAINER);
		// Every new instance starts with both count attributes at 0.
		setContainerCount(containerCount);
		setContentCount(contentCount);
	}
	
	protected LASContainer(String newname) throws SensorEventException {
		super(newname);
		setContainerCount(containerCount);
		setContentCount(contentCount);
	}
	
	public static IGenericGroup getInstance() throws SensorEventException {
		return new LASContainer(LASContainer.CONTAINER);
	}	
	
	/**
	 * Any name starting with "Container" is accepted, but the new group is always named
	 * "Container"; its attributes and groups are then set from the source after the constructor
	 * has written both counts.
	 */
	public static IGenericGroup getInstance(Group group) throws SensorEventException {
		String grpname = group.getName();
		if (grpname != null && grpname.startsWith(LASContainer.CONTAINER)) {
			LASContainer zone = new LASContainer();
			zone.setAttributes(group.getAttributes());
			zone.setGroups(group.getGroups());
			return zone;
		}
		throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with " + LASContainer.CONTAINER);
	}	
	
	public static IGenericGroup fromMap(Map map,
			String eventType) throws SensorEventException {
		
		LASContainer container = (LASContainer) getInstance(eventType);

		try {
			// The "Container" key must be present, though its value is not read; the other keys
			// are passed to the inherited add helpers.
			if (!map.containsKey(CONTAINER)) throw new IBMSensorEventException("missing key " + CONTAINER + " in map");
			
			// Fields go in a fixed order: rule id, then the container side, then the content side,
			// each with item id, class and group ids, group and class names, and tag id.
			addInt(map, container, RULEID);
			
			addInt(map, container, CONTAINERITEMID);
			addIntArray(map, container, CONTAINERCLASSES);
			addIntArray(map, container, CONTAINERGROUPS);
			addStringArray(map, container, CONTAINERGROUPNAMES);
			addStringArray(map, container, CONTAINERCLASSNAMES);

			addString(map, container, CONTAINERTAGID);
			
			addInt(map, container, CONTENTITEMID);
			addIntArray(map, container, CONTENTCLASSES);
			addIntArray(map, container, CONTENTGROUPS);
			addStringArray(map, container, CONTENTGROUPNAMES);
			addStringArray(map, container, CONTENTCLASSNAMES);

			addString(map, container, CONTENTTAGID);
			
			return container;
		} catch (ClassCastException e) {
			throw new IBMSensorEventException(e);
		}
	}
}
