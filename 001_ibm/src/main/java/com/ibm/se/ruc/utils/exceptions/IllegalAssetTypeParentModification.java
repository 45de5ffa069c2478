/*
 * AssetRUCException subtype without fields or declared constructors; only the implicit no-argument
 * constructor creates it, and handlers of AssetRUCException catch it as well.
 */
package com.ibm.se.ruc.utils.exceptions;

public class IllegalAssetTypeParentModification extends AssetRUCException{

	private static final long serialVersionUID = -3140291089022633686L;

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

}
