/*
 * Base type for the asset-related exceptions here, such as the cycle, duplicate, concurrency and
 * illegal-modification subtypes, so one catch of it covers them all; its constructors forward to
 * ReusableComponentException.
 */
package com.ibm.se.ruc.utils.exceptions;

public class AssetRUCException extends ReusableComponentException{

	/**
	 * Serialization version for this class alone; each subclass declares its own value.
	 */
	private static final long serialVersionUID = -7840572989959961387L;


	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

	public AssetRUCException() {
		super();
	}

	public AssetRUCException(String message) {
		super(message);
	}

	public AssetRUCException(Throwable cause) {
		super(cause);
	}

	public AssetRUCException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
