package com.ibm.se.las.event.model.payload;

import com.ibm.se.las.event.model.LasGroup;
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
 * <p>Object to convey location notification from the LAS system for 
 * RTLS API location tracking. This object acts as a holder for the location
 * notification payload, kept as a single "LASLocationEvent" group.
 *
 */
public class ActiveRTLSLocationPayload extends IBMSensorEventPayload {
	private static final long serialVersionUID = 3475277939998811693L;
	final static String COPYRIGHT = "(C) COPYRIGHT Example Vendor, 2007. All Rights Reserved * Licensed Materials - Property of Example Vendor US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	protected ActiveRTLSLocationPayload() throws SensorEventException {
		super("rtls/report/location");
	}
	
	protected ActiveRTLSLocationPayload(String eventType) throws SensorEventException {
		super(eventType);
	}
	
	/**
	 * Creates a payload with the event type "rtls/report/location" and no "LASLocationEvent" group
	 * yet, so getLASLocation returns null until one is added.
	 */
	public static IGenericGroup getInstance() throws SensorEventException {
		return new ActiveRTLSLocationPayload();
	}	
	
	public static IGenericGroup getInstance(String eventType) throws SensorEventException {
		return new ActiveRTLSLocationPayload(eventType);
	}	
	
	/**
	 * Builds a new default-typed payload, then copies the source's fields and groups into it. The
	 * cast holds because the no-argument getInstance always returns this class.
	 */
	public static IGenericGroup getInstance(IPayload sourcePayload) throws SensorEventException {
		ActiveRTLSLocationPayload payload = (ActiveRTLSLocationPayload)ActiveRTLSLocationPayload.getInstance();
		payload.copyFields(sourcePayload);
		copyGroup(sourcePayload,payload);
		return payload;
	}
	/**
	 * Method to return the HashMap for the LAS location object represented 
	 * by this object
	 * 
	 * @return HashMap representing the LAS location
	 * @throws SensorEventException if unable to create HashMap from facts in object
	 */
	@Override
	public HashMap toMap() throws SensorEventException {
		// The location's map is nested under the key "LASLocationEvent", giving one entry, for
		// example {LASLocationEvent={...}}.
		HashMap<String, Map> map = new HashMap<String, Map>();
		// getLASLocation returns null when no "LASLocationEvent" group exists, so this line throws
		// NullPointerException on an empty payload.
		map.put("LASLocationEvent", ((LasGroup)this.getLASLocation()).toMap());	
		return map;
	}

	/**
	 * Method to take a HashMap provided and parse from that incoming 
	 * HashMap to get the proper values to build the LAS Location
	 * @param map HashMap with representation to use to build a LAS Location
	 * @return payload containing the LASLocation built with the information in the HashMap
	 * @throws SensorEventException if unable to create LAS Location 
	 * from provided Hashmap
	 */
	public static IGenericGroup fromMap(Map map,
			String eventType) throws SensorEventException {
		
		// The payload takes the caller's event type, while the location group itself is built from
		// the map contents.
		ActiveRTLSLocationPayload payload = (ActiveRTLSLocationPayload) getInstance(eventType);

		try {
			LASLocation location = (LASLocation)LASLocation.fromMap(map);
			payload.getEventGroup().addGroup(location);
			return payload;
		} catch (ClassCastException e) {
			// A wrong cast from LASLocation.fromMap is rethrown as the framework's sensor event
			// exception, so callers see one exception type.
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
	 * Method to return the item location information contained in this object
	 * 
	 * @return Object containing LAS Location facts, or null if there is none
	 */
	public IGenericGroup getLASLocation() throws SensorEventException {
		// Looks the group up by the fixed name "LASLocationEvent". Only a present group is
		// wrapped; an absent one gives null.
		Group grp = (Group)getEventGroup().getGroup("LASLocationEvent");
		IGenericGroup ig = null;
		if (grp!= null) ig = LASLocation.getInstance(grp);
		return ig;
		
	}
}
