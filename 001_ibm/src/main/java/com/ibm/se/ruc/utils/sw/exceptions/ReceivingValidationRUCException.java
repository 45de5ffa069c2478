package com.ibm.se.ruc.utils.sw.exceptions;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

public class ReceivingValidationRUCException extends ReusableComponentException {

	/**
	 * A serialVersionUID of 1L is fixed by hand, so a change to the serialized form must bump it.
	 * Being separate from ReceivingRUCException, it is not caught by that type's handlers.
	 */
	private static final long serialVersionUID = 1L;
	
	public final static String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
    "(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication " +
     "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public ReceivingValidationRUCException() {
		super();
	}

	/**
	 * 
	 * @param message error message
	 */
	public ReceivingValidationRUCException(String message) {
		super(message);
	}

	/**
	 * 
	 * @param cause the cause of exception
	 */
	public ReceivingValidationRUCException(Throwable cause) {
		super(cause);
	}

	/**
	 * 
	 * @param message error message
	 * @param cause the cause of exception
	 */
	public ReceivingValidationRUCException(String message, Throwable cause) {
		super(message, cause);
	}
}
