package com.ibm.sensorevent.model.payload;

/**
 * The payload of a report sent to the portal.
 */
public class PortalReportPayload extends IBMSensorEventPayload {

	private static final long serialVersionUID = 1L;

	public static final String EVENT_TYPE = "report/portal";

	protected PortalReportPayload() {
		super(EVENT_TYPE);
	}

	/**
	 * Another event type here also names the event group.
	 */
	protected PortalReportPayload(String eventType) {
		super(eventType);
	}
}
