package com.ibm.rfid.epcg.ale.core;

/**
 * ALE 1.1 fault: the ALE implementation cannot carry out the request for a reason of its own.
 */
public class ImplementationException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Takes only a message; no cause can be chained.
	 */
	public ImplementationException(String message) {
		super(message);
	}
}
