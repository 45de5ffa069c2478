package com.ibm.se.rt.utils.publisher;

import com.ibm.jms.JMSObjectMessage;
import com.ibm.jms.JMSTextMessage;
import com.ibm.mq.jms.JMSC;
import com.ibm.mq.jms.MQQueue;
import com.ibm.mq.jms.MQQueueConnection;
import com.ibm.mq.jms.MQQueueConnectionFactory;
import com.ibm.mq.jms.MQQueueSender;
import com.ibm.mq.jms.MQQueueSession;
import com.ibm.se.cmn.utils.logger.PublisherLogger;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;
import com.ibm.sensorevent.model.IHeader;
import com.ibm.sensorevent.model.ISensorEvent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.jms.Session;

/**
 * Sends text or object messages to WebSphere MQ queues, opening and closing a new connection for
 * every message. The only shared state is the static isExternalHeader flag.
 */
public class WMQPublisher {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String IBMSENSOREVENT_BUS_NAME = "ibmsensorevent";
	public static final String IBMSENSOREVENT_TOPIC_SPACE_NAME = "ibmse";
	public static final String MQ_DEAD_LETTER_QUEUE = "DEAD.MESSAGE.Q";

	private static final int success = 0; 
	private static final int failure = -1; 

	private static final String EXTERNAL_INBOUND_HEADER = "com.ibm.sensorevent.externalize.header.properties.inbound";

	/**
	 * Read once on first use by addHeader and cached for every instance. A null value means the
	 * property has not been read yet.
	 */
	private static String isExternalHeader = null;

	public int publish(String eventType, String queueManagerName, String queueName, ISensorEvent ise) {
		HashMap<String, String> mProperties = new HashMap<String, String>();
		try {
			mProperties.put(IBMSENSOREVENT_TOPIC_SPACE_NAME, eventType);
			// addHeader changes and returns the same map. Any exception inside it is logged there,
			// so publishing goes ahead with whatever headers were added before the failure.
			mProperties = addHeader(mProperties, ise);
			// The event is sent as an object message through the Serializable overload, carrying
			// the eventType property plus the header properties.
			if (publish(queueManagerName, queueName, ise, mProperties) == success) {
				return success;
			} else {
				return failure;
			}			
		} catch (Exception e) {
			if (PublisherLogger.singleton().isTraceEnabled()) {  PublisherLogger.singleton().exception(this, "publish", e); e.printStackTrace(); }
			return success;
		} 
	}

	public int publish(String eventType, String queueManagerName, String queueName, String strMessage) {
		HashMap<String, String> mProperties = new HashMap<String, String>();
		try {
			mProperties.put(IBMSENSOREVENT_TOPIC_SPACE_NAME, eventType);
			if (publish(queueManagerName, queueName, strMessage, mProperties) == success) {
				return success;
			} else {
				return failure;
			}			
		} catch (Exception e){
			if (PublisherLogger.singleton().isTraceEnabled()) {  PublisherLogger.singleton().exception(this, "publish", e); e.printStackTrace(); }
			return success;
		}
	}

