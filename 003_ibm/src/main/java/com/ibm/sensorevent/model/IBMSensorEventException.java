package com.ibm.sensorevent.model;

import com.ibm.sensorevent.model.generic.SensorEventException;

/**
 * Raised by the sensor event model when an event, group or attribute cannot be built, read or
 * converted.
 */
public class IBMSensorEventException extends SensorEventException {

	private static final long serialVersionUID = 1L;

	public IBMSensorEventException() {
		super();
	}

	public IBMSensorEventException(String message) {
		super(message);
	}

	/**
	 * Keeps the lower failure as the cause, so that it shows in the stack trace.
	 */
	public IBMSensorEventException(Throwable cause) {
		super(cause);
	}
}
