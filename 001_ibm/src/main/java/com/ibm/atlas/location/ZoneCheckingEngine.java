/*
 * Routes each incoming location event to one of two zone checkers and returns the entry and exit
 * events they produce. Both checkers are built once in the constructor and reused for every event.
 * The public processEvent overloads take a single LAS event, a list of LAS events, or a
 * SensorEvent. The private dispatchEvent overloads send proximity-type or classification-3
 * locations to the chokepoint checker and all others to the location-based checker. Anything that
 * is not a location event is rejected with message ATL03007E.
 */
package com.ibm.atlas.location;

import com.ibm.atlas.constant.LASEventConstants;
import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.event.base.LASBaseEvent;
import com.ibm.atlas.event.base.LASEventList;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.SensorEventList;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.mdl.sdo.SensorEvent;

/**
 * <font color="#000066"><font size="2">
 * <p>
 * The engine for zone checking and generating location entry/exit events.<br>
 * During processing, it dispatches differently according to the classification of inbound events.<br>
 *  <ul> There are 2 types of classification handlers: 
 * <li> non-chokepoint event handler </li>
 * <li>chokepoint event handler</li>
 * </ul>
 * 
 * </font></font>
 */

public class ZoneCheckingEngine {

	static final String cpr = "Licensed Materials - Property of Acme Works\r\n"
			+ "\r\n"
			+ "(C) Copyright Acme Works 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Acme Works.\r\n";

	private LocationBasedZoneChecking locationBasedChecking = null;
    private ChokePointBasedZoneChecking chokePointBasedChecking = null;
	
	private static ResourceBundleResolver resolver = ResourceBundleResolverFactory
			.createBundleResolver("nls.MessageCodes");

	public ZoneCheckingEngine() throws AtlasEngineException {

		locationBasedChecking = new LocationBasedZoneChecking();
	    chokePointBasedChecking = new ChokePointBasedZoneChecking();
	}

	public LASEventList processEvent(LASBaseEvent event)
			throws AtlasEngineException {

		return dispatchEvent((LASLocationEvent) event);

	}

	public SensorEventList processEvent(SensorEvent event)
			throws AtlasEngineException, NumberFormatException,
			SensorEventException {
		// The method name serves only as the label in trace output.
		String method = "processEvent(SensorEvent event)";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		SensorEventList eventList = dispatchEvent(event);
		// A null result is only logged, and only when tracing is on; it is then returned to the
		// caller unchanged.
		if (eventList == null)
			if (RuntimeLogger.singleton().isTraceEnabled())
				RuntimeLogger.singleton().trace(this, method,
						"eventList is NULL");

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);

		return eventList;
	}

	/**
	 * The first non-null result list becomes the accumulator, and later lists are appended to it.
	 * For example, results null, [a], [b, c] give [a, b, c] in the list returned for the second
	 * event. A null input, or no handler returning events, gives null.
	 */
	public LASEventList processEvent(LASEventList eventList)
			throws AtlasEngineException {

		LASEventList returnedEvents = null;
		if (eventList != null) {
			for (int i = 0; i < eventList.size(); i++) {
				LASBaseEvent event = eventList.get(i);
				LASEventList followOnEvents = processEvent(event);
				if (followOnEvents != null) {
					if (returnedEvents == null)
						returnedEvents = followOnEvents;
					else
						returnedEvents.addAll(followOnEvents);
				}
			}
			return returnedEvents;
		} else
			return returnedEvents;
	}

	private LASEventList dispatchEvent(LASBaseEvent event)
			throws AtlasEngineException {

		LASEventList returnedEvents = null;
		// Any event that is not a LASLocationEvent ends in the ATL03007E exception below.
		if (event instanceof LASLocationEvent) {
			// location type 3 marks a chokepoint based event
			if (((LASLocationEvent) event).getLocationType() == LASEventConstants.LAS_LOCATION_INFO_TYPE_PROXIMITY){
				returnedEvents = chokePointBasedChecking.processEvent((LASLocationEvent) event);
			}
		   else
				returnedEvents = locationBasedChecking
						.processEvent((LASLocationEvent) event);
			return returnedEvents;
		} else
			throw new AtlasEngineException(MessageCode.ATL03007E
					.getMessageText(resolver, null));
	}

	private SensorEventList dispatchEvent(SensorEvent event)
			throws AtlasEngineException, NumberFormatException,
			SensorEventException {
		String method = "dispatchEvent(SensorEvent event)";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);
		SensorEventList returnedEvents = null;
		// Only the event type report/asset/observation/location, matched ignoring case, is
		// checked; any other type throws ATL03007E.
		if (event
				.getEventType()
				.equalsIgnoreCase(
						"report/asset/observation/location")) {

			String locationClassification = null;
			if (event.getLocation().getLocationClassification() != null) {
				locationClassification = event.getLocation()
						.getLocationClassification();
			}

			// The classification is a numeric string. "3" (or "03") goes to the chokepoint
			// checker, while null or any other number goes to the location-based checker. A
			// non-numeric value makes parseInt throw NumberFormatException to the caller.
			if ((locationClassification != null && Integer
					.parseInt(locationClassification) == 3)) {

				if (RuntimeLogger.singleton().isTraceEnabled())
					RuntimeLogger.singleton().trace(this, method,
							"Location classification is not null");
				returnedEvents = chokePointBasedChecking.processEvent(event);
			} else {
				returnedEvents = locationBasedChecking.processEvent(event);
			}

			// The exit trace is written only on this path; the exception branch leaves without
			// one.
			if (RuntimeLogger.singleton().isTraceEnabled())
				RuntimeLogger.singleton().traceExit(this, method);

			return returnedEvents;
		} else
			throw new AtlasEngineException(MessageCode.ATL03007E
					.getMessageText(resolver, null));
	}

}
