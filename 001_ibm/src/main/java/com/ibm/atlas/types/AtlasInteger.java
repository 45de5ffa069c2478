package com.ibm.atlas.types;

import com.ibm.atlas.constant.Global;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.AtlasTypeOperatorException;
import com.ibm.atlas.message.MessageCode;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Integer type. Comparison operators are addressed by their index in thisComparisonOperators.
 */
public class AtlasInteger extends AtlasSimpleType
{
	static final String cpr = "Licensed Materials - Property of Acme\r\n"
        + "\r\n" + "(C) Copyright Acme Ltd. 2005, 2007 "
        + "All Rights Reserved.\r\n\r\n"
        + "US Government Users Restricted Rights - Use, duplication or\r\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
        + "Acme Ltd.\r\n";
    
    private String valuePattern = "integer";
    private Integer integerValue;
    
    public static final String  TYPENAME                = "integer";

    /**
     * The index is the operator code used in compare: 0 "=", 1 "<>", 2 ">", 3 ">=", 4 "<", 5 "<=".
     */
    private static final String[] thisComparisonOperators = {"=", "<>", ">", ">=", "<", "<="}; 
    
	AtlasInteger(boolean allowNullValue, boolean allowBlankValue) {
		super(allowNullValue, allowBlankValue);
		comparisonOperators = thisComparisonOperators;
	}
	
    /** {@inheritDoc} */
	protected void parseStringValue(final String str) throws AtlasTypeException {
		// parseInt runs first and throws for anything but an optional sign and digits. For
		// example, "1,000", "12.5" and "2147483648" (beyond int range) all fail here. The locale
		// formatter then re-reads text that has already passed.
		try {
			// initial conversion - trivial
			integerValue = Integer.parseInt(str);
			/* It's important that we process the input with the correct locale settings here.
			 * But we can't have the locale set w/ construction of this type, because fields, logical expressions an inplementations
			 * will handle the locales differently and a change of locale setting on one value might impact values in other types
			 * (e.g. if locale of a field is Japan but, but an implementation value is locale German). So instead, we take the locale 
			 * which is set w/ this type instance.
			 */
			NumberFormat formatter = NumberFormat.getIntegerInstance(getLocale().toLocale());
			// Parsing stops at a decimal separator instead of reading fractional digits.
			formatter.setParseIntegerOnly(true);	    
		    Number parsedNumber = formatter.parse(str);
		    // intValue cannot truncate here, since parseInt already confirmed the text fits an
		    // int.
		    this.integerValue = parsedNumber.intValue();
		} catch (NumberFormatException nfEx) {
			// Both kinds of parse failure map to the same message code and carry the cause.
			throw new AtlasTypeException(MessageCode.ATL08001E,null,nfEx);
		} catch (ParseException e) {
			throw new AtlasTypeException(MessageCode.ATL08001E,null,e);
		}	
		validateValue();
	}

	/** {@inheritDoc} */
    public String showValuePattern() {
		return valuePattern;
	}

	/** {@inheritDoc} */
	protected void validateValue() throws AtlasTypeException
	{}

	/**
	 * Just a short-cut to get the plain java primitive int value as internally represented
	 * w/ this AtlasType instance. (If the instance would contain <code>null</code> as the wrapped value,
	 * a NPE will occur.)
	 * @return the wrapped int value of this AtlasInteger
	 */
	public final int getIntegerValue() {
		return integerValue;
	}
	
	public void setIntegerValue(int i) {
		this.integerValue = new Integer(i);
	}
	
    /**
     * Returns the value of this number in its string representation
     * according to the locale which has been set w/ this type instance
     * (which might differ from Global.DEFAULT_LOCALE!)
     * @return string representation of the wrapped integer value.
     */
    protected String formatValue()
    {
        // Uses the instance locale with grouping turned off, so 1234567 prints as "1234567", not
        // "1,234,567". Grouping is turned off only when the formatter is a DecimalFormat.
        NumberFormat formatter = NumberFormat.getInstance(getLocale().toLocale());
        // digit group separators must not be returned! In order 
        // for this to work, we must first set the formatter to not use 
        // grouping and use it to return the String
        if(formatter instanceof DecimalFormat)
        {
            DecimalFormat df = (DecimalFormat)formatter;
            df.setGroupingUsed(false);
        }
        return formatter.format(integerValue.intValue());
    }

	/** {@inheritDoc} */
    public String getNormalizedValueAsString() {
    	// An INVALID state is rejected, and VALID_UNTYPED returns the raw input unchanged. Any other state
    	// formats the parsed value.
    	if (validationState == INVALID)
    	{
    		throw new IllegalStateException();
    	} 
    	else if(validationState == VALID_UNTYPED)
    	{
    		return(rawStringValue);
    	}
 
    	 /* use default locale settings here
    	 * see comments w/ parseStringValue
    	 */
    	 NumberFormat formatter = NumberFormat.getInstance(Global.DEFAULT_LOCALE);
    	 
    	// digit group separators must not be returned! In order 
         // for this to work, we must first set the formatter to not use 
         // grouping and use it to return the String
    	 if(formatter instanceof DecimalFormat)
    	 {
    		 DecimalFormat df = (DecimalFormat)formatter;
    		 df.setGroupingUsed(false);
    	 }
		 return(formatter.format(integerValue.intValue()));
	} // getNormalizedValueAsString

	/** {@inheritDoc} */
	public Integer getId() {
		return AtlasType.THREE;
	}

	/** {@inheritDoc} */
	public String getTypeName() {
		return AtlasInteger.TYPENAME;
	}

	/** {@inheritDoc} */
	protected boolean compare(int operator, String value)  throws AtlasTypeException, AtlasTypeOperatorException {
		boolean result = false;
		// Codes above 5 are rejected before the operand is parsed. Negative codes reach the
		// default branch.
		if (operator > 5) {
			throw new AtlasTypeOperatorException(MessageCode.ATL08001E,new Object[] {this.getClass().getName(),getOperator(operator)},null);
		}
		// construct compare value ..
		AtlasInteger typedInteger = new AtlasInteger(false,false);
		typedInteger.setStringValue(value);
		int compareInt = typedInteger.integerValue;
		switch (operator)
		{
			// integerValue is unboxed here, so comparing while it is null throws
			// NullPointerException.
			case 0: result = (integerValue == compareInt);
			break;
			case 1: result = (integerValue != compareInt);
			break;
			case 2: result = (integerValue > compareInt);
			break;
			case 3:result = (integerValue >= compareInt);
			break;
			case 4: result = (integerValue < compareInt);
			break;
			case 5: result = (integerValue <= compareInt);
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
	 * Set {@link #integerValue} to null
	 */
    protected void setNullValue() 
    {
        integerValue = null;
    }
}
