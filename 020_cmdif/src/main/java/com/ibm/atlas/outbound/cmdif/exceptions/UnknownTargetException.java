package com.ibm.atlas.outbound.cmdif.exceptions;

/**
 * This exception will be thrown when an NCM can't be found to connect to.
 */
public class UnknownTargetException extends Exception {
	
	/**
	 * Carries no message or cause; the missing target is not named.
	 */
	public UnknownTargetException() {
		
	}

}
