package com.ibm.atlas.types;

import com.ibm.atlas.constant.Global;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.AtlasTypeOperatorException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.icu.text.NumberFormat;

import java.text.ParseException;

/**
 * Numeric type backed by a Double. It uses the same operator codes 0 to 5 as AtlasInteger.
 */
public class AtlasNumeric extends AtlasSimpleType
{
	static final String cpr = "Licensed Materials - Property of Acme\r\n"
        + "\r\n" + "(C) Copyright Acme Ltd. 2005, 2007 "
        + "All Rights Reserved.\r\n\r\n"
        + "US Government Users Restricted Rights - Use, duplication or\r\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
        + "Acme Ltd.\r\n";
    
    private String valuePattern = "numeric value";
    private Double numericValue;
    
    public static final String TYPENAME = "numeric";

    private static final String[] thisComparisonOperators = {"=", "<>", ">", ">=", "<", "<="}; 
    
    
	AtlasNumeric(boolean allowNullValue, boolean allowBlankValue) {
		super(allowNullValue, allowBlankValue);
		comparisonOperators = thisComparisonOperators;
	}
	
	/** {@inheritDoc} */
	protected void parseStringValue(final String str) throws AtlasTypeException {
		// Text written as the locale writes its value (e.g. "1,5" or "1.500" in German) is read by
		// the locale formatter; other text by parseDouble, which rejects text such as "10abc", so
		// "1.5" is 1.5 whatever the locale's separators.
		try {
			/* It's important that we process the input with the correct locale setting here.
			 * But we can't have the locale set w/ construction of this type, because fields, logical expressions and implementations
			 * will handle the locales differently and a change of locale setting on one value might impact values in other types
			 * (e.g. if locale of a field is Japan but, but an implementation value is locale German). So instead, we take the locale 
			 * which is set w/ this type instance.
			 */
			NumberFormat formatter = NumberFormat.getNumberInstance(getLocale().toLocale());
		    Number parsedNumber = formatter.parse(str);
		    if (formatter.format(parsedNumber).equals(str))
		    	this.numericValue = parsedNumber.doubleValue();
		    else
		    	// plain conversion - trivial
		    	numericValue = Double.parseDouble(str);
		} catch (NumberFormatException nfEx) {
			// The message argument is always a single empty string, whichever parse step failed.
			Object[] args = new Object[]{""};
			throw new AtlasTypeException(MessageCode.ATL09023E,args,nfEx);
		} catch (ParseException e) {
			Object[] args = new Object[]{""};
			throw new AtlasTypeException(MessageCode.ATL09023E,args,e);
		}	
		validateValue();
	}

    /**
     * Returns the value of this number in its string representation
     * according to the locale which has been set w/ this type instance
     * (which might differ from Global.DEFAULT_LOCALE!)
     * @return string representation of the wrapped numeric value.
     */
	protected String formatValue()
	{
	    // Formatting uses the locale's default grouping and fraction digits, so with three
	    // fraction digits 1234.5678 prints as "1,234.568" in a US locale.
	    NumberFormat formatter = NumberFormat.getInstance(getLocale().toLocale());
	    return( formatter.format(numericValue) );	
	} // formatValue

	/** {@inheritDoc} */
	public String getNormalizedValueAsString() {
    	if(validationState == INVALID) {
    		throw new IllegalStateException();
    	} 
    	if(validationState == VALID_UNTYPED) {
    		return(rawStringValue);
    	}
    	
    	// use the formatter
    	// see comments w/ parseStringValue
		NumberFormat formatter = NumberFormat.getInstance(Global.DEFAULT_LOCALE);
		return(formatter.format(numericValue));
	} // getNormalizedValueAsString
	
    /** {@inheritDoc} */
    public String showValuePattern() {
		return valuePattern;
	}

	/** {@inheritDoc} */
	protected void validateValue() throws AtlasTypeException
	{}

	/**
	 * Just a short-cut to get the plain java primitive double value as internally represented
	 * w/ this AtlasNumeric instance. (If the instance would contain <code>null</code> as the wrapped value,
	 * a NPE will occur.)
	 * @return the wrapped double value of this AtlasNumeric
	 */
	public final double getNumericValue() {
		return numericValue;
	}
	
	public void setNumericValue(double i) {
		this.numericValue = i;
	}
	
	/**
	 * Builds a text input element. Name and value are escaped for double-quoted attributes, and
	 * the value attribute is omitted when value is null. A null name is written as the text
	 * "null".
	 */
	public static String getHtmlControl(String name, String value) {
		StringBuffer buf = new StringBuffer();
		buf.append("<input type=\"text\" name=\"");
		buf.append(escapeAttribute(name));
		buf.append("\"");
		if (value!=null) {
			buf.append(" value=\"");
			buf.append(value!=null?escapeAttribute(value):"");			
			buf.append("\"");
		}
		buf.append("/>");
		return buf.toString();
	}

	/**
	 * Replaces the five markup-significant characters, so a"b<c becomes a&quot;b&lt;c. Null input
	 * returns null.
	 */
	private static String escapeAttribute(String text) {
		if (text == null) {
			return null;
		}
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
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
	
	/** {@inheritDoc}  */
	public Integer getId() {
		return AtlasType.FIVE;
	}

	/** {@inheritDoc}  */
	public String getTypeName() {
		return AtlasNumeric.TYPENAME;
	}

	/** {@inheritDoc} */
	protected boolean compare(int operator, String value) throws AtlasTypeException, AtlasTypeOperatorException {
		boolean result = false;
		// Codes above 5 are rejected before parsing. Negative codes reach the default branch.
		if (operator > 5) {
			throw new AtlasTypeOperatorException(MessageCode.ATL08001E,new Object[] {this.getClass().getName(),getOperator(operator)},null);
		}
		// construct compare value ..
		AtlasNumeric typedNumeric = new AtlasNumeric(false,false);
		typedNumeric.setLocale(getLocale());
		typedNumeric.setStringValue(value);
		// Parse errors from the operand propagate. Comparison is exact double comparison.
		double compareNumeric = typedNumeric.numericValue;
		switch (operator)
		{
			// NaN compares unequal to everything, so "=" is false and "<>" is true even for NaN
			// against NaN.
			case 0: result = (numericValue == compareNumeric);
			break;
			case 1: result = (numericValue != compareNumeric);
			break;
			case 2: result = (numericValue > compareNumeric);
			break;
			case 3:result = (numericValue >= compareNumeric);
			break;
			case 4: result = (numericValue < compareNumeric);
			break;
			case 5: result = (numericValue <= compareNumeric);
			break;
			default:
		    	throw new AtlasTypeOperatorException(MessageCode.ATL08001E,new Object[] {this.getClass().getName(),getOperator(operator)},null);
		    	
		}
		return result;
	}

	/** {@inheritDoc} */
    protected void setBlankValue(final String value) {
    	// Blank input is stored as null, exactly like a null value.
    	setNullValue();
    }

    /**
     * Set the field {@link #numericValue} to null
     */
    protected void setNullValue() {
        numericValue = null;
    }
}
