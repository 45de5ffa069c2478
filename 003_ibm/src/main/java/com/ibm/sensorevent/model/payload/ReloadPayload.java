package com.ibm.sensorevent.model.payload;

/**
 * The payload of a command to reload the configuration.
 */
public class ReloadPayload extends IBMSensorEventPayload {

	private static final long serialVersionUID = 1L;

	public static final String EVENT_TYPE = "dccontroller/command/system/reload";

	protected ReloadPayload() {
		super(EVENT_TYPE);
	}

	/**
	 * Another event type here also names the event group.
	 */
	protected ReloadPayload(String eventType) {
		super(eventType);
	}
}
