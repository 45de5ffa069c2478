/*
 * Stores a decimal as a boxed Double parsed by an ICU NumberFormat in the instance's locale, with
 * an optional strict mode that also requires Double.parseDouble to accept the text. Display text
 * uses the instance locale, and normalized text uses Global.DEFAULT_LOCALE. Comparison parses the
 * operand into a temporary AtlasNumeric, and a static helper renders a text input with
 * HTML-escaped attributes.
 */
package com.ibm.atlas.types;

import com.ibm.atlas.constant.Global;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.AtlasTypeOperatorException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.icu.text.NumberFormat;

import java.text.ParseException;

public class AtlasNumeric extends AtlasSimpleType {

	static final String cpr = "Licensed Materials - Property of Acme Software\r\n"
			+ "\r\n" + "(C) Copyright Acme Software 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Acme Software.\r\n";
	
	//-----------------------------------------------------------------------------------------------------------
	// instance variables
	
	private String valuePattern = "numeric value";
	private Double numericValue;

	//-----------------------------------------------------------------------------------------------------------
	// interface and abstract definitions

	public static final String TYPENAME = "numeric";

	@Override
	public Integer getId() {
		return FIVE;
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
				// Indices above 5 are rejected before the operand is parsed; negative ones fall
				// through to the switch default after parsing.
				throw new AtlasTypeOperatorException(MessageCode.ATL08001E,
						new Object[] { this.getClass().getName(),
								getOperator(operator) }, null);
			}

			// convert s to a numeric value and then compare
			AtlasNumeric typedNumeric = new AtlasNumeric(
					false, false);
			typedNumeric.setStringValue(s);
			double compareNumeric = typedNumeric.numericValue.doubleValue();

			switch (operator) {

			case 0:
				// This is exact double equality: NaN never equals anything, so "=" is false and
				// "<>" is true when either side is NaN.
				result = numericValue.doubleValue() == compareNumeric;
				break;

			case 1:
				result = numericValue.doubleValue() != compareNumeric;
				break;

			case 2:
				// These cases unbox numericValue, so a null value throws NullPointerException, as
				// the doubleValue calls above do.
				result = numericValue > compareNumeric;
				break;

			case 3:
				result = numericValue >= compareNumeric;
				break;

			case 4:
				result = numericValue < compareNumeric;
				break;

			case 5:
				result = numericValue <= compareNumeric;
				break;

			default:
				throw new AtlasTypeOperatorException(MessageCode.ATL08001E,
						new Object[] { this.getClass().getName(),
								getOperator(operator) }, null);

			}

			return result;

	}

	/**
	 * The strict check runs first, before the formatter. Double.parseDouble rejects grouping
	 * separators and a decimal comma, so under a German locale "1,5" fails strict mode but parses
	 * as 1.5 otherwise. In strict mode the formatter's result is kept only when the text is
	 * written as the locale writes that result (e.g. "1.500" in German is 1500); otherwise
	 * parseDouble's value stays, so "1.5" is 1.5.
	 */
	protected void parseStringValue(String stringValue) throws AtlasTypeException {
		try {
			NumberFormat formatter = NumberFormat
					.getInstance(getLocale().toLocale());

			if(parseStrict)
				numericValue = Double.parseDouble(stringValue);
			// Outside strict mode the formatter ignores trailing text, so "12.5kg" gives 12.5
			// under an English-style locale; in strict mode parseDouble has already rejected that
			// text.
			Number parsedNumber = formatter.parse(stringValue);
			if (!parseStrict || formatter.format(parsedNumber).equals(stringValue))
				numericValue = parsedNumber
						.doubleValue();
		} catch (NumberFormatException nfEx) {
			// Both parse failures map to ATL09023E with a single empty-string argument and keep
			// the cause.
			throw new AtlasTypeException(MessageCode.ATL09023E, new Object[] { "" }, nfEx);
		} catch (ParseException e) {
			throw new AtlasTypeException(MessageCode.ATL09023E, new Object[] { "" }, e);
		}

		validateValue();
	}

	protected void validateValue() throws AtlasTypeException {
	}


	protected String formatValue() {
		NumberFormat formatter = NumberFormat.getInstance(getLocale()
				.toLocale());
		// The instance locale's default pattern may round fraction digits and add grouping, so the
		// display text need not round-trip to the stored double.
		return formatter.format(numericValue);
	}
	@Override
	public String getNormalizedValueAsString() {
		if (this.validationState == -1)
			throw new IllegalStateException();
		if (this.validationState == 1)
			return rawStringValue;

		// The fixed Global.DEFAULT_LOCALE keeps normalized text independent of the instance
		// locale; state -1 throws and state 1 returns the raw input unchanged.
		NumberFormat formatter = NumberFormat.getInstance(Global.DEFAULT_LOCALE);
		return formatter.format(numericValue);
	}

	public String showValuePattern() {
		return valuePattern;
	}

	//-----------------------------------------------------------------------------------------------------------
	// constructor

	AtlasNumeric(boolean allowNullValue, boolean allowBlankValue) {
		super(allowNullValue, allowBlankValue);
		comparisonOperators = thisComparisonOperators;
	}

	//-----------------------------------------------------------------------------------------------------------
	// getter and setter

	public final double getNumericValue() {
		// Unboxes without a null check, so it throws NullPointerException after a null or blank
		// value.
		return numericValue.doubleValue();
	}

	public void setNumericValue(double numericValue) {
		this.numericValue = new Double(numericValue);
	}

	/**
	 * Builds a self-closing text input with escaped name and value; a null value omits the value
	 * attribute, e.g. name "amt" and value null give <input type="text" name="amt"/>.
	 */
	public static String getHtmlControl(String name, String value) {
		StringBuffer buf = new StringBuffer();
		buf.append("<input type=\"text\" name=\"");
		buf.append(escapeHtml(name));
		buf.append("\"");
		if (value != null) {
			buf.append(" value=\"");
			buf.append((value != null) ? escapeHtml(value) : "");
			buf.append("\"");
		}
		buf.append("/>");
		return buf.toString();
	}

	private static String escapeHtml(String s) {
		if (s == null)
			return "";
		// Escapes the five characters &, <, >, " and ', e.g. a<"b> becomes a&lt;&quot;b&gt;; null
		// input yields the empty string.
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
	
	/**
	 * Blank text is not kept: it leaves numericValue null, just as a null value does.
	 */
	protected void setBlankValue(String stringValue) {
		setNullValue();
	}

	protected void setNullValue() {
		numericValue = null;
	}
	
	/**
	 * Read only by parseStringValue, so it must be set before setStringValue.
	 */
	private boolean parseStrict = false;
	
	public void setParseStrict(boolean parseStrict) {
		this.parseStrict = parseStrict;
	}

}
