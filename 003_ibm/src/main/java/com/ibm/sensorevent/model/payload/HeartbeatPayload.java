package com.ibm.sensorevent.model.payload;

/**
 * The payload of a heartbeat, by which a device or an application tells that it is alive.
 */
public class HeartbeatPayload extends IBMSensorEventPayload {

	private static final long serialVersionUID = 1L;

	public static final String EVENT_TYPE = "dccontroller/report/diagnostic/heartbeat";

	protected HeartbeatPayload() {
		super(EVENT_TYPE);
	}

	/**
	 * Another event type here also names the event group.
	 */
	protected HeartbeatPayload(String eventType) {
		super(eventType);
	}
}
