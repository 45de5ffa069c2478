package com.ibm.atlas.event.processor;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.container.ContainerCheckingEngine;
import com.ibm.atlas.event.base.LASBaseEvent;
import com.ibm.atlas.event.base.LASEventList;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.SensorEventList;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.location.ZoneCheckingEngine;
import com.ibm.atlas.processor.LocationStorer;
import com.ibm.atlas.processor.SensoryDataStorer;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.rtls.pref.utils.PrefDataUpdate;

import java.sql.Timestamp;

/**
 * This class takes care of the business logic involved in processing chokepoint events.
 *
 */
public class ChokepointEventProcessor extends AbstractEventProcessor {

	static final String cpr = "Licensed Materials - Property of Northwind Systems\r\n\r\n(C) Copyright Northwind Systems 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nNorthwind Systems.\r\n";
	
	private LocationStorer locationStorer = null;
	private SensoryDataStorer sensoryDataStorer = null;
	private ZoneCheckingEngine zoneCheckEngine = null;
	private ContainerCheckingEngine containerCheckEngine = null;

	// fields for stats
	private long start;
	private long end;

	/**
	 * Constructor
	 * @param controller Reference to the controller passed in.
	 */
	public ChokepointEventProcessor(Hub controller) throws AtlasException {
		super(controller);

		locationStorer = new LocationStorer(controller);
		sensoryDataStorer = new SensoryDataStorer();
		zoneCheckEngine = new ZoneCheckingEngine();
		// The container engine is only created when container support is on at construction time.
		// Turning the flag on later through the setter leaves this field null.
		if (isContainerSupportOn)
			containerCheckEngine = new ContainerCheckingEngine();
	}

	/**
	 * This is the method to be invoked by the controller for processing a chokepoint event.
	 * In this case the logic for processing a chokepoint event is self contained.
	 * @param event The input chokepoint event to process
	 * @return LASEventList The resulting events, or null if the location could not be stored.
	 */
	@Override
	public LASEventList process(LASBaseEvent event) throws AtlasException {

		final String methodName = "process";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, methodName);
			RuntimeLogger.singleton().trace(this, methodName, "Chokepoint event received: " + event.toString());
		}
		LASEventList eventList = null; // The list to be returned
		// The cast throws ClassCastException if the input is not a location event.
		LASLocationEvent cpEvent = (LASLocationEvent)event;
		// Performance ...
		if (this.writePerformanceRecords && cpEvent != null)
		{
			// The event UID is used as the timestamp in milliseconds for the performance record.
			this.aPerfRecord.setTime(new Timestamp(cpEvent.getUid()));
			this.aPerfRecord.setTagId(cpEvent.getTagID());
		}
		// 1. Do the persistency handling for endpoint location event (has to be there as the first step!)
		cpEvent = locationStorer.store(cpEvent);
		// Performance ...
		if (this.writePerformanceRecordsDetail && cpEvent != null)
			writePerformanceRecord("ChokepointEventProcessor", 3, null);
		// 2. Do the persistency handling for sensory event(s)
		if (cpEvent != null && cpEvent.getTelemetryEvent() != null)
			sensoryDataStorer.store(cpEvent.getTelemetryEvent());
		//
		// 3. Invoke zone checking engine so it can handle location based events
		//
		// Step3 can only be done after location has been successfully stored
		if (cpEvent != null) {
			eventList = new LASEventList();
			if (cpEvent.getTelemetryEvent() != null)
				eventList.addEvent(cpEvent.getTelemetryEvent());
			if (cpEvent.getNotificationEvent() != null)
				eventList.addEvent(cpEvent.getNotificationEvent());
			// Telemetry and notification events go into the list before the zone checking results,
			// so consumers see them first.
			eventList.addAll(zoneCheckEngine.processEvent(cpEvent));
			// Performance ...
			if (this.writePerformanceRecordsDetail)
				writePerformanceRecord("ChokepointEventProcessor", 5, null);
			// 4. Invoke container checking engine if the system has been set up with container support
			if (isContainerSupportOn) {
				// The container engine is only called for locations that are marked as containers.
				if (cpEvent.getExtendedLocationInfo().isContainer())
					eventList.addAll(containerCheckEngine.processEvent(cpEvent));
			}
		} 
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, methodName);
		}
		return eventList;
	}



	/**
	 * This is the method to be invoked by the controller for processing a chokepoint event using SensorEvent.
	 * In this case the logic for processing a chokepoint event is self contained.
	 * @param event The input chokepoint event to process
	 * @return SensorEventList The resulting events.
	 */
	public SensorEventList proces(SensorEvent event) throws AtlasException, NumberFormatException, SensorEventException {

		final String methodName = "process";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, methodName);
			RuntimeLogger.singleton().trace(this, methodName, "Chokepoint event received: " + event.toString());
		}
		// To update the time taken for different sub-part in event processing to Atlas_Pref_Data table
		String tagId = event.getSubjectList().get(0).getId();
		String assetID= event.getOriginatingEventId();
		SensorEventList eventList =new SensorEventList(); // The list to be returned
		// Performance ...
		if (this.writePerformanceRecords && event != null)
		{
			this.aPerfRecord.setTime(new Timestamp(event.getEventTimeLong()));
		}
		// 1. Do the persistency handling for endpoint location event (has to be there as the first step!)
		start = System.currentTimeMillis();
		// If the storer returns null, zone checking in the else branch below is skipped.
		event = locationStorer.store(event);
		end = System.currentTimeMillis() - start;
		// The numbers 7, 8 and 9 label the timed steps in the performance data: location store,
		// sensory store and zone check.
		if(PrefDataUpdate.singleton().getPrefUpdateDetailValue()){
			PrefDataUpdate.singleton().updateData(7, 1, tagId, assetID ,end, "ChokepointEventProcessor - locationStorer (Persistence)");
		}

		// Performance ...
		if (this.writePerformanceRecordsDetail && event != null)
			writePerformanceRecord("ChokepointEventProcessor", 3, null);
		// 2. Do the persistency handling for sensory event(s)
		

		if (event != null && (event.getEventType().equalsIgnoreCase("report/asset/observation/telemetry"))){
			start = System.currentTimeMillis();
			sensoryDataStorer.store(event);
			end = System.currentTimeMillis() - start;
			if(PrefDataUpdate.singleton().getPrefUpdateDetailValue()){
				PrefDataUpdate.singleton().updateData(8, 1, tagId, assetID ,end, "ChokepointEventProcessor - sensoryDataStorer (Persistence)");
			}
		}

		//
		// 3. Invoke zone checking engine so it can handle location based events
		//
		else if (event != null){
			start = System.currentTimeMillis();
			eventList.addAll(zoneCheckEngine.processEvent(event));
			end = System.currentTimeMillis() - start;
			if(PrefDataUpdate.singleton().getPrefUpdateDetailValue()){
				PrefDataUpdate.singleton().updateData(9, 1, tagId, assetID ,end, "ChokepointEventProcessor - (Zone Checking )");
			}			        
		}
		// Performance ...
		if (this.writePerformanceRecordsDetail)
			writePerformanceRecord("ChokepointEventProcessor", 5, null);


		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, methodName);
		}
		// The returned list is never null. It is empty for telemetry events.
		return eventList;
	}

}
