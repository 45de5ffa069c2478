package com.ibm.sensorevent.model;

import com.ibm.sensorevent.model.generic.IGenericGroup;

/**
 * The payload of a sensor event: a group holding the event's content, usually in a nested group
 * named by the event type.
 */
public interface IPayload extends IGenericGroup {

	/** The class of this payload, which a converter restores when it reads the event back. */
	String getPayloadClassName();
}
