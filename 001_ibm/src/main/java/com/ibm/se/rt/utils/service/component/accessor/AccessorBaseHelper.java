/*
 * Turns event text or maps into the two event models used by listeners: SDO SensorEvents batches
 * and ISensorEvent objects. The validity checks run the same converters as the conversions and
 * turn a SensorEventException into false. XML conversion tries XMLConverter first and falls back
 * to the WBEConverter packet format. Map input is converted either as a complete event by
 * MapConverter or as a payload that carries its own sourceId and eventType. The class holds no
 * instance state.
 */
package com.ibm.se.rt.utils.service.component.accessor;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.AgentLogger;
import com.ibm.se.mdl.sdo.SDOHelper;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.MapConverter;
import com.ibm.sensorevent.model.converter.WBEConverter;
import com.ibm.sensorevent.model.converter.XMLConverter;

import java.util.Map;

public abstract class AccessorBaseHelper {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String INVALID_EVENT_FORMAT_MESSAGE = "Input event XML was not a valid event string";

	/**
	 * Returns what SDOHelper reports for the string and gives false when the check throws
	 * SensorEventException, so callers get a yes or no instead of an exception.
	 */
	public boolean isValidSensorEvents(String event_xml) {
		String methodName = "isValidSensorEvents";

		try {
			if (!SDOHelper.singleton().isSDOEvent(event_xml)) {
				return false;
			}
			return true;
		} catch (SensorEventException see) {
			return false;
		}
	}
	

	public SensorEvents convertStringToSensorEvents(String event_xml)
			throws SensorEventException {
		String methodName = "convertStringToSensorEvents";
		// Parse failures from SensorEvents.create reach the caller unchanged; this path has no
		// fallback format.
		SensorEvents event = SensorEvents.create(event_xml);
		if (AgentLogger.singleton().isTraceEnabled()) {
			String tracemsg = "RUC converting XML string to SensorEvents. Input string: "
					+ event_xml + " became: " + event.toString();
			AgentLogger.singleton().trace(this, "convertStringToSensorEvents",
					tracemsg);
		}
		return event;
	}
	
	/**
	 * A string is valid if the XML converter accepts it or, failing that, the WBE packet converter
	 * does. The converted event is discarded, so validating and then converting parses the text
	 * twice.
	 */
	public boolean isValidISensorEvent(String event_xml) {
		String methodName = "isValidISensorEvent";
		try {
			XMLConverter xconv = XMLConverter.getInstance();
			xconv.toIBMSensorEvent(event_xml);
			return true;
		} catch (SensorEventException see) {
			return isValidWBEPacket(event_xml);
		}			
	}
	
	public ISensorEvent convertStringToISensorEvent(String event_xml)
			throws SensorEventException {
		String methodName = "convertStringToISensorEvent";
		ISensorEvent event = null;
		try {
			XMLConverter xconv = XMLConverter.getInstance();
			event = xconv.toIBMSensorEvent(event_xml);
			if (AgentLogger.singleton().isTraceEnabled()) {
				String tracemsg = "RUC converting XML string to ISensorEvent."
						+ "  Input string: " + event_xml + " became: " + event.toString();
				AgentLogger.singleton().trace(this,
						"convertStringToISensorEvent", tracemsg);
			}
			
		} catch (SensorEventException see) {
			// When XML parsing fails, the WBE format is tried next. Because
			// convertStringToWBEPacket returns null instead of throwing, a null here means both
			// formats failed, and the original XMLConverter exception is rethrown rather than the
			// WBE one.
			event=convertStringToWBEPacket(event_xml);
			if (event == null) {
				throw see;
			}
		}
		return event;
	}
	
	/**
	 * Alias with the same XML-then-WBE behaviour as convertStringToISensorEvent.
	 */
	public ISensorEvent convertStringToEvent(String event_xml)
			throws SensorEventException {
		return convertStringToISensorEvent(event_xml);
	}
	
	
	public boolean isValidWBEPacket (String event_xml){
		String methodName="isValidWBEPacket";
		try{
			WBEConverter wconv=WBEConverter.getInstance();
			wconv.toIBMSensorEvent(event_xml);
			return true;
		} catch(SensorEventException see){
			return false;
		}
	}
	
	/**
	 * Returns null rather than throwing on a bad packet; convertStringToISensorEvent relies on
	 * this to decide whether to rethrow.
	 */
	public ISensorEvent convertStringToWBEPacket(String event_xml) {
		String methodName = "convertStringToWBEPacket";
		ISensorEvent event;
		try{
			WBEConverter wconv=WBEConverter.getInstance();
			event=wconv.toIBMSensorEvent(event_xml);
			if (AgentLogger.singleton().isTraceEnabled()) {
				String tracemsg = "RUC converting WBE XML Packet to ISensorEvent."
						+ " Input packet: " + event_xml + " became: " + event.toString();
				AgentLogger.singleton().trace(this,
						"convertStringToWBEPacket", tracemsg);
			}
		} catch(SensorEventException esve){
			return null;
		}
		return event;
	}
	
	public ISensorEvent convertMapToEventPayload(
			Map<String, Object> event_payload_map) throws SensorEventException {
		ISensorEvent event = null;
		
		// Both keys must be present. For example, {sourceId=r1, eventType=tagRead, ...} builds an
		// event of type tagRead from the whole map and then sets its header source to r1. A map
		// lacking eventType throws a SensorEventException with no message. The values are cast to
		// String, so a non-String value raises ClassCastException.
		if (event_payload_map.containsKey("sourceId") && event_payload_map.containsKey("eventType")) {
			String sourceId = (String) event_payload_map.get("sourceId");
			String event_type = (String) event_payload_map.get("eventType");
			event = IBMSensorEvent.getInstance(event_type,event_payload_map);	
			event.getHeader().setSourceId(sourceId);
		} else {
			throw new SensorEventException();
		}
		return event;
	}

	@Deprecated
	public ISensorEvent convertMapToEventPayload(
			Map<String, Object> event_payload_map, String eventType, String sourceId) throws SensorEventException {
		ISensorEvent event = null;
		
		// Unlike the one-argument form, this checks no keys; the type and source come from the
		// arguments.
		event = IBMSensorEvent.getInstance(eventType,event_payload_map);	
		event.getHeader().setSourceId(sourceId);
		
		return event;
	}
	
	@Deprecated
	public ISensorEvent convertMapToCompleteEvent(Map<String, Object> event_map)
			throws SensorEventException {
		// Expects a map describing a full event. Failures surface as SensorEventException, which
		// onMessage uses as the signal to try the payload form next.
		MapConverter mpcvtr = MapConverter.getInstance();
		return mpcvtr.toIBMSensorEvent(event_map);
	}
}
