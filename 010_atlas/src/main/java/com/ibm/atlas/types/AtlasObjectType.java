/*
 * Wraps a reference to a CommonObject plus its class name instead of a parsed text value: string
 * parsing does nothing, comparison is always false, and normalized or formatted text throws
 * UnsupportedOperationException. Its state changes only through setObject and setNullValue, and
 * blank input is routed to the null path.
 */
package com.ibm.atlas.types;

import com.ibm.atlas.adminobjects.CommonObject;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.AtlasTypeOperatorException;

public class AtlasObjectType extends AtlasType {

	static final String cpr = "Licensed Materials - Property of Acme Software\r\n"
			+ "\r\n" + "(C) Copyright Acme Software 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Acme Software.\r\n";
	
	public static final String TYPENAME = "object";
	protected String objectClass = null;
	protected CommonObject object = null;

	/**
	 * Returns null rather than a constant id; unboxing the result to int would throw
	 * NullPointerException.
	 */
	@Override
	public Integer getId() {
		return null;
	}

	@Override
	public String getTypeName() {
		return TYPENAME;
	}
	
	protected boolean compare(int operator, String s)
			throws AtlasTypeException, AtlasTypeOperatorException {
		return false;
	}

	protected void parseStringValue(String stringValue)
			throws AtlasTypeException {

		return;
	}

	protected String formatValue() {
		return getNormalizedValueAsString();
	}
	
	public String getNormalizedValueAsString() {
		throw new UnsupportedOperationException();
	}

	protected void validateValue() throws AtlasTypeException {
	}

	AtlasObjectType(boolean allowNullValue, boolean allowEmptyValue) {
		super(allowNullValue, allowEmptyValue);
	}

	public String showValuePattern() {
		return null;
	}

	protected void setBlankValue(String stringValue) {
		setNullValue();
	}

	/**
	 * Clears the object and its class name together, so neither outlives the other after a null or
	 * blank value.
	 */
	protected void setNullValue() {
		object = null;
		objectClass = null;
	}

	public String getDisplayName() {
		return null;
	}

	public CommonObject getObject() {
		return object;
	}

	/**
	 * Sets only the object; objectClass is left as it was.
	 */
	public void setObject(CommonObject object) {
		this.object = object;
	}

	public String getObjectClass() {
		return objectClass;
	}
}
