/*
 * Selection type that holds no value of its own: parsing ignores the input, every comparison
 * returns false, and asking for normalized or formatted text throws UnsupportedOperationException,
 * since formatValue routes through getNormalizedValueAsString. Blank input is treated as null, and
 * clearing to null changes nothing.
 */
package com.ibm.atlas.types;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.AtlasTypeOperatorException;

public class AtlasMultiSelection extends AtlasComplexType {
	
	static final String cpr = "Licensed Materials - Property of Acme Software\r\n"
			+ "\r\n" + "(C) Copyright Acme Software 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Acme Software.\r\n";
	
	public static final String TYPENAME = "multiselection";

	@Override
	public Integer getId() {
		return TEN;
	}
	@Override
	public String getTypeName() {
		return TYPENAME;
	}
	
	/**
	 * Returns false for every operator index, including indices outside any list, rather than
	 * throwing AtlasTypeOperatorException.
	 */
	protected boolean compare(int operator, String s)
		throws AtlasTypeException, AtlasTypeOperatorException {
			return false;

	}

	protected void parseStringValue(String stringValue) throws AtlasTypeException {
		
		return;
	}

	protected String formatValue() {
		return getNormalizedValueAsString();
	}

	@Override
	public String getNormalizedValueAsString() {
		throw new UnsupportedOperationException();
	}
	@Override
	protected void validateValue() throws AtlasTypeException {
	}


	AtlasMultiSelection(boolean allowNullValue, boolean allowEmptyValue) {
		super(allowNullValue, allowEmptyValue);
	}

	/**
	 * Blank text is not kept; it collapses into the null path.
	 */
	protected void setBlankValue(String stringValue) {
		setNullValue();
	}

	protected void setNullValue() {
	}
}
