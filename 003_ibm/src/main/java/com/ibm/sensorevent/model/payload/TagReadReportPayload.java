package com.ibm.sensorevent.model.payload;

/**
 * The base of the payloads that report tags seen by readers.
 */
public class TagReadReportPayload extends IBMSensorEventPayload {

	private static final long serialVersionUID = 1L;

	/**
	 * Without a type, the event type and group name are "ibmse".
	 */
	protected TagReadReportPayload() {
		super();
	}

	protected TagReadReportPayload(String eventType) {
		super(eventType);
	}
}
