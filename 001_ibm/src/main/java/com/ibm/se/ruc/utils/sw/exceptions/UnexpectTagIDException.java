/*
 * Gives order-validation handlers a separate type to catch, with nothing added to its parent.
 */
package com.ibm.se.ruc.utils.sw.exceptions;

/**
 * With no constructors declared, only the implicit no-argument one exists, so no message or cause
 * can be passed in.
 */
public class UnexpectTagIDException extends OrderValidationRUCException {

	private static final long serialVersionUID = 4823467411444936461L;
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
    "(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication " +
    "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
