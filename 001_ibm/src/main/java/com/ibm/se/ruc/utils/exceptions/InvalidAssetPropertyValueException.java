/*
 * AssetRUCException subtype holding two strings, a data type and the value that was given, both
 * set at construction and exposed through getters and setters.
 */
package com.ibm.se.ruc.utils.exceptions;

public class InvalidAssetPropertyValueException extends AssetRUCException{

	private static final long serialVersionUID = -2017755598334501080L;

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

	private String dataType;
	private String givenValue;

	/**
	 * Both parameters are String, so swapping them still compiles; the data type comes first, the
	 * given value second, and neither reaches the superclass message.
	 */
	public InvalidAssetPropertyValueException(String dataType, String givenValue) {
		this.dataType = dataType;
		this.givenValue = givenValue;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getGivenValue() {
		return givenValue;
	}

	public void setGivenValue(String givenValue) {
		this.givenValue = givenValue;
	}
}
