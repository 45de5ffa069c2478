/*
 * Payload built from LAS location and notification events. fromMap and fromLASLocationEvent each
 * create a payload and attach an LASLocation group to it. addNotification attaches an
 * LASNotification group named "notification" to the event group. toMap, toAmitMap and
 * toLASNotificationEvent read that "notification" group through getLASNotification.
 * getInstance(IPayload) copies an existing payload's fields and then its groups into a new one.
 */
package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.HashMap;
import java.util.Map;

public class ActiveRTLSCepPayload extends IBMSensorEventPayload {

	private static final long serialVersionUID = 3475277939998811693L;

	private static final String COPYRIGHT =
		"(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved * " +
		"Licensed Materials - Property of IBM US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected ActiveRTLSCepPayload() throws SensorEventException {
	}
	
	protected ActiveRTLSCepPayload(String eventType) throws SensorEventException {
		super(eventType);
	}

	public static IGenericGroup getInstance() throws SensorEventException {
		return (IGenericGroup) new ActiveRTLSCepPayload();
	}
	
	public static IGenericGroup getInstance(String eventType) throws SensorEventException {
		return (IGenericGroup) new ActiveRTLSCepPayload(eventType);
	}

	public static IGenericGroup getInstance(IPayload sourcePayload) throws SensorEventException {
		ActiveRTLSCepPayload payload = (ActiveRTLSCepPayload) getInstance();
		payload.copyFields(sourcePayload);
		copyGroup(sourcePayload,payload);
		return (IGenericGroup) payload;
	}	
	
	/**
	 * The output holds only the notification group's map, nested under the key "notification".
	 */
	public Map toMap() throws SensorEventException { 
		HashMap map = new HashMap();
		LASNotification notification = (LASNotification) getLASNotification();
		map.put("notification",notification.toMap());
		return map;		
	}

	/**
	 * The whole map is parsed as an LASLocation. A ClassCastException from that parse is rethrown
	 * wrapped in IBMSensorEventException.
	 */
	public static IGenericGroup fromMap(Map map,String eventType) throws SensorEventException { 
		ActiveRTLSCepPayload payload = (ActiveRTLSCepPayload) getInstance(eventType);
		try {
			LASLocation location = (LASLocation) LASLocation.fromMap(map);
			payload.addGroup(location);
		} catch (ClassCastException cce) {
			throw new IBMSensorEventException(cce);
		}
		return payload;
	}

	public Map toAmitMap() throws SensorEventException { 
		return toMap();
	}

	/**
	 * The location group is created without a name through LASLocation.getInstance(), filled by
	 * setLocation, and only then attached.
	 */
	public static IGenericGroup fromLASLocationEvent(LASLocationEvent event, String eventType) throws SensorEventException {
		ActiveRTLSCepPayload payload = (ActiveRTLSCepPayload) getInstance(eventType);
		LASLocation location = (LASLocation) LASLocation.getInstance();
		location.setLocation(event);
		payload.addGroup(location);
		return payload;
	}

	public LASNotificationEvent toLASNotificationEvent() throws SensorEventException {
		LASNotification notification = (LASNotification) getLASNotification();
		return LASNotification.getNotification(notification);
	}

	/**
	 * The name "notification" must match the one getLASNotification passes to getGroup so that the
	 * added group can be read back.
	 */
	public void addNotification(LASNotificationEvent event) throws SensorEventException {
		LASNotification notification = (LASNotification) LASNotification.getInstance("notification");
		notification.setNotification(event);
		getEventGroup().addGroup(notification);
	}
	
	public IGenericGroup getLASNotification() throws SensorEventException {
		Group grp = (Group) getGroup("notification");
		return LASNotification.getInstance(grp);
	}

}
