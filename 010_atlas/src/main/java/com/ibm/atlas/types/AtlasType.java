/*
 * Base of the typed-value framework. It keeps the raw input text, a validation state and the null
 * and blank rules, and it leaves parsing, formatting and value storage to subclasses through
 * abstract hooks. setStringValue is the entry point: it checks null and blank input, calls
 * parseStringValue, then replaces the raw text with formatValue's output and marks the value
 * VALID, or marks it VALID_UNTYPED for accepted null or blank input. Readers such as
 * getStringValue and subclass normalizers choose between the raw text and the typed value by that
 * state. Comparison goes through a subclass-supplied operator list whose positions index the
 * protected compare(int, String).
 */
package com.ibm.atlas.types;

import com.ibm.atlas.constant.AtlasTypeName;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.AtlasTypeOperatorException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.Localizable;
import com.ibm.atlas.message.MessageCode;

public abstract class AtlasType extends Localizable implements AtlasTypeName {

    final static String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor\r\n";

    /**
     * Fixed at construction. handleNullOrBlankValue reads them to accept or reject null and
     * whitespace-only input.
     */
    final protected boolean allowNullValue;
    final protected boolean allowBlankValue;

    protected String normalizedValueAsString = null;

    /**
     * stores original value as String representation (as it was given by setStringValue()).
     */
    protected String rawStringValue = null;

    /** list of operators for the compare-method of the AtlasType class */
    protected String[] comparisonOperators = null;

    /**
     * Starts as VALID before any value is set. setStringValue then moves it to INVALID, VALID or
     * VALID_UNTYPED.
     */
    protected int validationState = VALID;

    public static final int VALID = 0;
    public static final int VALID_UNTYPED = 1;
    public static final int INVALID = -1;

    /**
     * Boxed ids returned by subclasses from getId, for example SEVEN for time and EIGHT for
     * timestamp.
     */
    protected static final Integer ZERO = new Integer(0);
    protected static final Integer ONE = new Integer(1);
    protected static final Integer TWO = new Integer(2);
    protected static final Integer THREE = new Integer(3);
    protected static final Integer FOUR = new Integer(4);
    protected static final Integer FIVE = new Integer(5);
    protected static final Integer SIX = new Integer(6);
    protected static final Integer SEVEN = new Integer(7);
    protected static final Integer EIGHT = new Integer(8);
    protected static final Integer NINE = new Integer(9);
    protected static final Integer TEN = new Integer(10);
    protected static final Integer ELEVEN = new Integer(11);
    protected static final Integer TWELFE = new Integer(12);

    private static final String[] thisComparisonOperators = new String[] { "equals", "unequals" };

    AtlasType(boolean allowNullValue, boolean allowBlankValue) {
        this.allowNullValue = allowNullValue;
        this.allowBlankValue = allowBlankValue;
        // Each instance holds its own list; a subclass constructor replaces this one with its own.
        comparisonOperators = thisComparisonOperators;
    }

    /**
     * Only a VALID value is formatted from the typed value. Otherwise the raw text is returned,
     * which is the rejected input after a failure or the null or blank text when untyped.
     */
    public final String getStringValue() {
        if (validationState == VALID) {
            return formatValue();
        }
        return rawStringValue;
    }

    public final String getStringValueNotNull() {
        String stringValue = getStringValue();

        if (stringValue == null) {
            stringValue = "";
        }
        return stringValue;
    }

    /**
     * Caches getStringValue into rawStringValue while it is null. After accepted null input it
     * stays null, so the lookup repeats on each call.
     */
    public final String getRawStringValue() {
        if (rawStringValue == null) {
            rawStringValue = getStringValue();
        }
        return rawStringValue;
    }

    public abstract String getNormalizedValueAsString();

    /**
     * Order matters: the state is set to INVALID and the raw text saved before anything can throw.
     * A failed parse therefore leaves INVALID state with the rejected text in rawStringValue.
     */
    public final void setStringValue(String value) throws AtlasTypeException {
        try {
            validationState = INVALID;
            rawStringValue = value;

            if (!handleNullOrBlankValue(value)) {
                parseStringValue(value);

                // The raw text becomes the formatted form of the parsed value, so later reads show
                // the canonical localized text rather than the caller's spelling.
                rawStringValue = getStringValue();
                validationState = VALID;
            } else {
                validationState = VALID_UNTYPED;
            }
        } catch (AtlasTypeException at) {
            // Logs the type name and input before rethrowing. Exceptions other than
            // AtlasTypeException pass through unlogged and also leave the INVALID state.
            StringBuffer buf = new StringBuffer();
            buf.append("AtlasType: ");
            buf.append(getTypeName());
            buf.append(", setStringValue=");
            buf.append(value);
            AtlasLogger.getLogger(getClass()).error(buf.toString(), at);
            throw at;
        }
    }

