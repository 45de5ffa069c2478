package com.ibm.atlas.outbound.cmdif.exceptions;

/**
 * This exception will be thrown when anything goes wrong trying to contact any target application server.
 */
public class CommunicationException extends Exception {
	
	/**
	 * No message or cause is kept; callers learn only that contact failed.
	 */
	public CommunicationException() {
		
	}

}
