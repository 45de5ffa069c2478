package com.ibm.sensorevent.model;

import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

/**
 * The payload of a sensor event whose content has no payload class of its own.
 */
public class Payload extends Group implements IPayload {

	private static final long serialVersionUID = 1L;

	public static final String PAYLOAD = "payload";

	protected Payload() {
		super(PAYLOAD);
	}

	public static IGenericGroup getInstance() throws SensorEventException {
		return new Payload();
	}

	/**
	 * This is the runtime class name, so a subclass reports its own. The converters store it as
	 * payloadClass so that reading an event back rebuilds the same class.
	 */
	public String getPayloadClassName() {
		return getClass().getName();
	}
}
