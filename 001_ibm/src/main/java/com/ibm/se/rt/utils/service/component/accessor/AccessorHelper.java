/*
 * Base JMS listener that turns each incoming message into an event and hands it to a handler. SDO
 * SensorEvents batches and ISensorEvent objects go to the two handleIBMSensorEvent overloads, and
 * input it cannot convert on some paths goes to handleNonIBMSensorEvent. onMessage first reads the
 * ibmse_version property into the shared version field. It then dispatches on message type: an
 * ObjectMessage wrapping a gzip-compressed BytesMessage, an ISensorEvent or an SDO string; a
 * TextMessage holding XML; or a MapMessage with named fields. The version, when present, decides
 * whether text is parsed as SDO; otherwise the text itself is tested. Exceptions from conversion
 * or handlers are logged, never rethrown.
 */
package com.ibm.se.rt.utils.service.component.accessor;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.AgentLogger;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;
import com.ibm.sensorevent.model.ISensorEvent;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;

public abstract class AccessorHelper extends AccessorBaseHelper {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Set for each message from the version property, by testing the body text, or directly by the
	 * ObjectMessage branches. It is then read to choose between SDO and ISensorEvent parsing.
	 */
	protected boolean isSDOEvent        = false;
	
	/**
	 * Holds the ibmse_version property last read. Null means the sender set none, which makes the
	 * bytes and text branches test the body instead.
	 */
	protected String version            = null;

	
	/**
	 * Default handling for ISensorEvent events publishes them to the dead letter queue through
	 * SIBusPublisher; subclasses override it to process them. A publish failure is logged as an
	 * error message and swallowed.
	 */
	protected void handleIBMSensorEvent(ISensorEvent event) {

		try {
			SIBusPublisher publisher = SIBusPublisher.getInstance();
			publisher.publishToDeadLetterQueue(event, null);
		} catch (Exception ex) {
			AgentLogger.singleton().message(AgentLogger.MESSAGE_TYPE_ERROR,
					this, "onEvent", "PREMISES.TASKAGENT.API.0000");
		}
	}
	
	/**
	 * Hook for SDO batches, called by the bytes path, the String object path and the text path
	 * whenever they parse as SDO.
	 */
	protected abstract void handleIBMSensorEvent(SensorEvents ses);
	
	/**
	 * Receives the original message when no event conversion applies, so subclasses can still
	 * handle other traffic.
	 */
	protected abstract void handleNonIBMSensorEvent(Message message);

