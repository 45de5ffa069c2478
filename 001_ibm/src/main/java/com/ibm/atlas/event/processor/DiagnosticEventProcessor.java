package com.ibm.atlas.event.processor;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.event.base.LASBaseEvent;
import com.ibm.atlas.event.base.LASDiagnosticEvent;
import com.ibm.atlas.event.base.LASEventList;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.processor.LocationStorer;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.rtls.pref.utils.PrefDataUpdate;

/**
 * This class takes care of the business logic involved in processing diagnostic events.
 *
 */
public class DiagnosticEventProcessor extends AbstractEventProcessor {

	static final String cpr = "Licensed Materials - Property of Northwind Systems\r\n\r\n(C) Copyright Northwind Systems 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nNorthwind Systems.\r\n";
	
	private LocationStorer locationStorer = null;
	private SystemPropertiesManager spManager = null;
	private String WBE_EVENT_TYPE = "report/asset/observation/wbe";

	// fields for stats
	private long start;
	private long end;

	/**
	 * Constructor
	 * @param controller Reference to the controller passed in.
	 */
	public DiagnosticEventProcessor(Hub controller) throws AtlasException {
		super(controller);
		locationStorer = new LocationStorer(controller);
		spManager = SystemPropertiesManager.getInstance();
	}

	/**
	 * This is the method to be invoked by the controller for processing a diagnostic event.
	 * In this case the logic for processing a diagnostic event is self contained.
	 * @param inputEvent The input diagnostic event to process
	 * @return LASEventList The resulting events, or null if no alert event is to be sent.
	 */
	@Override
	public LASEventList process(LASBaseEvent inputEvent) throws AtlasException {
		LASEventList eventList = null; // The list to be returned
		
		LASDiagnosticEvent diagnosticEvent = (LASDiagnosticEvent)inputEvent;

		//Store the battery status of the diagnostic event. 
		if(   2 != diagnosticEvent.getLasDiagType() 
		   && 3 != diagnosticEvent.getLasDiagType()
		   && null != diagnosticEvent.getTagID()
		   && diagnosticEvent.getBatteryStatus() != Integer.MIN_VALUE)
		{
			locationStorer.store(diagnosticEvent);		
		}					

		// Check with the system properties manager whether to send extra event or not and also determine which way
		String processAlert = spManager.getSystemProperty("RTLSProviderAlertAction", "None").toUpperCase().trim();


		if (!"None".equalsIgnoreCase(processAlert)) {
			eventList = new LASEventList();
			//Create the RTLS event and add it to the eventlist. 
			if(2 == diagnosticEvent.getLasDiagType() ||
			   3 == diagnosticEvent.getLasDiagType()) {
				//TODO: Have some mechanism to determine event type. 
				inputEvent.setEventType("rtls/report/diagnostic_rtls/hle/report");
				eventList.addEvent(inputEvent);
			} else if ("CEP".equalsIgnoreCase(processAlert)) {
				inputEvent.setEventType("rtls/report/diagnostic_rtls/hle/report");
				eventList.addEvent(inputEvent);
			} else if ("CEI".equalsIgnoreCase(processAlert)) {
				inputEvent.setEventType("rtls/report/diagnostic_rtls/alert/cei");
				eventList.addEvent(inputEvent);			
			} else {
				// An unknown action value returns null instead of an empty list.
				eventList = null;
			}
		}
		
		return eventList; 
		
	}
	
	

	/**
	 * This is the method to be invoked by the controller for processing a diagnostic event using SensorEvent.
	 * In this case the logic for processing a diagnostic event is self contained.
	 * @param event The input sensor event to process
	 * @return SensorEvent The processed event, or null if no alert event is to be sent.
	 */
	public SensorEvent process(SensorEvent event) throws AtlasException, SensorEventException {
		
		final String methodName = "process(SensorEvent event)";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, methodName);
		}
		// To update the time taken for different sub-part in event processing to Atlas_Pref_Data table
		String tagId = event.getSubjectList().get(0).getId();
		String assetID= event.getOriginatingEventId();
		
		String eventType=event.getEventType();	
		if (RuntimeLogger.singleton().isFinestTraceEnabled()) {
			RuntimeLogger.singleton().trace(this, methodName, "eventType :"+eventType);
		}

		//Store the battery status of the diagnostic event. 
		
		if(event.getAllSubjectId().get(0) != null && !"UNKNOWN".equals(event.getCondition().getBatteryStatus()))
		{
			
			start = System.currentTimeMillis();
			locationStorer.store(event);		
			end = System.currentTimeMillis() - start;
			if(PrefDataUpdate.singleton().getPrefUpdateDetailValue()){
				PrefDataUpdate.singleton().updateData(7, 1, tagId, assetID ,end, "DiagnosticEventProcessor - locationStorer (Persistence)");
			}
		}					


		// Check with the system properties manager whether to send extra event or not and also determine which way
		String processAlert = spManager.getSystemProperty("RTLSProviderAlertAction", "None").toUpperCase().trim();
		if(RuntimeLogger.singleton().isFinestTraceEnabled()){
			RuntimeLogger.singleton().trace(this, methodName,"processAlert right after getting from System Properties Manager :"+processAlert);									
		}

		if (!"None".equalsIgnoreCase(processAlert)) {
			if(RuntimeLogger.singleton().isFinestTraceEnabled()){
				RuntimeLogger.singleton().trace(this, methodName,"processAlert :"+processAlert);									
			}

			// TAGNOMOVE and TAGNORESPONSE events are always turned into WBE events when alerts are
			// enabled, whatever the action value is.
			if(eventType.endsWith("TAGNOMOVE")||eventType.endsWith("TAGNORESPONSE")) {
				//TODO: Have some mechanism to determine event type. 
				if(RuntimeLogger.singleton().isFinestTraceEnabled()){
					RuntimeLogger.singleton().trace(this, methodName,"TAGNOMOVE OR  TAGNORESPONSE ");									
				}
				event.setEventType(WBE_EVENT_TYPE);
			} else if ("WBE".equalsIgnoreCase(processAlert)) {
				if(RuntimeLogger.singleton().isFinestTraceEnabled()){
					RuntimeLogger.singleton().trace(this, methodName,  "WBE ");									
				}
				event.setEventType(WBE_EVENT_TYPE);
			} else {
				// When alerts are enabled but the action is not WBE, the event is dropped. When
				// alerts are None, the event is also dropped.
				event = null;
			}
		} else {
			event = null;
		}
		
		return event; 
		
	}

}
