package com.ibm.rfid.epcg.ale.core;

/**
 * ALE 1.1 fault: a spec or logical reader of the given name is already defined.
 */
public class DuplicateNameException extends Exception {

	/**
	 * Fixed so serialized faults stay readable while fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public DuplicateNameException(String message) {
		super(message);
	}
}
