package com.ibm.rfid.epcg.ale.core;

/**
 * ALE 1.1 fault: a notification URI is malformed or names an unsupported transport.
 */
public class InvalidURIException extends Exception {

	/**
	 * Fixed so serialized faults stay readable while fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public InvalidURIException(String message) {
		super(message);
	}
}
