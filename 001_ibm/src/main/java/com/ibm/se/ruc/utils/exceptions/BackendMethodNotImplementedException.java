/*
 * Subtype of ReusableComponentRuntimeException, unlike most exceptions here, which descend from
 * ReusableComponentException; it declares no constructors, so only the implicit no-argument one
 * exists.
 */
package com.ibm.se.ruc.utils.exceptions;

public class BackendMethodNotImplementedException extends
		ReusableComponentRuntimeException {

	private static final long serialVersionUID = -8978780064928863126L;

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

}