    /**
     * Returns true whenever the previous state was INVALID. Otherwise it compares normalized
     * strings before and after: setting "15:00:30" twice on a time gives false, and going from
     * null to a value gives true. A failing setStringValue throws instead of returning.
     */
    public final boolean setStringValueCheckChanged(String value) throws AtlasTypeException {

        if (validationState == INVALID) {
            setStringValue(value);
            return true;
        }
        String oldValue = getNormalizedValueAsString();
        setStringValue(value);
        String newValue = getNormalizedValueAsString();
        if (oldValue != null) {
            return !oldValue.equals(newValue);
        } else if (newValue != null) {
            return true;
        }
        return false;
    }

    protected abstract void parseStringValue(String value) throws AtlasTypeException;

    protected abstract String formatValue();

    protected abstract void validateValue() throws AtlasTypeException;

    /**
     * Returns true when the value was null or whitespace-only and has been stored through
     * setNullValue or setBlankValue, which tells setStringValue to skip parsing. A disallowed null
     * throws ATL15010E and a disallowed blank throws ATL15009E.
     */
    protected final boolean handleNullOrBlankValue(String value) throws AtlasTypeException {

        if (value == null) {
            if (allowNullValue) {
                setNullValue();
            } else {
                throw new AtlasTypeException(MessageCode.ATL15010E, null);
            }
            return true;
        } else if (value.trim().length() == 0) {
            if (allowBlankValue) {
                setBlankValue(value);
            } else {
                throw new AtlasTypeException(MessageCode.ATL15009E, null);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the text after the last dot. With no dot, lastIndexOf gives -1 and the whole name is
     * returned.
     */
    public String getNonqualifiedClassName() {
        String className = getClass().getName();
        return className.substring(className.lastIndexOf('.') + 1);
    }

    public abstract Integer getId();

    public abstract String showValuePattern();

    public String[] getComparisonOperators() {
        return comparisonOperators;
    }

    protected abstract boolean compare(int operatorIndex, String value) throws AtlasTypeException, AtlasTypeOperatorException;

    /**
     * Matches the operator exactly and case-sensitively, and the first matching position becomes
     * operatorIndex. An unknown or null operator, or a null list, raises
     * AtlasTypeOperatorException ATL08001E naming the class and operator.
     */
    public boolean compare(String operator, String value) throws AtlasTypeException, AtlasTypeOperatorException {
        if (comparisonOperators != null) {
            int size = comparisonOperators.length;
            for (int i = 0; i < size; i++) {
                if (comparisonOperators[i].equals(operator)) {
                    return compare(i, value);
                }
            }
            throw new AtlasTypeOperatorException(MessageCode.ATL08001E, new Object[] { getClass().getName(), operator }, null);
        }
        throw new AtlasTypeOperatorException(MessageCode.ATL08001E, new Object[] { getClass().getName(), operator }, null);
    }

    /**
     * Returns null for an index outside the list instead of throwing.
     */
    public final String getOperator(int index) {
        String operator = null;

        if (comparisonOperators != null && index >= 0 && index < comparisonOperators.length) {
            operator = comparisonOperators[index];
        }
        return operator;
    }

    public abstract String getTypeName();

    public final boolean isAllowBlankValue() {
        return allowBlankValue;
    }

    public final boolean isAllowNullValue() {
        return allowNullValue;
    }

    protected abstract void setNullValue();

    protected abstract void setBlankValue(String value);

    /**
     * Runs the same null and trimmed-empty test as handleNullOrBlankValue, without storing
     * anything or throwing.
     */
    protected final boolean isEmptyOrNullValue(String value) {
        boolean valueIsEmpty;
        if (value == null) {
            valueIsEmpty = true;
        } else if (value.trim().length() == 0) {
            valueIsEmpty = true;
        } else {
            valueIsEmpty = false;
        }
        return valueIsEmpty;
    }

    protected final int getValidationState() {
        return validationState;
    }
}
