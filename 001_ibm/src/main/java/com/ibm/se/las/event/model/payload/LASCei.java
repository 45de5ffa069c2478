/*
 * Builds and reads a group named "cei" that holds Common Event Infrastructure data as typed
 * attributes plus numbered item-attribute subgroups. fromMap fills a fresh group through a
 * LASCeiEvent, getInstance(Group) rewraps an existing group, and addLasAttribute names each added
 * attribute from a counter kept in the "AGGCOUNT" attribute.
 */
package com.ibm.se.las.event.model.payload;

import com.ibm.atlas.event.base.LASCeiEvent;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * A LASCei group containing Common Event Infrastructure (CEI) data
 * 
 *
 */
public class LASCei extends Group implements IGenericGroup {
	private static final long serialVersionUID = 1838695839821259487L;
	private final static String COPYRIGHT = "(C) COPYRIGHT Example Vendor, 2007. All Rights Reserved * Licensed Materials - Property of Example Vendor US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	protected LASCei() throws SensorEventException {
		super("cei");
	}
	
	protected LASCei(String newname) throws SensorEventException {
		super(newname);
	}
	
	public static IGenericGroup getInstance() throws SensorEventException {
		return new LASCei();
	}	
	
	/**
	 * Any group whose name starts with "cei" is accepted, but the result is always named "cei", so
	 * a suffix such as "cei_2" is dropped.
	 */
	public static IGenericGroup getInstance(Group group) throws SensorEventException {
		String grpname = group.getName();
		if (grpname != null && grpname.startsWith("cei")) {
			LASCei diag = new LASCei();
			diag.setAttributes(group.getAttributes());
			diag.setGroups(group.getGroups());
			return diag;
		}
		throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with cei");
	}	
	
	/**
	 * Changes the given map in place: the "Type" value is copied to "AlertType" only when
	 * "AlertType" is absent, so an existing alert type is never overwritten.
	 */
	public static void checkAlertType(HashMap map) {
		if (!map.containsKey("AlertType") && map.containsKey("Type")) {
			map.put("AlertType",map.get("Type"));
		}
	}
	
	public static IGenericGroup fromMap(Map map,
			String eventType) throws SensorEventException {
		
		// fromMap builds a default "cei" group, so the eventType argument is not used here. The
		// map's values are copied as attributes by type, as LASCeiEvent.setCei does.
		LASCei cei = (LASCei) getInstance();
		LASCeiEvent event = new LASCeiEvent();
		event.setCeiHash(new HashMap(map));
		try {
			// The checked exception from setCei is a different SensorEventException class, so it
			// is wrapped to fit this method's throws clause.
			event.setCei(cei);
		} catch (com.ibm.se.cmn.utils.exception.SensorEventException e) {
			throw new IBMSensorEventException(e);
		}
		return cei;
	}
	
	/**
	 * Overwrites the attribute's own name: with AGGCOUNT at 2, the attribute becomes
	 * "ItemAttribute_3".
	 */
	public void addLasAttribute(LASAttribute attribute) throws SensorEventException {
		attribute.setName(LASAttribute.ITEMATTRIBUTE + "_" + addCount());
		addGroup(attribute);
	}	
	
	protected int count = 0;
	public void setCount(int count) {
		try {
			addIntAttribute("AGGCOUNT", count);
		} catch (SensorEventException see) {
			count = 0;
		}
		this.count = count;
	}
	public int getCount() {
		try {
			// The stored attribute, not the field, decides the count; if it cannot be read the
			// count restarts at 0.
			count = getIntAttributeValue("AGGCOUNT");
		} catch (SensorEventException see) {
			count = 0;
		}
		return count;
		
	}
	public int addCount() {
		setCount(getCount() + 1);
		return count;
	}	
}
