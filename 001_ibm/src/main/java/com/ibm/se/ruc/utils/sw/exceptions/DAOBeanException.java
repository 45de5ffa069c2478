package com.ibm.se.ruc.utils.sw.exceptions;

/**
 *  Indicates something went wrong with DAOBean operation
 */
public class DAOBeanException extends Exception {

	/**
	 * Checked exception, unlike the RUC exceptions in this package, which extend
	 * ReusableComponentException; callers must declare or catch it.
	 */
	private static final long serialVersionUID = -3061919209896893876L;
	public final static String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
            "(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication " +
            "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	public DAOBeanException() {
		super();
	}
	
	/**
	 * 
	 * @param message error message
	 */
	public DAOBeanException(String message) {
		super(message);
	}
	
	/**
	 * 
	 * @param cause the cause of exception
	 */
	public DAOBeanException(Throwable cause) {
		super(cause);
	}
	
	
	/**
	 * 
	 * @param message error message
	 * @param cause the cause of exception
	 */
	public DAOBeanException(String message, Throwable cause) {
		// Keeps both the message and the original cause so the chain stays visible in stack
		// traces.
		super(message, cause);
	} 

}
