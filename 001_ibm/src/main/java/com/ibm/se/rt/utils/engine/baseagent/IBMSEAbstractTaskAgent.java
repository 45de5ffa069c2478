package com.ibm.se.rt.utils.engine.baseagent;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.exception.SensorEventRuntimeException;
import com.ibm.se.cmn.utils.logger.AgentLogger;
import com.ibm.se.mdl.sdo.SDOException;
import com.ibm.se.mdl.sdo.SDOHelper;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.IConverter;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;

/**
 * This class IBMSEAbstractTaskAgent is an extension of the AbstractTaskAgent
 * and this abstract class can be used only by developers in developing the
 * specific TaskAgent. User defined TaskAgent extends from this for handling the
 * Messages.
 * 
 */
public abstract class IBMSEAbstractTaskAgent extends AbstractTaskAgent implements
        MessageListener {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM "
        + "5724-Y62 WebSphere Sensor Events "
        + "(c) Copyright IBM Corp. 2007, 2009  All "
        + "rights reserved. US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";

    protected static final String DEFAULT_EVENTTYPE    = "default/report/sensorevent";

    protected static String       isExternalHeader     = null;

    /**
     * Chooses the SDO or the ISensorEvent path. onMessage sets it from ibmse_version, from the
     * payload type, or by inspecting the payload.
     */
    protected boolean             isSDOEvent           = false;

    /**
     * Kept so that an unrecognised or failed message can be forwarded whole to the dead letter
     * queue, and so getMsgProperty can read its headers.
     */
    protected Message             originalMsg          = null;

    /**
     * Handles an SDO SensorEvents payload received by this agent.
     * 
     * @param sensorEvents
     * @throws SensorEventRuntimeException
     */
    protected abstract void onIBMSensorEvent(SensorEvents sensorEvents) throws SensorEventRuntimeException;

    /**
     * This method receives the MDB message from the SIB Service.
     * 
     * @param message
     */
    public void onMessage(Message message) {
        // Must be stored before anything else, because processNonIBMSensorEvent() and
        // getMsgProperty read it, including from the catch-all below.
        setOriginalMsg(message);

        String agentclassname = this.getClass().getSimpleName();
        // JMS headers are read only when tracing is on. If reading them throws, a fallback line is
        // traced and processing carries on.
        try {
            if (AgentLogger.singleton().isTraceEnabled()) {
                String tracemsg = "TaskAgent or RUC: "
                    + agentclassname
                    + " Receiving JMS Message: "
                    + message.getJMSMessageID()
                    + " on topic: "
                    + message.getJMSDestination()
                    + " at: " + message.getJMSTimestamp() + " time.";
                AgentLogger.singleton().trace(this, "onMessage", tracemsg);
            }
        } catch (Exception ex1) {
            String tracemsg = "TaskAgent or RUC: " + agentclassname
                + " Receiving JMS Message on topic: >>>>error getting topic";
            AgentLogger.singleton().trace(this, "onMessage", tracemsg);
        }

        try {

            // Only non-null properties whose names do not start with "JMS" are copied. A property
            // that cannot be read as a String throws, and the outer catch then dead-letters the
            // whole message.
            Enumeration propnames = message.getPropertyNames();
            while (propnames.hasMoreElements()) {
                String propname = (String) propnames.nextElement();
                String propvalue = message.getStringProperty(propname);
                if (propvalue != null && propname != null && !propname.startsWith("JMS")) {
                    msgProperties.put(propname, propvalue);
                }
            }

            // handle intermediate publish retain these values for any subsequent publish for this message
            setSourceid(message.getStringProperty("ibmse_sourceid"));
            setProfileid(message.getStringProperty("ibmse_profileid"));
            setApplicationid(message.getStringProperty("ibmse_applicationid"));
                                
            /*
             * use the payload version from the JMSMessage if it is set; version 7.0 marks an SDO payload.
             * If it is not set, the payload is inspected below.
             */
            String version = message.getStringProperty("ibmse_version");
            // Only exactly "7.0" marks SDO. Any other value present forces the ISensorEvent path
            // and skips payload inspection.
            if (version != null) {
                isSDOEvent = version.equals("7.0");
            }
                                                
            // Accepted ObjectMessage bodies are a gzipped BytesMessage, an ISensorEvent, or an SDO
            // XML String. Any other body type leaves both ise and ses null.
            if (message instanceof ObjectMessage) {
                ISensorEvent ise = null;
                SensorEvents ses = null;
                String sensoreventXML = null;
                // handle ObjectMessage
                if (((ObjectMessage) message).getObject() instanceof BytesMessage) {
                     BytesMessage bytesMessage =
                        (BytesMessage) ((ObjectMessage) message)
                            .getObject();
           
                    // Decompression must come first, because SDO detection works on the XML text.
                    sensoreventXML = getCompressedBodyAsString(bytesMessage);

                    if (version == null) {
                        try {
                            // A detection failure is treated as a non-SDO payload.
                            isSDOEvent = SDOHelper.singleton().isSDOEvent(sensoreventXML);
                        } catch (Exception e) {
                            isSDOEvent = false;
                        }
                    }

                    if (!isSDOEvent) {
                        ise = convertStringToISensorEvent(sensoreventXML);

                        if (AgentLogger.singleton().isTraceEnabled()) {
                            String tracemsg = this.getClass().getSimpleName()
                                + " Receiving ISensorEvent BytesMessage:" +
                                sensoreventXML;
                            AgentLogger.singleton().trace(this, "onMessage", tracemsg);
                        }
                    } else {
                        ses = SensorEvents.create(sensoreventXML);
                        if (AgentLogger.singleton().isTraceEnabled()) {
                            String tracemsg = this.getClass().getSimpleName()
                                + " Receiving SDO BytesMessage";
                            AgentLogger.singleton().trace(this, "onMessage", tracemsg);
                        }
                    }

                } else if (((ObjectMessage) message).getObject() instanceof ISensorEvent) {
                    // An ISensorEvent body overrides whatever ibmse_version said.
                    isSDOEvent = false;

                    ise = (ISensorEvent) ((ObjectMessage) message).getObject();

                    if (AgentLogger.singleton().isTraceEnabled()) {
                        IConverter converter = WSEResourceLocator.singleton().getEventConverter();
                        String tracemsg = this.getClass().getSimpleName()
                            + " Receiving ISensorEvent ObjectMessage:" +
                            converter.toXMLString(ise);
                        AgentLogger.singleton().trace(this, "onMessage", tracemsg);
                    }

                } else if (((ObjectMessage) message).getObject() instanceof String) {
                    // handle SDO XML string
                    isSDOEvent = true;
                    // A String body is always treated as SDO, regardless of ibmse_version.
                    String sdoXML = (String) ((ObjectMessage) message).getObject();
                    ses = SensorEvents.create(sdoXML);

                    if (AgentLogger.singleton().isTraceEnabled()) {
                        String tracemsg = this.getClass().getSimpleName()
                            + " Receiving SDO ObjectMessage: " + sdoXML;
                        AgentLogger.singleton().trace(this, "onMessage", tracemsg);
                    }
                }

                // processSensorEvents throws on a null ses, so an SDO message with an unusable
                // body ends in the outer catch and is dead-lettered.
                if (!isSDOEvent) {
                    // handle ISensorEvent
                    processISensorEvent(ise);
                } else {
                    // handle SDO event
                    processSensorEvents(ses);
                }

            } else if (message instanceof TextMessage) {
                // handle TextMessage String payload
                String XMLPayLoad = ((TextMessage) message).getText();
                if (version == null) {
                    try {
                        isSDOEvent = SDOHelper.singleton().isSDOEvent(XMLPayLoad);
                    } catch (Exception e) {
                        isSDOEvent = false;
                    }
                }
                if (AgentLogger.singleton().isTraceEnabled()) {
                    String tracemsg = this.getClass().getSimpleName()
                        + "Receiving TextMessage:" + XMLPayLoad;
                    AgentLogger.singleton().trace(this, "onMessage", tracemsg);
                }

                // Non-SDO text is tried first as an ISensorEvent, then as a WBE packet. Both go to
                // the String overload, which converts the text again.
                if (isSDOEvent)
                    onIBMSensorEvent(SensorEvents.create(XMLPayLoad));
                else {
                    // validate that the XML is a valid ISensorEvent
                    if (isValidISensorEvent(XMLPayLoad)) {
                        onIBMSensorEvent(XMLPayLoad);
                    }
                    else if (isValidWBEPacket(XMLPayLoad)) {
                        onIBMSensorEvent(XMLPayLoad);
                    } else { // process non-IBMSensorEvent payLoad
                        // Only the text body is dead-lettered here, not the original Message with
                        // its properties.
                        processNonIBMSensorEvent(XMLPayLoad);
                    }
                }

            } else if (message instanceof MapMessage) {
                // handle MapMessage Map payload
                MapMessage mapMsgPayLoad = (MapMessage) message;
                Enumeration enumer = mapMsgPayLoad.getMapNames();
                Map<String, Object> mapPayLoad = new HashMap<String, Object>();
                while (enumer.hasMoreElements()) {
                    String key = (String) enumer.nextElement();
                    mapPayLoad.put(key, mapMsgPayLoad.getObject(key));
                }

                if (AgentLogger.singleton().isTraceEnabled()) {
                    String tracemsg = this.getClass().getSimpleName()
                        + "Receiving MapMessge message:" + mapPayLoad;
                    AgentLogger.singleton().trace(this, "onMessage", tracemsg);
                }

                // validate that the MapMessage has a complete set of MAP
                // entries.
                try {
                    // The map is converted here only to test that it is complete; the Map overload
                    // converts it again. A null result or a SensorEventException dead-letters the
                    // original Message.
                    ISensorEvent ise = convertMapToCompleteEvent(mapPayLoad);
                    if (ise != null)
                        onIBMSensorEvent(mapPayLoad);
                    else
                        // process non-IBMSensorEvent payLoad
                        processNonIBMSensorEvent();

                } catch (SensorEventException e) {
                    // process non-IBMSensorEvent payLoad
                    processNonIBMSensorEvent();
                }
            }
        } catch (Exception ex) {
            // Any other failure dead-letters the original Message. The exception itself is logged
            // only when tracing is on.
            if (AgentLogger.singleton().isTraceEnabled())
                AgentLogger.singleton().exception(this, "onMessage", ex);
            // process non-IBMSensorEvent payLoad
            processNonIBMSensorEvent();
        }

        try {
            if (AgentLogger.singleton().isTraceEnabled()) {
                String tracemsg = "TaskAgent or RUC: "
                    + agentclassname
                    + " Finished processing on JMS Message: "
                    + message.getJMSMessageID()
                    + " on topic: "
                    + message.getJMSDestination()
                    + " at: " + message.getJMSTimestamp() + " time.";
                AgentLogger.singleton().trace(this, "onMessage", tracemsg);
            }
        } catch (Exception ex1) {
            String tracemsg = "TaskAgent or RUC: " + agentclassname
                + " Receiving JMS Message on topic: >>>>error getting topic";
            AgentLogger.singleton().trace(this, "onMessage", tracemsg);
        }

    }

    /**
     * This method publishes the message to SeDeadLetterQ SIB destination.
     * 
     * @param eventmsg
     */
    protected void onEvent(Message eventmsg) {

        try {
            AgentLogger.singleton().trace(this, "onEvent", "publishing to dead letter queue");
            SIBusPublisher publisher = SIBusPublisher.getInstance();
            // A Message that is not Serializable fails this cast with ClassCastException. That is
            // caught and reported as PREMISES.TASKAGENT.API.0000.
            publisher.publishToDeadLetterQueue((Serializable) eventmsg, null);
        } catch (Exception ex) {
            AgentLogger.singleton().message(AgentLogger.MESSAGE_TYPE_ERROR,
                    this, "onEvent", "PREMISES.TASKAGENT.API.0000");
        }

    }

    /**
     * This method receives the message from the TaskAgent and publishes the
     * message to SeDeadLetterQ SIB destination.
     * 
     * @param eventmsg
     */
    protected void onEvent(String eventmsg) {

        try {
            AgentLogger.singleton().trace(this, "onEvent", "publishing to dead letter queue");
            SIBusPublisher publisher = SIBusPublisher.getInstance();
            publisher.publishToDeadLetterQueue(eventmsg, null);
        } catch (Exception ex) {
            AgentLogger.singleton().message(AgentLogger.MESSAGE_TYPE_ERROR,
                    this, "onEvent", "PREMISES.TASKAGENT.API.0000");
        }

    }

    /*
     * Process the references to ISensorEvent to the onISensorEvent
     */
    private void processISensorEvent(ISensorEvent ibmse) {
        // Set the sourceid, profileid and agentname attributes of the
        // taskAgent from the ISensorEvent header where they are not set yet
        try {

            // Header values only fill fields that the JMS properties in onMessage left null.
            if (getSourceid() == null) {
                setSourceid(ibmse.getHeader().getSourceId());
            }

            if (getProfileid() == null) {
                String eventtype = ibmse.getHeader().getEventType();
                if (eventtype != null) {
                    // The profile id is the event type up to its first "/". For example,
                    // "default/report/sensorevent" gives "default".
                    setProfileid(eventtype.substring(0, eventtype
                            .indexOf("/")));
                }

                setSourceid(ibmse.getHeader().getSourceId());
            }

            if (getAgentname() == null) {
                setAgentname(this.getClass().getSimpleName());
            }

        } catch (SensorEventException see) {
            // A failure reading the header is only traced; the event is still passed to
            // onIBMSensorEvent below.
            if (AgentLogger.singleton().isTraceEnabled()) {
                String tracemsg = "Exception in TaskAgent or RUC: "
                    + getAgentname()
                    + " attempting to get information from the "
                    + "the IBMSensorEvent: " + ibmse.toString();
                AgentLogger.singleton().trace(this, "processIBMSensorEvent",
                        tracemsg);
            }
        }

        // send event
        onIBMSensorEvent(ibmse);
    }

    /*
     * Process the references to SensorEvent to the onSensorEvent
     */
    private void processSensorEvents(SensorEvents ibmse)
            throws SensorEventException {
        // Check if the SensorEvents is not null and then set the sourceid
        // and agentname attributes of the TaskAgent
        if (ibmse == null)
            throw new SDOException("null SensorEvents in IBMSEAbstractTaskAgent");
        // Unlike the ISensorEvent path, a SensorEventException here is traced and rethrown, so
        // onMessage dead-letters the original Message.
        try {
            if (getSourceid() == null) {

                String sourceId = ibmse.getSourceId();
                setSourceid(sourceId);
            }

            if (getAgentname() == null) {
                setAgentname(this.getClass().getSimpleName());
            }

            // send event
            onIBMSensorEvent(ibmse);

        } catch (SensorEventException see) {
            if (AgentLogger.singleton().isTraceEnabled()) {
                String tracemsg = "Exception in TaskAgent or RUC: "
                    + getAgentname()
                    + " attempting to get information from the "
                    + "the SDO event: " + ibmse;
                AgentLogger.singleton().trace(this, "processSDOEvent", tracemsg);
            }
            throw see;
        }
    }

    /*
     * Process the Non IBM SensorEvent Message
     */
    private void processNonIBMSensorEvent() {
        onEvent(originalMsg);
    }

    /*
     * Process the Non IBM SensorEvent Message
     */
    private void processNonIBMSensorEvent(String xml) {
        onEvent(xml);
    }

    /**
     * This method get the MsgProperty of the given property name
     * 
     * @param propname
     * @return string
     * @throws JMSException
     */
    protected String getMsgProperty(String propname) throws JMSException {
        // Currently the Exception handler ignores the Exception and returns null.
        String result = null;
        try {
            // A JMSException is swallowed and yields null, the same as a missing property.
            result = getOriginalMsg().getStringProperty(propname);
        } catch (JMSException e) {
            // do nothing
        }
        return result;
    }

    /**
     * This method get the original Message from the Tasgagent and returns it
     * 
     * @return Message
     */
    protected Message getOriginalMsg() {
        return originalMsg;
    }

    /**
     * This method sets the message to originalMsg
     * 
     * @param originalMsg
     */
    protected void setOriginalMsg(Message originalMsg) {
        this.originalMsg = originalMsg;
    }

    /**
     * This method gets the all the property values from the MessageProperties
     * and returns them.
     * 
     * @return prop
     */
    protected Map<String, String> getAllMessageProperties() {
        // LinkedHashMap keeps the order returned by getPropertyNames. If a property read fails,
        // the properties collected so far are returned.
        LinkedHashMap<String, String> prop = new LinkedHashMap<String, String>();
        try {
            for (Enumeration<String> propnames = getOriginalMsg().getPropertyNames(); propnames.hasMoreElements();) {
                String propname = propnames.nextElement();
                String propvalue = getOriginalMsg().getStringProperty(propname);
                if (propvalue != null && propname != null && !propname.startsWith("JMS")) {
                    prop.put(propname, propvalue);
                }
            }
        } catch (JMSException ex) {
            // do nothing
        }
        return prop;
    }

    /**
     * This method takes in a gzip compressed BytesMessage and decompresses its
     * body to a string
     * 
     * @param message
     * @return the decompressed body as a UTF-8 string
     * @throws Exception
     */
    protected String getCompressedBodyAsString(BytesMessage message)
            throws Exception {

        /*
         * this is getting the BytesMessage payload
         */
        BytesMessage bytesMsgPayLoad = message;
        // This clears the inner message's properties but leaves its body. reset() then moves to
        // the start of the body, so the full length is read even if it was read before.
        bytesMsgPayLoad.clearProperties();
        bytesMsgPayLoad.reset();

        // The body length is a long narrowed to int, so the body must fit in a single Java array.
        byte[] inputBytes = new byte[(int) bytesMsgPayLoad.getBodyLength()];

        bytesMsgPayLoad.readBytes(inputBytes);

        ByteArrayInputStream byteArrayInputStream = null;
        BufferedInputStream bufferedInputStream = null;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        byteArrayInputStream = new ByteArrayInputStream(inputBytes);
        // A body that is not gzip data throws here, and onMessage then dead-letters the original
        // Message.
        bufferedInputStream = new BufferedInputStream(new GZIPInputStream(byteArrayInputStream));

        byte[] buf = new byte[1024];
        int len = 0;
        // read returns -1 at end of stream. With a 1024-byte buffer it never returns 0 before the
        // end.
        while ((len = bufferedInputStream.read(buf)) > 0) {
            byteArrayOutputStream.write(buf, 0, len);
        }

        // Always decoded as UTF-8, whatever encoding the XML declares.
        String result = byteArrayOutputStream.toString("UTF-8");

        return result;

    }

    /**
     * This method publishes a ISensorEvent to the dead letter queue. Errors
     * while publishing are logged.
     * 
     * @param ibmse
     */
    protected void onIBMSensorEvent(ISensorEvent ibmse) {
        // A subclass that does not override this sends every ISensorEvent to the dead letter
        // queue. Publish errors are only logged.
        try {
            SIBusPublisher publisher = SIBusPublisher.getInstance();
            publisher.publishToDeadLetterQueue(ibmse, null);
        } catch (Exception ex) {
            AgentLogger.singleton().message(AgentLogger.MESSAGE_TYPE_ERROR,
                    this, "onEvent", "PREMISES.TASKAGENT.API.0000");
        }
    }

    /**
     * This method receives the ibmse_xml as a String and converts to
     * ISensorEvent format
     * 
     * @param ibmse_xml
     * @throws SensorEventException
     */
    @Deprecated
    protected void onIBMSensorEvent(String ibmse_xml)
            throws SensorEventException {
        // Conversion failures propagate to onMessage, which dead-letters the original Message.
        ISensorEvent ibmse = convertStringToISensorEvent(ibmse_xml);
        processISensorEvent(ibmse);
    }

    /**
     * This method receives the ibmse_map as a Map and converts to ISensorEvent
     * format
     * 
     * @param ibmse_map
     * @throws SensorEventException
     */
    @Deprecated
    protected void onIBMSensorEvent(Map ibmse_map) throws SensorEventException {
        ISensorEvent ibmse = convertMapToCompleteEvent(ibmse_map);
        processISensorEvent(ibmse);
    }
}
