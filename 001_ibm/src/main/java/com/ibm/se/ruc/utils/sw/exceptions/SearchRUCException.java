package com.ibm.se.ruc.utils.sw.exceptions;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

public class SearchRUCException extends ReusableComponentException {
	public final static String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
    "(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication " +
     "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Same value as in InventoryRUCException; serialization still tells the classes apart by name.
	 */
	private static final long serialVersionUID = -7094668772454939525L;

	/**
	 * Constructors pass their arguments straight to ReusableComponentException and add no state of
	 * their own.
	 */
	public SearchRUCException() {
		super();
	}

	/**
	 * @param message error message
	 */
	public SearchRUCException(String message) {
		super(message);
	}

	/**
	 * 
	 * @param cause the cause of exception
	 */
	public SearchRUCException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message error message
	 * @param cause the cause of exception
	 */
	public SearchRUCException(String message, Throwable cause) {
		super(message, cause);
	}

}
