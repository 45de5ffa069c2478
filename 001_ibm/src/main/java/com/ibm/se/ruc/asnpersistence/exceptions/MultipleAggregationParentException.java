package com.ibm.se.ruc.asnpersistence.exceptions;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

/**
 * Exception that will be thrown when channel adapter annotetes a tag to multiple parents on null pallets
 */
public class MultipleAggregationParentException extends ReusableComponentException {
       
	/**
	 * Fixed serial version keeps serialized instances compatible between client and server.
	 */
	private static final long serialVersionUID = -5999624090362235736L;

	/**
	 * Compile-time constant, inlined into classes that reference it.
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Example 5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright Example Corp. 2009  All rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
     * MultipleAggregationParentException default constructor
     */
    public MultipleAggregationParentException() {
    }

    /**
     * MultipleAggregationParentException Constructor for messages
     */
    public MultipleAggregationParentException(String message) {
        // The message should say which tag and parents clashed, since the type alone does not.
        super(message);
    }
    
    /**
     * MultipleAggregationParentException Constructor for Throwable-s
     */
    public MultipleAggregationParentException(Throwable t) {
        // Wraps a lower-level failure found while checking aggregation parents.
        super(t);
    }

    /**
     * MultipleAggregationParentException Constructor for messages and Throwable-s
     */
    public MultipleAggregationParentException(String message, Throwable t) {
        // Keeps both the explanation and the original cause.
        super(message,t);
    }

}
