/*
 * Marker subtype of AssetRUCException with only the implicit no-argument constructor, so throwers
 * pass no message or cause and handlers tell it apart by type alone.
 */
package com.ibm.se.ruc.utils.exceptions;

public class AssetParentCycleException extends AssetRUCException{

	private static final long serialVersionUID = 2847787643955130507L;

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

}
