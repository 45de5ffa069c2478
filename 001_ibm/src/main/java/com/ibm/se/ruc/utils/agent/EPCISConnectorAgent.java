package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.epcis.AggregationEvent;
import com.ibm.se.ruc.utils.epcis.BizTransaction;
import com.ibm.se.ruc.utils.epcis.EPCISPublisher;
import com.ibm.se.ruc.utils.epcis.Event;
import com.ibm.se.ruc.utils.epcis.Extension;
import com.ibm.se.ruc.utils.epcis.NamespaceAlias;
import com.ibm.se.ruc.utils.epcis.ObjectEvent;
import com.ibm.se.ruc.utils.epcis.QuantityEvent;
import com.ibm.se.ruc.utils.epcis.TransactionEvent;
import com.ibm.se.ruc.utils.events.UserDataFacade;
import com.ibm.se.ruc.utils.exceptions.EPCISConnectorRUCException;
import com.ibm.se.ruc.utils.exceptions.InvalidEPCISMetadataException;
import com.ibm.se.ruc.utils.exceptions.NullEPCISEventException;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentRuntimeException;
import com.ibm.sensorevent.model.IPayloadMetaData;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.generic.IGenericAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.jms.JMSException;
import javax.naming.NamingException;

/** 
 * The EPCISConnectorAgent translates sensor events to EPCIS events according to the following rules:
 *  - all EPCs derived from the input payload are included in the EPCIS event, not just those listed in <event> tags
 *     in the payload.  For apps wishing to filter out all but one or some of the EPCs in the payload, custom
 *     Java code may be inserted into the sensor event flow that removes unwanted EPCs from the payload prior
 *     to being evaluated by this RUC.
 *  - The EPCISConnectorAgent has native logic for building 4 different EPCIS event types.  The event type
 *     is taken from the metadata field key="EVENTTYPE" (user metadata first, then location metadata):
 *        - "ObjectEvent", "AggregationEvent", "TransactionEvent", "QuantityEvent" 
 *        - if any other value, or if the field does not exist, a simple ObjectEvent is generated.
 *  - Description: An ObjectEvent is the most simple EPCIS format, just containing one
 *     or more <EPC> tags.  An AggregationEvent logically groups several items together by
 *     packaging them into a parent item, e.g. putting 10 video cameras into a box.  A Transaction
 *     Event takes the idea of an AggregationEvent a step further, moving that box from location
 *     to location in the supply chain. A Quantity Event applies to a type of object without
 *     specifying individual object IDs.  An example might be 200 tanks of a certain gas at a
 *     certain plant.
 *  - For EPCIS TransactionEvent(s) and AggregationEvent(s), parent and child EPCs are determined by
 *     metadata fields.  If metadata field key="PARENTTAG" exists, its value is a space-separated list
 *     of EPC strings that signify which EPCs are the parents, all other EPCs being children.  Otherwise
 *     EPCs starting with "urn:epc:tag:<PARENTTAGTYPE>:<PARENTTAGFILTER>" are the parents.  An
 *     AggregationEvent requires either "PARENTTAG" or both "PARENTTAGTYPE" and "PARENTTAGFILTER".
 *  - All logical values are taken from several sources.  The rules are:
 *     1) The first choice is user sensor event metadata.
 *     2) If not found there, the location metadata is used.
 *     3) For bizLocation, the event source ID is used if it is a URN (starts with "urn").
 */

