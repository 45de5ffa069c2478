package com.ibm.sensorevent.model;

import com.ibm.sensorevent.model.generic.GenericGroup;

/**
 * The group of the sensor event model: every group built by the model, its converters and its
 * payloads is one, so any nested group can be taken as a Group.
 */
public class Group extends GenericGroup implements IGroup {

	private static final long serialVersionUID = 1L;

	/**
	 * An unnamed group. Payload groups are named by the event type through the other constructor.
	 */
	public Group() {
		super();
	}

	public Group(String name) {
		super(name);
	}
}
