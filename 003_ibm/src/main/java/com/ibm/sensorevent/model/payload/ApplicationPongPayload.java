package com.ibm.sensorevent.model.payload;

/**
 * The payload of an application's answer to a ping.
 */
public class ApplicationPongPayload extends IBMSensorEventPayload {

	private static final long serialVersionUID = 1L;

	/**
	 * The event type this payload gets unless a subclass passes its own.
	 */
	public static final String EVENT_TYPE = "dccontroller/report/diagnostic/applpong";

	protected ApplicationPongPayload() {
		super(EVENT_TYPE);
	}

	/**
	 * Lets subclasses keep this payload but set another event type.
	 */
	protected ApplicationPongPayload(String eventType) {
		super(eventType);
	}
}
