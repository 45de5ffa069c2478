package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.LASDiagnosticEvent;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.LasGroup;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.HashMap;
import java.util.Map;

/**
 * Payload for a diagnostic event.
 */
public class ActiveRTLSDiagnosticPayload extends IBMSensorEventPayload
{

	/**
	 * Constructor for ActiveRTLSDiagnostic.
	 */
	protected ActiveRTLSDiagnosticPayload() throws SensorEventException {
		// The event type is left to the superclass default. The location payload is the only one
		// of these that passes a type here.
		super();
	}

	/**
	 * Constructor for ActiveRTLSDiagnostic with an event type.
	 */
	protected ActiveRTLSDiagnosticPayload(String type) throws SensorEventException {
		super(type);
	}

	/**
	 * Creates a new instance of an ActiveRTLSDiagnostic payload.
	 * @return ActiveRTLSDiagnostic payload instance
	 * @throws SensorEventException thrown for error processing
	 */
	public static IGenericGroup getInstance() throws SensorEventException {
		// The runtime class is always ActiveRTLSDiagnosticPayload, so callers may downcast the
		// returned group.
		return new ActiveRTLSDiagnosticPayload();
	}

	/**
	 * Creates a new instance of an ActiveRTLSDiagnostic payload.
	 * @return ActiveRTLSDiagnostic payload instance
	 * @throws SensorEventException thrown for error processing
	 */
	public static IGenericGroup getInstance(String type) throws SensorEventException {
		return new ActiveRTLSDiagnosticPayload(type);
	}

	/**
	 * Creates a new instance of an ActiveRTLSDiagnostic payload from a source payload.
	 * @return ActiveRTLSDiagnostic payload instance
	 * @throws SensorEventException thrown for error processing
	 */
	public static IGenericGroup getInstance(IPayload sourcePayload) throws SensorEventException {

		// make a new ActiveRTLSDiagnosticPayload
		ActiveRTLSDiagnosticPayload payload = (ActiveRTLSDiagnosticPayload)getInstance();
		// copyFields and then copyGroup take the header fields and the group tree from the source,
		// in that order.
		payload.copyFields(sourcePayload);
		copyGroup(sourcePayload, (Group)payload);
		return payload;
	}

	/**
	 * Converts this ActiveRTLSDiagnosticPayload to a Map
	 */
	public HashMap toMap() throws SensorEventException{
		// create a new base map
		HashMap map = new HashMap();

		// add a LAS element
		IGenericGroup ig = (LASDiagnostic)getLASDiagnostic();
		// The key "diagnostic" matches the group name that addDiagnostic and getLASDiagnostic use.
		// The value is the nested map of the diagnostic element.
		map.put("diagnostic", ig.toMap());

		return map;
	}

	/**
	 * Static method to convert a generic Map to a ActiveRTLSDiagnostic object
	 */
	public static IGenericGroup fromMap(Map map, String eventTypeId) throws SensorEventException{

		// The payload is created before parsing, so a failing LASDiagnostic.fromMap discards it.
		ActiveRTLSDiagnosticPayload ap = (ActiveRTLSDiagnosticPayload)getInstance(eventTypeId);
		try {
			// add a LAS element
			IGenericGroup ig = (LASDiagnostic)LASDiagnostic.fromMap(map);
			ap.addGroup(ig);
			return ap;
		}
		catch(ClassCastException ex){
			throw new IBMSensorEventException(ex);
		}
	}

