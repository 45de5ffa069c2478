/*
 * Stores free text unchanged and compares it with eleven operators selected by index into
 * thisComparisonOperators. Parsing and blank input both keep the given string as the value, null
 * clears it, and normalized and formatted text both return that same string once the value is
 * typed.
 */
package com.ibm.atlas.types;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.AtlasTypeOperatorException;
import com.ibm.atlas.message.MessageCode;

public class AtlasString extends AtlasSimpleType {

	static final String cpr = "Licensed Materials - Property of Acme Software\r\n"
			+ "\r\n"
			+ "(C) Copyright Acme Software 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Acme Software.\r\n";

	// -----------------------------------------------------------------------------------------------------------
	// instance variables

	private String valuePattern = "string";
	private String value;

	// -----------------------------------------------------------------------------------------------------------
	// interfaces and abstract classes

	public static final String TYPENAME = "text";

	@Override
	public Integer getId() {
		return SIX;
	}

	@Override
	public String getTypeName() {
		return TYPENAME;
	}

	private static final String[] thisComparisonOperators = { "equals",
			"equalsIgnoreCase", "unequals", "unequalsIgnoreCase", ">", ">=",
			"<", "<=", "startsWith", "endsWith", "contains" };

	/**
	 * Each case index matches the operator's position in thisComparisonOperators. Every case
	 * dereferences value, so a null value throws NullPointerException for any operator.
	 */
	protected boolean compare(int operator, String s)
			throws AtlasTypeException, AtlasTypeOperatorException {
		boolean result = false;

		switch (operator) {
		case 0:
			result = value.equals(s);
			break;
		case 1:
			result = value.equalsIgnoreCase(s);
			break;
		case 2:
			result = !value.equals(s);
			break;
		case 3:
			result = !value.equalsIgnoreCase(s);
			break;
		case 4:
			// The ordering cases use String.compareTo, which is case-sensitive and orders by
			// UTF-16 code units: "apple" < "banana" holds, and "Zoo" < "apple" also holds because
			// 'Z' sorts before 'a'.
			result = value.compareTo(s) > 0;
			break;
		case 5:
			result = value.compareTo(s) >= 0;
			break;
		case 6:
			result = value.compareTo(s) < 0;
			break;
		case 7:
			result = value.compareTo(s) <= 0;
			break;
		case 8:
			result = value.startsWith(s);
			break;
		case 9:
			result = value.endsWith(s);
			break;
		case 10:
			// Like startsWith and endsWith, this is true for an empty s.
			result = value.indexOf(s) >= 0;
			break;
		default:
			throw new AtlasTypeOperatorException(MessageCode.ATL08001E,
					new Object[] { this.getClass().getName(),
							getOperator(operator) }, null);

		}
		return result;

	}

	protected void parseStringValue(String stringValue)
			throws AtlasTypeException {
		value = stringValue;
	}

	protected String formatValue() {
		return getNormalizedValueAsString();
	}

	/**
	 * INVALID state throws, VALID_UNTYPED returns the raw input text, and only a typed value
	 * returns the stored string.
	 */
	public String getNormalizedValueAsString() {
		if (this.validationState == INVALID)
			throw new IllegalStateException();
		if (this.validationState == VALID_UNTYPED)
			return rawStringValue;

		return value;
	}

	protected void validateValue() throws AtlasTypeException {
	}

	public String showValuePattern() {
		return valuePattern;
	}

	// -----------------------------------------------------------------------------------------------------------
	// constructor

	AtlasString(boolean allowNullValue, boolean allowBlankValue) {
		super(allowNullValue, allowBlankValue);
		comparisonOperators = thisComparisonOperators;
	}

	/**
	 * Unlike the numeric types, a blank string is kept as the value instead of becoming null.
	 */
	protected void setBlankValue(String stringValue) {
		value = stringValue;
	}

	protected void setNullValue() {
		value = null;
	}
}
