/*
 * Builds the empty group, named payloadMetaData, that holds a sensor event's payload metadata;
 * callers go through getInstance, as the constructor is protected.
 */
package com.ibm.sensorevent.model;

import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

/**
 * The payload metadata of a sensor event.
 */
public class PayloadMetaData extends Group implements IPayloadMetaData {

	private static final long serialVersionUID = 1L;

	public static final String PAYLOAD_META_DATA = "payloadMetaData";

	protected PayloadMetaData() {
		super(PAYLOAD_META_DATA);
	}

	public static IGenericGroup getInstance() throws SensorEventException {
		return new PayloadMetaData();
	}
}