	/**
	 * Converts this ActiveRTLSDiagnosticPayload to a Map
	 */
	public HashMap toAmitMap() throws SensorEventException{


		// The flat map is built from the rebuilt LASDiagnosticEvent rather than from the group
		// tree.
		LASDiagnosticEvent diagEvent = this.toLASDiagnosticEvent();
		HashMap amitMap = new HashMap();
		// List-valued fields go through LasGroup.buildArrayList under the given key. Scalar fields
		// are put directly, so a null getter result is stored as a null value.
		LasGroup.buildArrayList(amitMap, diagEvent.getClasses(), "classes");
		LasGroup.buildArrayList(amitMap, diagEvent.getGroups(), "groups");
		LasGroup.buildArrayList(amitMap, diagEvent.getClassNames(), "classNames");
		LasGroup.buildArrayList(amitMap, diagEvent.getGroupNames(), "groupNames");
		amitMap.put("tagID", diagEvent.getTagID());
		amitMap.put("itemID", diagEvent.getItemID());
		amitMap.put("ruleID", diagEvent.getRuleID());
		LasGroup.buildArrayList(amitMap, diagEvent.getAttributes(), "attributes");
		amitMap.put("eventTime", diagEvent.getEventTime());
		amitMap.put("LasDiagType", diagEvent.getLasDiagType());
		amitMap.put("componentID",diagEvent.getComponentID());
		amitMap.put("referenceTime",diagEvent.getReferenceTime());
		amitMap.put("BatteryStatus",diagEvent.getBatteryStatus());

		// For diagnostic types 1, 2, 3 and 4 only the common fields above are written. Any other
		// type also gets the event, zone, error, source and severity fields below.
		if ((diagEvent.getLasDiagType() == 3)||(diagEvent.getLasDiagType() == 2)|| (diagEvent.getLasDiagType() == 4)||(diagEvent.getLasDiagType() == 1)); //do nothing
		else
		{
			amitMap.put("eventType", diagEvent.getEventType());
			amitMap.put("zoneID", diagEvent.getZoneID());
			amitMap.put("zoneName", diagEvent.getZoneName());
			amitMap.put("zoneTypeID", diagEvent.getZoneTypeID());
			amitMap.put("zoneTypeName", diagEvent.getZoneTypeName());
			amitMap.put("errorDescription", diagEvent.getErrorDescription());
			amitMap.put("errorID", diagEvent.getErrorID());
			amitMap.put("EventSourceID", diagEvent.getEventSourceID());
			amitMap.put("severity", diagEvent.getSeverity());
		}
		return amitMap;
	}

	/**
	 * Creates new ActiveRTLSDiagnosticPayload from a LASDiagnosticEvent
	 * 
	 * @throws SensorEventException
	 */
	public static IGenericGroup fromLASDiagnosticEvent(LASDiagnosticEvent diag, String eventTypeId) throws SensorEventException{

		ActiveRTLSDiagnosticPayload ap = (ActiveRTLSDiagnosticPayload)getInstance(eventTypeId);

		// The element is created without a name here, unlike addDiagnostic, which names it
		// "diagnostic".
		IGenericGroup ig = (LASDiagnostic)LASDiagnostic.getInstance();
		((LASDiagnostic)ig).setDiagnostic(diag);
		ap.addGroup(ig);

		return ap;
	}

	public LASDiagnosticEvent toLASDiagnosticEvent() throws SensorEventException{

		// Lookup is by the group name "diagnostic". A payload built another way may not resolve
		// here.
		LASDiagnostic diag = (LASDiagnostic)this.getLASDiagnostic();
		return LASDiagnostic.getDiagnostic(diag);
	}


	public void addDiagnostic(LASDiagnosticEvent diag) throws SensorEventException{

		// The element is attached to the event group, not directly to the payload as in the static
		// factories.
		IGenericGroup ig = (LASDiagnostic)LASDiagnostic.getInstance("diagnostic");
		((LASDiagnostic)ig).setDiagnostic(diag);
		this.getEventGroup().addGroup(ig);

	}
	public IGenericGroup getLASDiagnostic() throws SensorEventException{
		// The lookup result goes to LASDiagnostic.getInstance without a null check, unlike the
		// location payload's getters.
		Group grp = (Group)this.getGroup("diagnostic");
		return LASDiagnostic.getInstance(grp);
	}

	static final private long serialVersionUID=3475277939998811693L;
	static final String COPYRIGHT ="(C) COPYRIGHT Example Systems Ltd., 2007. All Rights Reserved * Licensed Materials - Property of Example Systems Ltd. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Ltd.";


}
