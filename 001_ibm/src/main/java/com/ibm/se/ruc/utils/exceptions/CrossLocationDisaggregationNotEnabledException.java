/*
 * Subtype of DisaggregationRUCException declaring neither fields nor constructors; instances come
 * from the implicit no-argument constructor, and handlers for DisaggregationRUCException also
 * catch it.
 */
package com.ibm.se.ruc.utils.exceptions;

public class CrossLocationDisaggregationNotEnabledException extends
		DisaggregationRUCException {

	private static final long serialVersionUID = 3454638829609529787L;

	
	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

}
