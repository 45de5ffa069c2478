package com.ibm.sensorevent.model.payload;

/**
 * The payload of the feedback on a tag read.
 */
public class TagReadFeedbackPayload extends IBMSensorEventPayload {

	private static final long serialVersionUID = 1L;

	public static final String EVENT_TYPE = "report/tag/feedback";

	protected TagReadFeedbackPayload() {
		super(EVENT_TYPE);
	}

	/**
	 * For another event type, which also names the event group.
	 */
	protected TagReadFeedbackPayload(String eventType) {
		super(eventType);
	}
}
