package com.ibm.atlas.outbound.cmdif.exceptions;

/**
 * This exception will be thrown when an invalid command is passed to the command interface.
 */
public class InvalidCommandException extends Exception {
	
	/**
	 * Carries no detail, so the rejected command is not reported.
	 */
	public InvalidCommandException() {
		
	}

}
