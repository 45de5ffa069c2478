/*
 * Signals a duplicate tag in an observation. It sits in the ReusableComponentException hierarchy,
 * so a caller that catches that base type also catches this one. Each of its four constructors
 * passes its message and cause straight to the superclass.
 */
package com.ibm.se.ruc.asnpersistence.exceptions;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

/**
 * Exception that is thrown when a duplicate tag was detected in an 
 * observation.
 */
public class DuplicateTagInASNException extends ReusableComponentException
{
	/**
	 * Fixed serialization version. If it is changed, instances serialized with the old value fail
	 * to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 5716673295006534214L;

	public static final String COPYRIGHT =
		"Licensed Materials - Property of Example 5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright Example Corp. 2009  All rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	public DuplicateTagInASNException()
	{
		super();
	}

	public DuplicateTagInASNException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public DuplicateTagInASNException(String message)
	{
		super(message);
	}

	public DuplicateTagInASNException(Throwable cause)
	{
		super(cause);
	}
	
}