	/**
	 * This is the main logic that publishes the message to the specified queue.
	 * @param queueManagerName - The MQ Queue manager name that will be used to create the JMS Connection
	 * @param queueName - The name of the queue
	 * @param strMessage
	 * @param messageProperties - The message properties; String values are set as string properties, others as object properties.
	 * @return 0 on success, -1 on failure
	 */
	public int publish(String queueManagerName, String queueName, String strMessage, Map messageProperties) {
		MQQueueConnection connection = null;
		MQQueueSession session = null;
		MQQueueSender sender = null;

		try {

			if (PublisherLogger.singleton().isTraceEnabled()) {
				PublisherLogger.singleton().trace(this, "publish", "queueManagerName=" + queueManagerName);
				PublisherLogger.singleton().trace(this, "publish", "queueName=" + queueName);
				PublisherLogger.singleton().trace(this, "publish", "strMessage=" + strMessage);
				if (messageProperties != null) { PublisherLogger.singleton().trace(this, "publish", "messageProperties=" + messageProperties.toString());  }
			}

			// Step 1. Create a JMS Connection
			MQQueueConnectionFactory cf = new MQQueueConnectionFactory();
			cf.setHostName("localhost");
			cf.setPort(1414);		
			// Bindings transport attaches to a queue manager on the same machine, so
			// queueManagerName must name a local queue manager.
			cf.setTransportType(JMSC.MQJMS_TP_BINDINGS_MQ);
			cf.setQueueManager(queueManagerName);
			connection = (MQQueueConnection) cf.createQueueConnection();			

			// Step 2. Create a JMS Session
			session = (MQQueueSession) connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);

			// Step 3. Create a JMS Destination
			MQQueue queue = (MQQueue) session.createQueue("queue:///" + queueName);

			// Step 4. Create a JMS MessageProducer
			sender = (MQQueueSender) session.createSender(queue);
			
			// Step 5. Create JMS Message
			JMSTextMessage message = (JMSTextMessage) session.createTextMessage(strMessage);
			if (messageProperties != null)
			{
				for (Iterator it = messageProperties.keySet().iterator();it.hasNext();)
				{
					Object key = it.next();
					Object value = messageProperties.get (key);
					// Entries whose key is not a String are skipped without notice. Non-String
					// values go through setObjectProperty, so the JMS provider decides whether
					// that type is allowed.
					if (key instanceof String) {
						if (value instanceof String) {
							message.setStringProperty((String)key, (String)value);
						} else {
							message.setObjectProperty((String)key, value);
						}
					}
				}
			}

			// Step 6. Send the message to the destination 
			connection.start();
			sender.send(message);

			// Clean up
			sender.close();
			session.close();
			connection.close();

		} catch (Exception e) {
			if (PublisherLogger.singleton().isTraceEnabled()) {PublisherLogger.singleton().exception(this, "publish", e); e.printStackTrace();}
			// Returning inside the try still runs the finally block, so the objects are released
			// on failure too.
			return failure;
		} finally {
			try {
				// After a normal send these objects were already closed above. JMS allows close to
				// be called again on a closed object.
				if (sender != null) sender.close();
				if (session != null) session.close();
				if (connection != null) connection.close();
			} catch (Exception e) {
				if (PublisherLogger.singleton().isTraceEnabled()) {PublisherLogger.singleton().exception(this, "publish", e); e.printStackTrace();}
			}
		}
		return success;
	}

	/**
	 * This is the main logic that publishes the message to the specified queue.
	 * @param queueManagerName - The MQ Queue manager name that will be used to create the JMS Connection
	 * @param queueName - The name of the queue
	 * @param obj
	 * @param messageProperties - The message properties; String values are set as string properties, others as object properties.
	 * @return 0 on success, -1 on failure
	 */		
	public int publish(String queueManagerName, String queueName, Serializable obj, Map messageProperties) 
	{
		MQQueueConnection connection = null;
		MQQueueSession session = null;
		MQQueueSender sender = null;

		try {

			if (PublisherLogger.singleton().isTraceEnabled()) {
				PublisherLogger.singleton().trace(this, "publish", "queueManagerName=" + queueManagerName);
				PublisherLogger.singleton().trace(this, "publish", "queueName=" + queueName);
				if (obj != null) { PublisherLogger.singleton().trace(this, "publish", "obj=" + obj.toString()); }
				if (messageProperties != null) { PublisherLogger.singleton().trace(this, "publish", "messageProperties=" + messageProperties.toString());  }
			}

			// Step 1. Create a JMS Connection
			MQQueueConnectionFactory cf = new MQQueueConnectionFactory();
			// As in the text overload, bindings transport is used, so this must run on the queue
			// manager's host.
			cf.setHostName("localhost");
			cf.setPort(1414);		
			cf.setTransportType(JMSC.MQJMS_TP_BINDINGS_MQ);
			cf.setQueueManager(queueManagerName);
			connection = (MQQueueConnection) cf.createQueueConnection();

			// Step 2. Create a JMS Session
			session = (MQQueueSession) connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);

			// Step 3. Create a JMS Destination
			MQQueue queue = (MQQueue) session.createQueue("queue:///" + queueName);

			// Step 4. Create a JMS MessageProducer
			sender = (MQQueueSender) session.createSender(queue);

			// Step 5. Create JMS Message
			JMSObjectMessage message = (JMSObjectMessage) session.createObjectMessage(obj);
			// Property handling matches the text overload: String keys only, with String values
			// set as string properties.
			if (messageProperties != null)
			{
				for (Iterator it = messageProperties.keySet().iterator();it.hasNext();)
				{
					Object key = it.next();
					Object value = messageProperties.get (key);
					if (key instanceof String) {
						if (value instanceof String) {
							message.setStringProperty((String)key, (String)value);
						} else {
							message.setObjectProperty((String)key, value);
						}
					}
				}
			}

			// Step 6. Send the message to the destination 
			connection.start();
			sender.send(message);

			// Clean up
			sender.close();
			session.close();
			connection.close();

		} catch (Exception e) {
			if (PublisherLogger.singleton().isTraceEnabled()) {PublisherLogger.singleton().exception(this, "publish", e); e.printStackTrace();}
			return failure;
		} finally {
			try {
				if (sender != null) sender.close();
				if (session != null) session.close();
				if (connection != null) connection.close();
			} catch (Exception e) {
				if (PublisherLogger.singleton().isTraceEnabled()) {PublisherLogger.singleton().exception(this, "publish", e); }
			}
		}
		return success;
	}

	/**
	 * Sends to DEAD.MESSAGE.Q on the fixed queue manager IBM.WSE.QM.
	 */
	public int publishToDeadLetterQueue(Serializable obj, Map messageProperties){
		int ret = success;		
		try {
			// ret takes the int returned by publish, which catches Exception itself.
			ret = publish("IBM.WSE.QM", MQ_DEAD_LETTER_QUEUE, obj, messageProperties);
		} catch (Exception e) {
			e.printStackTrace();
			ret = failure;
		}
		return ret;
	}
	
	/**
	 * The text counterpart of the method above, with the same fixed queue manager and queue.
	 */
	public int publishToDeadLetterQueue(String strMessage, Map messageProperties){
		int ret = success;		
		try {
			ret = publish("IBM.WSE.QM", MQ_DEAD_LETTER_QUEUE, strMessage, messageProperties);
		} catch (Exception e) {
			if (PublisherLogger.singleton().isTraceEnabled()) {PublisherLogger.singleton().exception(this, "addHeader", e); }
			ret = failure;
		}
		return ret;
	}


	/**
	 * Adds the sensor event header values to the message properties.
	 * @param props
	 * @param ise
	 * @return HashMap
	 */
	private HashMap<String, String> addHeader(HashMap<String, String> props, ISensorEvent ise)
	{
		try{
			if (isExternalHeader == null) {
				// The default is "true", so headers are externalized unless the system property
				// says otherwise.
				isExternalHeader = PropertiesUtility.singleton().getSystemPropertyValue(EXTERNAL_INBOUND_HEADER, "true");
				if(PublisherLogger.singleton().isTraceEnabled()) {PublisherLogger.singleton().trace(this, "addHeader","externalize.header.properties.inbound=" +  isExternalHeader);}
			}
			IHeader header = ise.getHeader();
			
			// Nullable header fields are mapped to "" so each property is always present on the
			// message.
			props.put("ibmse_sourceid", header.getSourceId() != null? header.getSourceId():"");
			
			// The profile id is the event type up to the first "/": "abc/def" gives "abc". With no
			// "/", indexOf returns -1, substring throws, and the catch below leaves only
			// ibmse_sourceid in the map beyond what the caller put there.
			int tempIndex = header.getEventType().indexOf("/");
			props.put("ibmse_profileid", header.getEventType().substring(0, tempIndex));
			// Any value other than "true" (ignoring case) leaves out the full header set. Only the
			// source and profile ids are then sent.
			if(isExternalHeader != null && isExternalHeader.equalsIgnoreCase("true")) {
				props.put("ibmse_datetime", header.getDateTimeAsString() != null? header.getDateTimeAsString():"");
				// The event id is put as returned, without the "" substitution the other fields
				// get.
				props.put("ibmse_eventid", header.getEventId());
				props.put("ibmse_eventtype", header.getEventType());
				props.put("ibmse_geolocation", header.getGeoLocation() != null? header.getGeoLocation():"");
				props.put("ibmse_assetid", header.getAssetId() != null? header.getAssetId():"");
				props.put("ibmse_originatingeventid", header.getOriginatingEventId() != null? header.getOriginatingEventId(): "");
				// Priority is a short and is carried as its decimal string, for example 5 becomes
				// "5".
				props.put("ibmse_priority", Short.toString(header.getPriority()));
				props.put("ibmse_targetid", header.getTargetId() != null? header.getTargetId():"");
				if (PublisherLogger.singleton().isTraceEnabled()) {PublisherLogger.singleton().trace(this, "addHeader", "Adding headers to messageProperties"+props);}
			}
		} catch (Exception ex)
		{
			if (PublisherLogger.singleton().isTraceEnabled()) { PublisherLogger.singleton().exception(this, "addHeader", ex); }
		}
		return props ;  
	}
	
	/**
	 * Creates a new WMQPublisher instance.
	 * @return a new WMQPublisher
	 */
	public static WMQPublisher getInstance(){
		// Each call returns a fresh publisher. Instances hold no per-instance state.
		return new WMQPublisher();
	}

}
