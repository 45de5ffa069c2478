package com.ibm.rfid.epcg.ale.core;

/**
 * ALE 1.1 fault: the named spec or logical reader is in use.
 */
public class InUseException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Takes only a message; no cause can be chained.
	 */
	public InUseException(String message) {
		super(message);
	}
}
