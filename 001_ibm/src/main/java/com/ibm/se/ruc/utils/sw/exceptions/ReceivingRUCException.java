package com.ibm.se.ruc.utils.sw.exceptions;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

public class ReceivingRUCException extends ReusableComponentException {

	/**
	 * A serialVersionUID of 1L is fixed by hand, so a change to the serialized form must bump it,
	 * or old and new forms will be taken as compatible.
	 */
	private static final long serialVersionUID = 1L;
	public final static String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
    "(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication " +
     "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public ReceivingRUCException() {
		super();
	}

	/**
	 * 
	 * @param message error message
	 */
	public ReceivingRUCException(String message) {
		super(message);
	}

	/**
	 * 
	 * @param cause the cause of exception
	 */
	public ReceivingRUCException(Throwable cause) {
		super(cause);
	}

	/**
	 * 
	 * @param message error message
	 * @param cause the cause of exception
	 */
	public ReceivingRUCException(String message, Throwable cause) {
		super(message, cause);
	}
}
