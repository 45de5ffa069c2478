package com.ibm.sensorevent.model.payload;

/**
 * The payload of an alert of severity error.
 */
public class AlertErrorPayload extends IBMSensorEventPayload {

	private static final long serialVersionUID = 1L;

	/**
	 * The event type this payload gets unless a subclass passes its own.
	 */
	public static final String EVENT_TYPE = "dccontroller/report/diagnostic/alert/error";

	protected AlertErrorPayload() {
		super(EVENT_TYPE);
	}

	/**
	 * Lets subclasses keep this payload but set another event type.
	 */
	protected AlertErrorPayload(String eventType) {
		super(eventType);
	}
}
