package com.ibm.se.api.util.exception;

import com.ibm.se.cmn.utils.exception.WSEException;

/**
 * The exception class for device related exceptional conditions.
 * 
 */
public class DeviceException extends WSEException {

	private static final long serialVersionUID = 1L;

	/**
	 * Wraps only a message string, so callers that convert another exception keep its text but not
	 * its cause or stack trace.
	 */
	public DeviceException(String msg) {
		super(msg);
	}

}
