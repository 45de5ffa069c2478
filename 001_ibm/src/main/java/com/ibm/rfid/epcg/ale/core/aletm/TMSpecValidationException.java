package com.ibm.rfid.epcg.ale.core.aletm;

/**
 * ALE 1.1 fault: a TMSpec is not valid.
 */
public class TMSpecValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Checked; the message is the only detail the caller receives.
	 */
	public TMSpecValidationException(String message) {
		super(message);
	}
}
