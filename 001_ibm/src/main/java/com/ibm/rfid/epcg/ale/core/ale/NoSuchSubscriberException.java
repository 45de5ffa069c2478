package com.ibm.rfid.epcg.ale.core.ale;

/**
 * ALE 1.1 fault: the notification URI is not subscribed to the ECSpec.
 */
public class NoSuchSubscriberException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Carries only a message; there is no constructor taking a cause.
	 */
	public NoSuchSubscriberException(String message) {
		super(message);
	}
}