public class EPCISConnectorAgent extends AbstractRUCAgent
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor Inc. 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor Inc. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	/**
	 * Returned for a missing or unrecognised EVENTTYPE; buildEvent builds an ObjectEvent for it.
	 */
	public static final int UNKNOWN_EVENT_TYPE = -1;
	public static final int OBJECT_EVENT_TYPE = 1;
	public static final int AGGREGATION_EVENT_TYPE = 2;
	public static final int TRANSACTION_EVENT_TYPE = 3;
	public static final int QUANTITY_EVENT_TYPE = 4;

	private static final char ATTRIBUTE_START_CHAR = '@';
	private static final char INDEX_START_CHAR = '[';
	private static final char INDEX_END_CHAR = ']';

	/***
	 * Default constructor
	 */
	public EPCISConnectorAgent()
	{
		super("EPCISConnectorAgent");
	}

	/***
	 * Convenience constructor
	 */
	public EPCISConnectorAgent(String sourceId)
	{
		super("EPCISConnectorAgent");
		setSourceid(sourceId); 
	}

	/***
	 * Publish an EPCIS event created from the given WS sensor event.  Writes to the "Outbound" topic for 
	 * delivery to EPCIS.  Only one EPCIS event per WS event supported in this class.
	 * 
	 * @param ibmse SensorEvents model object to create an EPCIS event from
	 * @throws EPCISConnectorRUCException 
	 */
	public void publishOutboundToEPCIS(SensorEvents ibmse) throws EPCISConnectorRUCException
	{
		final String methodName = "publishOutboundToEPCIS"; //$NON-NLS-1$ 
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceEntry(this, methodName);
		// Built before the try, so an exception raised while building skips the traceExit in
		// finally.
		Event event = generateEPCISEvent(ibmse);
		try {		
			if (event == null) {
				if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "Cannot publish EPCIS XML - generated event is null!"); //$NON-NLS-1$
				throw new NullEPCISEventException();
			}

			publishOutboundUsingTopicFromProps(event.getXML(), ibmse);
			
		} finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this, methodName);
		} 
	}

	/**
	 * Same steps as the SensorEvents overload, for the older ISensorEvent model.
	 */
	@Deprecated
	public void publishOutboundToEPCIS(ISensorEvent ibmse) throws EPCISConnectorRUCException
	{
		final String methodName = "publishOutboundToEPCIS"; //$NON-NLS-1$ 
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceEntry(this, methodName);
		Event event = generateEPCISEvent(ibmse);
		try {		
			if (event == null) {
				if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "Cannot publish EPCIS XML - generated event is null!"); //$NON-NLS-1$
				throw new NullEPCISEventException();
			}

			publishOutboundUsingTopicFromProps(event.getXML(), ibmse);
			
		} finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this, methodName);
		} 
	}
	
	/***
	 * Publish an EPCIS event created from the given WS sensor event.  Writes to the queue defined in
	 * properties by keys "com.ibm.sensorevent.persistence.epcis.queue" (queue) and 
	 * "com.ibm.sensorevent.persistence.epcis.queue.manager" (queue manager).  If these properties 
	 * do not exist, or if null or zero-length values are provided, use default queue (managed) JMS 
	 * resources provided by jms/its.epc.qm (queue connection factory) and jms/its.epcevent.q (queue 
	 * definition)
	 * 
	 * @param ibmse SensorEvents model object to create an EPCIS event from
	 * @throws EPCISConnectorRUCException 
	 */
	public void publishToEPCISQueue(SensorEvents ibmse) throws EPCISConnectorRUCException
	{
		final String methodName = "publishToEPCISQueue"; //$NON-NLS-1$ 
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceEntry(this, methodName);
		Event event = generateEPCISEvent(ibmse);
		try
		{ 
			if (event == null) {
				if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "Cannot publish EPCIS XML - generated event is null!"); //$NON-NLS-1$
				throw new NullEPCISEventException();
			}
			
			// Look up the publishing target in the agent or system properties
			String qName = getValueFromAgentOrSystemProperties("com.ibm.sensorevent.persistence.epcis.queue", null); //$NON-NLS-1$
			String qmName = getValueFromAgentOrSystemProperties("com.ibm.sensorevent.persistence.epcis.queue.manager", null); //$NON-NLS-1$

			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "Publishing this EPCIS event XML (built from SensorEvents): " + event.getXML()); //$NON-NLS-1$
				RUCLogger.singleton().trace(this, methodName, "queueName: " + qName); //$NON-NLS-1$
				RUCLogger.singleton().trace(this, methodName, "queueManagerName: " + qmName); //$NON-NLS-1$
			}
			
			EPCISPublisher epcisPublisher = new EPCISPublisher();
			// Queue and queue manager are used only when both are non-empty. If only one is set,
			// the default JMS resources are used and the set value is ignored.
			if ((qName != null) && (qName.length() > 0) && 
					(qmName != null) && (qmName.length() > 0)) {
				if (RUCLogger.singleton().isTraceEnabled()) 
					RUCLogger.singleton().trace(this, methodName, "Publishing target is { queue=" + qName + ", queueManager=" + qmName + " }"); //$NON-NLS-1$ //$NON-NLS-2$
				
				HashMap<String, String> props = getJMSHeaderProperties(ibmse);
				epcisPublisher.sendJMSEvent(qName, qmName, event, props);
			} else {
				if (RUCLogger.singleton().isTraceEnabled()) 
					RUCLogger.singleton().trace(this, methodName, "Publishing target is JMS, using resources: QueueConnectionFactory=jms/its.epc.qm, Queue=jms/its.epcevent.q"); //$NON-NLS-1$
				
				HashMap<String, String> props = getJMSHeaderProperties(ibmse);
				epcisPublisher.sendJMSEvent(event, props);
			}
			
		} 
		catch (NamingException e) { RUCLogger.singleton().exception(this, methodName, e); throw new EPCISConnectorRUCException(e); } 		
		catch (JMSException e) { RUCLogger.singleton().exception(this, methodName, e); throw new EPCISConnectorRUCException(e); } 
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this, methodName);
		} 
	}

	@Deprecated
	public void publishToEPCISQueue(ISensorEvent ibmse) throws EPCISConnectorRUCException
	{
		final String methodName = "publishToEPCISQueue"; //$NON-NLS-1$ 
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceEntry(this, methodName);
		Event event = generateEPCISEvent(ibmse);
		try
		{ 
			if (event == null) {
				if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "Cannot publish EPCIS XML - generated event is null!"); //$NON-NLS-1$
				throw new NullEPCISEventException();
			}

			String qName = getValueFromAgentOrSystemProperties("com.ibm.sensorevent.persistence.epcis.queue", null); //$NON-NLS-1$
			String qmName = getValueFromAgentOrSystemProperties("com.ibm.sensorevent.persistence.epcis.queue.manager", null); //$NON-NLS-1$

			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, "Publishing this EPCIS event XML (built from ISensorEvent): " + event.getXML()); //$NON-NLS-1$
				RUCLogger.singleton().trace(this, methodName, "queueName: " + qName); //$NON-NLS-1$
				RUCLogger.singleton().trace(this, methodName, "queueManagerName: " + qmName); //$NON-NLS-1$
			}

			EPCISPublisher epcisPublisher = new EPCISPublisher();
			if ((qName != null) && (qName.length() > 0) && 
					(qmName != null) && (qmName.length() > 0)) {
				if (RUCLogger.singleton().isTraceEnabled()) 
					RUCLogger.singleton().trace(this, methodName, "Publishing target is { queue=" + qName + ", queueManager=" + qmName + " }"); //$NON-NLS-1$ //$NON-NLS-2$

				HashMap<String, String> props = getJMSHeaderProperties(ibmse);
				epcisPublisher.sendJMSEvent(qName, qmName, event, props);
			} else {
				if (RUCLogger.singleton().isTraceEnabled()) 
					RUCLogger.singleton().trace(this, methodName, "Publishing target is JMS, using resources: QueueConnectionFactory=jms/its.epc.qm, Queue=jms/its.epcevent.q"); //$NON-NLS-1$

				HashMap<String, String> props = getJMSHeaderProperties(ibmse);
				epcisPublisher.sendJMSEvent(event, props);
			}

		} 
		catch (NamingException e) { RUCLogger.singleton().exception(this, methodName, e); throw new EPCISConnectorRUCException(e); } 		
		catch (JMSException e) { RUCLogger.singleton().exception(this, methodName, e); throw new EPCISConnectorRUCException(e); } 
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this, methodName);
		} 
	}

	/***
	 * Generate XML from an EPCIS event (AggregationEvent, ObjectEvent, TransactionEvent, or QuantityEvent) 
	 * constructed from the input WS sensor event.  
	 * 
	 * @param ibmse SensorEvents model object to create an EPCIS event from
	 * @throws EPCISConnectorRUCException 
	 * @return XML string of EPCIS event created from inbound WS SensorEvents model object.
	 */
	public String generateEPCISXML(SensorEvents ibmse) throws EPCISConnectorRUCException
	{
		final String methodName = "generateEPCISXML"; //$NON-NLS-1$ 
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceEntry(this, methodName);
		String eventXML = null;
		try {
			Event event = generateEPCISEvent(ibmse);
			if (event == null) {
				eventXML = ""; //$NON-NLS-1$
				RUCLogger.singleton().trace(this, methodName, "Cannot return or publish EPCIS XML - generated event is null!"); //$NON-NLS-1$
				throw new NullEPCISEventException();
			}
			// Event is built in generateEPCISEvent; log its XML and return it below
			eventXML = event.getXML();
			if( RUCLogger.singleton().isTraceEnabled()) { RUCLogger.singleton().trace(this, methodName, "Logging XML from generated EPCIS event: " + eventXML); } //$NON-NLS-1$ 
		} finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this, methodName);
		}
		return eventXML;
	}

	/***
	 * Generate XML from an EPCIS event (AggregationEvent, ObjectEvent, TransactionEvent, or QuantityEvent) 
	 * constructed from the input WS sensor event.  
	 * 
	 * @param ibmse ISensorEvent to create an EPCIS event from
	 * @throws EPCISConnectorRUCException 
	 * @return XML string of EPCIS event created from inbound ISensorEvent.
	 */
	public String generateEPCISXML(ISensorEvent ibmse) throws EPCISConnectorRUCException
	{
		final String methodName = "generateEPCISXML"; //$NON-NLS-1$ 
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceEntry(this, methodName);
		String eventXML = null;
		try {
			Event event = generateEPCISEvent(ibmse);
			if (event == null) {
				eventXML = ""; //$NON-NLS-1$
				RUCLogger.singleton().trace(this, methodName, "Cannot return or publish EPCIS XML - generated event is null!"); //$NON-NLS-1$
				throw new NullEPCISEventException();
			}
			// Event is built in generateEPCISEvent; log its XML and return it below
			eventXML = event.getXML();
			if( RUCLogger.singleton().isTraceEnabled()) { RUCLogger.singleton().trace(this, methodName, "Logging XML from generated EPCIS event: " + eventXML); } //$NON-NLS-1$ 
		} finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this, methodName);
		}
		return eventXML;
	}

	/***
	 * Generate an EPCIS event (AggregationEvent, ObjectEvent, TransactionEvent, or QuantityEvent) 
	 * constructed from the input WS sensor event.  
	 *  
	 * @param ibmse SensorEvents model object to create an EPCIS event from
	 * @return EPCIS event instance created from input WS sensor event, or null if it could not be built.
	 */
	private Event generateEPCISEvent(SensorEvents ibmse) throws EPCISConnectorRUCException
	{
		// Returns null instead of throwing when the sensor event is null or building raises
		// SensorEventException; the public callers turn null into NullEPCISEventException. Other
		// exceptions from buildEvent propagate unchanged.
		final String methodName = "generateEPCISEvent"; //$NON-NLS-1$
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceEntry(this, methodName);
		if(ibmse == null) return null;

		Event event = null;

		try {
			String locationId = ibmse.getSourceId();
			List<String> epcList = AbstractRUCAgent.getAllEPCsFromPayload(ibmse);
			String eventTime = ibmse.getEventTimeString();
			event = buildEvent(new UserDataFacade(ibmse), locationId, epcList, eventTime); 
		} 
		catch(SensorEventException e)
		{ 
			// Log the failure and return null
			RUCLogger.singleton().exception(this, methodName, e);
			event = null; 
		}
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this, methodName);
		return event;
	}

	/***
	 * Generate an EPCIS event (AggregationEvent, ObjectEvent, TransactionEvent, or QuantityEvent) 
	 * constructed from the input WS sensor event.  
	 *  
	 * @param ibmse ISensorEvent to create an EPCIS event from
	 * @return EPCIS event instance created from input WS sensor event, or null if it could not be built.
	 */
	private Event generateEPCISEvent(ISensorEvent ibmse) throws EPCISConnectorRUCException
	{
		final String methodName = "generateEPCISEvent"; //$NON-NLS-1$
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceEntry(this, methodName);
		if(ibmse == null) return null;

		Event event = null;

		try {
			String locationId = ibmse.getHeader().getSourceId();
			List<String> epcList = AbstractRUCAgent.getAllEPCsFromPayload(ibmse);
			String eventTime = ibmse.getHeader().getDateTimeAsString();
			event = buildEvent(new UserDataFacade(ibmse), locationId, epcList, eventTime); 
		} 
		catch(SensorEventException e)
		{ 
			// Log the failure and return null
			RUCLogger.singleton().exception(this, methodName, e);
			event = null; 
		}
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this, methodName);
		return event;
	}

	/**
	 * Common builder for both sensor event models. The type-specific builder runs first, then
	 * event time, offset and the extension and alias fields are applied to its result.
	 */
	private Event buildEvent(UserDataFacade ud, String locationId, List<String> epcList, String eventTime) throws SensorEventException, EPCISConnectorRUCException
	{
		final String methodName = "buildEvent"; //$NON-NLS-1$
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceEntry(this, methodName);

		// Checked before any metadata lookup, so an event with no EPCs fails whatever its event
		// type, QuantityEvent included.
		if (epcList == null || epcList.size() == 0) {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "Unable to build EPCIS event because no EPCs are found in the input event"); //$NON-NLS-1$
			throw new NullEPCISEventException("Unable to build EPCIS event because no EPCs are found in the input event");
		}

		Event event = null;

		Map<String, String> locMD = getLocationMetaData(locationId);
		int eventType = getEventType(ud, locMD);
		// Build the event by applying event metadata values first (before event time), then locMD values
		switch (eventType) {
		case AGGREGATION_EVENT_TYPE:
			event = buildAggregationEvent(ud, locMD, locationId, epcList);
		break;
		case OBJECT_EVENT_TYPE:
			event = buildObjectEvent(ud, locMD, locationId, epcList);
		break;
		case QUANTITY_EVENT_TYPE:
			event = buildQuantityEvent(ud, locMD, locationId, epcList);
		break;
		case TRANSACTION_EVENT_TYPE:
			event = buildTransactionEvent(ud, locMD, locationId, epcList);
		break;
		default:
			event = buildObjectEvent(ud, locMD, locationId, epcList);
		}
		if (event == null) {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "Unable to build EPCIS event from input event"); //$NON-NLS-1$
			return null;
		}

		// Now apply eventTime, if there is one
		String value = getValueFromUserDataOrLocMD("eventTime", ud, locMD);
		if (value != null) event.setEventTime(value);
		else event.setEventTime(eventTime);

		// Now apply the UTC offset, if there is one
		value = getValueFromUserDataOrLocMD("eventTimeZoneOffset", ud, locMD);
		// The offset comes only from metadata; no default is applied.
		if (value != null) event.setEventTimeZoneOffset(value);

		populateSpecialFieldsFromMetadata(ud, locMD, event);

		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this, methodName);

		return event;
	}

	/**
	 * Collects EXTENSION., EPCIS. and ALIAS. keys into three lists. Location metadata is read
	 * first and user metadata second, into the same lists. A user key with the same path therefore
	 * reuses the element built from location data and overwrites its value or attribute, which
	 * keeps user metadata ahead of location metadata. Prefixes match case-insensitively.
	 */
	private void populateSpecialFieldsFromMetadata(UserDataFacade ud, Map<String, String> locMD, Event event) throws InvalidEPCISMetadataException
	{
		final String methodName = "populateSpecialFieldsFromMetadata"; //$NON-NLS-1$ 
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceEntry(this, methodName);

		List<Extension> myExtensions = new ArrayList<Extension>();
		List<Extension> myCustomExtensions = new ArrayList<Extension>();
		List<NamespaceAlias> myAliases = new ArrayList<NamespaceAlias>();
		
		int spacepos = -1;
		if (locMD != null) {
			for (String key : locMD.keySet()) {
				if (key == null || key.length() == 0) continue;
				else {
					if (key.toUpperCase().startsWith("EXTENSION.")) {
						parseExtension(key.substring("EXTENSION.".length()), locMD.get(key), myExtensions);
					}
					else if (key.toUpperCase().startsWith("EPCIS.")) {
						parseExtension(key.substring("EPCIS.".length()), locMD.get(key), myCustomExtensions);
					}
					else if (key.toUpperCase().startsWith("ALIAS.")) {
						// Here, we've found a namespace alias.  The key contains the alias URI prefix and the value is the namespace URI
						// Optionally, the alias value can be of the form [namespace_URI custom_filename] if a custom filename is desired
						String alias = key.substring("ALIAS.".length());
						String namespace = locMD.get(key);
						String filename = "";
						// Splits at the first space only: "ns-uri my file.xsd" gives namespace
						// "ns-uri" and filename "my file.xsd". Without a space the filename stays
						// empty.
						if ((spacepos = namespace.indexOf(" ")) >= 0) { //$NON-NLS-1$
							filename = namespace.substring(spacepos+1);
							namespace = namespace.substring(0, spacepos);
						}
						if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "Adding namespace alias: " + alias + ", value=" + namespace );
						myAliases.add(new NamespaceAlias(alias, namespace, filename));
					}
				}
			}
		}
		Map<String, Object> allMD = ud.getAllMetadata();
		if (allMD != null) {
			for (String key : allMD.keySet()) {
				if (key == null) continue;
				else {
					if (key.toUpperCase().startsWith("EXTENSION.")) {
						// User metadata values under these prefixes are cast to String; a
						// non-String value fails here with ClassCastException.
						parseExtension(key.substring("EXTENSION.".length()), (String) allMD.get(key), myExtensions);
					}
					else if (key.toUpperCase().startsWith("EPCIS.")) {
						parseExtension(key.substring("EPCIS.".length()), (String) allMD.get(key), myCustomExtensions);
					}
					else if (key.toUpperCase().startsWith("ALIAS.")) {
						// Here, we've found a namespace alias.  The key contains the alias URI prefix and the value is the namespace URI
						// Optionally, the alias value can be of the form [namespace_URI custom_filename] if a custom filename is desired
						String alias = key.substring("ALIAS.".length());
						String namespace = (String) allMD.get(key);
						String filename = "";
						if ((spacepos = namespace.indexOf(" ")) >= 0) { //$NON-NLS-1$
							filename = namespace.substring(spacepos+1);
							namespace = namespace.substring(0, spacepos);
						}
						if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "Adding namespace alias: " + alias + ", value=" + namespace );
						// Aliases from both sources are all added, so an alias present in both
						// sources appears twice.
						myAliases.add(new NamespaceAlias(alias, namespace, filename));
					}
				}
			}
		}
		
		// Each array is set only when something was found; an event without such keys keeps
		// whatever the event class holds by default.
		if (myExtensions != null && myExtensions.size() > 0) event.setExtensions(myExtensions.toArray(new Extension[0]));
		if (myCustomExtensions != null && myCustomExtensions.size() > 0) event.setCustomExtensions(myCustomExtensions.toArray(new Extension[0]));
		if (myAliases != null && myAliases.size() > 0) event.setNamespaceAliases(myAliases.toArray(new NamespaceAlias[0]));

		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this, methodName);
	}

	private void parseExtension(String name, String value, List<Extension> allOtherExtensions) throws InvalidEPCISMetadataException {
		final String methodName = "parseExtension"; //$NON-NLS-1$ 
		if (RUCLogger.singleton().isTraceEnabled())  
			RUCLogger.singleton().trace(this, methodName, "Parsing extension: " + name + ", value=" + value);
		Extension rootToReturn = null;
		Extension currExtension = null;
		Extension parent = null;
		StringTokenizer toker = new StringTokenizer(name, "/");
		String currToken = "";
		String currAttr = "";
		int currIndex = 1;
		int attr_startpos = 0;
		int idx_startpos = 0;
		int idx_endpos = 0;
		boolean isFirstElement = true;
		while (toker.hasMoreElements()) {
			currExtension = null;
			currToken = (String) toker.nextElement();
			currAttr = "";
			currIndex = 1;
			// "@" counts only after the first character of a segment. Only the last segment's
			// attribute survives, because currAttr is reset for every segment. The attribute is
			// cut off before the index is read, so "bar[2]@unit" parses as name bar, index 2.
			if ((attr_startpos = currToken.indexOf(ATTRIBUTE_START_CHAR)) > 0) {
				currAttr = currToken.substring(attr_startpos+1);
				currToken = currToken.substring(0, attr_startpos);
			}
			// The index needs at least one character between the brackets. "a[]" and a segment
			// with no "]" (indexOf gives -1) both fail the end-position test and reject the whole
			// key with InvalidEPCISMetadataException.
			if ((idx_startpos = currToken.indexOf(INDEX_START_CHAR)) > 0) {
				// The current XPath part contains an indexing, e.g. /xzy[3]/aFoo/a[2]/b[4]
				if ((idx_endpos = currToken.indexOf(INDEX_END_CHAR, idx_startpos)) < (idx_startpos + 2)) {
					currIndex = 1;
					throw new InvalidEPCISMetadataException("Provided XPath index was not specified correctly");
				} else {
					String currIndexStr = currToken.substring(idx_startpos+1, idx_endpos);
					try {
						currIndex = Integer.parseInt(currIndexStr);
					} catch (NumberFormatException e) {
						currIndex = 1;
						throw new InvalidEPCISMetadataException("Provided XPath index was cannot be parsed as an integer");
					}
					
				}
				// Now get the true current token without the [ ] indexer stuff
				currToken = currToken.substring(0, idx_startpos);
			}
			// Indexes count only same-named roots, in list order. Example: for "foo[3]" with one
			// "foo" root already present, countTowardIndex ends at 2, and the loop below adds two
			// more roots, leaving currExtension on the third.
			if (isFirstElement) {
				// Should be name of extension itself; reuse an existing root extension with the same name and index
				int countTowardIndex = 1;
				for (Extension ext : allOtherExtensions) {
					if (currToken.equals(ext.getName())) {
						if (countTowardIndex == currIndex) {
							currExtension = ext;
							if (RUCLogger.singleton().isTraceEnabled()) 
								RUCLogger.singleton().trace(this, methodName, "FOUND existing element with same name and index, using this: '" + ext.getName() + "' with index " + currIndex);
							break;
						}
						countTowardIndex++;
					}
				}
				// If current element was not found amongst the other extensions, it must be created
				if (currExtension == null) {
					// Create root extensions with the same name up to the requested index, so that currExtension
					//  ends on the indexed one and the following tokens are placed under it
					for ( ; countTowardIndex <= currIndex ; countTowardIndex++ ) {
						currExtension = new Extension(currToken);
						allOtherExtensions.add(currExtension);
						if (RUCLogger.singleton().isTraceEnabled()) {
							RUCLogger.singleton().trace(this, methodName, "This first token is an element with name '" + currToken + "' and index " + currIndex
									+ ". Creating Extension (with index " + countTowardIndex + ") and adding it to array..." );
							RUCLogger.singleton().trace(this, methodName, "List of root extensions now has size: " + allOtherExtensions.size() );
						}
					}
				}
				isFirstElement = false;
			} else {
				int countTowardIndex = 1;
				// Same counting as for roots, but against the parent's children array.
				// addToChildren appends, so array order equals creation order and a given index
				// keeps naming the same child across keys.
				if (parent.getChildren() != null) for (Extension ext : parent.getChildren()) {
					if (currToken.equals(ext.getName())) {
						if (countTowardIndex == currIndex) {
							currExtension = ext;
							if (RUCLogger.singleton().isTraceEnabled())
								RUCLogger.singleton().trace(this, methodName, "FOUND existing element under parent with same name, using this: '" + ext.getName() + "' with index " + currIndex);
							break;
						} else {
							countTowardIndex++;
						}
					}
				}
				if (currExtension == null) {
					for( ; countTowardIndex <= currIndex ; countTowardIndex++) {
						currExtension = new Extension(currToken);
						if (RUCLogger.singleton().isTraceEnabled()) 
							RUCLogger.singleton().trace(this, methodName, "This non-first token is an element with name '" 
									+ currToken + "'. and index " + currIndex 
									+ ". Creating Extension (with index " + countTowardIndex + ") and adding it to array...");
						addToChildren(currExtension, parent);
					}
				}
			}
			
			// At this point we've found the indexed current element underneath the previous one (based on current token)
			parent = currExtension;
			
		}
		
		// Now must find out whether this metadata represents an extension's attribute or a value
		if (currAttr.length() > 0) {
			// This metadata is an attribute on the the element that's currently held in currExtension
			if (RUCLogger.singleton().isTraceEnabled()) 
				RUCLogger.singleton().trace(this, methodName, "This metadata is an attribute '" + currAttr + "' on  element: " + currToken);
			// The attribute map is created on the first attribute. A later key naming the same
			// attribute on the same element replaces the earlier value, which is how user metadata
			// overrides location data.
			HashMap currAttrsMap = currExtension.getAttributes();
			if (currAttrsMap == null) currAttrsMap = new HashMap<String, String>();
			currAttrsMap.put(currAttr, value);
			currExtension.setAttributes(currAttrsMap);
		} else {
			// This metadata is the VALUE of the extension held in currExtension
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "This metadata is NOT an attribute. Setting element with name '" + currToken + "'");
			currExtension.setValue(value);
		}
		
	}
	
	/** Add child to the given parent's set of children */
	private void addToChildren(Extension child, Extension parent) {
		// Grows the array by one and appends at the end, never reordering; the index lookup in
		// parseExtension relies on this order.
		final String methodName = "addToChildren"; //$NON-NLS-1$ 
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceEntry(this, methodName);
		Extension[] parentsExts = parent.getChildren();
		if (parentsExts == null) {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "Setting this element as the only child of parent");
			parent.setChildren(new Extension[] {child});
		} else {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "Adding this element to the children array of parent");
			Extension[] newTotalParentsExts = new Extension[parentsExts.length + 1];
			System.arraycopy(parentsExts, 0, newTotalParentsExts, 0, parentsExts.length);
			newTotalParentsExts[parentsExts.length] = child;
			parent.setChildren(newTotalParentsExts);
		}
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this, methodName);
	}
	
	private Event buildObjectEvent(UserDataFacade ud, Map<String, String> locMD, String locationId, List<String> epcList) throws SensorEventException {
		final String methodName = "buildObjectEvent"; //$NON-NLS-1$
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceEntry(this, methodName);
		ObjectEvent event = new ObjectEvent();
		String[] epcs = epcList.toArray(new String[0]);
		event.setEPCs(epcs);

		String value = getValueFromUserDataOrLocMD("action", ud, locMD);
		if (value != null) event.setAction(value);

		value = getValueFromUserDataOrLocMD("bizStep", ud, locMD);
		if (value != null) event.setBizStep(value);

		value = getValueFromUserDataOrLocMD("disposition", ud, locMD);
		if (value != null) event.setDisposition(value);

		value = getValueFromUserDataOrLocMD("readPoint", ud, locMD);
		if (value != null) event.setReadPoint(value);

		BizTransaction[] bizTransactions = getBizTransactions(ud, locMD);
		if (bizTransactions != null && bizTransactions.length > 0) event.setBizTransactionList(bizTransactions);

		// A locationId starting with "urn" (case-sensitive) becomes bizLocation even when
		// bizLocation metadata is present. Metadata is consulted only otherwise.
		if (locationId.startsWith("urn")) { event.setBizLocation(locationId); }
		else {
			value = getValueFromUserDataOrLocMD("bizLocation", ud, locMD);
			if (value != null) event.setBizLocation(value);
		}

		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this, methodName);
		return event;
	}

	private Event buildAggregationEvent(UserDataFacade ud, Map<String, String> locMD, String locationId, List<String> epcList) throws SensorEventException {
		final String methodName = "buildAggregationEvent"; //$NON-NLS-1$
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceEntry(this, methodName);
		AggregationEvent event = new AggregationEvent();

		String parentTag = getValueFromUserDataOrLocMD("PARENTTAG", ud, locMD);
		String parentTagType = getValueFromUserDataOrLocMD("PARENTTAGTYPE", ud, locMD);
		String parentTagFilter = getValueFromUserDataOrLocMD("PARENTTAGFILTER", ud, locMD);
		String[] parentTags = null;
		if (parentTag != null) {
			parentTags = parentTag.split(" ");
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "Split parentTag '" + parentTag + "' into array '" + parentTags + "' with length " + parentTags.length);
		}
		// An AggregationEvent needs PARENTTAG, or both PARENTTAGTYPE and PARENTTAGFILTER. This
		// exception is unchecked, so generateEPCISEvent does not catch it and it reaches the
		// caller as is. An empty PARENTTAG splits into one empty string, passes this check, and
		// then makes every EPC a child.
		if ((parentTags == null || parentTags.length == 0) && (parentTagType == null || parentTagFilter == null)) {
			throw new ReusableComponentRuntimeException("AggregationEvent cannot be created: parent tag(s) or parent tag type and filter not specified.");
		}

		String[] allEPCs = epcList.toArray(new String[0]);
		List<String> childEPCs = new ArrayList<String>();
		List<String> parentEPCs = new ArrayList<String>();

		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "GotAllEPCsFromPayload: size is " + allEPCs.length);
		getParentAndChildEPCs(allEPCs, parentTags, parentTagType, parentTagFilter, parentEPCs, childEPCs);
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "GotParentAndChildEPCs: returned " + parentEPCs.size() + " parent EPCs and " + childEPCs.size() + " child EPCs.");

		event.setChildEPCs(childEPCs.toArray(new String[0]));
		// Only the first parent EPC becomes parentID. Any further parents end up in neither the
		// child list nor the event.
		if (parentEPCs.size() > 0) event.setParentID(parentEPCs.get(0));

		String value = getValueFromUserDataOrLocMD("action", ud, locMD);
		if (value != null) event.setAction(value);

		value = getValueFromUserDataOrLocMD("bizStep", ud, locMD);
		if (value != null) event.setBizStep(value);

		value = getValueFromUserDataOrLocMD("disposition", ud, locMD);
		if (value != null) event.setDisposition(value);

		value = getValueFromUserDataOrLocMD("readPoint", ud, locMD);
		if (value != null) event.setReadPoint(value);

		BizTransaction[] bizTransactions = getBizTransactions(ud, locMD);
		if (bizTransactions != null && bizTransactions.length > 0) event.setBizTransactionList(bizTransactions);

		if (locationId.startsWith("urn")) { event.setBizLocation(locationId); }
		else {
			value = getValueFromUserDataOrLocMD("bizLocation", ud, locMD);
			if (value != null) event.setBizLocation(value);
		}

		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this, methodName);
		return event;
	}

	private Event buildTransactionEvent(UserDataFacade ud, Map<String, String> locMD, String locationId, List<String> epcList) throws SensorEventException {
		final String methodName = "buildTransactionEvent"; //$NON-NLS-1$
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceEntry(this, methodName);
		TransactionEvent event = new TransactionEvent();

		// Unlike aggregation, there is no parent check here. With no PARENTTAG and no type or
		// filter, the prefix becomes "urn:epc:tag:null:null", nothing matches, and every EPC goes
		// to the EPC list with no parentID.
		String parentTag = getValueFromUserDataOrLocMD("PARENTTAG", ud, locMD);
		String parentTagType = getValueFromUserDataOrLocMD("PARENTTAGTYPE", ud, locMD);
		String parentTagFilter = getValueFromUserDataOrLocMD("PARENTTAGFILTER", ud, locMD);
		String[] parentTags = null;
		if (parentTag != null) {
			parentTags = parentTag.split(" ");
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "Split parentTag '" + parentTag + "' into array '" + parentTags + "' with length " + parentTags.length);
		}

		String[] epcs = epcList.toArray(new String[0]);
		List<String> childEPCs = new ArrayList<String>();
		List<String> parentEPCs = new ArrayList<String>();

		getParentAndChildEPCs(epcs, parentTags, parentTagType, parentTagFilter, parentEPCs, childEPCs);
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "GotParentAndChildEPCs: returned " + parentEPCs.size() + " parent EPCs and " + childEPCs.size() + " child EPCs.");

		if (parentEPCs.size() > 0) event.setParentID(parentEPCs.get(0));
		event.setEPCs(childEPCs.toArray(new String[0]));

		String value = getValueFromUserDataOrLocMD("action", ud, locMD);
		if (value != null) event.setAction(value);

		value = getValueFromUserDataOrLocMD("bizStep", ud, locMD);
		if (value != null) event.setBizStep(value);

		value = getValueFromUserDataOrLocMD("disposition", ud, locMD);
		if (value != null) event.setDisposition(value);

		value = getValueFromUserDataOrLocMD("readPoint", ud, locMD);
		if (value != null) event.setReadPoint(value);

		BizTransaction[] bizTransactions = getBizTransactions(ud, locMD);
		if (bizTransactions != null && bizTransactions.length > 0) event.setBizTransactionList(bizTransactions);

		if (locationId.startsWith("urn")) { event.setBizLocation(locationId); }
		else {
			value = getValueFromUserDataOrLocMD("bizLocation", ud, locMD);
			if (value != null) event.setBizLocation(value);
		}

		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this, methodName);
		return event;
	}

	private Event buildQuantityEvent(UserDataFacade ud, Map<String, String> locMD, String locationId, List<String> epcList) throws SensorEventException 
	{
		final String methodName = "buildQuantityEvent"; //$NON-NLS-1$
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceEntry(this, methodName);
		QuantityEvent event = new QuantityEvent();

		String[] epcs = null;
		epcs = epcList.toArray(new String[0]);
		
		
		// A metadata quantity wins over the EPC count. With 3 EPCs and quantity "5", the event
		// gets 5 and a warning is logged. A non-numeric or negative value is only warned about;
		// the event then gets no quantity at all, not the EPC count.
		String 	quantityString = getValueFromUserDataOrLocMD("quantity", ud, locMD);
		if((quantityString != null) && (quantityString.length() > 0)) {
			Integer quantity = null;
			try {
				quantity = new Integer(quantityString);
			} catch (NumberFormatException e) {
				quantity = null;
			}
			if((quantity!= null) && (quantity >= 0)) {
				if((epcs != null) && (quantity != epcs.length)) {
					RUCLogger.singleton().message(RUCLogger.MESSAGE_TYPE_WARN,this, methodName, "Mismatch in EPCIS event quantity: sensor event payload specified <" + epcs.length + "> but metadata / location data specifies <"+quantity+ ">, metadata value wins !!");
				}

				if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "EPCIS event quantity provided in sensor event metadata / locMetaData - setting quantity to: " + quantity);
				event.setQuantity(quantity);				
			}
			else {
				RUCLogger.singleton().message(RUCLogger.MESSAGE_TYPE_WARN,this, methodName, "EPCIS event quantity provided in sensor event metadata / locMetaData, but value is invalid. value = <" + quantityString + ">");
			}
		}
		else if (epcs != null) {
			// Reached only when the quantity metadata is absent or empty. The number of EPCs, at
			// least one after the check in buildEvent, becomes the quantity.
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "EPCIS event quantity provided via sensor event payload setting quantity to: " + epcs.length);
			event.setQuantity(epcs.length);
		}
		else {
			RUCLogger.singleton().message(RUCLogger.MESSAGE_TYPE_WARN,this, methodName, "Could not retrive event quantity neither from payload nor from meta data/location data - Don't set any value in the EPCIS event");
		}

		String value = getValueFromUserDataOrLocMD("epcClass", ud,  locMD);
		if (value != null) event.setEPCClass(value);

		value = getValueFromUserDataOrLocMD("bizStep", ud,  locMD);
		if (value != null) event.setBizStep(value);

		value = getValueFromUserDataOrLocMD("disposition", ud,  locMD);
		if (value != null) event.setDisposition(value);

		value = getValueFromUserDataOrLocMD("readPoint", ud,  locMD);
		if (value != null) event.setReadPoint(value);

		BizTransaction[] bizTransactions = getBizTransactions(ud, locMD);
		if (bizTransactions != null && bizTransactions.length > 0) event.setBizTransactionList(bizTransactions);

		if (locationId.startsWith("urn")) { event.setBizLocation(locationId); }
		else {
			value = getValueFromUserDataOrLocMD("bizLocation", ud, locMD);
			if (value != null) event.setBizLocation(value);
		}

		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this, methodName);
		return event;
	}

	@Deprecated
	private String getValueFromPayloadMDOrLocMD(String key, ISensorEvent ibm, Map<String, String> locMD) {
		final String methodName = "getValueFromPayloadMDOrLocMD"; //$NON-NLS-1$
		String value = null;
		try {
			if (ibm != null) {
				IPayloadMetaData metadata = ibm.getPayloadMetaData();
				IGenericAttribute attr = metadata.getAttribute(key);
				if (attr != null) value = attr.getStringValue();
			}
		} catch (SensorEventException e) {
			RUCLogger.singleton().exception(this, methodName, e);
		}
		if (value == null && locMD != null) value = locMD.get(key);
		return value;
	}

	/**
	 * Looks in user metadata first and location metadata second. Only null falls through: an empty
	 * user value is returned as is and hides the location value, unlike the EVENTTYPE lookup.
	 */
	private String getValueFromUserDataOrLocMD(String key, UserDataFacade ud, Map<String, String> locMD) {
		final String methodName = "getValueFromUserDataOrLocMD"; //$NON-NLS-1$
		String value = null;
		if (ud != null) value = ud.getMetadataStringAttributeValue(key);
		if (value == null && locMD != null) value = locMD.get(key);
		return value;
	}

	private void getParentAndChildEPCs(String[] allEPCs, String[] parentTags, String parentType, String parentFilter, List<String> parentEPCs, List<String> childEPCs) {
		final String methodName = "getParentAndChildEPCs"; //$NON-NLS-1$

		// String concatenation turns a missing type or filter into "null". Type "grai-96" with
		// filter "0" gives "urn:epc:tag:grai-96:0", but a null filter gives
		// "urn:epc:tag:grai-96:null".
		String parentprefix = "urn:epc:tag:" + parentType + ":" + parentFilter;   //e.g. urn:epc:tag:grai-96:0 

		parentEPCs.clear();
		childEPCs.clear();

		Set<String> parentTagSet = new HashSet<String>();
		if (parentTags != null) {
			for (int i = 0; i < parentTags.length; i++) {
				parentTagSet.add(parentTags[i]);
				if (RUCLogger.singleton().isTraceEnabled()) 
					RUCLogger.singleton().trace(this, methodName, "Added parentTag to Set: " + parentTags[i]);
			}
		}

		String epc = null;

		for (int i=0; i<allEPCs.length; i++) {
			epc = allEPCs[i];
			// A non-empty PARENTTAG set replaces the prefix rule entirely. Matching is exact
			// string equality, and repeated tags collapse in the set.
			if (parentTagSet.size() > 0) {
				if (parentTagSet.contains(epc)) parentEPCs.add(epc);
				else childEPCs.add(epc);
			}
			else if (epc.startsWith(parentprefix)) parentEPCs.add(epc);
			else childEPCs.add(epc);
		}

		if (RUCLogger.singleton().isTraceEnabled()) 
			RUCLogger.singleton().trace(this, methodName, "Finished dividing all EPCs into parent and children.  Parent list includes " + parentEPCs.size() + ", child list includes " + childEPCs.size());
	}

	/**
	 * Needs both bizTransaction and bizTransactionType, each looked up user-first. If either is
	 * missing, null is returned and the event gets no transaction list. At most one transaction is
	 * ever built.
	 */
	private BizTransaction[] getBizTransactions(UserDataFacade ud, Map<String, String> locMD) {
		final String methodName = "getBizTransactions"; //$NON-NLS-1$

		String bizTransaction = getValueFromUserDataOrLocMD("bizTransaction", ud, locMD);
		if (bizTransaction == null) {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "Unable to find value for: bizTransaction");
			return null;
		}

		String bizTransactionType = getValueFromUserDataOrLocMD("bizTransactionType", ud, locMD);
		if (bizTransactionType == null) {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "Unable to find value for: bizTransactionType");
			return null;
		}

		BizTransaction[] bizTransactions = new BizTransaction[1];
		bizTransactions[0] = new BizTransaction();
		bizTransactions[0].setTransaction(bizTransaction);
		bizTransactions[0].setType(bizTransactionType);

		return bizTransactions;
	}

	/**
	 * EVENTTYPE is read from user metadata, falling back to location metadata only when the user
	 * value is null or empty. Matching is case-sensitive. Anything else, including an empty
	 * location value, gives UNKNOWN_EVENT_TYPE, which buildEvent turns into an ObjectEvent.
	 */
	private int getEventType(UserDataFacade ud, Map<String, String> locMD) {
		final String methodName = "getEventType"; //$NON-NLS-1$

		String eventTypeStr = ud.getMetadataStringAttributeValue("EVENTTYPE");
		if(eventTypeStr == null || eventTypeStr.length() == 0)
			eventTypeStr = locMD.get("EVENTTYPE");

		if (eventTypeStr == null) return UNKNOWN_EVENT_TYPE;
		if ("ObjectEvent".equals(eventTypeStr)) return OBJECT_EVENT_TYPE;
		else if ("AggregationEvent".equals(eventTypeStr)) return AGGREGATION_EVENT_TYPE;
		else if ("TransactionEvent".equals(eventTypeStr)) return TRANSACTION_EVENT_TYPE;
		else if ("QuantityEvent".equals(eventTypeStr)) return QUANTITY_EVENT_TYPE;
		else return UNKNOWN_EVENT_TYPE;
	}

	private Map<String, String> getLocationMetaData(String locationId) {
		final String methodName = "getLocationMetaData"; //$NON-NLS-1$
		Map<String, String> locMD = getWSERuntimeContext().getLocationMetaData();

		if ( RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().trace(this, methodName, "Location MetaData properties from Premises database API call: " + locMD);

		return locMD;
	}

}
