package com.ibm.atlas.outbound.cmdif.exceptions;

/**
 * This exception will be thrown when invalid input is passed to the command interface.
 */
public class InvalidInputException extends Exception {
	
	/**
	 * No message is set, so the invalid input is not identified.
	 */
	public InvalidInputException() {
		
	}

}
