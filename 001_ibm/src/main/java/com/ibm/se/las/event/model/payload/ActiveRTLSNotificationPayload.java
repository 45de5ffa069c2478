package com.ibm.se.las.event.model.payload;

import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;
import com.ibm.sensorevent.model.payload.IBMSensorEventPayload;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * <p>Object to convey a notification from the LAS system for
 * RTLS API notification registration. This object acts as a holder for the notification 
 * payload, kept as a "LASNotificationEvent" group.
 *
 */
public class ActiveRTLSNotificationPayload extends IBMSensorEventPayload {
	private static final long serialVersionUID = 3475277939998811693L;
	final static String COPYRIGHT = "(C) COPYRIGHT Example Vendor, 2007. All Rights Reserved * Licensed Materials - Property of Example Vendor US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	protected ActiveRTLSNotificationPayload() throws SensorEventException {
		super();
	}
	
	protected ActiveRTLSNotificationPayload(String eventType) throws SensorEventException {
		super(eventType);
	}
	
	/**
	 * Unlike the location payload, this uses the parent's no-argument constructor, so the event
	 * type is whatever that constructor sets.
	 */
	public static IGenericGroup getInstance() throws SensorEventException {
		return new ActiveRTLSNotificationPayload();
	}	
	
	public static IGenericGroup getInstance(String eventType) throws SensorEventException {
		return new ActiveRTLSNotificationPayload(eventType);
	}	
	
	/**
	 * Copies the source's fields and groups into a freshly built default instance of this class.
	 */
	public static IGenericGroup getInstance(IPayload sourcePayload) throws SensorEventException {
		ActiveRTLSNotificationPayload payload = (ActiveRTLSNotificationPayload)ActiveRTLSNotificationPayload.getInstance();
		payload.copyFields(sourcePayload);
		copyGroup(sourcePayload,payload);
		return payload;
	}
	/**
	 * Method to return the HashMap for the LAS notification object represented 
	 * by this object
	 * 
	 * @return HashMap representing the LAS notification
	 * @throws SensorEventException if unable to create HashMap from facts in object
	 */
	@Override
	public HashMap toMap() throws SensorEventException {
		// Unlike the location and telemetry payloads, this returns the notification's own map
		// unwrapped, with no "LASNotificationEvent" key around it.
		LASNotification notification = (LASNotification)this.getLASNotification();
		// The cast to HashMap assumes LASNotification.toMap returns a HashMap; any other Map type
		// throws ClassCastException here.
		return (HashMap)notification.toMap();
	}

	/**
	 * Method to take a HashMap provided and parse from that incoming 
	 * HashMap to get the proper values to build the LAS Notification.
	 * 
	 * @param map HashMap with representation to use to build a LAS Notification
	 * @return payload containing the LASNotification built with information in the HashMap
	 * @throws SensorEventException if unable to create LAS Notification 
	 * from provided Hashmap
	 */
	public static IGenericGroup fromMap(Map map,
			String eventType) throws SensorEventException {
		
		ActiveRTLSNotificationPayload payload = (ActiveRTLSNotificationPayload) getInstance(eventType);

		try {
			// A ClassCastException from this cast is rethrown below as IBMSensorEventException.
			LASNotification notification = (LASNotification)LASNotification.fromMap(map);
			payload.getEventGroup().addGroup(notification);
			return payload;
		} catch (ClassCastException e) {
			throw new IBMSensorEventException(e);
		}
	}
	/**
	 * Gives the same map as toMap.
	 */
	public HashMap toAmitMap() throws SensorEventException {
		return toMap();
	}

	/**
	 * Method to return the item notification information contained in this object
	 * 
	 * @return Object containing LAS notification facts
	 */
	public IGenericGroup getLASNotification() throws SensorEventException {
		// Has no null check. What LASNotification.getInstance does when the "LASNotificationEvent"
		// group is absent decides whether callers get null or an exception.
		Group grp = (Group)getEventGroup().getGroup("LASNotificationEvent");
		return LASNotification.getInstance(grp);	
	}
}
