/*
 * Routes incoming sensor-event messages, from JMS or as strings from a web-service gateway, to
 * publish calls on SIBusPublisher, with the dead-letter queue as the fallback. handleMessage tries
 * to parse text, byte and object bodies into an ISensorEvent through a lazily fetched shared
 * converter. A parsed event goes to handleIBMSensorEvent, which builds a topic from the event
 * header. Anything else goes to handleNonIBMSensorEvent, which tries WBE conversion, then a given
 * topic, then an SDO wrapper. The two web-service methods repeat this flow for strings and return
 * the SUCCESS, FAILURE or DEADLETTER codes, while byte messages flagged as gzip are forwarded
 * without parsing.
 */
package com.ibm.se.rt.utils.publisher;

import com.ibm.se.cmn.utils.logger.GatewayLogger;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;
import com.ibm.se.mdl.sdo.SDOHelper;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;
import com.ibm.se.rt.wbe.utils.WBEEventConverter;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.IHeader;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.IConverter;
import com.ibm.sensorevent.model.converter.WBEConverter;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;

/**
 * This class is provides a mechanism to handle MDB message
 */
public class WSEGatewayMessageHandler {

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM "  //$NON-NLS-1$
		  + "5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009-2010  " //$NON-NLS-1$ //$NON-NLS-2$
		  + "All rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
		  + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		  + "Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Cached instance returned by singleton(); volatile so a write by one thread is seen by
	 * threads that read it later.
	 */
	private static volatile WSEGatewayMessageHandler locator;
	/**
	 * Body text last read by handleMessage, replaced on each text or uncompressed byte message.
	 */
	private String payload = null;
	private String topicName = null;
	private String eventType = null;
	private String sourceId = null;
	/**
	 * Event last parsed by handleMessage; it is left unchanged when a later message fails to
	 * parse, so the closing trace in handleMessage can print an earlier event.
	 */
	private ISensorEvent iise = null;
	
	/**
	 * Message property whose value "gzip", matched ignoring case, makes handleMessage forward a
	 * byte message without decoding its body.
	 */
	private static final String IBMSENSOREVENT_EVENT_COMPESSED = "ibmse_eventcompressed";
	private static final String SLASH = "/";
	/**
	 * Static converter fetched from WSEResourceLocator on first use and then shared by every call
	 * of handleMessage and handleMessageFromWebSvcGateway.
	 */
	private static IConverter converter = null;
	/**
	 * Status codes returned by the web-service gateway handlers: SUCCESS when published, FAILURE
	 * when the input is empty, DEADLETTER when the input went to the dead-letter queue.
	 */
	private static final int SUCCESS = 0;
	private static final int FAILURE = -1;
	private static final int DEADLETTER = -2;
	private IBMSensorEvent ise = null;
	private String iseEventType = null;
	private String iseSourceId = null;
	
	/**
	 * Get singleton instance.
	 */
	public static WSEGatewayMessageHandler singleton() {
		// The volatile field is read once into a local, so the null check and the returned value
		// use the same read.
		WSEGatewayMessageHandler temp = locator;
		
		if (temp == null) {
			temp = new WSEGatewayMessageHandler();
			locator = temp;
		}
		
		return temp;
	}
	
