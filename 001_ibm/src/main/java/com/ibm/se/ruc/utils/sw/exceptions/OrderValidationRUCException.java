package com.ibm.se.ruc.utils.sw.exceptions;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

public class OrderValidationRUCException extends ReusableComponentException {

	/**
	 * Subclasses DuplicateTagIDException and UnexpectTagIDException are also caught by any handler
	 * for this type.
	 */
	private static final long serialVersionUID = 6317274133750395784L;
	
	public final static String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
									"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication " +
									 "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Every constructor delegates unchanged to ReusableComponentException, so message and cause
	 * behave as in that base class.
	 */
	public OrderValidationRUCException() {
		super();
	}
	
	/**
	 * 
	 * @param message error message
	 */
	public OrderValidationRUCException(String message) {
		super(message);
	}
	
	/**
	 * 
	 * @param cause the cause of exception
	 */
	public OrderValidationRUCException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * 
	 * @param message error message
	 * @param cause the cause of exception
	 */
	public OrderValidationRUCException(String message, Throwable cause) {
		super(message, cause);
	}
}
