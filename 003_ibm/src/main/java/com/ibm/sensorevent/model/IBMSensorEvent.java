package com.ibm.sensorevent.model;

import com.ibm.sensorevent.model.generic.SensorEventException;
import com.ibm.sensorevent.model.payload.PassiveRFIDTagReadPayload;
import com.ibm.sensorevent.uuid.UUID;

import java.util.Map;

/**
 * The sensor event. The factories give an event a new id, the current time and the given type,
 * with empty payload metadata.
 */
public class IBMSensorEvent implements ISensorEvent {

	private static final long serialVersionUID = 1L;

	public static final String VERSION = "1.0";

	protected IHeader header;
	protected IPayloadMetaData payloadMetaData;
	protected IPayload payload;
	/**
	 * Every event starts at version 1.0 unless setVersion replaces it.
	 */
	protected String version = VERSION;

	/**
	 * Protected, so events come from the factories, which fill in the header and metadata.
	 */
	protected IBMSensorEvent() {
	}

	/** An event of the given type carrying the given payload. */
	public static ISensorEvent getInstance(String eventType, IPayload payload) throws SensorEventException {
		IBMSensorEvent event = new IBMSensorEvent();
		event.header = Header.getInstance();
		// Each call gets a new event id, so two events built from the same input still differ.
		event.header.setEventId(UUID.createEventUUID());
		event.header.setEventType(eventType);
		// Stamped when the event is built, not when it is published.
		event.header.setDateTime(System.currentTimeMillis());
		event.payloadMetaData = (IPayloadMetaData) PayloadMetaData.getInstance();
		// The payload is stored as given. A null payload is kept, and toString then prints null.
		event.payload = payload;
		return event;
	}

	/**
	 * An event of the given type whose payload holds the content of the map in a group named by
	 * the event type (see Group.fillFromMap).
	 */
	public static ISensorEvent getInstance(String eventType, Map map) throws SensorEventException {
		IPayload payload = (IPayload) Payload.getInstance();
		// The group takes the event type as its name, so the map's content sits under that name in
		// the payload.
		Group group = new Group(eventType);
		group.fillFromMap(map);
		// The group is added before the event is built, so the payload is complete when it is
		// handed over.
		payload.addGroup(group);
		return getInstance(eventType, payload);
	}

	/** An event of the given type with an empty passive RFID tag read payload. */
	public static ISensorEvent getTagReadInstance(String eventType) throws SensorEventException {
		// The tag read payload is also given the event type.
		return getInstance(eventType, (IPayload) PassiveRFIDTagReadPayload.getInstance(eventType));
	}

	public IHeader getHeader() throws SensorEventException {
		return header;
	}

	public void setHeader(IHeader header) throws SensorEventException {
		this.header = header;
	}

	public IPayloadMetaData getPayloadMetaData() throws SensorEventException {
		return payloadMetaData;
	}

	public void setPayloadMetaData(IPayloadMetaData payloadMetaData) throws SensorEventException {
		this.payloadMetaData = payloadMetaData;
	}

	public IPayload getPayload() throws SensorEventException {
		return payload;
	}

	public void setPayload(IPayload payload) throws SensorEventException {
		this.payload = payload;
	}

	public String getVersion() throws SensorEventException {
		return version;
	}

	public void setVersion(String version) throws SensorEventException {
		this.version = version;
	}

	public String toString() {
		// The payload is shown with its class name first, or as null when it is absent.
		return "IBMSensorEvent[version=" + version + ", " + header + ", payloadMetaData=" + payloadMetaData
				+ ", payload=" + (payload == null ? null : payload.getPayloadClassName() + ":" + payload) + "]";
	}
}
