package com.ibm.rfid.epcg.ale.core;

/**
 * ALE 1.1 fault: the caller may not use the operation.
 */
public class SecurityException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Checked, and shares its simple name with java.lang.SecurityException; code using both needs
	 * qualified names.
	 */
	public SecurityException(String message) {
		super(message);
	}
}
