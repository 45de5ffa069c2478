/*
 * Parses text into a boxed Integer with an ICU integer NumberFormat in the instance's locale,
 * double-checked by Integer.parseInt when parseStrict is set. Display text uses the instance
 * locale, and normalized text uses Global.DEFAULT_LOCALE. Comparison parses the operand through a
 * temporary AtlasInteger given the same locale and strict flag, so both sides follow one set of
 * parsing rules.
 */
package com.ibm.atlas.types;

import com.ibm.atlas.constant.Global;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.AtlasTypeOperatorException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.icu.text.NumberFormat;

import java.text.ParseException;

public class AtlasInteger extends AtlasSimpleType {

	static final String cpr = "Licensed Materials - Property of Acme Software\r\n"
			+ "\r\n" + "(C) Copyright Acme Software 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Acme Software.\r\n";

	//-----------------------------------------------------------------------------------------------------------
	// instance variables

	private String valuePattern = "integer";
	private Integer integerValue;

	//-----------------------------------------------------------------------------------------------------------
	// interface and abstract definitions

	public static final String TYPENAME = "integer";

	@Override
	public Integer getId() {
		return THREE;
	}

	@Override
	public String getTypeName() {
		return TYPENAME;
	}
	
	private static final String[] thisComparisonOperators = {"=","<>",">",">=","<","<="};

	protected boolean compare(int operator, String s)
			throws AtlasTypeException, AtlasTypeOperatorException {
		boolean result = false;

		// check if operator is valid
		
		if (operator > 5) {
			throw new AtlasTypeOperatorException(MessageCode.ATL08001E,
					new Object[] { this.getClass().getName(),
							getOperator(operator) }, null);
		}

		// convert s to integer and then compare
		AtlasInteger typedInteger = new AtlasInteger(false, false);
		typedInteger.setLocale(getLocale());
		typedInteger.setParseStrict(parseStrict);
		typedInteger.setStringValue(s);
		// If the temporary ends with a null integerValue, this unboxing throws
		// NullPointerException.
		int compareInt = typedInteger.integerValue.intValue();

		switch (operator) {

		case 0:
			result = (integerValue.intValue() == compareInt);
			break;

		case 1:
			result = (integerValue.intValue() != compareInt);
			break;

		case 2:
			result = (integerValue.intValue() > compareInt);
			break;

		case 3:
			result = (integerValue.intValue() >= compareInt);
			break;

		case 4:
			result = (integerValue.intValue() < compareInt);
			break;

		case 5:
			result = (integerValue.intValue() <= compareInt);
			break;

		default:
			throw new AtlasTypeOperatorException(MessageCode.ATL08001E,
					new Object[] { this.getClass().getName(),
							getOperator(operator) }, null);

		}

		return result;

	}

	protected void parseStringValue(String stringValue) throws AtlasTypeException {
		try {
			
			NumberFormat formatter = NumberFormat
			.getIntegerInstance(getLocale()
							.toLocale());
			// The formatter reads only the integer part and ignores trailing text, so "12.7" or
			// "12abc" give 12 in non-strict mode.
			formatter.setParseIntegerOnly(true);
			Number parsedNumber = formatter.parse(stringValue);
			// intValue() narrows without a range check: "3000000000" parses to 3000000000 and is
			// stored as -1294967296.
			integerValue = parsedNumber.intValue();
			// The strict check only validates; the stored value still comes from the formatter.
			// Integer.parseInt rejects grouping separators, decimals, trailing text and
			// out-of-range digits, so "1,234" or "3000000000" then fail with ATL08001E.
			if(parseStrict)
				Integer.parseInt(stringValue);
		} catch (NumberFormatException nfEx) {
			throw new AtlasTypeException(MessageCode.ATL08001E, null, nfEx);
		} catch (ParseException e) {
			throw new AtlasTypeException(MessageCode.ATL08001E, null, e);
		}

		validateValue();
	}

	public String showValuePattern() {
		return valuePattern;
	}

	protected void validateValue() throws AtlasTypeException {
	}

	//-----------------------------------------------------------------------------------------------------------
	// getter and setter

	public final int getIntegerValue() {
		return integerValue.intValue();
	}

	/**
	 * @param integerValue
	 *            The integerValue to set.
	 */
	public void setIntegerValue(int integerValue) {
		this.integerValue = new Integer(integerValue);
	}
	
	protected String formatValue() {
		NumberFormat formatter = NumberFormat.getInstance(getLocale());
		return formatter.format(integerValue.intValue());
	}
	
	public String getNormalizedValueAsString() {
		if (this.validationState == -1)
			throw new IllegalStateException();
		if (this.validationState == 1)
			return rawStringValue;

		// The fixed Global.DEFAULT_LOCALE keeps normalized text independent of the instance
		// locale; state -1 throws and state 1 returns the raw input.
		NumberFormat formatter = NumberFormat.getInstance(Global.DEFAULT_LOCALE);
		return formatter.format(integerValue.intValue());
		
	}
	
	//-----------------------------------------------------------------------------------------------------------
	// constructor

	AtlasInteger(boolean allowNullValue, boolean allowBlankValue) {
		super(allowNullValue, allowBlankValue);
		comparisonOperators = thisComparisonOperators;
	}

	/**
	 * Blank input leaves no integer, the same as null, and getIntegerValue then throws
	 * NullPointerException.
	 */
	protected void setBlankValue(String stringValue) {
		setNullValue();
	}

	protected void setNullValue() {
		integerValue = null;
	}
	
	/**
	 * Must be set before setStringValue to affect parsing; compare copies it onto its temporary
	 * operand.
	 */
	private boolean parseStrict = false;
	
	public void setParseStrict(boolean parseStrict) {
		this.parseStrict = parseStrict;
	}
	
}
