/*
 * Exception type below ReusableComponentException whose four constructors each pass their
 * arguments unchanged to the superclass constructor of the same shape;
 * CrossLocationAggregationNotEnabledException extends it.
 */
package com.ibm.se.ruc.utils.exceptions;

public class AggregationRUCException extends ReusableComponentException{

	/**
	 * Fixed serialization version; altering it makes objects serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -8770435496625471488L;

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

	public AggregationRUCException() {
		super();
	}

	public AggregationRUCException(String message) {
		super(message);
	}

	public AggregationRUCException(Throwable cause) {
		super(cause);
	}

	public AggregationRUCException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
