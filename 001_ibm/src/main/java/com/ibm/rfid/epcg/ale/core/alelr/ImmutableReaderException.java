package com.ibm.rfid.epcg.ale.core.alelr;

/**
 * ALE 1.1 fault: the logical reader may not be changed.
 */
public class ImmutableReaderException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Checked, and carries only a message, like the other ALE fault exceptions.
	 */
	public ImmutableReaderException(String message) {
		super(message);
	}
}
