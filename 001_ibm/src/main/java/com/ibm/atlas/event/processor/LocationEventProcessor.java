/*
 * Processes location reports in two event models, the LASLocationEvent model and the SensorEvent
 * model, by resolving the hub (controller) that reported the event, applying that hub's coordinate
 * transformation, persisting the location and any telemetry, and collecting follow-up events from
 * zone checking and, when container support is on, container checking. For legacy container
 * events, each contained item's tag is sent back through the same path at the container's reported
 * position. The controller and vectorTrans fields are shared state that each call may replace, so
 * the transformation in use follows the most recently resolved hub. The start and end fields are
 * reused as a stopwatch by every timed step.
 */
package com.ibm.atlas.event.processor;

import com.ibm.atlas.adminobjects.Devices;
import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.container.ContainerCheckingEngine;
import com.ibm.atlas.datamanager.DeviceManager;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.DBDevices;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.event.base.LASBaseEvent;
import com.ibm.atlas.event.base.LASEventList;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.SensorEventList;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.location.ZoneCheckingEngine;
import com.ibm.atlas.processor.LocationStorer;
import com.ibm.atlas.processor.SensoryDataStorer;
import com.ibm.atlas.util.transform.Vector3D;
import com.ibm.atlas.util.transform.VectorTransformator;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.mdl.sdo.Element;
import com.ibm.se.mdl.sdo.Location;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.mdl.sdo.UserData;
import com.ibm.se.rt.utils.cache.TopologyUtility;
import com.ibm.se.rtls.pref.utils.PrefDataUpdate;

import java.sql.Timestamp;
import java.util.List;

public class LocationEventProcessor extends AbstractEventProcessor {
  static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";

	/**
	 * Persists each event and returns an extended event; a null result means no follow-up events
	 * are produced for that report.
	 */
	private LocationStorer locationStorer = null;

	private SensoryDataStorer sensoryDataStorer = null;

	/**
	 * Null whenever the current hub needs no transformation, so every use checks for null first;
	 * rebuilt whenever the controller is replaced.
	 */
	private VectorTransformator vectorTrans = null;

	private ZoneCheckingEngine zoneCheckEngine = null;

	private ContainerCheckingEngine containerCheckEngine = null;

	/**
	 * When true, legacy events for containers also produce events for each contained item. The
	 * value is read from the system property "ContainerSupportOn", which defaults to false.
	 */
	private boolean useNestedItems = false;

	/**
	 * Millisecond stopwatch shared by the timed steps of the SensorEvent path; each step
	 * overwrites both values, so they only hold the last measured step.
	 */
	private long start;
	private long end;
	

	/**
	 * The given controller may be null, in which case setCoordinateTransformation returns null and
	 * the hub is resolved from the first event.
	 */
	public LocationEventProcessor(Hub controller) throws AtlasException {
		super(controller);
		
		//Instantiate location storer
		locationStorer = new LocationStorer(controller);
		
		//Instantiate the sensor data (telemetry) storer
		sensoryDataStorer = new SensoryDataStorer();

		//Set up the vector transformators if necessary
		vectorTrans = setCoordinateTransformation(controller);

		//Create zone checking engine
		zoneCheckEngine = new ZoneCheckingEngine();

		//Instantiate the checking engine for the containers if this feature is activated
		if (isContainerSupportOn) {
			// Created only when container support is on; every call to containerCheckEngine is
			// guarded by the same flag.
			containerCheckEngine = new ContainerCheckingEngine();
		}

		//Check if this feature is activated
		useNestedItems = SystemPropertiesManager.getInstance().getSystemProperty("ContainerSupportOn", false);
	}

