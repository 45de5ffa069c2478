/*
 * Payload for a restart command; each constructor hands its event type to the base, which adds the
 * matching empty event group.
 */
package com.ibm.sensorevent.model.payload;

/**
 * The payload of a command to restart.
 */
public class RestartPayload extends IBMSensorEventPayload {

	private static final long serialVersionUID = 1L;

	public static final String EVENT_TYPE = "dccontroller/command/system/restart";

	protected RestartPayload() {
		super(EVENT_TYPE);
	}

	protected RestartPayload(String eventType) {
		super(eventType);
	}
}
