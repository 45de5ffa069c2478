/*
 * Sends sensor-event payloads to JMS destinations on the service integration bus "ibmsensorevent".
 * Events go to topics in the "ibmse" topic space, and payloads that fail go to a dead letter queue
 * on the same bus. Entry points parse the XML either into an event object through the locator's
 * converter or into an SDO, turn header fields into JMS string properties, and pass the body to a
 * lower method. That method opens a connection, session and publisher, sends one message and
 * closes them again. The int methods report 0 or -1 instead of throwing; the only state kept
 * between calls is a static flag, read once from a system property, that decides whether extended
 * header properties are added.
 */
package com.ibm.se.rt.utils.publisher;

import com.ibm.se.cmn.utils.logger.PublisherLogger;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;
import com.ibm.se.mdl.sdo.SDOHelper;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;
import com.ibm.sensorevent.model.IHeader;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.IConverter;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsQueue;
import com.ibm.websphere.sib.api.jms.JmsQueueConnectionFactory;
import com.ibm.websphere.sib.api.jms.JmsTopic;
import com.ibm.websphere.sib.api.jms.JmsTopicConnectionFactory;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.jms.ObjectMessage;
import javax.jms.QueueConnection;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

/**
 *
 * Internal Runtime Utility
 * 
 */
public class SIBusPublisher {
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-Y62 WebSphere Sensor Events (c) Copyright Acme Ltd 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
    /**
     * Bus used by every topic publisher here and by both dead letter helpers; the topic space
     * below is set on every topic before publishing, so subscribers must use the same bus, topic
     * space and topic name.
     */
    public static final String IBMSENSOREVENT_BUS_NAME = "ibmsensorevent";   
	public static final String IBMSENSOREVENT_TOPIC_SPACE_NAME = "ibmse";
	
	/**
	 * Status codes returned by every int-returning method in this class; callers check these
	 * values because most failures are caught and traced rather than thrown.
	 */
	private static final int success=0;
	private static final int failure=-1;
	/**
	 * System property read by addHeader and getHeaderSDOProps; when its value equals "true"
	 * ignoring case, or it is unset and the default "true" applies, the extended header properties
	 * are added.
	 */
	private static final String EXTERNAL_INBOUND_HEADER =
		"com.ibm.sensorevent.externalize.header.properties.inbound";
	
	/**
	 * Cached value of that system property, shared by all instances because it is static; null
	 * means not read yet, and once filled it is not read again.
	 */
	private static String isExternalHeader = null;

	/**
     * for using this class to publish events to middleware bus
     * 
     * @return a new instance of this class
     */
	public static SIBusPublisher getInstance() {
		// Each call builds a new object; instances hold no fields of their own, and no connection
		// is kept between calls.
		return new SIBusPublisher();
	}
	
    /**
     * Queue on the "ibmsensorevent" bus that receives payloads that could not be converted or
     * published; both publishToDeadLetterQueue overloads send here.
     */
    private static final String BUS_DEAD_LETTER_QUEUE = "dead.message.bus.q";

    /**
     * Publishes Sensor Events to Bus
     * First converts the payload to a sensor event; if that succeeds the event is published,
     * otherwise the payload is published as text. On error the payload is sent to the dead letter queue.
     * @param eventType
     * @param topicName
     * @param xmlString
     * @return 0 if successful, -1 if failed, WSE application wrapping this API should decide how to handle none success
     */
    public int publish(String eventType, String topicName, String xmlString) {
        try{
            // The converter is fetched on every call; an exception here or from the conversion
            // falls to the catch below, which sends the raw XML to the dead letter queue instead
            // of reporting failure straight away.
            IConverter converter = WSEResourceLocator.singleton().getEventConverter();
            ISensorEvent ise = converter.toIBMSensorEvent(xmlString);
            // A null result from the converter is not treated as an error: the payload is still
            // published, but as plain text with only the "ibmse" property and no header-derived
            // properties.
            if ((ise != null) &&(ise instanceof com.ibm.sensorevent.model.ISensorEvent)){
                //send message to publish
                int ret = this.publish(eventType,topicName,ise);
                if (ret==success) return success;
                // A failed publish diverts the raw payload to the dead letter queue, as the catch does.
                return (this.publishToDeadLetterQueue(xmlString, null)==success) ? success : failure;
            }else{
                //publish the raw text
                HashMap<String, String> mProperties = new HashMap<String, String>();
                mProperties.put("ibmse", eventType);
                // A String argument picks the String overload over the Serializable one, so the
                // raw payload goes out as a TextMessage whose only property is "ibmse".
                int ret = this.publish(topicName,xmlString, mProperties);
                if (ret==success) return success;
                else return failure;
            }            
        }catch (Exception e) {
            if (PublisherLogger.singleton().isTraceEnabled()) {
                PublisherLogger.singleton().trace(this,"publish",e.getMessage());
            }            
            // Example: malformed XML that makes toIBMSensorEvent throw returns 0 when the dead
            // letter queue accepts it, so a 0 from this method does not by itself mean the event
            // reached the topic.
            int ret = this.publishToDeadLetterQueue(xmlString, null);
            if (ret!=success) return failure;
            else return success; 
        }        
    }


