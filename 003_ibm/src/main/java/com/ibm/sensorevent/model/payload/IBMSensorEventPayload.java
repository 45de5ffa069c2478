package com.ibm.sensorevent.model.payload;

import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.Payload;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The base of the typed payloads. A payload of event type T holds its content in a nested group
 * named T, the event group, so a reader that knows only the event type finds it as well.
 */
public class IBMSensorEventPayload extends Payload implements ISensorEventPayload {

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_EVENT_TYPE = "ibmse";

	/** Event group attribute listing the tag ids of a generic payload. */
	public static final String TAG_LIST = "com.ibm.premises.reusable.taglist";

	/** Event group attribute holding the one tag id of a generic payload. */
	public static final String TAG = "com.ibm.premises.reusable.tag";

	protected String eventType;

	protected IBMSensorEventPayload() {
		// An untyped payload uses "ibmse" both as its event type and as its event group name.
		this(DEFAULT_EVENT_TYPE);
	}

	protected IBMSensorEventPayload(String eventType) {
		super();
		this.eventType = eventType;
		// The event group is made up front, so a new payload already has it.
		groups.add(new Group(eventType));
	}

	public String getEventType() {
		return eventType;
	}

	/** The group named by the event type, added when it is missing. */
	public Group getEventGroup() throws SensorEventException {
		// When the event group is missing it is added empty, so this never returns null.
		IGenericGroup group = getGroup(eventType);
		if (group == null) {
			group = new Group(eventType);
			addGroup(group);
		}
		return (Group) group;
	}

	/** Copies the attributes of the source payload itself onto this payload. */
	public void copyFields(IPayload sourcePayload) throws SensorEventException {
		// A null attribute collection copies nothing.
		Collection attributes = sourcePayload.getAttributes();
		if (attributes != null) {
			for (Iterator it = attributes.iterator(); it.hasNext();) {
				addAttribute((IGenericAttribute) it.next());
			}
		}
	}

	/**
	 * Adds the groups of the source payload to the target, each replacing the target's group of
	 * the same name; the groups are shared, not copied.
	 */
	public static void copyGroup(IPayload sourcePayload, IGenericGroup target) throws SensorEventException {
		Collection groups = sourcePayload.getGroups();
		if (groups != null) {
			// A copy is iterated, so adding to the target cannot disturb the loop if that changes
			// the source's collection.
			for (Iterator it = new ArrayList(groups).iterator(); it.hasNext();) {
				target.addGroup((IGenericGroup) it.next());
			}
		}
	}

	/**
	 * The tag ids of a payload without tag reads: the event group's tag list, or else its single
	 * tag; empty when it has neither.
	 */
	public List getAllGenericTagIDs() throws SensorEventException {
		List tagIDs = new ArrayList();
		Group group = getEventGroup();
		String[] tagList = group.getStringAttributeArrayValue(TAG_LIST);
		// An empty tag list counts as absent, so the single tag is used instead.
		if (tagList != null && tagList.length > 0) {
			tagIDs.addAll(java.util.Arrays.asList(tagList));
		} else if (group.getStringAttributeValue(TAG) != null) {
			tagIDs.add(group.getStringAttributeValue(TAG));
		}
		return tagIDs;
	}
}
