package com.ibm.rfid.epcg.ale.core.alelr;

/**
 * ALE 1.1 fault: an LRSpec or LRProperty is not valid.
 */
public class ValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Distinct from ECSpecValidationException, which covers ECSpecs rather than readers.
	 */
	public ValidationException(String message) {
		super(message);
	}
}
