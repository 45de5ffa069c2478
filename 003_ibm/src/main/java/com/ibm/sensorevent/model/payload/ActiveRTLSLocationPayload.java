package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.LASDiagnosticEvent;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.HashMap;
import java.util.Map;

/**
 * Payload for a location event.
 */
public class ActiveRTLSLocationPayload extends IBMSensorEventPayload
{

	/**
	 * Constructor for ActiveRTLSLocation with the default location event type.
	 */
	protected ActiveRTLSLocationPayload() throws SensorEventException {
		// This is the default event type for location payloads made through the no-argument
		// getInstance, including copies made from a source payload.
		super("rtls/report/location");
	}

	/**
	 * Constructor for ActiveRTLSLocation with an event type.
	 */
	protected ActiveRTLSLocationPayload(String type) throws SensorEventException {
		super(type);
	}

	/**
	 * Creates a new instance of an ActiveRTLSLocation payload.
	 * @return ActiveRTLSLocation payload instance
	 * @throws SensorEventException thrown for error processing
	 */
	public static IGenericGroup getInstance() throws SensorEventException {
		return new ActiveRTLSLocationPayload();
	}

	/**
	 * Creates a new instance of an ActiveRTLSLocation payload.
	 * @return ActiveRTLSLocation payload instance
	 * @throws SensorEventException thrown for error processing
	 */
	public static IGenericGroup getInstance(String type) throws SensorEventException {
		return new ActiveRTLSLocationPayload(type);
	}

	/**
	 * Creates a new instance of an ActiveRTLSLocation payload.
	 * @return ActiveRTLSLocation payload instance
	 * @throws SensorEventException thrown for error processing
	 */
	public static IGenericGroup getInstance(IPayload sourcePayload) throws SensorEventException {

		// make a new ActiveRTLSLocationPayload
		ActiveRTLSLocationPayload payload = (ActiveRTLSLocationPayload)getInstance();
		// Fields are copied first, then the group tree. The copy keeps the default location type.
		payload.copyFields(sourcePayload);
		copyGroup(sourcePayload, (Group)payload);
		return payload;
	}

	/**
	 * Converts this ActiveRTLSLocationPayload to a Map
	 */
	public HashMap toMap() throws SensorEventException{
		// create a new base map
		HashMap map = new HashMap();

		// add the location element
		IGenericGroup ig = (LASLocation)getLASLocation();
		// "LASLocationEvent" is both the map key and the group name used by addLocation and
		// getLASLocation.
		map.put("LASLocationEvent", ig.toMap());

		return map;
	}
	/**
	 * Static method to convert a generic Map to a ActiveRTLSLocation object
	 */
	public static IGenericGroup fromMap(Map map, String eventTypeId) throws SensorEventException{
		// The payload is created before parsing. A ClassCastException from the map content becomes
		// an IBMSensorEventException.
		ActiveRTLSLocationPayload ap = (ActiveRTLSLocationPayload)getInstance(eventTypeId);
		try {
			// add a LAS location element
			IGenericGroup ig = (LASLocation)LASLocation.fromMap(map);
			ap.addGroup(ig);
			return ap;
		}
		catch(ClassCastException ex){
			throw new IBMSensorEventException(ex);
		}
	}

	/**
	 * Converts this ActiveRTLSLocationPayload to a Map
	 */
	public HashMap toAmitMap() throws SensorEventException{
		// The flat map is the same nested map that toMap returns.
		return this.toMap();
	}

	/**
	 * Creates new ActiveRTLSLocationPayload from LASLocationEvent
	 * @throws SensorEventException
	 */
	public static IGenericGroup fromLASLocationEvent(LASLocationEvent loc, String eventTypeId) throws SensorEventException{

		ActiveRTLSLocationPayload ap = (ActiveRTLSLocationPayload)getInstance(eventTypeId);
		// The element is created unnamed and no extension groups are added, unlike addLocation.
		IGenericGroup ig = (LASLocation)LASLocation.getInstance();
		((LASLocation)ig).setLocation(loc);
		ap.addGroup(ig);

		return ap;
	}

