package com.ibm.sensorevent.model.converter;

import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.IPayloadMetaData;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.PayloadMetaData;
import com.ibm.sensorevent.model.generic.GenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Map;

/**
 * Reads a sensor event given as a map: "version", "header" (a map of the header fields:
 * eventId, eventType, sourceId, sourceLocation, dateTime in milliseconds or ISO 8601 form,
 * priority, assetId, geoLocation, originatingEventId, targetId), "payloadMetaData" and "payload"
 * (the groups in the form of Group.toMap), "payloadClass" and, for a typed payload,
 * "payloadEventType".
 */
public class MapConverter {

	public static final String HEADER = "header";
	public static final String PAYLOAD_META_DATA = "payloadMetaData";
	public static final String PAYLOAD = "payload";

	public static MapConverter getInstance() {
		return new MapConverter();
	}

	public ISensorEvent toIBMSensorEvent(Map map) throws SensorEventException {
		// Only the header map is required. Without a payload map the payload passed on is null.
		if (!(map.get(HEADER) instanceof Map)) {
			throw new ConverterException("Map without sensor event header");
		}
		IPayloadMetaData payloadMetaData = (IPayloadMetaData) PayloadMetaData.getInstance();
		if (map.get(PAYLOAD_META_DATA) instanceof Map) {
			((GenericGroup) payloadMetaData).fillFromMap((Map) map.get(PAYLOAD_META_DATA));
		}
		IPayload payload = null;
		if (map.get(PAYLOAD) instanceof Map) {
			// The payload class is built before fillFromMap runs, so a payloadClass that names a
			// payload class yields a typed payload. A key that is not a String raises
			// ClassCastException.
			payload = ConverterSupport.newPayload((String) map.get(ConverterSupport.PAYLOAD_CLASS),
					(String) map.get(ConverterSupport.PAYLOAD_EVENT_TYPE));
			((GenericGroup) payload).fillFromMap((Map) map.get(PAYLOAD));
		}
		// Any value is accepted through its toString, so the number 2 becomes "2".
		Object version = map.get(ConverterSupport.VERSION);
		return ConverterSupport.newEvent(version == null ? null : version.toString(),
				ConverterSupport.headerFromMap((Map) map.get(HEADER)), payloadMetaData, payload);
	}
}