	public void onMessage(Message message) {
		final String methodName = "onMessage";

		if (AgentLogger.singleton().isTraceEnabled()) {
    		AgentLogger.singleton().traceEntry(this, "onMessage");
    	}
		

		try {
			if (AgentLogger.singleton().isTraceEnabled()) {
				String tracemsg = "TaskAgent or RUC receiving JMS Message: "
						+ message.getJMSMessageID() + " on topic: " + message.getJMSDestination()
						+ " at timestamp: " + message.getJMSTimestamp();
				AgentLogger.singleton().trace(this, "onMessage", tracemsg);
				AgentLogger.singleton()
						.trace(
								this,
								"onMessage",
								"Message prop ibmse is: '"
										+ message.getStringProperty("ibmse")
										+ "'");
			}
			// Read even when tracing is off, because the dispatch below depends on it.
			version = message.getStringProperty("ibmse_version");
		} catch (JMSException e) {
			String tracemsg = "TaskAgent or RUC receiving JMS Message, exception while getting version: " + e;
			AgentLogger.singleton().trace(this, "onMessage", tracemsg);
		}
		
		if (version != null) {
			// Only the exact string 7.0 selects SDO parsing; any other non-null value, such as
			// 6.2, selects ISensorEvent parsing.
			if (version.equals("7.0")) {
				isSDOEvent = true;
			} else {
				isSDOEvent = false;
			}
		}

		SensorEvents ses = null;
		ISensorEvent ibmse = null;

		try {
			if (message instanceof ObjectMessage) 
			{
				if ( ((ObjectMessage)message).getObject() instanceof BytesMessage) 
				{
					BytesMessage bytesMessage = (BytesMessage) ((ObjectMessage)message).getObject();
										
					// The wrapped body is expected to be gzip data. A body that is not gzip makes
					// the reader throw, and the message lands in the outer catch.
					String event_xml = getCompressedBodyAsString(bytesMessage);
					
					if (AgentLogger.singleton().isTraceEnabled()) {
						String tracemsg = "Receiving BytesMessage: " + event_xml;
						AgentLogger.singleton().trace(this, "onMessage",
								tracemsg);
					}
					
					// With no version property the body decides: text that SDOHelper accepts is
					// parsed as SensorEvents, anything else as an ISensorEvent.
					if (version == null) {
						isSDOEvent = isValidSensorEvents(event_xml);
					}
					if (!isSDOEvent) {
						// A failed conversion here is not routed to handleNonIBMSensorEvent; it
						// falls through to the outer catch and is only logged.
						ibmse = convertStringToISensorEvent(event_xml);
						this.handleIBMSensorEvent(ibmse);
					} else {
						ses = convertStringToSensorEvents(event_xml);
						this.handleIBMSensorEvent(ses);
						
						if (AgentLogger.singleton().isTraceEnabled()) 
						{
							String tracemsg = this.getClass().getSimpleName()+" Receiving SDO BytesMessage";
							AgentLogger.singleton().trace(this, "onMessage", tracemsg);
		    			}
					}
				} else if ( ((ObjectMessage)message).getObject() instanceof ISensorEvent) 
				{
					// An already-built event needs no parsing; the flag is set so it reflects this
					// message.
					isSDOEvent = false;
					ibmse = (ISensorEvent) ((ObjectMessage)message).getObject();
					if (AgentLogger.singleton().isTraceEnabled()) 
					{
						String tracemsg = "Receiving ObjectMessage corresponding to ISensorEvent";
						AgentLogger.singleton().trace(this, "onMessage", tracemsg);
	    			}
					
					this.handleIBMSensorEvent(ibmse);
				} else if ( ((ObjectMessage)message).getObject() instanceof String) {
					// A String payload is always parsed as SDO, whatever the version says.
					isSDOEvent = true;
					String sdoXML = (String) ((ObjectMessage)message).getObject();
					ses = convertStringToSensorEvents(sdoXML);
					this.handleIBMSensorEvent(ses);
					
					if (AgentLogger.singleton().isTraceEnabled()) 
					{
						AgentLogger.singleton().trace(this, "onMessage", "Receiving SDO ObjectMessage: " + sdoXML);
	    			}
				} else 
				{
					// Any other object payload is handed on unchanged.
					this.handleNonIBMSensorEvent(message);
				}
			} else if (message instanceof TextMessage) 
			{
				String event_xml = ((TextMessage) message).getText();

				if (version == null) {
					isSDOEvent = isValidSensorEvents(event_xml);
				}

				if (AgentLogger.singleton().isTraceEnabled()) {
					AgentLogger.singleton().trace(this, "onMessage",
							"Receiving TextMessage: " + event_xml);
				}
				if (isSDOEvent) {
					ses = convertStringToSensorEvents(event_xml);
					this.handleIBMSensorEvent(ses);
				} else {
					// A text that neither XML nor WBE parsing accepts is passed on as a non-sensor
					// message. SDO text that fails to parse is not passed on; it ends in the outer
					// catch.
					try {
						ibmse = convertStringToISensorEvent(event_xml);
						this.handleIBMSensorEvent(ibmse);
					} catch (SensorEventException e) {
						this.handleNonIBMSensorEvent(message);
					}
				}
			}
			else if (message instanceof MapMessage) {

				MapMessage mapMsgPayLoad = (MapMessage) message;
				// Copies every named field into an ordered map, so conversion sees the fields in
				// the order getMapNames returned them.
				Enumeration<String> enumer = mapMsgPayLoad.getMapNames();
				Map<String, Object> mapPayLoad = new LinkedHashMap<String, Object>();
				while (enumer.hasMoreElements()) {
					String key = enumer.nextElement();
					mapPayLoad.put(key, mapMsgPayLoad.getObject(key));

				}

				if (AgentLogger.singleton().isTraceEnabled()) {
					String tracemsg = "Receiving MapMessge message: "
							+ mapPayLoad;
					AgentLogger.singleton().trace(this, "onMessage", tracemsg);
				}

				// Two attempts are made: a complete event through MapConverter, then a payload
				// with sourceId and eventType. Only when both throw SensorEventException does the
				// message go to handleNonIBMSensorEvent. Other exceptions, such as a
				// ClassCastException, reach the outer catch.
				try {
					ibmse = convertMapToCompleteEvent(mapPayLoad);
					this.handleIBMSensorEvent(ibmse);
				} catch (SensorEventException e1) {
					try {
						ibmse = convertMapToEventPayload(mapPayLoad);
						this.handleIBMSensorEvent(ibmse);
					} catch (SensorEventException e2) {
						this.handleNonIBMSensorEvent(message);
					}
				}
			} else 
			{
				this.handleNonIBMSensorEvent(message);
			}
		} catch (Exception ex) {
			// Catching every exception keeps onMessage from throwing, so conversion or handler
			// failures leave only a warning and the logged exception.
			AgentLogger
					.singleton()
					.warning(this, "onMessage",
							"The overridden handler method may have thrown an exception: " + ex);
			AgentLogger.singleton()
					.exception(this, "onMessage", ex);
		}
		
		if (AgentLogger.singleton().isTraceEnabled()) {
    		AgentLogger.singleton().traceExit(this, "onMessage");
    	}
	}
	
	// Reads the whole message body and gunzips it into a UTF-8 string.
	private String getCompressedBodyAsString(final BytesMessage message) throws Exception
	{
		 BytesMessage bytesMsgPayLoad = message;
		 
		    // Clears the message's properties before reading. reset then puts the body in
		    // read-only mode at its first byte, so readBytes fills the whole array.
		    bytesMsgPayLoad.clearProperties();
		    bytesMsgPayLoad.reset();
		    // The body length is cast to int, so the entire compressed body must fit in one array.
		    byte [] inputBytes = new byte[(int)bytesMsgPayLoad.getBodyLength()];		    
		    bytesMsgPayLoad.readBytes( inputBytes );
		    ByteArrayInputStream byteArrayInputStream = null;
		    BufferedInputStream bufferedInputStream = null;
		    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		    {
			    byteArrayInputStream = new ByteArrayInputStream(inputBytes);
			    bufferedInputStream = new BufferedInputStream(new GZIPInputStream(byteArrayInputStream));
			    byte [] buf = new byte[1024];
			    int len = 0;
			    // Copies decompressed data 1024 bytes at a time until read returns -1 at the end
			    // of the stream.
			    while ((len = bufferedInputStream.read(buf)) > 0)
			    {
			    	byteArrayOutputStream.write(buf, 0, len);
			    }

				// The decompressed bytes are decoded as UTF-8 no matter what charset the sender
				// used.
				String result = byteArrayOutputStream.toString("UTF-8");
				
				return result;
			}
	}

}
