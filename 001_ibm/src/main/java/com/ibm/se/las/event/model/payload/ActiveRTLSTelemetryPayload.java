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
 * <p>Object to convey telemetry data within the RTLS tracking 
 * application. This object acts as a holder for the telemetry payload,
 * kept as a "LASTelemetryEvent" group.
 *
 */
public class ActiveRTLSTelemetryPayload extends IBMSensorEventPayload {
	private static final long serialVersionUID = 3475277939998811693L;
	final static String COPYRIGHT = "(C) COPYRIGHT Example Vendor, 2007. All Rights Reserved * Licensed Materials - Property of Example Vendor US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	protected ActiveRTLSTelemetryPayload() throws SensorEventException {
		super();
	}
	
	protected ActiveRTLSTelemetryPayload(String eventType) throws SensorEventException {
		super(eventType);
	}
	
	/**
	 * Uses the parent's no-argument constructor, so no event type is given here.
	 */
	public static IGenericGroup getInstance() throws SensorEventException {
		return new ActiveRTLSTelemetryPayload();
	}	
	
	public static IGenericGroup getInstance(String eventType) throws SensorEventException {
		return new ActiveRTLSTelemetryPayload(eventType);
	}	
	
	/**
	 * The cast holds because the no-argument getInstance always returns this class.
	 */
	public static IGenericGroup getInstance(IPayload sourcePayload) throws SensorEventException {
		ActiveRTLSTelemetryPayload payload = (ActiveRTLSTelemetryPayload)ActiveRTLSTelemetryPayload.getInstance();
		payload.copyFields(sourcePayload);
		copyGroup(sourcePayload,payload);
		return payload;
	}
	/**
	 * Method to return the map for the LAS telemetry object represented 
	 * by this object
	 * 
	 * @return map with the LAS telemetry under "LASTelemetryEvent"
	 * @throws SensorEventException 	if unable to create HashMap from facts in object
	 */
	@Override
	public Map toMap() throws SensorEventException {
		HashMap<String, Map> map = new HashMap<String, Map>();
		LASTelemetry telemetry = (LASTelemetry)this.getLASTelemetry();
		// The telemetry map is nested under "LASTelemetryEvent". A payload built without that
		// group can fail here, or earlier inside getLASTelemetry.
		map.put("LASTelemetryEvent", telemetry.toMap());	
		return map;
	}

	/**
	 * Method to take a HashMap provided and parse from that incoming 
	 * HashMap to get the proper values to build the LAS Telemetry object
	 * 
	 * @param map HashMap with representation to use to build a LAS Telemetry
	 * @return payload containing a LAS Telemetry object built with 
	 * the information in the HashMap
	 * @throws SensorEventException if unable to create LAS Telemetry 
	 * from provided Hashmap or if the instance cannot be created.
	 */
	public static IGenericGroup fromMap(Map map,
			String eventType) throws SensorEventException {
		
		ActiveRTLSTelemetryPayload payload = (ActiveRTLSTelemetryPayload) getInstance(eventType);

		try {
			// A ClassCastException here is rethrown as IBMSensorEventException so callers handle a
			// single exception type.
			LASTelemetry telemetry = (LASTelemetry)LASTelemetry.fromMap(map);
			payload.getEventGroup().addGroup(telemetry);
			return payload;
		} catch (ClassCastException e) {
			throw new IBMSensorEventException(e);
		}
	}
	/**
	 * Gives the same map as toMap.
	 */
	public Map toAmitMap() throws SensorEventException {
		return toMap();
	}

	/**
	 * Method to return the telemetry information contained in this object
	 * 
	 * @return Object containing LAS telemetry facts
	 * @throws SensorEventException if the object cannot be found
	 *
	 */
	public IGenericGroup getLASTelemetry() throws SensorEventException {
		// Looks the group up by the fixed name "LASTelemetryEvent" and passes it on without a null
		// check.
		Group grp = (Group)getEventGroup().getGroup("LASTelemetryEvent");
		return LASTelemetry.getInstance(grp);	
	}
}
