package com.ibm.sensorevent.model.payload;

/**
 * The payload of an alert of severity info.
 */
public class AlertInfoPayload extends IBMSensorEventPayload {

	private static final long serialVersionUID = 1L;

	/**
	 * The event type this payload gets unless a subclass passes its own.
	 */
	public static final String EVENT_TYPE = "dccontroller/report/diagnostic/alert/info";

	protected AlertInfoPayload() {
		super(EVENT_TYPE);
	}

	/**
	 * Lets subclasses keep this payload but set another event type.
	 */
	protected AlertInfoPayload(String eventType) {
		super(eventType);
	}
}
