package com.ibm.atlas.outbound.cmdif.exceptions;

/**
 * This exception will be thrown when any command is executed and that command encounters a problem.
 */
public class CommandExecutionException extends Exception {
	
	/**
	 * Carries no message or cause, so the exception type itself signals the failure.
	 */
	public CommandExecutionException() {
		
	}

}
