package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.LASZoneEvent;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.LasGroup;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.HashMap;
import java.util.Map;

/**
 * Payload for a zone event.
 */
public class ActiveRTLSZonePayload extends IBMSensorEventPayload
{

	/**
	 * Constructor for ActiveRTLSZone.
	 */
	protected ActiveRTLSZonePayload() throws SensorEventException {
		// The event type is left to the superclass default.
		super();
	}

	/**
	 * Constructor for ActiveRTLSZone with an event type.
	 */
	protected ActiveRTLSZonePayload(String type) throws SensorEventException {
		super(type);
	}

	/**
	 * Creates a new instance of an ActiveRTLSZone payload.
	 * @return ActiveRTLSZone payload instance
	 * @throws SensorEventException thrown for error processing
	 */
	public static IGenericGroup getInstance() throws SensorEventException {
		return new ActiveRTLSZonePayload();
	}

	/**
	 * Creates a new instance of an ActiveRTLSZone payload.
	 * @return ActiveRTLSZone payload instance
	 * @throws SensorEventException thrown for error processing
	 */
	public static IGenericGroup getInstance(String type) throws SensorEventException {
		return new ActiveRTLSZonePayload(type);
	}

	/**
	 * Creates a new instance of an ActiveRTLSZone payload from a source payload.
	 * @return ActiveRTLSZone payload instance
	 * @throws SensorEventException thrown for error processing
	 */
	public static IGenericGroup getInstance(IPayload sourcePayload) throws SensorEventException {

		// make a new ActiveRTLSZonePayload
		ActiveRTLSZonePayload payload = (ActiveRTLSZonePayload)getInstance();
		// Fields are copied first, then the group tree from the source.
		payload.copyFields(sourcePayload);
		copyGroup(sourcePayload, (Group)payload);
		return payload;
	}

	/**
	 * Converts this ActiveRTLSZonePayload to a Map
	 */
	public HashMap toMap() throws SensorEventException{

		// create a new base map
		HashMap map = new HashMap();

		// add the zone element
		IGenericGroup ig = (LASZone)getLASZone();
		// "Zone" is both the map key and the group name used by addZone and getLASZone.
		map.put("Zone", ig.toMap());

		return map;
	}
	/**
	 * Static method to convert a generic Map to a ActiveRTLSZone object
	 */
	public static IGenericGroup fromMap(Map map, String eventTypeId) throws SensorEventException{
		// The payload is created before parsing. A ClassCastException from the map becomes an
		// IBMSensorEventException.
		ActiveRTLSZonePayload ap = (ActiveRTLSZonePayload)getInstance(eventTypeId);
		try {
			// add a LAS zone element
			IGenericGroup ig = (LASZone)LASZone.fromMap(map);
			ap.addGroup(ig);
			return ap;
		}
		catch(ClassCastException ex){
			throw new IBMSensorEventException(ex);
		}
	}

	/**
	 * Converts this ActiveRTLSZonePayload to a Map
	 */
	public HashMap toAmitMap() throws SensorEventException{

		// The flat map is built from the rebuilt LASZoneEvent. List fields go through
		// buildArrayList, and scalar fields are put directly.
		LASZoneEvent zone = this.toLASZoneEvent();
		HashMap amitMap = new HashMap();
		LasGroup.buildArrayList(amitMap, zone.getClasses(), "classes");
		LasGroup.buildArrayList(amitMap, zone.getGroups(), "groups");
		LasGroup.buildArrayList(amitMap, zone.getClassNames(), "classNames");
		LasGroup.buildArrayList(amitMap, zone.getGroupNames(), "groupNames");
		amitMap.put("zoneID", zone.getZoneID());
		amitMap.put("zoneName", zone.getZoneName());
		amitMap.put("zoneTypeID", zone.getZoneTypeID());
		amitMap.put("zoneTypeName", zone.getZoneTypeName());
		amitMap.put("tagID", zone.getTagID());
		amitMap.put("itemID", zone.getItemID());
		amitMap.put("ruleID", zone.getRuleID());
		LasGroup.buildArrayList(amitMap, zone.getAttributes(), "attributes");
		amitMap.put("eventType", zone.getEventType());
		// The event time is stored under the key "occurrenceTime", not "eventTime" as in the
		// diagnostic map.
		amitMap.put("occurrenceTime", zone.getEventTime());

		return amitMap;
	}

	/**
	 * Creates new ActiveRTLSZonePayload from LASZoneEvent
	 * @throws SensorEventException
	 */
	public static IGenericGroup fromLASZoneEvent(LASZoneEvent z, String eventTypeId) throws SensorEventException{

		ActiveRTLSZonePayload ap = (ActiveRTLSZonePayload)getInstance(eventTypeId);
		// The element is created unnamed here, while addZone names it "Zone".
		IGenericGroup ig = (LASZone)LASZone.getInstance();
		((LASZone)ig).setZone(z);
		ap.addGroup(ig);

		return ap;
	}

	/**
	 * Returns LASZoneEvent from an ActiveRTLSZonePayload
	 * @throws SensorEventException
	 */
	public LASZoneEvent toLASZoneEvent() throws SensorEventException {

		LASZone lz = (LASZone)getLASZone();
		return LASZone.getZone(lz);
	}


	/**
	 * Adds a Zone to this Payload
	 */
	public void addZone(LASZoneEvent z) throws SensorEventException{

		IGenericGroup ig = (LASZone)LASZone.getInstance("Zone");
		((LASZone)ig).setZone(z);
		this.getEventGroup().addGroup(ig);
	}

	public IGenericGroup getLASZone() throws SensorEventException{
		// The lookup result is passed to LASZone.getInstance without a null check.
		Group grp = (Group)this.getGroup("Zone");
		return LASZone.getInstance(grp);
	}

	static final private long serialVersionUID=3475277939998811693L;
	static final String COPYRIGHT ="(C) COPYRIGHT Example Systems Ltd., 2007. All Rights Reserved * Licensed Materials - Property of Example Systems Ltd. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Ltd.";


}
