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
 * <p>Object to convey zone EntryExit information from the LAS system. 
 * This object acts as a holder for the zone EntryExit event information,
 * kept as a "Zone" group.
 *
 */
public class ActiveRTLSZonePayload extends IBMSensorEventPayload {
	private static final long serialVersionUID = 3475277939998811693L;
	final static String COPYRIGHT = "(C) COPYRIGHT Example Vendor, 2007. All Rights Reserved * Licensed Materials - Property of Example Vendor US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * The default event type is "LASZoneEntryEvent". The no-argument getInstance passes the same
	 * value explicitly.
	 */
	protected ActiveRTLSZonePayload() throws SensorEventException {
		super("LASZoneEntryEvent");
	}
	
	protected ActiveRTLSZonePayload(String eventType) throws SensorEventException {
		super(eventType);
	}
	
	public static IGenericGroup getInstance() throws SensorEventException {
		return new ActiveRTLSZonePayload("LASZoneEntryEvent");
	}	

	public static IGenericGroup getInstance(String eventType) throws SensorEventException {
		return new ActiveRTLSZonePayload(eventType);
	}	

	/**
	 * Copies the source into a payload whose event type is "LASZoneEntryEvent", then the source's
	 * own fields are copied over it.
	 */
	public static IGenericGroup getInstance(IPayload sourcePayload) throws SensorEventException {
		ActiveRTLSZonePayload payload = (ActiveRTLSZonePayload)ActiveRTLSZonePayload.getInstance();
		payload.copyFields(sourcePayload);
		copyGroup(sourcePayload,payload);
		return payload;
	}
	/**
	 * Method to return the HashMap for the LAS zone object represented 
	 * by this object
	 * 
	 * @return HashMap with the LAS zone under "Zone"
	 * @throws SensorEventException if unable to create HashMap from facts in object
	 */
	@Override
	public HashMap toMap() throws SensorEventException {
		HashMap<String, Map> map = new HashMap<String, Map>();
		LASZone zone = (LASZone)this.getLASZone();
		// The zone map is nested under the key "Zone", for example {Zone={...}}.
		map.put("Zone", zone.toMap());
		return map;
	}

	/**
	 * Method to take a HashMap provided and parse from that incoming 
	 * HashMap to get the proper values to build the LAS zone
	 * @param map HashMap with representation to use to build a LAS zone
	 * @return payload containing the LASZone built with the information in the HashMap
	 * @throws SensorEventException if unable to create LAS zone 
	 * from provided Hashmap
	 */
	public static IGenericGroup fromMap(Map map,
			String eventType) throws SensorEventException {
		
		// The payload takes the caller's event type, and the group added is built by
		// LASZone.fromMap.
		ActiveRTLSZonePayload payload = (ActiveRTLSZonePayload) getInstance(eventType);

		try {
			LASZone zone = (LASZone)LASZone.fromMap(map);
			payload.getEventGroup().addGroup(zone);
			return payload;
		} catch (ClassCastException e) {
			throw new IBMSensorEventException(e);
		}
	}
	/**
	 * Unlike toMap, this returns the zone's map unwrapped, without the "Zone" key. The cast
	 * assumes LASZone.toMap returns a HashMap.
	 */
	public HashMap toAmitMap() throws SensorEventException {
		LASZone lasZone = (LASZone)this.getLASZone();	
		return (HashMap)lasZone.toMap();
	}

	/**
	 * Method to return the zone information contained in this object
	 * 
	 * @return Object containing LAS zone facts
	 */
	public IGenericGroup getLASZone() throws SensorEventException {
		// The group name "Zone" must match the key used in toMap.
		Group grp = (Group)getEventGroup().getGroup("Zone");
		return LASZone.getInstance(grp);	
	}
}
