package com.ibm.rfid.epcg.ale.core.alelr;

/**
 * ALE 1.1 fault: the change would make a logical reader contain itself.
 */
public class ReaderLoopException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Only the message is kept; no reader names are stored as fields.
	 */
	public ReaderLoopException(String message) {
		super(message);
	}
}
