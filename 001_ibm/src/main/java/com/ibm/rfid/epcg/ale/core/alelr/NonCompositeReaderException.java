package com.ibm.rfid.epcg.ale.core.alelr;

/**
 * ALE 1.1 fault: the logical reader is not a composite reader.
 */
public class NonCompositeReaderException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Checked; it carries a message and no cause.
	 */
	public NonCompositeReaderException(String message) {
		super(message);
	}
}
