package com.ibm.atlas.outbound.cmdif.exceptions;

/**
 * This exception will be thrown when an internal processing error occurs in the command interface.
 */
public class InternalProcessingException extends Exception {
	
	/**
	 * No message or cause is recorded; the type alone reports the error.
	 */
	public InternalProcessingException() {
		
	}

}