	/**
	 * Returns LASLocationEvent from an ActiveRTLSLocationPayload
	 * @throws SensorEventException
	 */
	public LASLocationEvent toLASLocationEvent() throws SensorEventException {

		// This rebuilds the location event and then reattaches any diagnostic, notification and
		// telemetry groups stored beside it.
		LASLocation loc = (LASLocation)getLASLocation();
		LASLocationEvent evt = LASLocation.getLocation(loc);

		// get the diagnostic event if it exists
		LASDiagnostic diag = (LASDiagnostic)getLASDiagnostic();
		LASDiagnosticEvent dEvt = LASDiagnostic.getDiagnostic(diag);
		// A missing extension leaves the location event's own field untouched instead of clearing
		// it.
		if (dEvt != null ){
			evt.setDiagnosticEvent(dEvt);
		}

		// get the notification event if it exists
		LASNotification notification = (LASNotification)getLASNotification();
		LASNotificationEvent nEvt = LASNotification.getNotification(notification);
		if (nEvt != null ){
			evt.setNotificationEvent(nEvt);
		}

		// get the telemetry event if it exists
		LASTelemetry telemetry = (LASTelemetry)getLASTelemetry();
		LASTelemetryEvent tEvt = LASTelemetry.getTelemetry(telemetry);
		if (tEvt != null ){
			evt.setTelemetryEvent(tEvt);
		}

		return evt;
	}


	/**
	 * Adds a Location to this Payload
	 */
	public void addLocation(LASLocationEvent loc) throws SensorEventException{

		// The location goes under "LASLocationEvent". Its nested notification, diagnostic and
		// telemetry events are then stored as sibling groups so toLASLocationEvent can reattach
		// them.
		IGenericGroup ig = (LASLocation)LASLocation.getInstance("LASLocationEvent");
		((LASLocation)ig).setLocation(loc);
		this.getEventGroup().addGroup(ig);

		// add any optional extensions at this point
		this.addExtensions(loc);
	}

	public void addExtensions(LASLocationEvent loc) throws SensorEventException{

		// Each extension is added only when it is non-null. The group names "notification",
		// "diagnostic" and "telemetry" must match the getters below.
		if (loc.getNotificationEvent() != null){
			LASNotification ln = (LASNotification)LASNotification.getInstance("notification");
			ln.setNotification(loc.getNotificationEvent());
			this.getEventGroup().addGroup(ln);
		}

		if (loc.getDiagnosticEvent() != null){
			LASDiagnostic ld = (LASDiagnostic)LASDiagnostic.getInstance("diagnostic");
			ld.setDiagnostic(loc.getDiagnosticEvent());
			this.getEventGroup().addGroup(ld);
		}

		if (loc.getTelemetryEvent() != null){
			LASTelemetry lt = (LASTelemetry)LASTelemetry.getInstance("telemetry");
			lt.setTelemetry(loc.getTelemetryEvent());
			this.getEventGroup().addGroup(lt);
		}

	}

	/**
	 * Each getter returns null when its named group is absent, rather than wrapping a null group.
	 */
	public IGenericGroup getLASLocation() throws SensorEventException{
		Group grp = (Group)this.getGroup("LASLocationEvent");
		IGenericGroup ig = null;
		if (grp !=null) {
			ig = LASLocation.getInstance(grp);
		}
		return ig;
	}
	public IGenericGroup getLASDiagnostic() throws SensorEventException{
		Group grp = (Group)this.getGroup("diagnostic");
		IGenericGroup ig = null;
		if (grp !=null) {
			ig = LASDiagnostic.getInstance(grp);
		}
		return ig;
	}
	public IGenericGroup getLASNotification() throws SensorEventException{
		IGenericGroup ig = null;
		Group grp = (Group)this.getGroup("notification");
		if (grp !=null) {
			ig = LASNotification.getInstance(grp);
		}
		return ig;
	}
	public IGenericGroup getLASTelemetry() throws SensorEventException{
		Group grp = (Group)this.getGroup("telemetry");
		IGenericGroup ig = null;
		if (grp !=null) {
			ig = LASTelemetry.getInstance(grp);
		}
		return ig;
	}

	static final private long serialVersionUID=3475277939998811693L;
	static final String COPYRIGHT ="(C) COPYRIGHT Example Systems Ltd., 2007. All Rights Reserved * Licensed Materials - Property of Example Systems Ltd. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Ltd.";


}
