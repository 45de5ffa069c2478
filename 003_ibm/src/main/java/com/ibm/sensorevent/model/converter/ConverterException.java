package com.ibm.sensorevent.model.converter;

import com.ibm.sensorevent.model.IBMSensorEventException;

/**
 * Raised when a sensor event cannot be converted to or from another form.
 */
public class ConverterException extends IBMSensorEventException {

	private static final long serialVersionUID = 1L;

	public ConverterException() {
		super();
	}

	public ConverterException(String message) {
		super(message);
	}

	/**
	 * This wraps parser and transformer failures while keeping the cause.
	 */
	public ConverterException(Throwable cause) {
		super(cause);
	}
}
