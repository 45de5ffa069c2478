/*
 * Adds no state or behaviour to its parent; it only gives order-validation handlers a distinct
 * type to catch.
 */
package com.ibm.se.ruc.utils.sw.exceptions;

/**
 * Only Java's implicit no-argument constructor exists, so callers cannot supply a message or
 * cause.
 */
public class DuplicateTagIDException extends OrderValidationRUCException {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
    "(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication " +
    "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final long serialVersionUID = -8064087894234113297L;

}
