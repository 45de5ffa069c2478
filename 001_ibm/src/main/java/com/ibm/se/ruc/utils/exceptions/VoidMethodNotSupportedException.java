/*
 * Unchecked exception with only the implicit no-argument constructor;
 * ReusableComponentException.setMessage throws it on every call, so a message can never be changed
 * after construction.
 */
package com.ibm.se.ruc.utils.exceptions;

/**
 * Thrown by setter methods that are not supported.
 * 
 */
public class VoidMethodNotSupportedException extends ReusableComponentRuntimeException {
	
	private static final long serialVersionUID = 6045936973818495741L;
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
			"5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved." +
			" US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with IBM Corp.";
	
}
