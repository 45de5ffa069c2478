package com.ibm.sensorevent.model.payload;

import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.generic.SensorEventException;

/**
 * A payload of a known event type: its content sits in the event group, the nested group named
 * by that type.
 */
public interface ISensorEventPayload extends IPayload {

	String getEventType();

	/**
	 * IBMSensorEventPayload adds this group when missing, so it returns no null there.
	 */
	Group getEventGroup() throws SensorEventException;
}
