/*
 * Routes container-checking events to one of two engines that are built once in the constructor
 * and kept for the life of this object. Choke-point engine gets proximity location events and
 * sensor location events classified as 3; the location-based engine gets every other location
 * event. Public processEvent overloads take a single location event, a list of them, or a sensor
 * event, and each wraps a private dispatchEvent overload with trace logging. The list overload
 * runs events one by one and merges the follow-on events they return, in order.
 */
package com.ibm.atlas.container;

import com.ibm.atlas.constant.LASEventConstants;
import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.event.base.LASBaseEvent;
import com.ibm.atlas.event.base.LASEventList;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.SensorEventList;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.mdl.sdo.SensorEvent;

/**
 * ContainerCheckingEngine entry point to factory method and dispatch events  
 *
 */
public class ContainerCheckingEngine {
	static final String cpr = "Licensed Materials - Property of Example\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";	
	
	//location based or choke point based checking
	private ChokePointBasedContainerChecking chokePointBasedChecking = null;
	private LocationBasedContainerChecking locationBasedContainerChecking = null;
	
	/**
	 * ContainerCheckingEngine
	 * @throws AtlasEngineException
	 */
	public ContainerCheckingEngine() throws AtlasEngineException {
		// The choke-point engine's base constructor creates a relation manager and may throw
		// AtlasEngineException, which aborts construction of this dispatcher.
		this.chokePointBasedChecking = new ChokePointBasedContainerChecking();
		this.locationBasedContainerChecking = new LocationBasedContainerChecking();
	}
	
	/**
	 * dispatch interface for all events
	 * @param event
	 * @return
	 * @throws AtlasEngineException
	 */
	public LASEventList processEvent(LASBaseEvent event) throws AtlasEngineException {
		String method = "processEvent";
		if(RuntimeLogger.singleton().isMessageEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method );
			RuntimeLogger.singleton().trace(this, method , "event :"+event );
		}

		// The result can be null, for example when the choke-point engine has no source id and no
		// add or remove action to apply; callers must allow for that.
		LASEventList eventList = this.dispatchEvent(event);
		
		if(eventList != null && RuntimeLogger.singleton().isMessageEnabled()) {
			RuntimeLogger.singleton().trace(this, method , "eventList :"+eventList );
		}
		if(RuntimeLogger.singleton().isMessageEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method );
		}
		
		return eventList;
	}
	
	/**
	 * Besides AtlasEngineException, a NumberFormatException escapes when the sensor event's
	 * location classification is not an integer.
	 */
	public SensorEventList processEvent(SensorEvent event) throws AtlasEngineException, NumberFormatException, SensorEventException {
		String method = "processEvent";
		if(RuntimeLogger.singleton().isMessageEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method );
			RuntimeLogger.singleton().trace(this, method , "event :"+event );
		}

		SensorEventList eventList = this.dispatchEvent(event);
		
		if(eventList != null && RuntimeLogger.singleton().isMessageEnabled()) {
			RuntimeLogger.singleton().trace(this, method , "eventList :"+eventList + " num events: "+eventList.size());
		}
		if(RuntimeLogger.singleton().isMessageEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method );
		}
		
		return eventList;
	}
	
	/**
	 * dispatch interface for list of events
	 * @param eventList
	 * @return
	 * @throws AtlasEngineException
	 */
	public LASEventList processEvent(LASEventList eventList) throws AtlasEngineException {
		String method = "processEvent";
		if(RuntimeLogger.singleton().isMessageEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method );
			RuntimeLogger.singleton().trace(this, method , "eventList :"+eventList );
		}
		LASEventList returnedEvents = null;
		// A null list yields a null result; an empty list also yields null because no follow-on
		// list is ever found.
		if(eventList != null) {	//prevent NullPointerException
			for(int i=0; i<eventList.size(); i++) {		
				LASBaseEvent event = eventList.get(i);
				
				LASEventList followOnEvents = this.processEvent(event);
				
				if(followOnEvents != null) {
					// The first non-null result list becomes the accumulator itself, so later
					// results are appended into that same list object; results [A], null, [B, C]
					// give that first list holding A, B, C.
					if(returnedEvents == null) {
						returnedEvents = followOnEvents;
					}
					else {
						returnedEvents.addAll(followOnEvents);
					}
				}
			}
		}
		if(RuntimeLogger.singleton().isMessageEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method );
			RuntimeLogger.singleton().trace(this, method , "returnedEvents :"+returnedEvents );
		}
		return returnedEvents;
	}
	
	/**
	 * simple dispatch to determine type of location event   
	 * @param event
	 * @return
	 * @throws AtlasEngineException
	 */
	private LASEventList dispatchEvent(LASBaseEvent event) throws AtlasEngineException {
		String method = "dispatchEvent";
		if(RuntimeLogger.singleton().isMessageEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method );
			RuntimeLogger.singleton().trace(this, method , "event :"+event );
		}
		LASEventList returnedEvents = null;
		LASLocationEvent locationEvent;
		if (event instanceof LASLocationEvent) {
			locationEvent = (LASLocationEvent)event;
			// location type 3: choke point
			if (locationEvent.getLocationType() == LASEventConstants.LAS_LOCATION_INFO_TYPE_PROXIMITY) {
				returnedEvents = this.chokePointBasedChecking.processEvent(locationEvent);
			}
			else {
				returnedEvents = this.locationBasedContainerChecking.processEvent(locationEvent);
			}
			if(RuntimeLogger.singleton().isMessageEnabled()) {
				RuntimeLogger.singleton().traceExit(this, method );
				RuntimeLogger.singleton().trace(this, method , "returnedEvents :"+returnedEvents );
			}
			return returnedEvents;
		}
		else {
			// A null event also reaches this branch, since instanceof is false for null, and then
			// fails with NullPointerException on getClass.
			throw new AtlasEngineException("Wrong event type " + event.getClass().getName());
		}
		
	}
//	sensor
	private SensorEventList dispatchEvent(SensorEvent event) throws AtlasEngineException, NumberFormatException, SensorEventException {

		String method = "dispatchEvent";
		
		if(RuntimeLogger.singleton().isMessageEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method );
			RuntimeLogger.singleton().trace(this, method , "event :"+event );
		}
		SensorEventList returnedEvents = null;
		// The event type is compared ignoring case; any other sensor event type is rejected with
		// the exception below.
		if (event.getEventType().equalsIgnoreCase("report/asset/observation/location")) {
			String locationTypeString = event.getLocation().getLocationClassification();
			
			// The classification must parse as an integer: "3" goes to the choke-point engine,
			// whose sensor handler as shown returns null; null or another number such as "1" goes
			// to the location-based engine; text such as "A" throws NumberFormatException.
			if (locationTypeString != null && Integer.parseInt(locationTypeString) == 3){
			   returnedEvents = this.chokePointBasedChecking.processEvent(event);
			
			}
			else {
				returnedEvents = this.locationBasedContainerChecking.processEvent(event);
			}
			if(RuntimeLogger.singleton().isMessageEnabled()) {
					RuntimeLogger.singleton().traceExit(this, method );
					RuntimeLogger.singleton().trace(this, method , "returnedEvents :"+returnedEvents);
				}
				return returnedEvents;
		}
		else {
            throw new AtlasEngineException("Wrong event type " + event.getClass().getName());			
		}
	    
		
	}




	}
