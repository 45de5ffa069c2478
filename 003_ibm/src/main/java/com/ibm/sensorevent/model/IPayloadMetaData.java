package com.ibm.sensorevent.model;

import com.ibm.sensorevent.model.generic.IGenericGroup;

/**
 * The metadata of a sensor event's payload: attributes that describe the content, such as the
 * names of rules or targets it is meant for.
 */
public interface IPayloadMetaData extends IGenericGroup {
}
