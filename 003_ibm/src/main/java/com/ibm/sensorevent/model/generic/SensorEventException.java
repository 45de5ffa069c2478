package com.ibm.sensorevent.model.generic;

/**
 * Exception of the sensor event model. It is a platform sensor event exception, so callers that
 * handle the platform's exception also handle the model's.
 */
public class SensorEventException extends com.ibm.se.cmn.utils.exception.SensorEventException {

	private static final long serialVersionUID = 1L;

	public SensorEventException() {
		super();
	}

	public SensorEventException(String message) {
		super(message);
	}

	/**
	 * The cause goes to the platform exception for handling.
	 */
	public SensorEventException(Throwable cause) {
		super(cause);
	}
}
