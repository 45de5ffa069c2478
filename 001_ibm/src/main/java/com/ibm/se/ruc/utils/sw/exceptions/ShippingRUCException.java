package com.ibm.se.ruc.utils.sw.exceptions;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

public class ShippingRUCException extends ReusableComponentException {

	public final static String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
    "(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication " +
     "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Constructors below only delegate to ReusableComponentException, so message and cause are
	 * stored there.
	 */
	private static final long serialVersionUID = -1594419524220170669L;

	public ShippingRUCException() {
		super();
	}
	
	/**
	 * 
	 * @param message error message
	 */
	public ShippingRUCException(String message) {
		super(message);
	}
	
	
	/**
	 * 
	 * @param cause the cause of exception
	 */
	public ShippingRUCException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * 
	 * @param message error message
	 * @param cause the cause of exception
	 */
	public ShippingRUCException(String message, Throwable cause) {
		super(message, cause);
	}
}
