/*
 * AssetRUCException subtype holding the asset type id and the name of the attribute involved; both
 * come from the constructor and can be read or overwritten later through the accessors.
 */
package com.ibm.se.ruc.utils.exceptions;

public class IllegalKeyAttributeModificationException extends AssetRUCException{

	private static final long serialVersionUID = 1833553377334837273L;

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

	private int assetTypeId;
	private String attributeName;

	/**
	 * Order is id first, then name; the implicit super() call means neither value becomes part of
	 * the exception message.
	 */
	public IllegalKeyAttributeModificationException(int assetTypeId, String attributeName) {
		this.assetTypeId = assetTypeId;
		this.attributeName=attributeName;
	}

	public int getAssetTypeId() {
		return assetTypeId;
	}

	public void setAssetTypeId(int assetTypeId) {
		this.assetTypeId = assetTypeId;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}
}