	/**
	 * This method is the business logic for handling the received MDB event.
	 * 
	 * @param msg The received message.
	 */
	public void handleMessage(Message msg) {
		final String method = "handleMessage";
		
		if (GatewayLogger.singleton().isTraceEnabled()) {
			GatewayLogger.singleton().traceEntry(this, method);
		}
		
		try {
			if (msg instanceof TextMessage) {
				this.payload = ((TextMessage) msg).getText();

				if (GatewayLogger.singleton().isTraceEnabled()) {
					GatewayLogger.singleton().trace(this, method, "TextMessage payload=" + this.payload); //$NON-NLS-1$
				}

				if (this.converter == null) {
					this.converter = WSEResourceLocator.singleton().getEventConverter();
				}

				ISensorEvent se = null;
				try {
					// The converter throws for text that is not a sensor event; that path hands
					// the whole message to handleNonIBMSensorEvent and leaves se null, so the
					// publish below is skipped.
					se = converter.toIBMSensorEvent(this.payload);
				} catch (Exception exception) {
					if (GatewayLogger.singleton().isTraceEnabled()) {
						GatewayLogger.singleton().trace(this, method, "This is NOT IBM Sensor Event");
					}
					handleNonIBMSensorEvent(msg);
				}

				// instanceof is false for null, so only a successfully parsed event reaches
				// handleIBMSensorEvent.
				if (se instanceof ISensorEvent) {
					iise = se;
					handleIBMSensorEvent(iise);
				}
			}
			else if (msg instanceof BytesMessage){
				if(GatewayLogger.singleton().isTraceEnabled()){
					GatewayLogger.singleton().trace(this, "onMessage", "BytesMessage payload=" + ((BytesMessage)msg).toString());
				}
				
				// propertyExists is checked first because getStringProperty returns null for an
				// absent property, and equalsIgnoreCase would then be called on null.
				if(msg.propertyExists(IBMSENSOREVENT_EVENT_COMPESSED) && msg.getStringProperty(IBMSENSOREVENT_EVENT_COMPESSED).equalsIgnoreCase("gzip")){
					// compressed events are forwarded as they are
					String bytemsg_event_compressed = msg.getStringProperty(IBMSENSOREVENT_EVENT_COMPESSED);
					String bytemsg_event_type = msg.getStringProperty("ibmse_eventtype");
					String bytemsg_source_id = msg.getStringProperty("ibmse_sourceid");
					// Properties sent with the forwarded message; the "ibmse" key carries the
					// event type and the compression flag is copied so receivers can still see it.
					HashMap<String, String> mProperties = new HashMap<String, String>();
					mProperties.put("ibmse",bytemsg_event_type);
					mProperties.put(IBMSENSOREVENT_EVENT_COMPESSED, bytemsg_event_compressed);
					String bytesmsg_version = msg.getStringProperty("ibmse_version");
					String bytemsg_topicName = null; 
					
					// Version "7.0" gives topic "ibmse/" plus the event type, e.g. type "p1/read"
					// gives "ibmse/p1/read"; an application id is added only when
					// PropertiesUtility returns a profile for the source id.
					if("7.0".equals(bytesmsg_version)){
						bytemsg_topicName = "ibmse/" + bytemsg_event_type;
						mProperties.put("ibmse_sourceid",bytemsg_source_id);
						mProperties.put("ibmse_version",bytesmsg_version);
						String appId = PropertiesUtility.singleton().getProfileId(bytemsg_source_id);
						if(appId != null){
							mProperties.put("ibmse_applicationid",appId);
						}
					}else{
						// replaceFirst puts the source id in place of "~", e.g. source "r1" and
						// type "p1/read" give "ibmse/r1/p1/read" with profile and application id
						// "p1"; the source id is read with the replacement-string syntax, so "$"
						// and "\" in it have special meaning.
						String bytemsg_topic_Header = "ibmse/~/".replaceFirst("~", bytemsg_source_id);
						bytemsg_topicName = bytemsg_topic_Header + bytemsg_event_type;
						mProperties.put("ibmse_sourceid",bytemsg_source_id);
						String []topic_hierarchy = bytemsg_event_type.split("/");
						mProperties.put("ibmse_profileid",topic_hierarchy[0]);
						mProperties.put("ibmse_applicationid",topic_hierarchy[0]);
						// Every message without version "7.0" is relabeled as version "6.1".
						mProperties.put("ibmse_version","6.1");
					}
					// The JMS message object itself is published, so the compressed body is passed
					// on unread; the return skips the closing trace.
					SIBusPublisher.getInstance().publish(bytemsg_topicName, (Serializable)msg, mProperties);
					return;
					
				}else{
					
					// The body is read from the current position, which uses it up;
					// handleNonIBMSensorEvent therefore resets the message before reading it
					// again.
					this.payload = this.getBodyAsString((BytesMessage) msg);

					if (GatewayLogger.singleton().isTraceEnabled()) {
						GatewayLogger.singleton().trace(this, method, "BytesMessage payload=" + this.payload); //$NON-NLS-1$
					}

					if (this.converter == null) {
						this.converter = WSEResourceLocator.singleton().getEventConverter();
					}

					ISensorEvent se = null;
					try {
						se = converter.toIBMSensorEvent(this.payload);
					} catch (Exception exception) {
						if (GatewayLogger.singleton().isTraceEnabled()) {
							GatewayLogger.singleton().trace(this, method, "This is NOT IBM Sensor Event");
						}
						handleNonIBMSensorEvent(msg);
					}

					if (se instanceof ISensorEvent) {
						iise = se;
						handleIBMSensorEvent(iise);
					}
				}
			}
			else if (msg instanceof ObjectMessage) {

				if (GatewayLogger.singleton().isTraceEnabled()) {
					GatewayLogger.singleton().trace(this, method, "ObjectMessage");
				}

				// This tests whether the object carried by the JMS message implements
				// ISensorEvent.
				Object carried = ((ObjectMessage) msg).getObject();
				// A carried object of any other type takes the non-sensor path.
				if (carried instanceof ISensorEvent) {
					iise = (ISensorEvent) carried;
					handleIBMSensorEvent(iise);
				}
				else {
					handleNonIBMSensorEvent(msg);
				}
			}
		} catch (Exception e) {
			// A failure in any branch dead-letters the message's toString form, not its body; a
			// message that is neither text, bytes nor object matches no branch and nothing is
			// published.
			SIBusPublisher.getInstance().publishToDeadLetterQueue(msg.toString(), null);
			if (GatewayLogger.singleton().isTraceEnabled()) {
				GatewayLogger.singleton().exception(this, method, e);
			}
		}

		if (GatewayLogger.singleton().isTraceEnabled()) {
			GatewayLogger.singleton().trace(this, method, "IBMSensorEvent:" + iise); //$NON-NLS-1$
			GatewayLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * This method publishes a message that is not an {@link IBMSensorEvent}
	 * to the sib service using the service provided by {@link SIBusPublisher}.
	 * WBE events are converted first; other messages are published to the
	 * given topic, as SDO events, or to the dead letter queue.
	 */
	public void handleNonIBMSensorEvent(Message msg) {
		final String methodName = "handleNonIBMSensorEvent";
		
		if (GatewayLogger.singleton().isTraceEnabled()) {
			GatewayLogger.singleton().traceEntry(this, methodName);
		}

		try {
			String message = null;
			// Filled only on the given-topic path below, where it carries the normalized topic.
			Map<String, String> messageProperties = new HashMap<String, String>();
			// A BytesMessage body is read again from the start; any other non-text message throws
			// ClassCastException and is dead-lettered by the final catch.
			if (msg instanceof BytesMessage) {
				((BytesMessage) msg).reset();
				message = this.getBodyAsString((BytesMessage) msg);
			} else {
				message = ((TextMessage) msg).getText();
			}
			
			// The spaced property names win; the ibmse_ names are used only when those are absent,
			// and the topic has no fallback.
			String topicName = msg.getStringProperty("Topic Name");
			String eventType = msg.getStringProperty("Event Type");
			if(eventType == null){
				eventType = msg.getStringProperty("ibmse_eventtype");
			}
			String sourceID = msg.getStringProperty("Source ID");
			if(sourceID == null){
				sourceID = msg.getStringProperty("ibmse_sourceid");
			}

			if (GatewayLogger.singleton().isTraceEnabled()) {
				GatewayLogger.singleton().trace(this, methodName, "topic name:" + topicName); //$NON-NLS-1$
				GatewayLogger.singleton().trace(this, methodName, "Event Type:" + eventType); //$NON-NLS-1$
				GatewayLogger.singleton().trace(this, methodName, "Source ID:" + sourceID); //$NON-NLS-1$
			}
			
			if (WBEConverter.isWBEEvent(message)) { //$NON-NLS-1$
				ISensorEvent[] ibmses;

				try {
					if (GatewayLogger.singleton().isTraceEnabled()) {
						GatewayLogger.singleton().trace(this, methodName, "This is a WBE event, trying old format"); //$NON-NLS-1$
					}
					
					WBEConverter converter = new WBEConverter();
					// A single event is wrapped in a one-element array so that publishOldWBEEvents
					// handles both the single and the multiple case.
					if (!WBEConverter.mulipleEvents(message)) { //$NON-NLS-1$
						ibmses = new IBMSensorEvent[1];
						ibmses[0] = converter.toIBMSensorEvent(message);
					}
					else {
						ibmses = converter.toIBMSensorEvents(message);	
					}

					// old WBE events
					publishOldWBEEvents(ibmses, eventType, sourceID, topicName);
				} catch (Exception e) { // try new WBE format for WBE events
					if (GatewayLogger.singleton().isTraceEnabled()) {
						GatewayLogger.singleton().trace(this, methodName, "Could not convert using old WBE format, trying new format"); //$NON-NLS-1$
					}
					
					WBEEventConverter converter70 = new WBEEventConverter(); //$NON-NLS-1$
					// If the new format also fails, the exception reaches the outer catch and the
					// message is dead-lettered.
					SensorEvents ses = converter70.toSensorEvents(message);
					
					// Missing values come from the converted events: the type from SensorEvents
					// and the topic as "ibmse/" plus that type.
					if (eventType == null) {
						eventType = ses.getEventType();
					}
					if (topicName == null) {
						topicName = "ibmse/" + eventType; //$NON-NLS-1$
					}
					
					SIBusPublisher.getInstance().publishSDO(eventType, topicName, ses.toXML());
				}
			}
			else {		
				// A given topic is normalized by stripping one leading slash and adding the
				// "ibmse/" prefix if absent, e.g. "/p1/x" becomes "ibmse/p1/x" while "ibmse/p1" is
				// kept as is.
				if (topicName != null && topicName.length() > 0) {
					if (GatewayLogger.singleton().isTraceEnabled()) {
						GatewayLogger.singleton().trace(this, methodName, "Publishing message to the given topic :" + topicName); //$NON-NLS-1$
					}

					if (topicName.startsWith(SLASH)) {
						topicName = topicName.substring(1);
					}
					if (!topicName.startsWith("ibmse/")) {
						topicName = "ibmse/" + topicName;
					}
					messageProperties.put("Topic Name", topicName);
					SIBusPublisher.getInstance().publish(topicName, message, messageProperties);
				}
				else {
					// Without a topic, both an event type and a source id must be non-empty;
					// otherwise the message is dead-lettered.
					if (eventType != null && eventType.length() > 0
							&& sourceID != null && sourceID.length() > 0) {																	
						String version = msg.getStringProperty("ibmse_version");						
						boolean isSDOEvent = false;												
						// Only version "7.0" counts as SDO when the property is present; without
						// it SDOHelper probes the body, and a probe that throws means plain XML.
						if( version != null ){							
							isSDOEvent = version.equals("7.0");
						}else{
							try{ isSDOEvent = SDOHelper.singleton().isSDOEvent(message); }catch(Exception e){ isSDOEvent = false; };	
						}
						if(isSDOEvent){
							topicName = "ibmse/" + eventType;
							if(GatewayLogger.singleton().isTraceEnabled()) GatewayLogger.singleton().trace(this, methodName,"publishing as SDO XML");
							SIBusPublisher.getInstance().publishSDO(eventType, topicName, message);
						} else {
							if(GatewayLogger.singleton().isTraceEnabled()) GatewayLogger.singleton().trace(this, methodName,"publishing as sensor_xml in SDO event");
							topicName = "ibmse/" + eventType;
							// A plain body is wrapped as the sensor XML of a new SensorEvents, so
							// every message published without a topic goes out as SDO XML.
							SensorEvents sensorEvents = SensorEvents.create();
							sensorEvents.setSensorXml(message);
							SIBusPublisher.getInstance().publishSDO(eventType, topicName, sensorEvents.toXML());
						}
					}
					else { // Publish to dead letter topic if no event type or sourceID
						SIBusPublisher.getInstance().publishToDeadLetterQueue(msg.toString(), null); //$NON-NLS-1$
					}
				}
			}

		} catch (JMSException jmse) {
			// JMS errors are dead-lettered here; other exceptions are dead-lettered below.
			SIBusPublisher.getInstance().publishToDeadLetterQueue(msg.toString(), null); //$NON-NLS-1$
			
			if (GatewayLogger.singleton().isTraceEnabled()) {
				GatewayLogger.singleton().exception(this, "onMessage", jmse);
			}
		} catch (Exception e) {
			// Unlike the JMS catch above, this logs the exception even when tracing is off.
			SIBusPublisher.getInstance().publishToDeadLetterQueue(msg.toString(), null); //$NON-NLS-1$
			GatewayLogger.singleton().exception(this, methodName, e);
		}

		if (GatewayLogger.singleton().isTraceEnabled()) {
			GatewayLogger.singleton().traceExit(this, methodName);
		}
	}

	/**
	 * This method publishes the received {@link ISensorEvent}
	 * to the sib service using  
	 * the service provided by {@link SIBusPublisher}.
	 * <ul>
	 * <li>The following properties are added to the published message: 
	 * <ul>
	 * <li>ibmse_sourceid</li>
	 * <li>ibmse_profileid</li>
	 * </ul>
	 * </li>
	 * </ul>
	 * 
	 * @param ise the {@link ISensorEvent} parsed.
	 */
	private void handleIBMSensorEvent(ISensorEvent ise) {
		final String methodName = "handleIBMSensorEvent";
			
		if (GatewayLogger.singleton().isTraceEnabled()) {
			GatewayLogger.singleton().traceEntry(this, methodName);
		}
		
		// A null event is only traced; nothing is published or dead-lettered.
		if(ise != null){
			HashMap<String, String> mProperties = new HashMap<String, String>();
			
			String eventType = null;
			String sourceId = null;
			String topicName = null;
			try {
				// A failure after this point dead-letters the event and skips the publish below.
				IHeader header = ise.getHeader();
				eventType = header.getEventType();
				sourceId = header.getSourceId();
				// E.g. source "r1" and type "p1/read" give topic "ibmse/r1/p1/read" and profile id
				// "p1"; a null source id makes replaceFirst throw and a null type makes split
				// throw, and both dead-letter the event.
				topicName = ("ibmse/~/".replaceFirst("~", sourceId))+eventType;
				
				mProperties.put("ibmse_sourceid",sourceId);
				String []topic_hierarchy = eventType.split("/");
				mProperties.put("ibmse_profileid",topic_hierarchy[0]);

				} catch (Exception e) {
				 if (GatewayLogger.singleton().isTraceEnabled()) {
			            GatewayLogger.singleton().exception(this, "onMessage", e);
			        }
					SIBusPublisher.getInstance().publishToDeadLetterQueue(ise.toString(), null);
					return;
				}
		
			// Failures in publish are not caught here; they propagate to handleMessage, which
			// dead-letters the whole message.
			SIBusPublisher.getInstance().publish(eventType, topicName, ise, mProperties);
		
			
				if (GatewayLogger.singleton().isTraceEnabled()) {
					GatewayLogger.singleton().trace(this, "onMessage",
							"Publish event to topic:" + topicName);
				}
		}else {
			if (GatewayLogger.singleton().isTraceEnabled()) {
				GatewayLogger.singleton().trace(this, "onMessage",
						"The event XML is null.");
			}
		}				

		if (GatewayLogger.singleton().isTraceEnabled()) {
			GatewayLogger.singleton().traceExit(this, methodName);
		}
	}

	

	/**
	 * Publishes each event of the old WBE format. An event type, source ID or topic name that is
	 * null is taken from that event's own header, for that event only.
	 */
	private void publishOldWBEEvents(ISensorEvent[] ibmses, String eventType, String sourceID, String topicName)
			throws SensorEventException {
		// Each event resolves its values on its own, so a given type can combine with a header
		// source id; the default topic is "ibmse/<source>/<type>", built from the resolved values,
		// and any exception stops the loop and propagates.
		for (int i = 0; i < ibmses.length; i++) {
			String evType = eventType;
			String evSourceID = sourceID;
			String evTopicName = topicName;
			if (evType == null) {
				evType = ibmses[i].getHeader().getEventType();
			}
			if (evSourceID == null) {
				evSourceID = ibmses[i].getHeader().getSourceId();
			}
			if (evTopicName == null) {
				evTopicName = "ibmse/" + evSourceID + "/" //$NON-NLS-2$ //$NON-NLS-1$
						+ evType;
			}
			SIBusPublisher.getInstance().publish(evType, evTopicName, ibmses[i]);
		}
	}

	/**
	 * This method handles a message from the WebService Gateway that is not an
	 * {@link IBMSensorEvent} and publishes it to the sib service using  
	 * the service provided by {@link SIBusPublisher}.
	 * 
	 * <ul>
	 * <li><code>SUCCESS</code> for publishing successfully</li>
	 * <li><code>DEADLETTER</code> for publishing to dead letter queue</li>
	 * </ul>
	 *
	 * @param message
	 *            message
	 * @param topicName
	 *            topic name
	 * @param eventType
	 *            event type
	 * @param sourceid
	 *            source ID
	 * @return status of the processing
	 */
	private int handleNONISEFromWebSvcGateway(String message, String topicName, String eventType, String sourceid) {
		final String methodName = "handleNONISEFromWebSvcGateway";
		
		if (GatewayLogger.singleton().isTraceEnabled()) {
			GatewayLogger.singleton().traceEntry(this,
					"handleNONISEFromWebSvcGateway");
			GatewayLogger.singleton().trace(this,
					"handleNONISEFromWebSvcGateway", "message :" + message);
		}
		try {
			Map<String, String> messageProperties = new HashMap<String, String>();
			
			if (GatewayLogger.singleton().isTraceEnabled()) {
				GatewayLogger.singleton().trace(this, "handleNONISEFromWebSvcGateway", "WBE event :" + WBEConverter.isWBEEvent(message)); //$NON-NLS-1$
			}

			// The WBE 7 check picks the new converter first; other WBE text uses the old converter
			// only, with no fallback to the new format.
			if (WBEConverter.isWBEEvent(message)) { //$NON-NLS-1$
				ISensorEvent[] ibmses;
				if (WBEConverter.isWBE7Event(message)) {
					if (GatewayLogger.singleton().isTraceEnabled()) {
						GatewayLogger.singleton().trace(
								this,
								"handleNONISEFromWebSvcGateway",
								"WBE 7 Event");
					}

					WBEEventConverter converter70 = new WBEEventConverter(); //$NON-NLS-1$

					SensorEvents ses = converter70.toSensorEvents(message);

					if (eventType == null) {
						eventType = ses.getEventType();
					}
					if (topicName == null) {
						topicName = "ibmse/" + eventType; //$NON-NLS-1$
					}

					if (GatewayLogger.singleton().isTraceEnabled()) {
						GatewayLogger.singleton().trace(this,
								"handleNONISEFromWebSvcGateway", "eventType"
										+ eventType);
						GatewayLogger.singleton().trace(this,
								"handleNONISEFromWebSvcGateway", "topicName"
										+ topicName);
						GatewayLogger.singleton().trace(this,
								"handleNONISEFromWebSvcGateway",
								"ses.toXML()" + ses.toXML());
					}
					SIBusPublisher.getInstance().publishSDO(eventType, topicName, ses.toXML());
				}
				else {
					try {
						if (GatewayLogger.singleton().isTraceEnabled()) {
							GatewayLogger
									.singleton()
									.trace(this, "handleNONISEFromWebSvcGateway",
											"This is a WBE event, trying old format"); //$NON-NLS-1$
						}
						WBEConverter converter = new WBEConverter();
						if (!WBEConverter.mulipleEvents(message)) { //$NON-NLS-1$
							ibmses = new IBMSensorEvent[1];
							ibmses[0] = converter.toIBMSensorEvent(message);
						}
						else {
							ibmses = converter.toIBMSensorEvents(message);
						}

						// old WBE events
						publishOldWBEEvents(ibmses, eventType, sourceid, topicName);
					} catch (Exception e) {
						// Rethrown so the outer catch dead-letters the message and returns
						// DEADLETTER.
						throw e;

					}
				}
			}
			else {
				// The body is taken as SDO unless SensorEvents.create fails to parse it; a parsed
				// body also supplies a missing event type.
				boolean isSDOEvent = true;
				SensorEvents sensorEvents = null;
				try {
					sensorEvents = SensorEvents.create(message);
					if (eventType == null) {
						eventType = sensorEvents.getEventType();
					}
				} catch (Exception e) {
					isSDOEvent = false;
				}

				// The given topic is normalized the same way as in handleNonIBMSensorEvent, but an
				// SDO body is published with publishSDO here instead of plain publish.
				if (topicName != null && topicName.length() > 0) {
					if (topicName.startsWith(SLASH)) {
						topicName = topicName.substring(1);
					}
					if (!topicName.startsWith("ibmse/")) {
						topicName = "ibmse/" + topicName;
					}
					if (isSDOEvent) {
						SIBusPublisher.getInstance().publishSDO(eventType, topicName, message);
					} else {
						messageProperties.put("Topic Name", topicName);
						SIBusPublisher.getInstance().publish(topicName, message, messageProperties);
					}
				}
				else {
					// Without a topic, the topic is "ibmse/" plus the event type, and a plain body
					// is wrapped as sensor XML in a new SensorEvents.
					if (isSDOEvent){
						topicName = "ibmse/" + eventType;
						if(GatewayLogger.singleton().isTraceEnabled()) GatewayLogger.singleton().trace(this, "handleNONISEFromWebSvcGateway","publishing as SDO XML");
						SIBusPublisher.getInstance().publishSDO(eventType, topicName, message);
					} else {
						if(GatewayLogger.singleton().isTraceEnabled()) GatewayLogger.singleton().trace(this, "handleNONISEFromWebSvcGateway","publishing as sensor_xml in SDO event");
						topicName = "ibmse/" + eventType;
						sensorEvents = SensorEvents.create();
						sensorEvents.setSensorXml(message);
						SIBusPublisher.getInstance().publishSDO(eventType, topicName, sensorEvents.toXML());
					}
				}
			}
		} catch (Exception e) {
			
			GatewayLogger.singleton().exception(this,
					"handleNONISEFromWebSvcGateway", e);

			// Unlike the JMS path, the dead-letter queue receives the message text itself.
			SIBusPublisher.getInstance().publishToDeadLetterQueue(message, null);
			return DEADLETTER;
		}

		if (GatewayLogger.singleton().isTraceEnabled()) {
			GatewayLogger.singleton().traceExit(this,
					"handleNONISEFromWebSvcGateway");
		}
		return SUCCESS;
	}

	/**
	 * This method handle the messages passed from the WebService Gateway which
	 * has an IBMSensorEvent
	 * 
	 * @param eventType
	 *            Event Type
	 * @param topic
	 *            Topic
	 * @param sensoreventXML
	 *            IBMSensorEvent as String
	 * @param sourceid
	 *            Source ID
	 * @return Whether the method was successfull or failure.
	 */
	public int handleMessageFromWebSvcGateway(String eventType, String topic,
			String sensoreventXML, String sourceid) {
		final String method = "handleMessageFromWebSvcGateway";
		
		if (GatewayLogger.singleton().isTraceEnabled()) {
			GatewayLogger.singleton().traceEntry(this,
					"handleMessageFromWebSvcGateway");
		}

		try {

			if (GatewayLogger.singleton().isTraceEnabled()) {
				GatewayLogger.singleton().trace(this, "sensoreventPublish", "eventType=" + eventType);
				GatewayLogger.singleton().trace(this, "sensoreventPublish", "topic=" + topic);
				GatewayLogger.singleton().trace(this, "sensoreventPublish", "sensoreventXML=" + sensoreventXML);
				GatewayLogger.singleton().trace(this, "sensoreventPublish", "sourceid=" + sourceid);
			}
			// Null or empty XML returns FAILURE without publishing or dead-lettering anything.
			if (sensoreventXML != null && sensoreventXML.length() > 0) {

				if (converter == null) {
					converter = WSEResourceLocator.singleton()
							.getEventConverter();
				}

				ISensorEvent se = null;
				try {
					se = converter.toIBMSensorEvent(sensoreventXML);
				} catch (Exception exception) {
					if (GatewayLogger.singleton().isTraceEnabled()) {
						GatewayLogger.singleton().trace(this,
								"handleMessageFromWebSvcGateway",
								"This is NOT IBM Sensor Event");
					}
					// The status of the non-sensor handler is returned unchanged to the caller.
					return handleNONISEFromWebSvcGateway(sensoreventXML, topic,
							eventType, sourceid);
				}

				// Only the concrete IBMSensorEvent class is published; any other ISensorEvent, or
				// a null result, is dead-lettered.
				if (se instanceof IBMSensorEvent) {
					IBMSensorEvent ise = (IBMSensorEvent) se;
					// get eventYpe and sourceID from IBMSensorEvent
					String iseEventType = ise.getHeader().getEventType();
					String iseSourceId = ise.getHeader().getSourceId();
					// adjust eventType and topic if necessary.
					if ((eventType == null) && iseEventType != null) {
						eventType = iseEventType;
					}
					if ((topic == null) && iseEventType != null
							&& iseSourceId != null) {
						topic = ("ibmse/~/".replaceFirst("~", iseSourceId))+iseEventType;
					}

					HashMap<String, String> mProperties = new HashMap<String, String>();
					mProperties.put("ibmse_sourceid",iseSourceId);
					// Profile and application id take the first segment of the resolved event
					// type; if the type is still null, split throws and the catch below returns
					// DEADLETTER.
					String []topic_hierarchy = eventType.split("/");
					mProperties.put("ibmse_profileid",topic_hierarchy[0]);
					mProperties.put("ibmse_applicationid",topic_hierarchy[0]);
					SIBusPublisher.getInstance().publish(eventType, topic, ise, mProperties);
				} else {
					SIBusPublisher.getInstance().publishToDeadLetterQueue(sensoreventXML, null);
					return DEADLETTER;
				}
			} else {
				if (GatewayLogger.singleton().isTraceEnabled()) {
					GatewayLogger.singleton().trace(this,
							"handleMessageFromWebSvcGateway",
							"event XML is null");
				}
				return FAILURE;
			}
		} catch (Exception e) {

			// Any exception dead-letters the raw XML and returns DEADLETTER, skipping the exit
			// trace.
			SIBusPublisher.getInstance().publishToDeadLetterQueue(sensoreventXML, null);
			if (GatewayLogger.singleton().isTraceEnabled()) {
				
			}

			return DEADLETTER;
		}
		if (GatewayLogger.singleton().isTraceEnabled()) {
			GatewayLogger.singleton().traceExit(this,
					"handleMessageFromWebSvcGateway");
		}
		return SUCCESS;
	}
	
	/**
	 * Convert byte payload of the JMS message to String.
	 * 
	 * @param message the BytesMessage
	 * @return String of the payload
	 * @exception JMSException if the message body cannot be read
	 */
	protected String getBodyAsString(BytesMessage message) throws JMSException {

		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// The buffer is sized to the whole body, and readBytes returns -1 once the end is reached;
		// reading starts at the current position, so a body that was already read yields an empty
		// string unless the message is reset first.
		byte[] bytes = new byte[(int) message.getBodyLength()];
		int read = -1;

		while ((read = message.readBytes(bytes)) != -1) {
			out.write(bytes, 0, read);
		}

		// The bytes are decoded with the platform default charset.
		return new String(out.toByteArray());
	}

}
