/*
 * AssetRUCException subtype recording an asset type id and an attribute name, set by the
 * constructor and readable or replaceable through getters and setters.
 */
package com.ibm.se.ruc.utils.exceptions;

public class IllegalInstanceAttributeModificationException extends AssetRUCException{

	private static final long serialVersionUID = 8358448398575908987L;

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

	private int assetTypeId;
	private String propertyName;
	
	/**
	 * The attributeName argument is stored in the field propertyName, so it is read back with
	 * getPropertyName; the superclass is built by its no-argument constructor, not from these
	 * values.
	 */
	public IllegalInstanceAttributeModificationException(int assetTypeId, String attributeName) {
		this.assetTypeId = assetTypeId;
		this.propertyName = attributeName;
	}

	public int getAssetTypeId() {
		return assetTypeId;
	}

	public void setAssetTypeId(int assetTypeId) {
		this.assetTypeId = assetTypeId;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
}
