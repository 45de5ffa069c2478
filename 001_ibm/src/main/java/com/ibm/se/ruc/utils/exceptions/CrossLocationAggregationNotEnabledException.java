/*
 * Subtype of AggregationRUCException with only the implicit no-argument constructor and no fields,
 * so catching AggregationRUCException or ReusableComponentException also receives it.
 */
package com.ibm.se.ruc.utils.exceptions;

public class CrossLocationAggregationNotEnabledException extends
		AggregationRUCException {

	private static final long serialVersionUID = 637971930790901925L;
	
	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

}