	/**
	* 
	* @param topicName
	* @param eventType
	* @param ise
	* @return 0 if successful, -1 if failed, WSE application wrapping this API should decide how to handle none success
	*/
	public int publish(String eventType, String topicName, ISensorEvent ise) {
		// The map starts with the "ibmse" event-type key, and addHeader then adds the header keys.
		// If addHeader fails part way, it returns the map filled so far and publishing still goes
		// ahead with fewer properties.
		HashMap<String, String> mProperties = new HashMap<String, String>();
		try {
            mProperties.put("ibmse", eventType);
            mProperties = addHeader(mProperties, ise);          
            // ise is not a String, so the Serializable overload is the only one that fits. The
            // event object itself becomes the body of an ObjectMessage, with the map as its
            // properties.
            int ret = this.publish(topicName, ise, mProperties);
            if (ret==success) return success;
            else return failure;            
            
		} catch (Exception e) {
            if (PublisherLogger.singleton().isTraceEnabled()) {
                PublisherLogger.singleton().trace(this,"publish",e.getMessage());
            }            
			return failure;
		}
	}

	/**
	* 
	* @param topicName
	* @param eventType
	* @param ise
	* @param mProperties
	* @return 0 if successful, -1 if failed, WSE application wrapping this API should decide how to handle none success
	*/
	public int publish(String eventType, String topicName, ISensorEvent ise,
		HashMap<String, String> mProperties) {
		// A null map is replaced so the message still carries "ibmse". A non-null map belongs to
		// the caller and is changed in place: it gains "ibmse", overwriting any existing value,
		// plus the header keys.
		if (mProperties == null) {
			mProperties = new HashMap<String, String>();
		}
		try {
            mProperties.put("ibmse", eventType);
            mProperties = addHeader(mProperties, ise);            
            // Same dispatch as the three-argument version: the event goes out as an ObjectMessage
            // through the Serializable overload.
            int ret = this.publish(topicName, ise, mProperties);
            if (ret==success) return success;
            else return failure;
            
		} catch (Exception e) {
            if (PublisherLogger.singleton().isTraceEnabled()) {
                PublisherLogger.singleton().trace(this,"publish",e.getMessage());
            }            
			return failure;
		}
	}

    /**
     * publish to message bus
     * @param topicName
     * @param eventType
     * @param message
     * @param mProperties
     * @return 0 if successful, -1 if failed, WSE application wrapping this API should decide how to handle none success
     */
	public int publish(String eventType, String topicName, String message,
    HashMap<String, String> mProperties) {

        if (mProperties == null) {
            mProperties = new HashMap<String, String>();
        }
        try {
            // The caller's map is changed in place here too; an "ibmse" entry already present is
            // replaced by eventType.
            mProperties.put("ibmse", eventType);
            // The explicit Serializable cast selects the ObjectMessage overload. Unlike the
            // raw-text path in publish(String, String, String), this sends the string wrapped in
            // an ObjectMessage, so consumers must read it with getObject rather than getText.
            int ret = this.publish(topicName, (Serializable) message, (Map) mProperties);
            if (ret==success) return success;
            else return failure;
        } catch (Exception e) {
            if (PublisherLogger.singleton().isTraceEnabled()) {
                PublisherLogger.singleton().trace(this,"publish",e.getMessage());
            }            
            return failure;
        }
	}

