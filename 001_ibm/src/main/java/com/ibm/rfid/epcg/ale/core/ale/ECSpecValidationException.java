package com.ibm.rfid.epcg.ale.core.ale;

/**
 * ALE 1.1 fault: an ECSpec is not valid.
 */
public class ECSpecValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Checked: callers must catch or declare it, and it carries only a message.
	 */
	public ECSpecValidationException(String message) {
		super(message);
	}
}
