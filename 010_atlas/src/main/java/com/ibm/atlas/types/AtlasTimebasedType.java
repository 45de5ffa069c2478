/*
 * Shared base for date and time types whose value is a java.util.Date returned by the subclass's
 * getValue. Two patterns drive it. A fixed normalized pattern is formatted in the default locale
 * for getNormalizedValueAsString. A localized pattern, changeable through
 * setLocalizedValuePattern, is used with getLocale() both to parse input in parseTimestamp and to
 * display it in formatValue. It replaces AtlasType's operator list with six relational symbols
 * whose array position selects the branch in compare(int, String), and it stores blank input as no
 * value.
 */
package com.ibm.atlas.types;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.AtlasTypeOperatorException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.ULocale;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

public abstract class AtlasTimebasedType extends AtlasType {

    final static String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor\r\n";
    protected String normalizedValuePattern = null;
    protected String localizedValuePattern = null;

    /**
     * The position in this array is the operatorIndex that compare(int, String) switches on, so
     * reordering it changes which comparison each symbol runs.
     */
    private static final String[] thisComparisonOperators = new String[] { "=", "<>", ">", ">=", "<", "<=" };

    /**
     * Parses value at once through setStringValue. Construction therefore fails with
     * AtlasTypeException when the text does not fit the localized pattern or breaks the null and
     * blank rules.
     */
    AtlasTimebasedType(String value, String normalizedValuePattern, String localizedValuePattern, boolean allowNullValue,
            boolean allowBlankValue) throws AtlasTypeException {
        super(allowNullValue, allowBlankValue);
        this.normalizedValuePattern = normalizedValuePattern;
        this.localizedValuePattern = localizedValuePattern;
        comparisonOperators = thisComparisonOperators;
        setStringValue(value);
    }

    AtlasTimebasedType(String normalizedValuePattern, String localizedValuePattern, boolean allowNullValue,
            boolean allowBlankValue) {
        super(allowNullValue, allowBlankValue);
        this.normalizedValuePattern = normalizedValuePattern;
        this.localizedValuePattern = localizedValuePattern;
        comparisonOperators = thisComparisonOperators;
    }

    public void setLocale(Locale locale) {
        super.setLocale(locale);
    }

    public void setLocale(ULocale locale) {
        super.setLocale(locale);
    }

    /**
     * Takes effect on the next parse or format only. The stored value is not reparsed, and
     * rawStringValue keeps text made with the old pattern.
     */
    public void setLocalizedValuePattern(String localizedValuePattern) {
        this.localizedValuePattern = localizedValuePattern;
    }

    protected abstract Date getValue();

    /**
     * The INVALID state, left by a failed setStringValue, throws IllegalStateException.
     * VALID_UNTYPED (accepted null or blank input) returns the raw text. Otherwise the stored
     * value is formatted with the normalized pattern, or null is returned when no value is stored.
     */
    public String getNormalizedValueAsString() {
        if (validationState == AtlasType.INVALID) {
            throw new IllegalStateException();
        }
        if (validationState == AtlasType.VALID_UNTYPED) {
            return rawStringValue;
        }
        Date currentValue = getValue();
        if (currentValue != null) {
            SimpleDateFormat formatter = new SimpleDateFormat(normalizedValuePattern);
            com.ibm.icu.util.Calendar calendar = com.ibm.icu.util.Calendar.getInstance();
            calendar.setTime(currentValue);
            FieldPosition pos = new FieldPosition(0);
            StringBuffer appendTo = new StringBuffer();
            formatter.format(calendar, appendTo, pos);
            return appendTo.toString();
        }
        return null;
    }

    /**
     * The Calendar starts at the current time. A value that does not match the localized pattern
     * throws ATL08001E; any field the pattern does not set keeps its current-time value.
     */
    protected long parseTimestamp(String value) throws AtlasTypeException {
        SimpleDateFormat formatter = new SimpleDateFormat(localizedValuePattern, getLocale());
        com.ibm.icu.util.Calendar calendar = com.ibm.icu.util.Calendar.getInstance();
        ParsePosition pos = new ParsePosition(0);
        // Only an index of 0 counts as failure, so text whose leading part matches the pattern is
        // accepted and any trailing text is ignored.
        formatter.parse(value, calendar, pos);
        if (pos.getIndex() == 0) {
            // MSG_CODE: ATL08001E
            throw new AtlasTypeException(MessageCode.ATL08001E, null);
        }
        // Returns epoch milliseconds, which subclasses wrap in Time or Timestamp.
        return calendar.getTime().getTime();
    }

    /**
     * getStringValue calls this only while VALID, so displayed text always follows the current
     * localized pattern and locale.
     */
    protected String formatValue() {
        Date currentDate = getValue();
        if (currentDate != null) {
            SimpleDateFormat formatter = new SimpleDateFormat(localizedValuePattern, getLocale());
            com.ibm.icu.util.Calendar calendar = com.ibm.icu.util.Calendar.getInstance();
            calendar.setTime(currentDate);
            FieldPosition pos = new FieldPosition(0);
            StringBuffer appendTo = new StringBuffer();
            formatter.format(calendar, appendTo, pos);
            return appendTo.toString();
        }
        return null;
    }

    /**
     * value must be a decimal count of epoch milliseconds and is compared with
     * getValue().getTime(). For example, compare("<=", "1000") reaches index 5 and is true when
     * the stored instant is at most one second past the epoch. Text that is not a long makes
     * Long.parseLong throw NumberFormatException.
     */
    protected boolean compare(int operatorIndex, String value) throws AtlasTypeException, AtlasTypeOperatorException {
        boolean result = false;
        switch (operatorIndex) {
        case 0: {
            result = getValue().getTime() == Long.parseLong(value);
            break;
        }
        case 1: {
            result = getValue().getTime() != Long.parseLong(value);
            break;
        }
        case 2: {
            result = getValue().getTime() > Long.parseLong(value);
            break;
        }
        case 3: {
            result = getValue().getTime() >= Long.parseLong(value);
            break;
        }
        case 4: {
            result = getValue().getTime() < Long.parseLong(value);
            break;
        }
        case 5: {
            result = getValue().getTime() <= Long.parseLong(value);
            break;
        }
        // Reached only for indexes outside 0..5; getOperator then yields null as the message
        // argument.
        default: {
            throw new AtlasTypeOperatorException(MessageCode.ATL08001E, new Object[] { getClass().getName(), getOperator(operatorIndex) },
                    null);
        }
        }
        return result;
    }

    public String showValuePattern() {
        return localizedValuePattern;
    }

    /**
     * Blank text is kept as no value, the same as null.
     */
    protected void setBlankValue(String value) {
        setNullValue();
    }
}
