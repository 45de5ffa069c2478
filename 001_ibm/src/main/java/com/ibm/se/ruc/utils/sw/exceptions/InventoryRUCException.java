package com.ibm.se.ruc.utils.sw.exceptions;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

/**
 * Base Exception class to handle Inventory RUC related faults.
 * 
 *
 */

public class InventoryRUCException extends ReusableComponentException{
	  public final static String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
      "(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication " +
      "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Same serialVersionUID value as SearchRUCException; the two classes are still serialized as
	 * distinct types.
	 */
	private static final long serialVersionUID = -7094668772454939525L;
	
	/**
	 * The constructors only pass their arguments to ReusableComponentException, so message and
	 * cause handling is whatever that base class does.
	 */
	public InventoryRUCException() {
		super();
	}	
	/**
	 * 
	 * @param message error message
	 */
	public InventoryRUCException(String message) {
		super(message);
	}
	
	/**
	 * 
	 * @param cause the cause of exception
	 */
	public InventoryRUCException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * 
	 * @param message error message
	 * @param cause the cause of exception
	 */
	public InventoryRUCException(String message, Throwable cause) {
		super(message, cause);
	}
}
