/*
 * Selection type with no stored value: parsing ignores its input, every comparison answers false,
 * and normalized or formatted text throws UnsupportedOperationException because formatValue calls
 * getNormalizedValueAsString. It differs from the multi-selection type only in id NINE and type
 * name.
 */
package com.ibm.atlas.types;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.AtlasTypeOperatorException;

public class AtlasSingleSelection extends AtlasComplexType {
	
	static final String cpr = "Licensed Materials - Property of Acme Software\r\n"
			+ "\r\n" + "(C) Copyright Acme Software 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Acme Software.\r\n";
	
	public static final String TYPENAME = "singleselection";

	@Override
	public Integer getId() {
		return NINE;
	}
	@Override
	public String getTypeName() {
		return TYPENAME;
	}
	
	/**
	 * Answers false for every operator index, so no operator is ever rejected with
	 * AtlasTypeOperatorException.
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


	AtlasSingleSelection(boolean allowNullValue, boolean allowBlankValue) {
		super(allowNullValue, allowBlankValue);
	}

	/**
	 * Blank input goes down the null path, which leaves no state to clear.
	 */
	protected void setBlankValue(String stringValue) {
		setNullValue();
	}

	protected void setNullValue() {
	}
}
