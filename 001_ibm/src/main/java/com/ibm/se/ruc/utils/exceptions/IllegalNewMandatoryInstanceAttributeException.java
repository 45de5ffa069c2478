/*
 * AssetRUCException subtype holding an attribute name and an asset type id, filled by the
 * constructor and exposed through paired getters and setters.
 */
package com.ibm.se.ruc.utils.exceptions;

public class IllegalNewMandatoryInstanceAttributeException extends AssetRUCException{

	private static final long serialVersionUID = 682253875471255110L;

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

	private String attributeName;
	private int assetTypeId;

	/**
	 * Takes the id before the name, the reverse of the field declaration order; the superclass
	 * gets no message, so handlers read these values from the getters instead.
	 */
	public IllegalNewMandatoryInstanceAttributeException(int assetTypeId, String attributeName) {
		this.assetTypeId = assetTypeId;
		this.attributeName = attributeName;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public int getAssetTypeId() {
		return assetTypeId;
	}

	public void setAssetTypeId(int assetTypeId) {
		this.assetTypeId = assetTypeId;
	}
}
