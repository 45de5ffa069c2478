package com.ibm.se.rt.utils.engine.baseagent;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.exception.SensorEventRuntimeException;
import com.ibm.se.cmn.utils.logger.AgentLogger;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;
import com.ibm.se.rt.utils.service.component.PremisesContext;
import com.ibm.se.rt.utils.service.component.WSERuntimeContext;
import com.ibm.se.rt.utils.service.component.accessor.AccessorBaseHelper;
import com.ibm.sensorevent.model.IHeader;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.IConverter;
import com.ibm.sensorevent.model.converter.XMLConverter;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

public abstract class AbstractTaskAgent extends AccessorBaseHelper implements
		ITaskAgent {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events "+ 
	"(c) Copyright IBM Corp. 2007, 2009  All rights reserved. " + 
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Static, so it is shared by every agent instance in the class loader; it starts as null.
	 */
	protected static LinkedHashMap<String, String> registeredTopics = null;
	protected Map<String, String> msgProperties = new LinkedHashMap<String, String>();
	protected IConverter converter = null;
	private String sourceid = null;
	private String profileid = null;
	private String applicationid = null;
	private String agentname = null;	
	protected boolean gzip = false;

	/**
	 * Simple name of the runtime subclass, used as a prefix in trace messages.
	 */
	protected String agentclassname = this.getClass().getSimpleName();

	/**
	 * Publishes the sensor event.
	 *
	 * @param topic
	 * 		The String that represents the event type or topic of the
	 * 		sensor event to be published. Example event type or topic:
	 * 		<code>sap/salesorderfeeder</code>
	 *
	 * @param message
	 *      The String that represents the sensor event to be published.
	 */
	public void publish(String topic, String message) {

		if (AgentLogger.singleton().isTraceEnabled()){
			String tracemsg = agentclassname + " Publishing topic:"
			+ topic + " message:" + message;
			AgentLogger.singleton().trace(this, "publish", tracemsg);
		}

		// A fresh map is used so that only the topic is sent as the "ibmse" property.
		LinkedHashMap<String, String> props = new LinkedHashMap<String, String>();
		props.put("ibmse", topic);
		SIBusPublisher publisher = SIBusPublisher.getInstance();
		publisher.publish(topic, message, props);
	}
	
	/**
	 * Publishes the sensor event.
	 *
	 * @param topic
	 * 		The String that represents the event type or topic of the
	 * 		sensor event to be published. Example event type or topic:
	 * 		<code>sap/salesorderfeeder</code>
	 *
	 * @param message
	 *      The String that represents the sensor event to be published.
	 *
	 * @param properties
	 * 		A key/value Map of the properties that further qualify
	 * 		a given sensor event. Further analysis regarding the
	 * 		routing of the sensor event may be done based on these
	 * 		properties.
	 */
	@Override
	public void publish(String topic, String message,
			Map<String, String> properties) {

		if (AgentLogger.singleton().isTraceEnabled()){
			String tracemsg = agentclassname + " Publishing topic:"
			+ topic + " message:" + message;
			AgentLogger.singleton().trace(this, "publish", tracemsg);
		}

		// The "ibmse" entry is written into the caller's map, overwriting any existing value and
		// so requiring a mutable map.
		properties.put("ibmse", topic);
		SIBusPublisher publisher = SIBusPublisher.getInstance();
		publisher.publish(topic, message, properties);
	}

	/**
	 * Publishes the Serializable sensor event.
	 *
	 * @param topic
	 * 		The String that represents the event type or topic of the
	 * 		sensor event to be published. Example event type or topic:
	 * 		<code>sap/salesorderfeeder</code>
	 *
	 * @param obj
	 *      The object that is Serializable which represents 
	 *      the sensor event to be published.
	 *
	 * @param properties
	 * 		A key/value Map of the properties that further qualify
	 * 		a given sensor event. Further analysis regarding the
	 * 		routing of the sensor event may be done based on these
	 * 		properties.
	 */
	@Override
	public void publish(String topic, final Serializable obj,
			final Map<String, String> properties) {

		if (AgentLogger.singleton().isTraceEnabled()){
			String tracemsg = agentclassname + " Publishing topic:"
			+ topic + " message:" + obj.toString();
			AgentLogger.singleton().trace(this, "publish", tracemsg);
		}
		properties.put("ibmse", topic);
		SIBusPublisher publisher = SIBusPublisher.getInstance();
		publisher.publish(topic, obj, properties);
	}

	/**
	 * Publishes the sensor event.
	 *
	 * @param sesSDO
	 *      The sensor event to be published.
	 *
	 * @param properties
	 * 		A key/value Map of the properties that further qualify
	 * 		a given sensor event. Further analysis regarding the
	 * 		routing of the sensor event may be done based on these
	 * 		properties.
	 */
	@Override
	public void publish(SensorEvents sesSDO,
			Map<String, String> properties) {

		String topic = null;
		String eventType = null;
		String sourceID = null;
		String targetID = null;
		String sesXML = null;

		try {

			eventType = sesSDO.getEventType();
			sourceID = sesSDO.getSourceId();
			targetID = sesSDO.getTargetId();
			// The topic uses only the event type; the source id travels as a message property
			// instead of a topic segment, unlike broadCast(ISensorEvent).
			topic = "ibmse/" + eventType;

			sesXML = sesSDO.toXML();

			if (AgentLogger.singleton().isTraceEnabled()){
				String tracemsg = agentclassname
				+ " Publising(SensorEvents) topic: "
				+ topic + " eventtype: " + eventType + " message: " + sesXML;
				AgentLogger.singleton().trace(this, "publish", tracemsg);
			}

			SIBusPublisher publisher = SIBusPublisher.getInstance();

			LinkedHashMap<String, String> mProperties = new LinkedHashMap<String, String>();
			mProperties.put("ibmse_targetid", targetID);
			mProperties.put("ibmse_sourceid", sourceID);
			mProperties.put("ibmse", eventType);
			mProperties.put("APPLICATIONID", applicationid);
			mProperties.put("ibmse_profileid", profileid);
			// This overload passes the event type as well as the topic, along with properties that
			// include the application id and profile id of this agent.
			publisher.publish(eventType, topic, sesXML, mProperties);

		} catch (Exception see) {
			if (AgentLogger.singleton().isTraceEnabled()){
				AgentLogger.singleton().exception(this, "publish", see);
			}

			Object[] parms = { topic, eventType };
			String msg = MessageFormat.format(
					"PREMISES.TASKAGENT.API.0002", parms);
			AgentLogger.singleton().message(AgentLogger.MESSAGE_TYPE_ERROR, this, "publish(SensorEvents ses)", msg);
			AgentLogger.singleton().message(AgentLogger.MESSAGE_TYPE_ERROR, this, "publish(SensorEvents ses)", "PREMISES.TASKAGENT.API.0001", sesXML);
		}
	}

	/**
	 * Broadcasts the sensor event
	 *
	 * @param topic
	 *      The topic to broadcast the sensor event.
	 *
	 * @param ibmse
	 *      The sensor event to be published.
	 *
	 */
	@Override
	public void broadCast(String topic, ISensorEvent ibmse) {

		String eventtype = null;

		try {
			eventtype = ibmse.getHeader().getEventType();

			if (AgentLogger.singleton().isTraceEnabled()){
				String tracemsg = agentclassname
				+ " Broadcasting topic:"
				+ topic + " eventtype:" + eventtype + " message:"
				+ XMLConverter.getInstance().toString(ibmse);
				AgentLogger.singleton().trace(this, "broadCast", tracemsg);
			}

			SIBusPublisher publisher = SIBusPublisher.getInstance();
			publisher.publish(eventtype, topic, ibmse);

		} catch (Exception see) {			
			if (AgentLogger.singleton().isTraceEnabled()){
				AgentLogger.singleton().exception(this, "broadCast", see);
			}
			Object[] parms = { topic, eventtype };
			String msg = MessageFormat.format(
					"PREMISES.TASKAGENT.API.0002", parms);
			AgentLogger.singleton().message(AgentLogger.MESSAGE_TYPE_ERROR, this, "broadCast", msg);

			String eventXml = getXML(ibmse);
			AgentLogger.singleton().message(AgentLogger.MESSAGE_TYPE_ERROR, this, "broadCast", "PREMISES.TASKAGENT.API.0001", eventXml);
		}

	}

	/**
	 * Broadcasts the sensor event
	 *
	 * @param ibmse
	 *      The sensor event to be published.
	 *
	 */
	@Override
	public void broadCast(ISensorEvent ibmse) {

		String topic = null;
		String eventtype = null;

		try {
			eventtype = ibmse.getHeader().getEventType();
			String sourceID = ibmse.getHeader().getSourceId();
			String targetID = ibmse.getHeader().getTargetId();

			// Builds "ibmse/<source>/<eventtype>", e.g. source "dock1" and event type "prof/read"
			// give "ibmse/dock1/prof/read". replaceFirst treats the replacement as a regex
			// replacement, so a "$" or "\" in the id is read as a group reference or escape.
			topic = "ibmse/~/"
				.replaceFirst("~", this.getValidId(sourceID));

			topic += eventtype;

			if (AgentLogger.singleton().isTraceEnabled()){
				String tracemsg = agentclassname
				+ " Broadcasting topic:"
				+ topic + " eventtype:" + eventtype + " message:"
				+ XMLConverter.getInstance().toString(ibmse);
				AgentLogger.singleton().trace(this, "broadCast", tracemsg);
			}

			SIBusPublisher publisher = SIBusPublisher.getInstance();

			// The target id property is attached only when a target is present; otherwise the
			// event is published with no extra properties.
			if ((targetID == null) || targetID.isEmpty()) {
				publisher.publish(eventtype, topic, ibmse);
			} else {
				HashMap<String, String> mProperties = new HashMap<String, String>();
				mProperties.put("ibmse_targetid", targetID);
				publisher.publish(eventtype, topic, ibmse, mProperties);
			}

		} catch (Exception see) {

			if (AgentLogger.singleton().isTraceEnabled()){
				AgentLogger.singleton().exception(this, "broadCast", see);
			}

			Object[] parms = { topic, eventtype };
			String msg = MessageFormat.format(
					"PREMISES.TASKAGENT.API.0002", parms);
			AgentLogger.singleton().message(AgentLogger.MESSAGE_TYPE_ERROR, this, "broadCast", msg);

			String eventXml = getXML(ibmse);
			AgentLogger.singleton().message(AgentLogger.MESSAGE_TYPE_ERROR, this, "broadCast", "PREMISES.TASKAGENT.API.0001", eventXml);
		}

	}	
	/**
	 * Publishes the sensor event
	 *
	 * @param ibmse
	 *      The sensor event to be published.
	 *
	 */
	@Override
	public void publishOutbound(ISensorEvent ibmse) {

		String eventtype = null;
		String topic = null;

		try {

			eventtype = ibmse.getHeader().getEventType();

			String targetID = ibmse.getHeader().getTargetId();

			if (AgentLogger.singleton().isTraceEnabled()){
				AgentLogger.singleton().trace(this, "publishOutbound",
						" targetID:" + targetID + " sourceID:"
						+ ibmse.getHeader().getSourceId());
			}

			// The "/outbound" suffix is used both in the topic and as the "ibmse" routing
			// property, so subscribers can tell outbound traffic from inbound events of the same
			// type.
			String internal_eventtype = eventtype
			+ "/outbound";

			// Outbound topics are keyed by the target id, not the source, e.g. target "reader7"
			// and event type "prof/cmd" give "ibmse/reader7/prof/cmd/outbound".
			topic = "ibmse/~/".replaceFirst("~", this
					.getValidId(targetID));

			topic += internal_eventtype;

			if (AgentLogger.singleton().isTraceEnabled()){
				String tracemsg = agentclassname
				+ " Publishing outbound topic:"
				+ topic + " eventtype:" + eventtype + " message:"
				+ XMLConverter.getInstance().toString(ibmse);
				AgentLogger.singleton().trace(this, "publishOutbound",
						tracemsg);
			}

			LinkedHashMap<String, String> mProperties = new LinkedHashMap<String, String>();
			mProperties.put("ibmse_targetid", targetID);
			mProperties.put("ibmse", internal_eventtype);

			// now add the other properties for routing & queries
			mProperties = addHeader(mProperties, ibmse);

			if (AgentLogger.singleton().isTraceEnabled()){
				String xml = getXML(ibmse);
				AgentLogger.singleton().trace(this, "publishOutbound",
						"publishing xml=" + xml);
			}

			SIBusPublisher publisher = SIBusPublisher.getInstance();
			publisher
			.publish(internal_eventtype, topic, ibmse, mProperties);

		} catch (Exception see) {
			if (AgentLogger.singleton().isTraceEnabled()){
				AgentLogger.singleton().exception(this, "publishOutbound", see);
			}

			Object[] parms = { topic, eventtype };
			String msg = MessageFormat.format(
					"PREMISES.TASKAGENT.API.0002", parms);
			AgentLogger.singleton().message(AgentLogger.MESSAGE_TYPE_ERROR, this, "publishOutbound", msg);

			String eventXml = getXML(ibmse);
			AgentLogger.singleton().message(AgentLogger.MESSAGE_TYPE_ERROR, this, "publishOutbound", "PREMISES.TASKAGENT.API.0001", eventXml);

		}

	}

	/**
	 * Publishes the sensor event
	 *
	 * @param ibmse
	 *      The sensor event to be published.
	 *
	 */
	@Override
	public void publishOutbound(SensorEvents ibmse)
	throws SensorEventRuntimeException{
		LinkedHashMap<String, String> mProperties = new LinkedHashMap<String, String>();
		publishOutbound(ibmse, mProperties);
	}

	/**
	 * Publishes the sensor event
	 *
	 * @param ibmse
	 *      The sensor event to be published.
	 *
	 * @param props
	 *      The message properties to publish with the sensor event.
	 *
	 */
	@Override
	public void publishOutbound(SensorEvents ibmse, Map<String, String> props)
	throws SensorEventRuntimeException{

		String topic = null;
		String eventType = null;
		String sourceID = null;
		String targetID = null;

		String sesXML = null;

		try {

			eventType = ibmse.getEventType();
			sourceID = ibmse.getSourceId();
			targetID = ibmse.getTargetId();
			
			// A null event type would produce a "null/outbound" topic, so it is rejected here; the
			// catch below logs it rather than letting it reach the caller.
			if (eventType == null){
				throw new SensorEventRuntimeException("User attempting to publish " +
						       "event outbound with NULL eventType. Operation illegal.");
			}

			if (AgentLogger.singleton().isTraceEnabled()){
				AgentLogger.singleton().trace(this,String.format("publishOutbound"), " targetID:"
						+ targetID + " sourceID:" + sourceID);
			}

			String internal_eventtype = eventType
			+ "/outbound";

			topic = "ibmse/" + internal_eventtype;

			sesXML = ibmse.toXML();

			if (AgentLogger.singleton().isTraceEnabled()){
				String tracemsg = agentclassname
				+ " Publising(SensorEvents) topic:"
				+ topic + " eventtype:" + eventType
				+ " internal_eventtype:" + internal_eventtype
				+ " message:" + sesXML;
				AgentLogger.singleton().trace(this,
						String.format("publish"), tracemsg);
			}

			// now add the other properties for routing & queries

			props.put("ibmse", internal_eventtype);

			props = addHeader(props, ibmse);

			if (AgentLogger.singleton().isTraceEnabled()){
				AgentLogger.singleton().trace(this, "publishOutbound",
						"publishing xml=" + sesXML);
			}

			SIBusPublisher publisher = SIBusPublisher.getInstance();
			publisher.publish(topic, sesXML, props);

		} catch (Exception see) {
			if (AgentLogger.singleton().isTraceEnabled()){
				AgentLogger.singleton().exception(this, "publishOutbound", see);
			}

			Object[] parms = { topic, eventType };
			String msg = MessageFormat.format(
					"PREMISES.TASKAGENT.API.0002", parms);
			AgentLogger.singleton().message(AgentLogger.MESSAGE_TYPE_ERROR, this, "publishOutbound", msg);

			String eventText = ibmse.toString();
			AgentLogger.singleton().message(AgentLogger.MESSAGE_TYPE_ERROR, this, "publishOutbound", "PREMISES.TASKAGENT.API.0001", eventText);
		}
	}

	// go through assumptions of what could be passed in...
	// 1. any proper XML format ibmse
	// 2. non-IBMSE XML events with/without outbound topics
	/**
	 * Publishes the sensor event
	 *
	 * @param topic
	 *      The topic of the sensor event.
	 *
	 * @param message
	 *      The sensor event to be published.
	 *
	 * @param props
	 *      The message properties to publish with the sensor event.
	 *
	 */
	public void publishOutbound(String topic, String message, final Map<String, String> props) {
		String eventtype = null;

		try {
			// A null topic or message is sent to the catch below, so it is logged as an error
			// rather than thrown to the caller.
			if ((topic == null) || (message == null)) {
				throw new Exception();
			}

			// Well-formed sensor event XML is rerouted through publishOutbound(ISensorEvent),
			// which derives its own topic from the header and ignores the given topic and props.
			if (this.isValidISensorEvent(message)) {

				ISensorEvent ise = convertStringToISensorEvent(message);

				publishOutbound(ise);

			} else {

				// not a properly formated XML ibmse

				if (!topic.endsWith("/outbound")) {
					topic = topic + "/outbound";
				}

				if (topic.startsWith("/")) {
					topic = topic.substring(1);
				}

				if (!topic.startsWith("ibmse/")) {
					topic = "ibmse/" + topic;
				}

				// The event type is everything after the first "/", e.g. "ibmse/prof/cmd/outbound"
				// gives "prof/cmd/outbound".
				eventtype = topic.substring(topic
						.indexOf("/") + 1);

				// The caller's map is changed in place; the two-argument overload passes a fresh
				// map for this reason.
				props.put("ibmse", eventtype);

				if (AgentLogger.singleton().isTraceEnabled()){
					String tracemsg = agentclassname
					+ " Publishing outbound topic:"
					+ topic + "  message:" + message;
					AgentLogger.singleton().trace(this, "publishOutbound",
							tracemsg);
				}

				if (AgentLogger.singleton().isTraceEnabled()){
					AgentLogger.singleton().trace(this,
							"publishOutbound-nonIBMSE",
							" topic:" + topic + " message:"
							+ message);
				}

				SIBusPublisher publisher = SIBusPublisher
				.getInstance();

				publisher.publish(topic, message, props);
			}

		} catch (Exception see) {
			if (AgentLogger.singleton().isTraceEnabled()){
				AgentLogger.singleton().exception(this, "publishOutbound",
						see);
			}

			Object[] parms = { topic, eventtype };
			String msg = MessageFormat.format(
					"PREMISES.TASKAGENT.API.0002", parms);
			AgentLogger.singleton().message(AgentLogger.MESSAGE_TYPE_ERROR, this, "publishOutbound", msg);

			AgentLogger.singleton().message(AgentLogger.MESSAGE_TYPE_ERROR,
					this, "publishOutbound", "PREMISES.TASKAGENT.API.0001",
					message);

		}
	}

	// go through assumptions of what could be passed in...
	// 1. any proper XML format ibmse
	// 2. non-IBMSE XML events with/without outbound topics
	public void publishOutbound(String topic, String message) {
		this.publishOutbound(topic, message, new LinkedHashMap<String, String>());
	}

	/** Get XML
	 * @deprecated
	 * @param ibmse ISensorEvent
	 * @return XML SensorEvent
	 */
	@Deprecated
	protected String getXML(ISensorEvent ibmse) {

		// Returns null both for a null event and when conversion fails, so error logging in the
		// publish methods may record null instead of the XML.
		String result = null;
		if (ibmse != null){
			try {
				result = XMLConverter.getInstance()
				.toXMLString(ibmse);
			} catch (SensorEventException e) {
				// conversion failure yields null
			}
		}
		return result;
	}

	/** Checks for IBMSE
	 * @deprecated
	 * @param xml XML SensorEvent
	 * @return true if XML is a valid ISensorEvent
	 */
	@Deprecated
	protected boolean isIBMSE(String xml) {
		return this.isValidISensorEvent(xml);
	}

	/** Checks for IBMSE
	 * @deprecated
	 * @param map Map
	 * @return true if Map is a valid ISensorEvent
	 */
	@Deprecated
	protected boolean isIBMSE(Map<String, Object> map) {
		// The map counts as a sensor event only if it converts without a SensorEventException; the
		// converted event is discarded.
		try {
			this.convertMapToCompleteEvent(map);
			return true;
		} catch (SensorEventException ex) {
			return false;
		}
	}

	/** Checks for WBEPacket
	 * @deprecated
	 * @param xml XML SensorEvent
	 * @return true if XML is a valid WBE Packet
	 */
	@Deprecated
	protected boolean isWBEPacket(String xml) {
		return this.isValidWBEPacket(xml);
	}

	protected LinkedHashMap<String, String> addHeader(
			LinkedHashMap<String, String> props, ISensorEvent ise) {
		if (AgentLogger.singleton().isTraceEnabled()){
			AgentLogger.singleton().trace(this, "addHeader",
			"adding header data to message properties: " + ise.toString());
		}

		try {

			IHeader header = ise.getHeader();

			// Optional header fields are stored as "" when null, while event id and event type are
			// put as they are, possibly null.
			props.put("ibmse_datetime",
					header.getDateTimeAsString() != null ? header
							.getDateTimeAsString() : "");
					props.put("ibmse_eventid", header.getEventId());
					props.put("ibmse_eventtype", header.getEventType());
					props.put("ibmse_geolocation",
							header.getGeoLocation() != null ? header
									.getGeoLocation() : "");
							props.put("ibmse_assetid",
									header.getAssetId() != null ? header.getAssetId()
											: "");
									props
									.put("ibmse_originatingeventid",
											header.getOriginatingEventId() != null ? header
													.getOriginatingEventId() : "");
											// Priority is a short and always present, so it is
											// written as its decimal text, e.g. 5 gives "5".
											props.put("ibmse_priority", Short.toString(header
													.getPriority()));
											props.put("ibmse_targetid",
													header.getTargetId() != null ? header.getTargetId()
															: "");
													props.put("ibmse_sourceid",
															header.getSourceId() != null ? header.getSourceId()
																	: "");
																	// add the profile id - first token in the eventtype
																	int tempIndex = header.getEventType().indexOf("/");
																	props.put("ibmse_profileid", header
																			.getEventType().substring(0, tempIndex));

		} catch (Exception ex) {
			// Header failures are logged and swallowed; the partly filled map is still returned
			// and the event is still published.
			AgentLogger.singleton().exception(this, "addHeader", ex);
			ex.printStackTrace();
		}
		return props;
	}

	/**
	 * Unlike the ISensorEvent overload, the profile id and application id come from this agent's
	 * fields, not from the event type.
	 */
	protected Map<String, String> addHeader(Map<String, String> props,	SensorEvents sesSDO) {

		if (AgentLogger.singleton().isTraceEnabled()){
			AgentLogger.singleton().trace(this, "addHeader",
			"adding header data to message properties: " + sesSDO.toString());
		}

		try {

			props.put("ibmse_datetime",
					sesSDO.getEventTime() != null ? sesSDO.getEventTime().toString() : "");
					props.put("ibmse_eventid", sesSDO.getEventId());
					props.put("ibmse_eventtype", sesSDO.getEventType());

					props
					.put("ibmse_originatingeventid",
							sesSDO.getOriginatingEventId() != null ? sesSDO.getOriginatingEventId() : "");
							props.put("ibmse_targetid",
									sesSDO.getTargetId() != null ? sesSDO.getTargetId()
											: "");
											props.put("ibmse_sourceid",
													sesSDO.getSourceId() != null ? sesSDO.getSourceId()
															: "");
															// add the profile id of this agent
															props.put("ibmse_profileid", getProfileid());

															// set the applicationid
															props.put("ibmse_applicationid", getApplicationid());

		} catch (Exception ex) {
			AgentLogger.singleton().exception(this, "addHeader", ex);
			ex.printStackTrace();
		}
		return props;
	}


	/** Gets a valid ID
	 * @param id String
	 * @return the id, or "any" when the id is null or empty
	 * @throws Exception throwable exception
	 */
	private String getValidId(String id) throws Exception{
		String result = id;

		// A null or empty id becomes "any", so the topic still has three segments, e.g.
		// "ibmse/any/tagread".
		if ((id == null) || id.isEmpty() ) {
			result = "any";

		} else {

			// Only a colon after the first character is rejected; a colon at index 0 passes
			// because the test is greater than zero. The exception propagates to the broadCast or
			// publishOutbound catch, so the event is logged and not published.
			if (id.indexOf(":")>0) {
				throw new Exception("Semicolon is not allowed in ID: "+id);
			}
		}
		return result;
	}

	@Deprecated
	protected PremisesContext getPremisesContext(){
		return new PremisesContext(sourceid, agentname);
	}

	protected WSERuntimeContext getWSERuntimeContext(){
		return new WSERuntimeContext(sourceid, agentname);
	}
	
	/** Gets all the system properties for the application. 
	 * 
	 * @return all the system properties for the application
	 * @throws NamingException throws a naming exception
	 */
	protected Map<String, String> getSystemProperties() throws NamingException {
		Map<String,String> returnMap = 
			PropertiesUtility.singleton().getSystemProperties(); 
		if (AgentLogger.singleton().isTraceEnabled()){
			AgentLogger.singleton().trace(this,"getSystemProperties",
					"***" + profileid + "***" 
					+ agentname + "*** returns:" + returnMap);
		}
		return returnMap;
	}

	/** Get all Agent Properties
	 * @return returnMap Map that contains the properties of this agent 
	 * @throws NamingException throws a naming exception
	 */
	protected Map<String, String> getAllAgentProperties() throws NamingException{
		Map<String,String> returnMap = 
			PropertiesUtility.singleton().getAgentProperties(sourceid, agentname, true); 

		if (AgentLogger.singleton().isTraceEnabled()){
			AgentLogger.singleton().trace(this,"getAllAgentProperties",	
					"***" + profileid + "***" 
					+ agentname + "*** returns:" + returnMap);
		}
		return returnMap;
	}

	/** Gets a string version of an Agent's property based on the name, the default will be returned if the 
	 * property is not found
	 * @param propname property name 
	 * @param defaultValue Default value for property
	 * @return result string that represents the Agent property
	 * @throws NamingException naming exception
	 */
	protected String getAgentProperty(String propname, String defaultValue) 
		throws NamingException{
		String result = null;

		result = PropertiesUtility.singleton().getAgentPropertyValue(agentname, sourceid, propname, defaultValue);  
		if (AgentLogger.singleton().isTraceEnabled()){
			AgentLogger.singleton().trace(this, "getAgentProperty",	
					"***"+ profileid +"***"+ agentname + "***:parms: propname:"+propname+" defaultValue: "+defaultValue+" returns:" + result);
		}
		return result; 
	} 

	/** Gets the value of the property named by the prefix, or else the values of the
	 * properties prefix.0, prefix.1, ... up to the first one that is missing
	 * @param propnameprefix the prefix of that the property starts with
	 * @return propArray list of agent properties
	 * @throws NamingException naming exception
	 */
	protected List<String> getAgentProperty(String propnameprefix) throws NamingException{

		String propValue="start";
		int idx=0; // starting index
		List<String> propArray = new ArrayList<String>();

		if (propnameprefix != null){

			// A property named exactly by the prefix wins; the numbered form is read only when it
			// is absent.
			String value = getAgentProperty(propnameprefix,null);
			if (value == null){
				// Reads prefix.0, prefix.1, ... and stops at the first missing index, so a gap,
				// e.g. .0 and .2 without .1, hides every later entry.
				while (propValue != null) {
					// The prefix is trimmed for numbered names but not for the plain lookup above.
					String propname = propnameprefix.trim() + "." + Integer.toString(idx); 
					propValue = PropertiesUtility.singleton().getAgentPropertyValue(agentname, sourceid, propname, null);  
					if (propValue==null) break;
					propArray.add(propValue);
					idx=idx+1;
				} // end while
			} else {
				propArray.add(value);
			}
			if (AgentLogger.singleton().isTraceEnabled()){
				AgentLogger.singleton().trace(this, "getAgentPropertyStringArray",	
						"***"+ profileid +"***"+ agentname + "***:parms: propnameprefix:"+propnameprefix+" returns:" + propArray);
			}
		} else {
			if (AgentLogger.singleton().isTraceEnabled()){
				AgentLogger.singleton().trace(this, "getAgentPropertyStringArray",	
						"***"+ profileid +"***"+ agentname + "***:parms: propnameprefix: NULL returns:" + propArray);
			}
		}
		return propArray;
	}

	/** Gets the Premises Home Directory
	 *  @deprecated Not recommended to use premisesHome.
	 * @return the Premises Home Directory
	 * @throws Exception throwable Exception
	 */
	@Deprecated	
	protected String getPremisesHome() throws Exception{
		String result = 
			PropertiesUtility.singleton().getJVMProperty("premises.home.directory", null);

		// The property read is "premises.home.directory"; the message names a shorter key.
		if (result == null) {
			throw new Exception("JVM Property premises.home not set");
		}
		if (AgentLogger.singleton().isTraceEnabled()){
			AgentLogger.singleton().trace(this, "getPremisesHome",	
					"***"+ profileid +"***"+ agentname + 
			"*** returns:" + result);
		}
		return result; 
	}

	/**
	 * Gets a map that represents the Agent store
	 * @return agentStore A map with the agent store information
	 * @throws NamingException naming exception
	 */
	protected Map getAgentStore() throws NamingException{
		// The store is keyed by profile id and agent name, while agent properties are keyed by
		// source id and agent name.
		Map<String, Object> agentStore = PropertiesUtility.singleton().getAgentStore(profileid, agentname);  
		if (AgentLogger.singleton().isTraceEnabled()){
			AgentLogger.singleton().trace(this, "getAgentStore",	
					"***"+ profileid +"***"+ agentname + 
			"*** returns:" + agentStore);
		}
		return agentStore; 
	}

	/**
	 * Reset the agent store to erase all data 
	 * @throws NamingException naming exception
	 */
	protected void resetAgentStore() throws NamingException {
		PropertiesUtility.singleton().resetAgentStore(profileid, agentname);  
		if (AgentLogger.singleton().isTraceEnabled()){
			AgentLogger.singleton().trace(this, "resetAgentStore",	
					"***"+ profileid +"***"+ agentname + 
			"***");
		}
	}

	/**
	 * Gets a JNDI object
	 * @param JNDIName JNDIName to get
	 * @return JNDI object
	 * @throws NamingException naming exception
	 */
	protected Object getJNDIObject(String JNDIName) throws NamingException {
		return PropertiesUtility.singleton().getLocalObject(JNDIName);
	}

	/*
	 * @param tracemsg String that contains the tracemessage to be logged
	 */
	@Deprecated
	protected void log(String tracemsg){
		if (AgentLogger.singleton().isTraceEnabled()){
			AgentLogger.singleton().trace(this, "onIBMSensorEvent",
					"***" + agentname + "***" + tracemsg);
		}
	}

	protected String getAgentname() {
		return agentname;
	}

	protected void setAgentname(String agentname) {
		this.agentname = agentname;
	}


	protected String getSourceid() {
		return sourceid;
	}

	protected String getProfileid() {
		return profileid;
	}

	protected void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}

	protected void setProfileid(String profileid) {
		this.profileid = profileid;
	}


	protected String getApplicationid() {
		return applicationid;
	}

	protected void setApplicationid(String applicationid) {
		this.applicationid = applicationid;
	}
}
