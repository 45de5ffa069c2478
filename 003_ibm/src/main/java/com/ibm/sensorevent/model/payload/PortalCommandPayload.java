package com.ibm.sensorevent.model.payload;

/**
 * The payload of a command issued from the portal.
 */
public class PortalCommandPayload extends IBMSensorEventPayload {

	private static final long serialVersionUID = 1L;

	public static final String EVENT_TYPE = "command/portalcontrol/activation";

	protected PortalCommandPayload() {
		super(EVENT_TYPE);
	}

	/**
	 * For another event type, which also names the event group.
	 */
	protected PortalCommandPayload(String eventType) {
		super(eventType);
	}
}
