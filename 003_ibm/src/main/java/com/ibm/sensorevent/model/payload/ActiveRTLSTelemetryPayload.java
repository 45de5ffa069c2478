package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.HashMap;
import java.util.Map;

/**
 * Payload for a Telemetry event.
 */
public class ActiveRTLSTelemetryPayload extends IBMSensorEventPayload
{

	/**
	 * Constructor for ActiveRTLSTelemetry.
	 */
	protected ActiveRTLSTelemetryPayload() throws SensorEventException {
		// The event type is left to the superclass default.
		super();
	}

	/**
	 * Constructor for ActiveRTLSTelemetry with an event type.
	 */
	protected ActiveRTLSTelemetryPayload(String type) throws SensorEventException {
		super(type);
	}

	/**
	 * Creates a new instance of an ActiveRTLSTelemetry payload.
	 * @return ActiveRTLSTelemetry payload instance
	 * @throws SensorEventException thrown for error processing
	 */
	public static IGenericGroup getInstance() throws SensorEventException {
		return new ActiveRTLSTelemetryPayload();
	}

	/**
	 * Creates a new instance of an ActiveRTLSTelemetry payload.
	 * @return ActiveRTLSTelemetry payload instance
	 * @throws SensorEventException thrown for error processing
	 */
	public static IGenericGroup getInstance(String type) throws SensorEventException {
		return new ActiveRTLSTelemetryPayload(type);
	}

	/**
	 * Creates a new instance of an ActiveRTLSTelemetry payload from a source payload.
	 * @return ActiveRTLSTelemetry payload instance
	 * @throws SensorEventException thrown for error processing
	 */
	public static IGenericGroup getInstance(IPayload sourcePayload) throws SensorEventException {

		// make a new ActiveRTLSTelemetryPayload
		ActiveRTLSTelemetryPayload payload = (ActiveRTLSTelemetryPayload)getInstance();
		// Fields are copied first, then the group tree from the source.
		payload.copyFields(sourcePayload);
		copyGroup(sourcePayload, (Group)payload);
		return payload;
	}

	/**
	 * Converts this ActiveRTLSTelemetryPayload to a Map
	 */
	public Map toMap() throws SensorEventException{
		// create a new base map
		HashMap map = new HashMap();

		// add an element
		IGenericGroup ig = (LASTelemetry)this.getLASTelemetry();
		// "telemetry" is both the map key and the group name used by addTelemetry and
		// getLASTelemetry.
		map.put("telemetry", ig.toMap());

		return map;
	}

	/**
	 * Static method to convert a generic Map to a ActiveRTLSTelemetry object
	 */
	public static IGenericGroup fromMap(Map map, String eventTypeId) throws SensorEventException{

		// A ClassCastException from the map content is wrapped in an IBMSensorEventException.
		ActiveRTLSTelemetryPayload ap = (ActiveRTLSTelemetryPayload)getInstance(eventTypeId);
		try {
			// add a LAS element
			IGenericGroup ig = (LASTelemetry)LASTelemetry.fromMap(map);
			ap.addGroup(ig);
			return ap;
		}
		catch(ClassCastException ex){
			throw new IBMSensorEventException(ex);
		}
	}

	/**
	 * Converts this ActiveRTLSTelemetryPayload to a Map
	 */
	public Map toAmitMap() throws SensorEventException{
		// The flat map is the same nested map as toMap. Both are declared as Map here, not
		// HashMap.
		return this.toMap();
	}

	/**
	 * Creates new ActiveRTLSTelemetryPayload from a LASTelemetryEvent
	 * 
	 * @throws SensorEventException
	 */
	public static IGenericGroup fromLASTelemetryEvent(LASTelemetryEvent t, String eventTypeId) throws SensorEventException{

		ActiveRTLSTelemetryPayload ap = (ActiveRTLSTelemetryPayload)getInstance(eventTypeId);

		// The element is created unnamed here, while addTelemetry names it "telemetry".
		IGenericGroup ig = (LASTelemetry)LASTelemetry.getInstance();
		((LASTelemetry)ig).setTelemetry(t);
		ap.addGroup(ig);

		return ap;
	}

	public LASTelemetryEvent toLASTelemetryEvent() throws SensorEventException{

		LASTelemetry t = (LASTelemetry)this.getLASTelemetry();
		return LASTelemetry.getTelemetry(t);
	}


	public void addTelemetry(LASTelemetryEvent t) throws SensorEventException{

		// The group name "telemetry" is the one getLASTelemetry looks up.
		IGenericGroup ig = (LASTelemetry)LASTelemetry.getInstance("telemetry");
		((LASTelemetry)ig).setTelemetry(t);
		this.getEventGroup().addGroup(ig);

	}

	public IGenericGroup getLASTelemetry() throws SensorEventException{
		// The lookup result is passed to LASTelemetry.getInstance without a null check.
		Group grp = (Group)this.getGroup("telemetry");
		return LASTelemetry.getInstance(grp);
	}

	static final private long serialVersionUID=3475277939998811693L;
	static final String COPYRIGHT ="(C) COPYRIGHT Example Systems Ltd., 2007. All Rights Reserved * Licensed Materials - Property of Example Systems Ltd. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Ltd.";


}
