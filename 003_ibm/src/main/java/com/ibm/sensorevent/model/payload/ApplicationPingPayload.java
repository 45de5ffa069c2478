package com.ibm.sensorevent.model.payload;

/**
 * The payload of a ping sent to an application.
 */
public class ApplicationPingPayload extends IBMSensorEventPayload {

	private static final long serialVersionUID = 1L;

	/**
	 * The event type this payload gets unless a subclass passes its own.
	 */
	public static final String EVENT_TYPE = "dccontroller/command/diagnostic/applping";

	protected ApplicationPingPayload() {
		super(EVENT_TYPE);
	}

	/**
	 * Lets subclasses keep this payload but set another event type.
	 */
	protected ApplicationPingPayload(String eventType) {
		super(eventType);
	}
}
