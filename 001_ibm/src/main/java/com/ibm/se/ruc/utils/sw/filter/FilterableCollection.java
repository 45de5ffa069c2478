package com.ibm.se.ruc.utils.sw.filter;

import java.util.Iterator;

/**
 * This class provides a filter-able collection, which has a filter condition. In stead of filtering out the
 * un-matches elements in the population, this filter condition will be only applied in the elements
 * iteration.
 *
 */
public class FilterableCollection<T> implements Iterable<T> {

	/**
	 * The copy right statement
	 */
	public final static String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
    "(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication " +
     "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The elements population which should not be nulls
	 */
	private final Iterable<T> elements;

	/**
	 * The filter condition of this collection
	 */
	private IFilter<T> filterCondition = null;

	
	/**
	 * Constructs a filterable collection. By default, the filter condition is null.
	 * @param elements the element population
	 * @throws IllegalArgumentException if the argument <code>elements</code> is null
	 */
	public FilterableCollection(Iterable<T> elements) {
		// A null filter means every element passes when the collection is iterated.
		this(elements, null);
	}
	
	/**
	 * Constructs a filterable collection.
	 * @param elements the element population
	 * @param filterCondition the filter condition
	 * @throws IllegalArgumentException if the argument <code>elements</code> is null
	 */
	public FilterableCollection(Iterable<T> elements, IFilter<T> filterCondition) {
		// Elements are checked at construction so iterator() never has to deal with a null
		// population.
		if (elements == null) {
			throw new IllegalArgumentException("The argument Iterable<T> cannot be null!");
		}
		// The Iterable is stored by reference, not copied, so later changes to it show up in the
		// next iteration.
		this.elements = elements;
		this.filterCondition = filterCondition;
	}

	
	// Javadoc will automatically copy from super class:
	
	public Iterator<T> iterator() {
		// Each call builds a new iterator with the filter in force at that moment;
		// setFilterCondition does not affect iterators already handed out.
		return new FilterableIterator<T>(elements.iterator(), filterCondition);
	}
	
	/**
	 * Gets the filter condition of this collection.
	 * @return the filter condition of this collection
	 */
	public IFilter<T> getFilterCondition() {
		return filterCondition;
	}

	/**
	 * Sets the filter condition of this collection.
	 * @param filterCondition the filter condition
	 */
	public void setFilterCondition(IFilter<T> filterCondition) {
		// Null removes filtering for iterators created after this call.
		this.filterCondition = filterCondition;
	}
}
