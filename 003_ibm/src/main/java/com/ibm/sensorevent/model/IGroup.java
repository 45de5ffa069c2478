package com.ibm.sensorevent.model;

import com.ibm.sensorevent.model.generic.IGenericGroup;

/**
 * A group of a sensor event's payload, metadata or nested content.
 */
public interface IGroup extends IGenericGroup {
}
