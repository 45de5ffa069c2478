package com.ibm.sensorevent.model.payload;

import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

/**
 * The payload reporting one passive RFID tag read, the group "tagread" of its event group.
 */
public class PassiveRFIDTagReadPayload extends TagReadReportPayload {

	private static final long serialVersionUID = 1L;

	public static final String EVENT_TYPE = "report/TagReport";

	protected PassiveRFIDTagReadPayload() {
		super(EVENT_TYPE);
	}

	protected PassiveRFIDTagReadPayload(String eventType) {
		super(eventType);
	}

	/**
	 * The event group is named by the given type, which need not be "report/TagReport".
	 */
	public static IGenericGroup getInstance(String eventType) throws SensorEventException {
		return new PassiveRFIDTagReadPayload(eventType);
	}

	/** The tag read, null when there is none. */
	public IGenericGroup getTagRead() throws SensorEventException {
		// Only a group named "tagread" counts; without one this returns null.
		return PassiveRFIDTagRead.wrap(getEventGroup().getGroup(PassiveRFIDTagRead.TAGREAD));
	}
}
