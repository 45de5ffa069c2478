/*
 * AssetRUCException subtype carrying two independent flags, whether a subtype exists and whether
 * an asset exists, so one instance can report either reason or both.
 */
package com.ibm.se.ruc.utils.exceptions;

public class IllegalAssetTypeDeletionException extends AssetRUCException{

	private static final long serialVersionUID = 3304439251074046217L;

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

	private boolean hasSubtype;
	private boolean assetExists;
	
	/**
	 * Argument order is the subtype flag, then the asset flag; for example new
	 * IllegalAssetTypeDeletionException(true, false) gives hasSubtype() true and assetExists()
	 * false, and no message reaches the superclass.
	 */
	public IllegalAssetTypeDeletionException(boolean hasSubtype, boolean assetExists) {
		this.hasSubtype = hasSubtype;
		this.assetExists = assetExists;
	}
	
	public boolean assetExists() {
		return assetExists;
	}

	public void setAssetExists(boolean assetExists) {
		this.assetExists = assetExists;
	}

	public boolean hasSubtype() {
		return hasSubtype;
	}

	public void setHasSubtype(boolean hasSubtype) {
		this.hasSubtype = hasSubtype;
	}
	
}
