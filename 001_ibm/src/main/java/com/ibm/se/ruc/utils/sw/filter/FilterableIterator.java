package com.ibm.se.ruc.utils.sw.filter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * This class is the iterator of <code>FilterableCollection</code>.
 *
 */
public class FilterableIterator<E> implements Iterator<E> {

	/**
	 * The copy right statement
	 */
	public static final String COPYRIGHE = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
    "(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication " +
     "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The next element to be iterate on
	 */
	private E next = null;

	/**
	 * The original full population iterator
	 */
	private final Iterator<E> iterator;

	/**
	 * Elements taken from the source by toString that have not been iterated on yet
	 */
	private final LinkedList<E> pending = new LinkedList<E>();

	/**
	 * The filter condition of this iterator
	 */
	private IFilter<E> filterCondition = null;

	
	
	/**
	 * Constructs a filtering iterator
	 * @param iterator the original full population iterator
	 * @param filterCondition the filter condition of this iterator
	 * @throws IllegalArgumentException if the argument <code>iterator</code> is null
	 */
	public FilterableIterator(Iterator<E> iterator, IFilter<E> filterCondition) {
		if (iterator == null) {
			throw new IllegalArgumentException("The argument Iterator<E> cannot be null!");
		}
		this.iterator = iterator;
		this.filterCondition = filterCondition;
	}
	
	
	// Javadoc will automatically copy from super class:

	public boolean hasNext() {
		// hasNext fetches ahead and caches the match in next, so calling it repeatedly does not
		// skip elements.
		if (next == null) {
			next = getNext();
		}
		// A null element in the source cannot be told apart from the end of the source, so nulls
		// end iteration early or are never returned.
		if(next != null) {
			return true;
		}
		return false;
	}
	
	public E next() {
		E ele = null;
		// When next() is called without hasNext(), it fetches directly; a null result means the
		// source is exhausted.
		if (next == null) {
			ele = getNext();
			if (ele == null) {
				throw new NoSuchElementException();
			}
		} else {
			ele = next;
			// Clears the cache so the following hasNext or next moves on to the source.
			next = null;
		}
		return ele;
	}
	
	private E getNext() {
		while(!pending.isEmpty() || iterator.hasNext()){
			E ele = pending.isEmpty() ? iterator.next() : pending.removeFirst();
			// With no filter, every element in the source is returned.
			if (filterCondition == null) {
				return ele;
			}
			if(filterCondition.apply(ele)){
				return ele;
			}
		}
		return null;
	}
	
	/**
	 * Removal is not supported because look-ahead in hasNext may already have moved the source
	 * iterator past the element that was returned.
	 */
	public void remove() {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public String toString() {
		// Prints the remaining unconsumed elements of the source without applying the filter, and
		// keeps them buffered for later iteration; any element already cached by hasNext is not shown.
		if (iterator == null) {
			return "[]";
		}
		while(iterator.hasNext()) {
			pending.add(iterator.next());
		}
		return pending.toString();
	}
}
