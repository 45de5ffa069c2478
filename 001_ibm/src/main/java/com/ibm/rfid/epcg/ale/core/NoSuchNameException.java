package com.ibm.rfid.epcg.ale.core;

/**
 * ALE 1.1 fault: no spec or logical reader has the given name.
 */
public class NoSuchNameException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Takes only a message; no cause can be chained.
	 */
	public NoSuchNameException(String message) {
		super(message);
	}
}
