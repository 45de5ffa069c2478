package com.ibm.se.cmn.utils.exception;

/**
 * Thrown when a sensor event cannot be stored in the event database.
 */
public class PersistenceException extends Exception {

	private static final long serialVersionUID = 1L;

	public PersistenceException() {
	}

	public PersistenceException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause so its stack trace is not lost.
	 */
	public PersistenceException(String message, Throwable cause) {
		super(message, cause);
	}
}