	public LASEventList process(LASBaseEvent event) throws AtlasException {
		String method = "process";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method, "evnet :" + event.toString());
		}
		// The cast requires a LASLocationEvent; any other subclass throws ClassCastException here.
		LASLocationEvent locationEvent = (LASLocationEvent) event;
		LASEventList eventList = null;
		LASLocationEvent extendedLocationEvent;
		try {
			//Get the current hubID from the location event
			if (controller == null) {
				//If the controller hasn't been set yet
				controller = DeviceManager.getInstance().getHubById(Integer.parseInt(locationEvent.getControllerID()));
				
				//Set the coordinate transformation
				vectorTrans = setCoordinateTransformation(controller);
			} else {
				// A non-numeric controller ID or a failed hub lookup lands in the catch below,
				// which only logs, so the event is still processed with the previous controller
				// and transformation.
				int newControllerID = Integer.parseInt(locationEvent.getControllerID());
				
				//If the current controller is not the controller specified in the event
				// replace the controller object and reset the coordinate transformation 
				if (newControllerID != controller.getHubId()) {
					controller = DeviceManager.getInstance().getHubById(newControllerID);
					
					vectorTrans = setCoordinateTransformation(controller);
				}
			}
		} catch (Exception ex) {
			RuntimeLogger.singleton().exception(this, method, ex.toString());
		}

		// the coordinates as reported, at which the contained items are located
		Vector3D reportedLocation = new Vector3D(locationEvent.getX(), locationEvent.getY(), locationEvent.getZ());
		//If a coordinate transformation is specified
		if (vectorTrans != null) {
			// The reported coordinates were copied before this point because the transformation
			// overwrites X, Y and Z on the event itself. Contained items later restart from that
			// copy, so they are transformed only once.
			locationEvent = transformCoordinates(locationEvent);
		}

		//Write performance log
		if (writePerformanceRecords && locationEvent != null) {
			// The event's uid is used as the timestamp of the performance record.
			aPerfRecord.setTime(new Timestamp(locationEvent.getUid()));
			aPerfRecord.setTagId(locationEvent.getTagID());
		}
		// If storing returns null, eventList stays null and null is returned to the caller, not an
		// empty list.
		extendedLocationEvent = locationStorer.store(locationEvent);
		if (writePerformanceRecordsDetail && locationEvent != null) {
			writePerformanceRecord("LocationEventProcessor", 3, null);
		}
		
		//Store the sensor data (telemetry)
		if (locationEvent != null && locationEvent.getTelemetryEvent() != null) {
			sensoryDataStorer.store(locationEvent.getTelemetryEvent());
		}
		if (extendedLocationEvent != null) {
			eventList = new LASEventList();
			// The location event itself is forwarded only when flagged for CEP, while any attached
			// telemetry or notification event is added regardless of that flag.
			if ((locationEvent.getExtendedLocationInfo()).isToCEP()) {
				eventList.addEvent(locationEvent);
			}
			if (locationEvent.getTelemetryEvent() != null) {
				eventList.addEvent(locationEvent.getTelemetryEvent());
			}
			if (locationEvent.getNotificationEvent() != null) {
				eventList.addEvent(locationEvent.getNotificationEvent());
			}
			// Zone-checking results are appended to the list for every stored event.
			eventList.addAll(zoneCheckEngine.processEvent(locationEvent));
			if (writePerformanceRecordsDetail) {
				writePerformanceRecord("LocationEventProcessor", 5, null);
			}
			if (isContainerSupportOn) {
				if ((extendedLocationEvent.getExtendedLocationInfo()).isContainer()) {
					eventList.addAll(containerCheckEngine.processEvent(locationEvent));
					if (writePerformanceRecords) {
						writePerformanceRecord("LocationEventProcessor", 7, null);
					}
				}
			}
			// processContainedItems calls process again for each contained tag, so the nested
			// results include their own zone and container checks.
			if (extendedLocationEvent != null && useNestedItems) {
				if ((extendedLocationEvent.getExtendedLocationInfo()).isContainer()) {
					eventList.addAll(processContainedItems(extendedLocationEvent, reportedLocation));
				}
			}
		}
		if (writePerformanceRecords) {
			writePerformanceRecord("LocationEventProcessor", 9, null);
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		// Null when nothing was stored, otherwise the list in the order built above.
		return eventList;
	}

	/**
	 * The device is looked up by ID first and then by name. If neither lookup finds it, an empty
	 * list is returned, as for an unknown hub.
	 */
	public SensorEventList process(SensorEvent event) throws AtlasException, NumberFormatException, SensorEventException {
		
		start = System.currentTimeMillis();
		String method = "(SensorEvent event)";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method, "evnet :" + event.toString());
		}
		// The tag is taken from the first subject, so an event with an empty subject list fails
		// here with an exception.
		String tagID = event.getSubjectList().get(0).getId();
		String originatingEventId = event.getOriginatingEventId();
		SensorEventList eventList = new SensorEventList();
		String sourceid = event.getSourceId();

		DBDevices dbDevices = new DBDevices();
		// A null device result from the ID lookup and then from the name lookup ends processing
		// with the empty list below.
		Devices rtlsDevices = dbDevices.findByDeviceID(sourceid);
		if (rtlsDevices == null) {
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(this, method,"Could not find RTLS Device by Device ID..trying find by Device Name " + sourceid);
			}
		    rtlsDevices = dbDevices.findByDeviceName(sourceid);
		} 
		if (rtlsDevices == null) {
			return eventList;
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(this, method,"RTLS Device ID : " +rtlsDevices.getDeviceID());
		}
		    
		if (sourceid != null) {
			// The device ID is mapped through the topology cache to a controller name, and the hub
			// is looked up by that name. An unknown hub returns the empty list without storing
			// anything.
			controller = DeviceManager.getInstance().getHubByName(TopologyUtility.singleton().getControllerID(rtlsDevices.getDeviceID()));
			if(controller == null)
			{ 
				return eventList;
			}
		
			// Unlike the legacy path, the transformation is rebuilt for every event that reaches
			// this line, even when the hub is unchanged.
			vectorTrans = setCoordinateTransformation(controller);
		}
		//Check if a coordinate transformation is specified
		if (vectorTrans != null) {
			event = transformCoordinates(event);
		}

		//Write performance log
		if (writePerformanceRecords && event != null) {
			aPerfRecord.setTime(new Timestamp(event.getEventTimeLong()));
			aPerfRecord.setTagId(tagID);
		}		
		SensorEvent extendedLocationEvent;
		start = System.currentTimeMillis();
		// Each timed step reports its duration to PrefDataUpdate under its own code: 7 for
		// storing, 8 for telemetry, 9 for zone checking and 10 for container checking. A report is
		// sent only when detail updates are enabled.
		extendedLocationEvent = locationStorer.store(event);
		end = System.currentTimeMillis()-start;
		if(PrefDataUpdate.singleton().getPrefUpdateDetailValue()) 
		{
			PrefDataUpdate.singleton().updateData(7,1,tagID, originatingEventId, end, "LocationEventProcessor - locationStorer (Persist tag location info)");
		}
		if (writePerformanceRecordsDetail && event != null) {
			writePerformanceRecord("LocationEventProcessor", 3, null);
		}
		// Write the sensor data (telemetry) 
		if (event != null && event.getEventType().equalsIgnoreCase("report/asset/observation/telemetry")) {
			start = System.currentTimeMillis();
			sensoryDataStorer.store(event);
			end = System.currentTimeMillis()-start;
			if(PrefDataUpdate.singleton().getPrefUpdateDetailValue()) 
			{
				PrefDataUpdate.singleton().updateData(8,1,tagID, originatingEventId, end, "LocationEventProcessor - sensoryDataStorer (Persistence)");
			}
		}
		//Determine whether geofencing should be considered
		if (extendedLocationEvent != null) {
			// A stored event is always placed first in the list, ahead of its zone and container
			// results.
			eventList.addEvent(event);
			start = System.currentTimeMillis();
			eventList.addAll(zoneCheckEngine.processEvent(event));
			end = System.currentTimeMillis()-start;
			if(PrefDataUpdate.singleton().getPrefUpdateDetailValue()) 
			{
				PrefDataUpdate.singleton().updateData(9,1,tagID, originatingEventId, end, "LocationEventProcessor - (zone checking)");
			}
			if (writePerformanceRecordsDetail) {
				writePerformanceRecord("LocationEventProcessor", 5, null);
			}
			// Container status comes from the event's user data, as read by isContainerEvent, and
			// not from the stored result's own fields.
			if (isContainerSupportOn && isContainerEvent(extendedLocationEvent)) {
				start = System.currentTimeMillis();
				eventList.addAll(containerCheckEngine.processEvent(event));
				end = System.currentTimeMillis()-start;
				if(PrefDataUpdate.singleton().getPrefUpdateDetailValue()) 
				{
					PrefDataUpdate.singleton().updateData(10,1,tagID, originatingEventId, end, "LocationEventProcessor - (Container checking)");	
				}
				if (writePerformanceRecords) {
					writePerformanceRecord("LocationEventProcessor", 7, null);
				}
			}
		}

		if (writePerformanceRecords) {
			writePerformanceRecord("LocationEventProcessor", 9, null);
		}	
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		// Unlike the legacy overload, this never returns null; a report that is dropped yields an
		// empty list.
		return eventList;
	}

	/**
	 * Mutates the given event in place and returns the same object, so the caller's reference
	 * already holds the transformed coordinates.
	 */
	private LASLocationEvent transformCoordinates(LASLocationEvent locationEvent) {
		String method = "transformCoordinates";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method, "locationEvent :" + locationEvent.toString());
		}
		Vector3D in = new Vector3D(locationEvent.getX(), locationEvent.getY(), locationEvent.getZ());
		Vector3D out = vectorTrans.transform(in);
		locationEvent.setX(out.getX());
		locationEvent.setY(out.getY());
		locationEvent.setZ(out.getZ());
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return locationEvent;
	}
	
	/**
	 * Replaces the event's location with the transformed one, so the caller sees the new
	 * coordinates on the same event object.
	 */
	private SensorEvent transformCoordinates(SensorEvent event) throws SensorEventException {
		String method = "transformCoordinates";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method, "locationEvent :" + event.toString());
		}
		Location loc = event.getLocation(true);
		Vector3D in = new Vector3D(loc.getX().floatValue(), loc.getY().floatValue(), loc.getZ().floatValue());
		Vector3D out = vectorTrans.transform(in);
		// The transformed values are narrowed to float before being stored back on the location.
		loc.setX((float)out.getX());
		loc.setY((float)out.getY());
		loc.setZ((float)out.getZ());
		event.setLocation(loc);
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return event;
	}

	/**
	 * Returns null when the controller is null, or when its scaling is 1.0, its rotation is 0,
	 * both X and Y offsets are 0 and no permutation is set. A non-zero Z offset on its own does
	 * not trigger a transformation. For example, scaling 2.0 with all else neutral gives a
	 * transformator that applies 2.0 to all three axes.
	 */
	private VectorTransformator setCoordinateTransformation(Hub controller) {
		String method ="setCoordinateTransformation";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			
		}
		VectorTransformator vectorTrans = null;
		boolean transNeeded=false;
		if(controller!=null)
		{
			// Only '1', 'y' or 'Y' enable swapping X and Y; any other character leaves the axes as
			// they are.
			boolean permuteXY=controller.getXyPermutation()=='1' || controller.getXyPermutation()=='y' || controller.getXyPermutation()=='Y' ? true:false;  
			
			transNeeded=(controller.getScaling() != 1.0 || controller.getHorizRotation()!= 0 ||controller.getXOffset()!= 0.0 ||controller.getYOffset()!= 0.0 ||permuteXY);
			
			//Check whether a coordinate transformation is needed for the current controller
			vectorTrans = transNeeded?new VectorTransformator(controller.getHorizRotation(),controller.getXOffset(),controller.getScaling(), controller.getYOffset(),controller.getScaling(), controller.getZOffset(),controller.getScaling(), permuteXY):null;
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return vectorTrans;
	}

	/**
	 * @param containerEvent
	 * @throws AtlasException
	 * @return
	 */
	private LASEventList processContainedItems(LASLocationEvent containerEvent, Vector3D reportedLocation) throws AtlasException {
		// Finds the items whose container is this event's item ID and reprocesses the same event
		// object once per item, rewriting its tag, class and container flag each time. After the
		// loop, the event still carries the last processed item's tag. Items without a tag, or
		// with the container's own tag, are skipped.
		String method = "processContainedItems";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method, "containerEvent :" + containerEvent.toString());
		}
		LASEventList eventList = new LASEventList();

		//Check if the container has any contained items
		DBTItem dbTItem = new DBTItem();
		List containedItems = dbTItem.findByContainerId((containerEvent.getExtendedLocationInfo()).getItemID());

		String parentTagID = containerEvent.getTagID();
		TItem tItem = null;
		if (containedItems != null) {
			for (int i = 0, size = containedItems.size(); i < size; i++) {
				//For each contained item
				tItem = (TItem) containedItems.get(i);

				//Ignore contained items considered to be within the range of the container device itself
				if (tItem.getTagId() != null && !parentTagID.equals(tItem.getTagId())) {
					//Modify the event to reflect the contained tag
					containerEvent.setTagID(tItem.getTagId());
					(containerEvent.getExtendedLocationInfo()).setClassID(tItem.getClassId());

					//Mark the event as a nested item
					(containerEvent.getExtendedLocationInfo()).setContainer(true);

					//Locate it where the container was reported, so that it is transformed once
					containerEvent.setX(reportedLocation.getX());
					// Resetting the position for each item matters because the previous process
					// call transformed the coordinates in place. Without it, container (10,0,0)
					// under scaling 2.0 would become (20,0,0) for the first item and (40,0,0) for
					// the second.
					containerEvent.setY(reportedLocation.getY());
					containerEvent.setZ(reportedLocation.getZ());

					//Appending the events from nested items to the event list
					eventList.addAll(process(containerEvent));
				}
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return eventList;
	}

	/**
	 * @param containerEvent
	 * @throws AtlasException
	 * @throws SensorEventException 
	 * @return
	 */
	private SensorEventList processContainedItems(SensorEvent containerEvent) throws AtlasException, SensorEventException {
		// Mirrors the legacy version for SensorEvents but rewrites only the first subject's ID,
		// leaving the location untouched between items.
		String method = "processContainedItems";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method, "containerEvent :" + containerEvent.toString());
		}
		SensorEventList eventList = new SensorEventList();

		//Check if the container has any contained items
		DBTItem dbTItem = new DBTItem();
		// The container ID is parsed from the first subject's component ID; a non-numeric value
		// throws NumberFormatException.
		List containedItems = dbTItem.findByContainerId(Integer.parseInt(containerEvent.getSubjectList().get(0).getComponentId()));

		String parentTagID = containerEvent.getSubjectList().get(0).getId();
		TItem tItem = null;
		if (containedItems != null) {
			for (int i = 0, size = containedItems.size(); i < size; i++) {
				//For each contained item
				tItem = (TItem) containedItems.get(i);

				//Ignore contained items considered to be within the range of the container device itself
				if (tItem.getTagId() != null && !parentTagID.equals(tItem.getTagId())) {
					//Modify the event to reflect the contained tag
					containerEvent.getSubjectList().get(0).setId(tItem.getTagId());

					//Appending the events from nested items to the event list
					eventList.addAll(process(containerEvent));
				}
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return eventList;
	}
	
	/**
	 * True only when the user data has a "Container" field whose value reads "true" in any case.
	 * Missing user data or a missing field gives false.
	 */
	private boolean isContainerEvent(SensorEvent event)  throws SensorEventException {
		String method = "isContainerEvent";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		boolean isContainerEvent = false;
		UserData userData =event.getUserDataElement();
		if(userData != null){
			Element elem = userData.getField("Container");
			if(elem != null) {
				isContainerEvent = elem.value.toString().equalsIgnoreCase("true");
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return isContainerEvent;
	}
}
