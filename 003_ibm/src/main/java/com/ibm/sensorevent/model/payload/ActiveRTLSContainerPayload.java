/*
 * Payload that carries one LASContainer group holding the data of a LASContainerEvent.
 * addContainer, fromLASZoneEvent and fromMap build such a group and attach it.
 * toLASContainerEvent, toMap and toAmitMap read it back through getLASContainer, which looks it up
 * by the name "Container". toMap nests the group's own map under that key. toAmitMap instead
 * rebuilds the event and flattens it into a single-level map of lists and plain values.
 */
package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.LASContainerEvent;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.LasGroup;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.HashMap;
import java.util.Map;

public class ActiveRTLSContainerPayload extends IBMSensorEventPayload {

	private static final long serialVersionUID = 3475277939998811693L;
	
	static final String COPYRIGHT =
		"(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved * " +
		"Licensed Materials - Property of IBM US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	protected ActiveRTLSContainerPayload() throws SensorEventException {
	}
	
	protected ActiveRTLSContainerPayload(String eventType) throws SensorEventException {
		super(eventType);
	}

	public static IGenericGroup getInstance() throws SensorEventException {
		return (IGenericGroup) new ActiveRTLSContainerPayload();
	}

	public static IGenericGroup getInstance(String eventType) throws SensorEventException {
		return (IGenericGroup) new ActiveRTLSContainerPayload(eventType);
	}

	public static IGenericGroup getInstance(IPayload sourcePayload) throws SensorEventException {
		ActiveRTLSContainerPayload payload = (ActiveRTLSContainerPayload) getInstance();
		payload.copyFields(sourcePayload);
		copyGroup(sourcePayload,payload);
		return (IGenericGroup) payload;
	}	
	
	/**
	 * Declares HashMap rather than Map as its return type. The group's map sits under the key
	 * "Container", with a capital C, matching the group name.
	 */
	public HashMap toMap() throws SensorEventException { 
		HashMap map = new HashMap();
		LASContainer container = (LASContainer) getLASContainer();
		map.put("Container",container.toMap());
		return map;		
	}

	/**
	 * A ClassCastException from the parse is rethrown wrapped in IBMSensorEventException.
	 */
	public static IGenericGroup fromMap(Map map,String eventType) throws SensorEventException { 
		ActiveRTLSContainerPayload payload = (ActiveRTLSContainerPayload) getInstance(eventType);
		try {
			// Parses the map as a container group.
			LASContainer container = (LASContainer) LASContainer.fromMap(map);
			payload.addGroup(container);
		} catch (ClassCastException cce) {
			throw new IBMSensorEventException(cce);
		}
		return payload;
	}

	/**
	 * Rebuilds the LASContainerEvent first, then copies its values into one flat map. Array-valued
	 * getters go through LasGroup.buildArrayList, which adds no key for a null array. Single
	 * values are put as they are, so a null ID is still stored under its key with a null value.
	 */
	public HashMap toAmitMap() throws SensorEventException { 
		LASContainerEvent event = toLASContainerEvent();
		HashMap amitMap = new HashMap();
		LasGroup.buildArrayList(amitMap,event.getContainerClasses(),"containerClasses");
		LasGroup.buildArrayList(amitMap,event.getContainerGroups(),"containerGroups");
		LasGroup.buildArrayList(amitMap,event.getContainerClassNames(),"containerClassNames");
		LasGroup.buildArrayList(amitMap,event.getContainerGroupNames(),"containerGroupNames");
		LasGroup.buildArrayList(amitMap,event.getContainerAttributes(),"containerAttributes");
		amitMap.put("containerTagID",event.getContainerTagID());
		amitMap.put("containerItemID",event.getContainerItemID());
		amitMap.put("containerAttributes",event.getContainerAttributes());
		LasGroup.buildArrayList(amitMap,event.getContentClasses(),"contentClasses");
		LasGroup.buildArrayList(amitMap,event.getContentGroups(),"contentGroups");
		LasGroup.buildArrayList(amitMap,event.getContentClassNames(),"contentClassNames");
		LasGroup.buildArrayList(amitMap,event.getContentGroupNames(),"contentGroupNames");
		LasGroup.buildArrayList(amitMap,event.getContentAttributes(),"contentAttributes");
		amitMap.put("contentTagID",event.getContentTagID());
		amitMap.put("contentItemID",event.getContentItemID());
		amitMap.put("ruleID",event.getRuleID());
		// The event time goes under the key occurrenceTime rather than a name matching its getter.
		amitMap.put("occurrenceTime",event.getEventTime());
		return amitMap;
	}

	/**
	 * Creates the group without a name through LASContainer.getInstance(), fills it with
	 * setContainer, and attaches it with addGroup.
	 */
	public static IGenericGroup fromLASZoneEvent(LASContainerEvent event, String eventType) throws SensorEventException {
		ActiveRTLSContainerPayload payload = (ActiveRTLSContainerPayload) getInstance(eventType);
		LASContainer container = (LASContainer) LASContainer.getInstance();
		container.setContainer(event);
		payload.addGroup(container);
		return payload;
	}

	public LASContainerEvent toLASContainerEvent() throws SensorEventException {
		LASContainer container = (LASContainer) getLASContainer();
		return LASContainer.getContainer(container);
	}

	/**
	 * The name "Container" must match the one getLASContainer passes to getGroup so that the added
	 * group can be read back.
	 */
	public void addContainer(LASContainerEvent event) throws SensorEventException {
		LASContainer container = (LASContainer) LASContainer.getInstance("Container");
		container.setContainer(event);
		getEventGroup().addGroup(container);
	}
	
	/**
	 * Finds the group by name and wraps it with LASContainer.getInstance, so callers such as toMap
	 * and toLASContainerEvent can cast the result to LASContainer.
	 */
	public IGenericGroup getLASContainer() throws SensorEventException {
		Group grp = (Group) getGroup("Container");
		return LASContainer.getInstance(grp);
	}

}
