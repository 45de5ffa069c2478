/*
 * Subtype of AssetRUCException with no fields and only the implicit no-argument constructor, which
 * reaches AssetRUCException() and from there the no-argument constructor of
 * ReusableComponentException.
 */
package com.ibm.se.ruc.utils.exceptions;

public class AssetTypeParentCycleException extends AssetRUCException {

	private static final long serialVersionUID = -9008631736811535375L;

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

}
