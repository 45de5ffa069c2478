package com.ibm.se.ruc.utils.sw.filter;

/**
 * This interface defines the contract of filter condition.
 * 
 *
 */
public interface IFilter<T> {
	
	/**
	 * The copy right statement
	 */
	String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
    "(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication " +
     "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Applies the filter to the argument <code>element</code>
	 * @param element the element to be applied this filter to
	 * @return 'true' if this element can pass this filter or 'false' otherwise
	 */
	boolean apply(T element);
	
	/**
	 * The equals method
	 * @param obj
	 * @return 'true' if this object equals to the parameter
	 */
	boolean equals(Object obj);
}
