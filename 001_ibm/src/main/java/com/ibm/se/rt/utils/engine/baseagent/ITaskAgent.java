package com.ibm.se.rt.utils.engine.baseagent;

import com.ibm.se.cmn.utils.exception.SensorEventRuntimeException;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.sensorevent.model.ISensorEvent;

import java.io.Serializable;
import java.util.Map;

/**
 * An interface ITaskAgent is defined to be used by developers for IBM ISensor
 * Events to create customized Agents based on the BaseAgent, which implements
 * this interface.
 * 
 * 
 */

public interface ITaskAgent {

    /** COPYRIGHT Constant */
    public final static String COPYRIGHT = "Licensed Materials - Property of IBM " +
                                           "5724-Y62 WebSphere Sensor Events " +
                                           "(c) Copyright IBM Corp. 2007, 2009  All " +
                                           "rights reserved. US Government Users Restricted Rights - " +
                                           "Use, duplication or disclosure restricted by " +
                                           "GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Publishes the event specifying the eventType thats is a String and a payload which is a string and a MDB properties. The appropriate handlers will publish the event to the
     * appropriate TupleSpace destination.
     * 
     * @param eventType
     *            the event type/profile ID of the event
     * @param payload
     *            an XML string payload of the event, format may vary depending on eventType
     * @param properties
     *            a map of properties of the event (optional)
     */
    public void publish(String eventType, String payload, Map<String, String> properties);

    /**
     * Publishes the event specifying the eventType thats is a String and a payload which is a generic object and a MDB properties. The appropriate handlers will publish the event to the
     * appropriate TupleSpace destination.
     * 
     * @param eventType
     *            the event type/profile ID of the event
     * @param payload
     *            a generic object payload of the event, format may vary depending on eventType
     * @param properties
     *            a map of properties of the event (optional)
     */
    public void publish(String eventType, Serializable payload, Map<String, String> properties);

    /**
     * Publishes the event specifying the SensorEvents object a MDB properties. The appropriate handlers will publish the event to the appropriate TupleSpace destination.
     * 
     * @param sensorEvents
     *            the SDO SensorEvents payload of the event
     * @param properties
     *            a map of properties of the event (optional)
     */
    public void publish(SensorEvents sensorEvents, Map<String, String> properties);

    /**
     * Embedded
     * Publishes a ISensorEvent to the Outbound Destination this can be Tuple Space TopicSpace Destination (for use with pub/sub mediations).
     * 
     * @param sensorEvent
     *            a validated ISensorEvent
     */
    public void publishOutbound(ISensorEvent sensorEvent);

    /**
     * Embedded
     * Publishes a SensorEvents to the Outbound Destination this can be Tuple Space TopicSpace Destination. It must be a type of Event that can be
     * readable/digestable by middleware component.
     * 
     * @param sensorevents
     *            an SDO SensorEvents payload
     * @throws SensorEventRuntimeException
     */
    public void publishOutbound(SensorEvents sensorevents) throws SensorEventRuntimeException;

    /**
     * Embedded
     * Publishes a SensorEvents payload to the Outbound Destination this can be Tuple Space TopicSpace Destination. It must be a type of Event that can be
     * readable/digestable by middleware component.
     * 
     * @param sensorevents
     *            an SDO SensorEvents payload
     * @param properties
     *            a map of properties of the event
     * @throws SensorEventRuntimeException
     */
    public void publishOutbound(SensorEvents sensorevents, Map<String, String> properties) throws SensorEventRuntimeException;

    /**
     * Embedded
     * Helper method to handle self generated events and JMS Topic broadcasts. An MDB agent can be configured to send messages to an external JMS topic for consumption by other MDB agents within
     * the engine; this is useful for monitoring events and invoking reaction rules based on a Event trigger.
     * 
     * @param topic
     *            a valid JMS Topic
     * @param ibmse
     *            an ISensorEvent
     */
    public void broadCast(String topic, ISensorEvent ibmse);
    
    /**
     * Embedded
     * Helper method to handle self generated events and JMS Topic broadcasts. An MDB agent can be configured to send messages to an external JMS topic for consumption by other MDB agents within
     * the engine; this is useful for monitoring events and invoking reaction rules based on a Event trigger.  Uses a default topic if publisher does not specify one
     * 
     * @param ibmse
     *            an ISensorEvent
     */
    public void broadCast(ISensorEvent ibmse);

}
