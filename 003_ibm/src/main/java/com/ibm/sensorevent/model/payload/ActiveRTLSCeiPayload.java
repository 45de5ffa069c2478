/*
 * Payload that carries one LASCei group holding the data of a LASCeiEvent. fromLASCeiEvent, addCei
 * and fromMap build such a group and attach it. toLASCeiEvent, toMap and toAmitMap read it back
 * through getLASCei, which looks the group up by the name "cei". getInstance(IPayload) instead
 * copies an existing payload's fields and groups into a new one.
 */
package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.LASCeiEvent;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.HashMap;
import java.util.Map;

public class ActiveRTLSCeiPayload extends IBMSensorEventPayload {

	private static final long serialVersionUID = 3475277939998811693L;
	
	private static final String COPYRIGHT =
		"(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved * " +
		"Licensed Materials - Property of IBM US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	protected ActiveRTLSCeiPayload() throws SensorEventException {
	}
	
	protected ActiveRTLSCeiPayload(String eventType) throws SensorEventException {
		super(eventType);
	}

	public static IGenericGroup getInstance() throws SensorEventException {
		return (IGenericGroup) new ActiveRTLSCeiPayload();
	}
	
	public static IGenericGroup getInstance(String eventType) throws SensorEventException {
		return (IGenericGroup) new ActiveRTLSCeiPayload(eventType);
	}

	/**
	 * The new payload comes from the no-argument factory. The source's fields are copied first,
	 * then its groups.
	 */
	public static IGenericGroup getInstance(IPayload sourcePayload) throws SensorEventException {
		ActiveRTLSCeiPayload payload = (ActiveRTLSCeiPayload) getInstance();
		payload.copyFields(sourcePayload);
		copyGroup(sourcePayload,payload);
		return (IGenericGroup) payload;
	}	
	
	/**
	 * Nests the group's own map under the key "cei", giving a map of the form {"cei": {...}}.
	 */
	public Map toMap() throws SensorEventException { 
		HashMap map = new HashMap();
		LASCei cei = (LASCei) getLASCei();
		map.put("cei",cei.toMap());
		return map;		
	}

	/**
	 * Passes the whole map, not the entry under "cei", to LASCei.fromMap. A ClassCastException
	 * from that parse is rethrown wrapped in IBMSensorEventException.
	 */
	public static IGenericGroup fromMap(Map map,String eventType) throws SensorEventException { 
		ActiveRTLSCeiPayload payload = (ActiveRTLSCeiPayload) getInstance(eventType);
		try {
			LASCei cei = (LASCei) LASCei.fromMap(map);
			payload.addGroup(cei);
		} catch (ClassCastException cce) {
			throw new IBMSensorEventException(cce);
		}
		return payload;
	}

	public Map toAmitMap() throws SensorEventException { 
		return toMap();
	}

	public static IGenericGroup fromLASCeiEvent(LASCeiEvent event, String eventType) throws SensorEventException {
		ActiveRTLSCeiPayload payload = (ActiveRTLSCeiPayload) getInstance(eventType);
		LASCei cei = (LASCei) LASCei.getInstance();
		LASCei.setCei(cei,event);
		payload.addGroup(cei);
		return payload;
	}

	public LASCeiEvent toLASCeiEvent() throws SensorEventException {
		LASCei cei = (LASCei) getLASCei();
		return LASCei.getCei(cei);
	}

	/**
	 * Adds the group to the event group under the name "cei", which is the name getLASCei looks
	 * up.
	 */
	public void addCei(LASCeiEvent event) throws SensorEventException {
		LASCei cei = (LASCei) LASCei.getInstance("cei");
		LASCei.setCei(cei,event);
		getEventGroup().addGroup(cei);
	}
	
	public IGenericGroup getLASCei() throws SensorEventException {
		Group grp = (Group) getGroup("cei");
		return LASCei.getInstance(grp);
	}

}
