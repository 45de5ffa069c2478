package com.ibm.rfid.epcg.ale.core.ale;

/**
 * ALE 1.1 fault: the notification URI is already subscribed to the ECSpec.
 */
public class DuplicateSubscriptionException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Takes only a message; no cause can be chained.
	 */
	public DuplicateSubscriptionException(String message) {
		super(message);
	}
}