    /**
     * Builds a new factory, connection, session and publisher for each call, publishes one
     * TextMessage to topicName, and closes everything in the finally block. Any exception before
     * or during the publish returns failure. An exception while closing is only traced, and the
     * result stays success.
     */
    public int publish(String topicName, String strMessage, Map messageProperties) {
		TopicConnection topicConnection = null;
		TopicSession pubSession = null;
        TopicPublisher publisher = null;

        try {

            // With tracing on, the whole message body is written to the trace log along with the
            // topic and properties.
            if (PublisherLogger.singleton().isTraceEnabled())
            {
                PublisherLogger.singleton().trace(this, "publish", "topicName="+ topicName);
                PublisherLogger.singleton().trace(this, "publish", "strMessage="+ strMessage);
                if (messageProperties != null) {
                    PublisherLogger.singleton().trace(this, "publish", "messageProperties="+messageProperties.toString());
                }
            }

            //
            // create TCF for the bus
            //
                JmsTopicConnectionFactory jmsTCF = JmsFactoryFactory.getInstance().createTopicConnectionFactory();
            // The bus name is fixed here, so this method cannot reach another bus; queuePublish,
            // by contrast, takes the bus name as an argument.
            jmsTCF.setBusName(IBMSENSOREVENT_BUS_NAME);

            //
            // create the topic connection
            //
                topicConnection = jmsTCF.createTopicConnection();
                // A non-transacted session with auto-acknowledge means the publish takes effect
                // when publish returns, with no commit step that a later close could undo.
                pubSession = topicConnection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);

            //
            // create the JMS topic and publsher
            //
                JmsTopic topic = JmsFactoryFactory.getInstance().createTopic(topicName);
            // Without the topic space the topic would not be the one subscribers of the "ibmse"
            // space listen on; the same setting is repeated in every topic publisher here.
            topic.setTopicSpace(IBMSENSOREVENT_TOPIC_SPACE_NAME);

            publisher = pubSession.createPublisher(topic);

            //start the connection
            topicConnection.start();

            //
            // create the TextMessage
            //
            TextMessage message = pubSession.createTextMessage();

            // Only String keys are copied; other keys are skipped silently. String values become
            // string properties and other values go through setObjectProperty, which JMS limits to
            // primitive wrappers and String. Any other type throws, and the method returns
            // failure.
            if (messageProperties != null) {
                Iterator it = messageProperties.keySet().iterator();
                while (it.hasNext()) {
                    Object key = it.next();
                    Object value = messageProperties.get(key);

                    if (key instanceof String) {
                        if (value instanceof String) {
                            message.setStringProperty((String)key, (String)value);
                        } else {
                            message.setObjectProperty((String)key, value);
                        }
                    }
                }
            }

            // Example: strMessage "<e/>" with properties {"ibmse":"tagRead"} arrives as a
            // TextMessage whose text is "<e/>" and whose string property ibmse is "tagRead", which
            // subscribers can match with a selector such as ibmse = 'tagRead'.
            message.setText(strMessage);

            //
            // send the TextMessage to the topic
            //
            publisher.publish(message);

		} catch (Exception e) {
            if (PublisherLogger.singleton().isTraceEnabled()) {
                PublisherLogger.singleton().trace(this,"publish",e.getMessage());
                e.printStackTrace();
            }
            return failure;
		} finally {
			// The three closes run in publisher, session, connection order inside one try, so an
			// exception from one close skips the closes after it; that exception is traced, never
			// returned.
			try {
				if (publisher!=null) publisher.close();
				if (pubSession!=null) pubSession.close();
				if (topicConnection!=null) topicConnection.close();
			} catch (Exception e) {
	            if (PublisherLogger.singleton().isTraceEnabled()) {
	                PublisherLogger.singleton().trace(this,"publish",e.getMessage());
	                e.printStackTrace();
	            }
	        }
        }
        // Reached only when the try finished without an exception, because the catch has already
        // returned failure; the finally block runs in both cases.
        return success;
	}

	/**
	 * Same connection sequence as the String overload, but the body is set with setObject, so
	 * consumers receive an ObjectMessage. The event objects from the ISensorEvent publish methods
	 * travel this way; if setObject cannot serialize obj, it throws and the call returns failure.
	 */
	public int publish(String topicName, Serializable obj, Map messageProperties) {
		TopicConnection topicConnection = null;
		TopicSession pubSession = null;
        TopicPublisher publisher = null;

        try {

            if (PublisherLogger.singleton().isTraceEnabled())
            {
                PublisherLogger.singleton().trace(this, "publish", "topicName="+ topicName);
                if (obj != null) PublisherLogger.singleton().trace(this, "publish", "obj="+ obj.toString());
                if (messageProperties != null) {
                    PublisherLogger.singleton().trace(this, "publish", "messageProperties="+messageProperties.toString());
                }
            }

            //
            // create TCF for the bus
            //
                JmsTopicConnectionFactory jmsTCF = JmsFactoryFactory.getInstance().createTopicConnectionFactory();
            jmsTCF.setBusName(IBMSENSOREVENT_BUS_NAME);

            //
            // create the topic connection
            //
                topicConnection = jmsTCF.createTopicConnection();
                pubSession = topicConnection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);

            //
            // create the JMS topic and publsher
            //
                JmsTopic topic = JmsFactoryFactory.getInstance().createTopic(topicName);
            // Topic space matches the one set by the text publisher, so text and object messages
            // for the same topicName reach the same subscribers.
            topic.setTopicSpace(IBMSENSOREVENT_TOPIC_SPACE_NAME);

            publisher = pubSession.createPublisher(topic);

            //start the connection
            topicConnection.start();

            //
            // create the ObjectMessage
            //
            ObjectMessage message = pubSession.createObjectMessage();

            // Same property rules as the text publisher: non-String keys are dropped, String
            // values become string properties, and anything else goes through setObjectProperty.
            if (messageProperties != null) {
                Iterator it = messageProperties.keySet().iterator();
                while (it.hasNext()) {
                    Object key = it.next();
                    Object value = messageProperties.get(key);

                    if (key instanceof String) {
                        if (value instanceof String) {
                            message.setStringProperty((String)key, (String)value);
                        } else {
                            message.setObjectProperty((String)key, value);
                        }
                    }
                }
            }

            message.setObject(obj);

            //
            // send the ObjectMessage to the topic
            //
            publisher.publish(message);

		} catch (Exception e) {
            if (PublisherLogger.singleton().isTraceEnabled()) {
                PublisherLogger.singleton().trace(this,"publish",e.getMessage());
                e.printStackTrace();
            }
            return failure;
		} finally {
			try {
				if (publisher!=null) publisher.close();
				if (pubSession!=null) pubSession.close();
				if (topicConnection!=null) topicConnection.close();
			} catch (Exception e) {
	            if (PublisherLogger.singleton().isTraceEnabled()) {
	                PublisherLogger.singleton().trace(this,"publish",e.getMessage());
	                e.printStackTrace();
	            }
	        }
        }

        return success;
	}
	
	
	/**
	 * Point-to-point counterpart of the object publisher: it sends obj as an ObjectMessage to
	 * queueName through a queue sender, on whatever bus the caller names. Resources are created
	 * per call and closed in the finally block, and the return code follows the same rules as the
	 * topic methods.
	 */
	public int queuePublish(String busName, String queueName, Serializable obj, Map messageProperties) {
		QueueConnection queueConnection = null;
		QueueSession queueSession = null;
        QueueSender sender = null;

        try {

            if (PublisherLogger.singleton().isTraceEnabled())
            {
                PublisherLogger.singleton().trace(this, "queuePublish", "busName="+ busName);
                PublisherLogger.singleton().trace(this, "queuePublish", "queueName="+ queueName);
                if (obj != null) PublisherLogger.singleton().trace(this, "queuePublish", "obj="+ obj.toString());
                if (messageProperties != null) {
                    PublisherLogger.singleton().trace(this, "queuePublish", "messageProperties="+messageProperties.toString());
                }
            }

            //
            // create QCF for the bus
            //
			JmsQueueConnectionFactory jmsQCF = JmsFactoryFactory.getInstance().createQueueConnectionFactory();
			// The bus name comes from the caller, so this method can reach any bus; the dead
			// letter helpers pass the sensor event bus.
			jmsQCF.setBusName(busName);

            //
            // create the queue connection
            //
			JmsQueue queue = JmsFactoryFactory.getInstance().createQueue(queueName);
			queueConnection = jmsQCF.createQueueConnection();
			queueSession = queueConnection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);

            //
            // create the sender 
            //
            sender = queueSession.createSender(queue);

            //start the connection
            queueConnection.start();

            //
            // create the ObjectMessage
            //
            ObjectMessage message = queueSession.createObjectMessage();

            // Property handling matches the topic publishers: only String keys are kept, and
            // non-String values go through setObjectProperty.
            if (messageProperties != null) {
                Iterator it = messageProperties.keySet().iterator();
                while (it.hasNext()) {
                    Object key = it.next();
                    Object value = messageProperties.get(key);

                    if (key instanceof String) {
                        if (value instanceof String) {
                            message.setStringProperty((String)key, (String)value);
                        } else {
                            message.setObjectProperty((String)key, value);
                        }
                    }
                }
            }

            message.setObject(obj);

            //
            // send the ObjectMessage to the queue
            //
            sender.send(message);

		} catch (Exception e) {
            if (PublisherLogger.singleton().isTraceEnabled()) {
                PublisherLogger.singleton().trace(this,"publish",e.getMessage());
                e.printStackTrace();
            }
            // The finally block still runs after this return and closes whatever was opened before
            // the exception, because each handle is checked for null first.
            return failure;
		} finally {
			try {
				if (sender!=null) sender.close();
				if (queueSession!=null) queueSession.close();
				if (queueConnection!=null) queueConnection.close();
			} catch (Exception e) {
	            if (PublisherLogger.singleton().isTraceEnabled()) {
	                PublisherLogger.singleton().trace(this,"publish",e.getMessage());
	                e.printStackTrace();
	            }
	        }
        }

        return success;
	}
	
	/**
	 * Text counterpart of the queue sender: the body is set with setText, so consumers receive a
	 * TextMessage. publishToDeadLetterQueue(String, Map) sends raw XML through this method.
	 */
	public int queuePublish(String busName, String queueName, String strMessage, Map messageProperties) {
        QueueConnection queueConnection = null;
        QueueSession queueSession = null;
        QueueSender sender = null;

        try {

            if (PublisherLogger.singleton().isTraceEnabled()) {
                PublisherLogger.singleton().trace(this, "queuePublish", "busName=" + busName);
                PublisherLogger.singleton().trace(this, "queuePublish", "queueName=" + queueName);
                // With tracing on, the full text body is written to the trace log, as in the topic
                // text publisher.
                PublisherLogger.singleton().trace(this, "queuePublish", "strMessage=" + strMessage);
                if (messageProperties != null) {
                    PublisherLogger.singleton().trace(this, "queuePublish", "messageProperties=" + messageProperties.toString());
                }
            }

            //
            // create QCF for the bus
            //
            JmsQueueConnectionFactory jmsQCF = JmsFactoryFactory.getInstance().createQueueConnectionFactory();
            jmsQCF.setBusName(busName);

            //
            // create the queue connection
            //
            JmsQueue queue = JmsFactoryFactory.getInstance().createQueue(queueName);
            queueConnection = jmsQCF.createQueueConnection();
            queueSession = queueConnection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);

            //
            // create the sender 
            //
            sender = queueSession.createSender(queue);

            //start the connection
            queueConnection.start();
            //
            // create the TextMessage
            //
            TextMessage message = queueSession.createTextMessage();


            // Same property copying rules as the other senders; a null map sends the message with
            // no application properties.
            if (messageProperties != null) {
                Iterator it = messageProperties.keySet().iterator();
                while (it.hasNext()) {
                    Object key = it.next();
                    Object value = messageProperties.get(key);

                    if (key instanceof String) {
                        if (value instanceof String) {
                            message.setStringProperty((String) key, (String) value);
                        } else {
                            message.setObjectProperty((String) key, value);
                        }
                    }
                }
            }

            message.setText(strMessage);

            //
            // send the TextMessage to the queue
            //
            sender.send(message);

        } catch (Exception e) {
            if (PublisherLogger.singleton().isTraceEnabled()) {
                PublisherLogger.singleton().trace(this, "publish", e.getMessage());
                e.printStackTrace();
            }
            return failure;
        } finally {
            // As in the other senders, one try covers all three closes, so a failing sender or
            // session close leaves the later closes undone and is only traced.
            try {
                if (sender != null) {
                    sender.close();
                }
                if (queueSession != null) {
                    queueSession.close();
                }
                if (queueConnection != null) {
                    queueConnection.close();
                }
            } catch (Exception e) {
                if (PublisherLogger.singleton().isTraceEnabled()) {
                    PublisherLogger.singleton().trace(this, "publish", e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        return success;
    }

    /**
     * protect worker node when publishing invalid xml,
     * will publish xml to the dead letter queue of the sensor event bus
     * with the given message properties.
     * 
     * @param strMessage
     * @param messageProperties
     * @return 0 if successful, -1 if failed, WSE application wrapping this API should decide how to handle none success
     */
    public int publishToDeadLetterQueue(String strMessage, Map messageProperties) {

        // The result of queuePublish is returned, and an exception thrown out of queuePublish
        // sets failure.
        int ret = success;
        try {
            // A String argument resolves to the TextMessage queue overload, so the dead letter
            // queue receives the raw XML as text. messageProperties may be null, and every caller
            // here passes null, so these messages carry no application properties.
            ret = this.queuePublish(IBMSENSOREVENT_BUS_NAME,
                BUS_DEAD_LETTER_QUEUE, strMessage,
                messageProperties);
        } catch (Exception e) {
            e.printStackTrace();
            ret = failure;
        }
        return ret;

    }

    /**
     * Object form of the dead letter helper: obj goes to the same queue as an ObjectMessage.
     * Unlike the String form, an exception reaching this catch is dropped without a stack trace
     * and only becomes failure.
     */
    public int publishToDeadLetterQueue(Serializable obj, Map messageProperties) {        
        int ret = success;
        try {
            ret = this.queuePublish(IBMSENSOREVENT_BUS_NAME,
                BUS_DEAD_LETTER_QUEUE, obj,
                messageProperties);
        } catch (Exception e) {
            ret = failure;
        }
        return ret;
    }
	
	/**
	 * Adds header-derived string properties to props and returns the same map object. Source id,
	 * profile id and version come first; the remaining keys follow only when the cached flag is
	 * "true". Any exception is traced, and the map is returned with whatever was added before it.
	 */
	private HashMap<String, String> addHeader(HashMap<String, String> props, ISensorEvent ise) {
	    //add header
	    try {
	        // read once from the system property
	        if(isExternalHeader == null){
	            // The first call from any instance fills the static cache; with the property
	            // unset, the default "true" turns the extended keys on.
	            isExternalHeader = PropertiesUtility.singleton().getSystemPropertyValue(EXTERNAL_INBOUND_HEADER, "true");
                if (PublisherLogger.singleton().isTraceEnabled()) {
                    PublisherLogger.singleton().trace(this,"addHeader",EXTERNAL_INBOUND_HEADER+"="+isExternalHeader);
                }  
	        } 
            // ise and its header must be non-null. Otherwise the NullPointerException lands in the
            // catch, and the map keeps only the entries the caller put in, such as "ibmse".
            IHeader header = ise.getHeader();
            // source id and profile id
            String sourceid = header.getSourceId() != null? header.getSourceId() : " ";
            // A missing source id is stored as a single space, not an empty string, so the source
            // id property is present on every message that gets past the header read.
            props.put("ibmse_sourceid", sourceid);	        
	        if (sourceid != null) {
	            // The profile id is looked up from the source id; a null result leaves
	            // "ibmse_profileid" out rather than storing null.
	            String appid = PropertiesUtility.singleton().getProfileId(sourceid);
	            if (appid != null) {
	                props.put("ibmse_profileid", appid);
	            }
	        } 
	        
	        // version                      
            props.put("ibmse_version", ise.getVersion() != null? ise.getVersion() : "6.1");
	        
            // Example: with the flag "false", an event from source "r1" gets only ibmse_sourceid,
            // ibmse_version and, if r1 maps to a profile, ibmse_profileid. With "true" it also
            // gets the keys below. Most missing values become "", but event id and event type are
            // stored as returned and can be null.
            if("true".equalsIgnoreCase(isExternalHeader)){	       
    	        // datetime
    	        props.put("ibmse_datetime", header.getDateTimeAsString() != null? header.getDateTimeAsString() : "");	    
    	        // eventid                  
                props.put("ibmse_eventid", header.getEventId());
                // eventtype                       
                props.put("ibmse_eventtype", header.getEventType());
    	        // geolocation                
                props.put("ibmse_geolocation", header.getGeoLocation() != null? header.getGeoLocation(): "");    	                
    	        // assetid
                props.put("ibmse_assetid", header.getAssetId() != null? header.getAssetId() : "");
    	        // originatingeventid             
                props.put("ibmse_originatingeventid", header.getOriginatingEventId() != null? header.getOriginatingEventId() : "");             	        
                // priority 
                props.put("ibmse_priority", Short.toString(header.getPriority()));    	        	   
                // targetid
                props.put("ibmse_targetid", header.getTargetId() != null? header.getTargetId() : "");        
            }
	       
            if (PublisherLogger.singleton().isTraceEnabled()) {
                PublisherLogger.singleton().trace(this,"addHeader","Adding headers to messageProperties" + props);
            }                
	    } catch (Exception ex) {
	        PublisherLogger.singleton().trace(this,"addHeader",ex.getMessage());
	    }  	
	    // The map returned is the object that was passed in, so the reassignment in the callers
	    // still refers to the caller's original map.
	    return props;
	}
	
	/**
	 * Builds the property map for the SDO path from the parsed document instead of an event
	 * header: "ibmse", version defaulting to "7.0", source id and the application id looked up
	 * from it. When the flag is "true" it also adds datetime, event id, event type and originating
	 * event id. Errors are logged, and the partly filled map is returned.
	 */
	private Map<String, Object> getHeaderSDOProps(SensorEvents sensorEvents) {
        String methodName = "getHeaderSDOProps";
        if (PublisherLogger.singleton().isTraceEnabled()) {
            PublisherLogger.singleton().traceEntry(this, methodName);
 
        }
        Map<String, Object> props = new HashMap<String, Object>();	    
        try {
      
            // read once from the system property
            if(isExternalHeader == null){
	            isExternalHeader = PropertiesUtility.singleton().getSystemPropertyValue(EXTERNAL_INBOUND_HEADER, "true");
                if (PublisherLogger.singleton().isTraceEnabled()) {
                    PublisherLogger.singleton().trace(this,methodName,EXTERNAL_INBOUND_HEADER+"="+isExternalHeader);
                }  
	        } 
            
            // ibmse (eventtype)
            props.put("ibmse", sensorEvents.getEventType() != null? sensorEvents.getEventType() : "");
	        
            // version                      
            props.put("ibmse_version", sensorEvents.getVersion() != null? sensorEvents.getVersion() : "7.0");

            // sourcesid
            String sourceId = sensorEvents.getSourceId() != null? sensorEvents.getSourceId() : "";
            // A missing source id is stored here as the empty string, whereas addHeader uses a
            // single space, so consumers see different values for a missing source on the two
            // paths.
            props.put("ibmse_sourceid", sensorEvents.getSourceId()!= null? sensorEvents.getSourceId() : "");
            
	        String appId = PropertiesUtility.singleton().getProfileId(sourceId);
	        // The key here is "ibmse_applicationid", not the "ibmse_profileid" that addHeader
	        // uses, so selectors written for one path do not match messages from the other.
	        if (appId != null) props.put("ibmse_applicationid", appId);
             
            // Same cached flag as addHeader; the event time is turned into text through SDOHelper
            // before being stored.
            if("true".equalsIgnoreCase(isExternalHeader)){
                // datetime
                props.put("ibmse_datetime", sensorEvents.getEventTime() != null? SDOHelper.singleton().toDateTimeString(sensorEvents.getEventTime()) : "");      
                // eventid 
                props.put("ibmse_eventid", sensorEvents.getEventId() != null? sensorEvents.getEventId() : "");
                // eventtype 
                props.put("ibmse_eventtype", sensorEvents.getEventType() != null? sensorEvents.getEventType() : "");
                // originatingeventid             
                props.put("ibmse_originatingeventid", sensorEvents.getOriginatingEventId() != null? sensorEvents.getOriginatingEventId() : "");
            }
	       
            if (PublisherLogger.singleton().isTraceEnabled()) {
                PublisherLogger.singleton().trace(this,methodName,"props = " + props);
            }                
        } catch (Exception e) {
            // Failures are logged through the exception call whether or not tracing is on, and the
            // method still returns the map built so far.
            PublisherLogger.singleton().exception(this,methodName, e);
        } finally {
            if (PublisherLogger.singleton().isTraceEnabled()) {
                PublisherLogger.singleton().traceExit(this, methodName);
            }
        }  
        return props;
    }
	
    /**
     * Publishes SDO Sensor Events to Bus
     */
    public void publishSDO(String eventType, String topicName, String xmlString) throws Exception {
        String methodName = "publishSDO";
        if (PublisherLogger.singleton().isTraceEnabled()) {
            PublisherLogger.singleton().traceEntry(this, methodName);
        }
        if (PublisherLogger.singleton().isTraceEnabled()) {
            PublisherLogger.singleton().trace(this,methodName,"eventType = " + eventType);
            PublisherLogger.singleton().trace(this,methodName,"topicName = " + topicName);
            PublisherLogger.singleton().trace(this,methodName,"xmlString = " + xmlString);
        }  
        try {
            // construct an SDO from the XML string
            SensorEvents sensorEvents = SensorEvents.create(xmlString);
            // Properties come only from the parsed document: the eventType argument is traced but
            // never stored, so the "ibmse" value is the document's own event type.
            Map<String, Object> props = getHeaderSDOProps(sensorEvents);
            // The inner publishSDO rethrows any failure into the catch below, so both a parse
            // failure and a publish failure send the raw XML to the dead letter queue.
            this.publishSDO(topicName,xmlString, props);
        } catch (Exception e) {
            if (PublisherLogger.singleton().isTraceEnabled()) {
                PublisherLogger.singleton().exception(this,methodName, e);
                PublisherLogger.singleton().trace(this,methodName,"publishing to dead letter queue");
            } 
            // The dead letter result is ignored and the caught exception is not rethrown, so the
            // caller gets a normal return whether the event reached the topic or the dead letter
            // queue.
            this.publishToDeadLetterQueue(xmlString, null);
        } finally {
            if (PublisherLogger.singleton().isTraceEnabled()) {
                PublisherLogger.singleton().traceExit(this, methodName); 
            }
        }  
    }
	
    /**
     * publish to message bus using Map properties
     * @param topicName
     * @param message
     * @param messageProperties
     */
    public void publishSDO(String topicName, String message, Map<String,Object> messageProperties) throws Exception {
        String methodName = "publishSDO";
        if (PublisherLogger.singleton().isTraceEnabled()) {
            PublisherLogger.singleton().traceEntry(this, methodName);
        }
        if (PublisherLogger.singleton().isTraceEnabled()) {
            PublisherLogger.singleton().trace(this,methodName,"topicName = " + topicName);
            PublisherLogger.singleton().trace(this,methodName,"message = " + message);
            PublisherLogger.singleton().trace(this,methodName,"messageProperties = " + messageProperties);
        }
        
        TopicConnection topicConnection = null;
        TopicSession pubSession = null;
        TopicPublisher publisher = null;
        
        // Unlike the int-returning publishers, this method logs each failure and then rethrows it,
        // so the caller decides what to do; the outer publishSDO reacts by dead-lettering the XML.
        try {
            // create TCF for the bus
            JmsTopicConnectionFactory jmsTCF = JmsFactoryFactory.getInstance().createTopicConnectionFactory();
            jmsTCF.setBusName(IBMSENSOREVENT_BUS_NAME);

            // create the topic connection
            topicConnection = jmsTCF.createTopicConnection();
            pubSession = topicConnection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);

            // create the JMS topic and publsher
            JmsTopic topic = JmsFactoryFactory.getInstance().createTopic(topicName);
            topic.setTopicSpace(IBMSENSOREVENT_TOPIC_SPACE_NAME);

            publisher = pubSession.createPublisher(topic);

            //start the connection
            topicConnection.start();

            // create the TextMessage
            TextMessage textMessage = pubSession.createTextMessage();

            // add all the message properties
            if (messageProperties != null) {
                // Keys are typed String here, so no key check is needed; String values become
                // string properties, and any other value goes through setObjectProperty.
                Iterator<Map.Entry<String, Object>> it = messageProperties.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Object> me = it.next();
                    String key = me.getKey();
                    Object value = me.getValue();
                    if (value instanceof String) {
                        textMessage.setStringProperty(key, (String)value);
                    } else {
                        textMessage.setObjectProperty(key, value);
                    }                    
                }
            }            
            
            // trace the properties, then set the message text
            if (PublisherLogger.singleton().isTraceEnabled()) {
                PublisherLogger.singleton().trace(this,methodName,"Dumping JMS properties before publishing...BEGIN");
                try {
                    // The dump reads properties back from the message itself, so the log shows
                    // what JMS actually stored rather than the input map.
                    Enumeration<?> names = textMessage.getPropertyNames();
                    while (names.hasMoreElements()) {
                        String name = (String) names.nextElement();
                        Object value = null;
                        // The string form is tried first, and getObjectProperty is used only when
                        // that returns null.
                        value = textMessage.getStringProperty(name);
                        if(value == null){
                            value = textMessage.getObjectProperty(name);
                        }
                        PublisherLogger.singleton().trace(this,methodName,"JMS property: " + name + " = " + value);
                    }
                } catch (Exception e) { 
                    // A failure while reading properties back only ends the dump; the text is
                    // still set and the message published.
                    PublisherLogger.singleton().trace(this,methodName,"Unable to retrieve JMS properties");
                }
                PublisherLogger.singleton().trace(this,methodName,"Dumping JMS properties before publishing...END"); 
            }         
            // The body is set after the property dump, so the traced properties and the published
            // ones are the same set.
            textMessage.setText(message);
            
            // send the TextMessage to the topic
            publisher.publish(textMessage);
            
        } catch (Exception e) {
            PublisherLogger.singleton().exception(this,methodName, e);
            // The rethrown exception has already been logged here; with tracing on, the outer
            // publishSDO logs it again before dead-lettering.
            throw e;
        } finally {
            // Each close sits in its own try with an empty catch. A null handle left by an earlier
            // failure, or a failing close, therefore does not stop the remaining closes or replace
            // the exception being rethrown.
            try {publisher.close(); } catch (Exception e) { ; }
            try {pubSession.close();} catch (Exception e) { ; }
            try {topicConnection.close();} catch (Exception e) { ; }
            if (PublisherLogger.singleton().isTraceEnabled()) {
                PublisherLogger.singleton().traceExit(this, methodName); 
            }
        }
    }	
}
