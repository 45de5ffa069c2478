package com.ibm.sensorevent.model.payload;

import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * The payload reporting several passive RFID tag reads, one named group of its event group each.
 */
public class PassiveRFIDAggregatedTagReadPayload extends TagReadReportPayload {

	private static final long serialVersionUID = 1L;

	public static final String EVENT_TYPE = "report/TagAggregationReport";

	protected PassiveRFIDAggregatedTagReadPayload() {
		super(EVENT_TYPE);
	}

	protected PassiveRFIDAggregatedTagReadPayload(String eventType) {
		super(eventType);
	}

	/** The tag reads, in the order they were added. */
	public Collection getTagReads() throws SensorEventException {
		// A new list is built on each call; groups that are not tag reads yet are wrapped.
		Collection tagReads = new ArrayList();
		Collection groups = getEventGroup().getGroups();
		// A null group collection gives an empty result.
		if (groups != null) {
			for (Iterator it = groups.iterator(); it.hasNext();) {
				tagReads.add(PassiveRFIDTagRead.wrap((IGenericGroup) it.next()));
			}
		}
		return tagReads;
	}

	/** The tag read of the given name, null when there is none. */
	public IGenericGroup getTagRead(String name) throws SensorEventException {
		// wrap returns null for null, so an unknown name gives null.
		return PassiveRFIDTagRead.wrap(getEventGroup().getGroup(name));
	}
}
