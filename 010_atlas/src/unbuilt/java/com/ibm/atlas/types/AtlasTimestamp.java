/*
 * Holds a date-and-time value as a java.sql.Timestamp, parsed through the inherited parseTimestamp
 * and formatted by AtlasTimebasedType. The normalized form is yyyy-MM-dd HH:mm:ss. The localized
 * pattern an instance starts with comes from a static default, which setDefaultDateFormat can
 * change for instances built afterwards.
 */
package com.ibm.atlas.types;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.icu.text.SimpleDateFormat;

import java.sql.Timestamp;
import java.util.Date;

public class AtlasTimestamp extends AtlasTimebasedType {

    final static String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor\r\n";
    /*
     * This pattern is used by default; another pattern can be set by using setDefaultDateFormat().
     */
    private static final String NORMALIZED_VALUEPATTERN_DATE = "yyyy-MM-dd";
    private static final String NORMALIZED_VALUEPATTERN_TIME = "HH:mm:ss";

    /**
     * The pattern has no fraction of a second, so the normalized string drops milliseconds and
     * nanoseconds.
     */
    private static final String NORMALIZED_VALUEPATTERN = NORMALIZED_VALUEPATTERN_DATE + " " + NORMALIZED_VALUEPATTERN_TIME;
    private static String defaultDateFormat = NORMALIZED_VALUEPATTERN_DATE;
    /**
     * The constructor reads this, so changing it affects only instances created later; existing
     * instances keep their pattern.
     */
    private static String DEFAULT_LOCALIZED_VALUEPATTERN = defaultDateFormat + " " + NORMALIZED_VALUEPATTERN_TIME;

    private Timestamp timestamp = null;
    private static final String TYPENAME = "timestamp";

    AtlasTimestamp(boolean allowNullValue, boolean allowBlankValue) {
        super(NORMALIZED_VALUEPATTERN, DEFAULT_LOCALIZED_VALUEPATTERN, allowNullValue, allowBlankValue);
    }

    protected void parseStringValue(String value) throws AtlasTypeException {
        timestamp = new Timestamp(parseTimestamp(value));
        validateValue();
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    protected Date getValue() {
        return getTimestamp();
    }

    /**
     * Stores the Timestamp directly, bypassing parsing and leaving validationState and
     * rawStringValue unchanged.
     */
    public final void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    protected void validateValue() throws AtlasTypeException {
    }

    public Integer getId() {
        return AtlasType.EIGHT;
    }

    public String getTypeName() {
        return TYPENAME;
    }

    protected void setNullValue() {
        timestamp = null;
    }

    /**
     * Example: setDefaultDateFormat("dd.MM.yyyy") makes the default localized pattern "dd.MM.yyyy
     * HH:mm:ss". The time part is always HH:mm:ss.
     */
    final static void setDefaultDateFormat(String format) {
        defaultDateFormat = format;
        DEFAULT_LOCALIZED_VALUEPATTERN = defaultDateFormat + " " + NORMALIZED_VALUEPATTERN_TIME;
    }

    /**
     * Demo: prints the current Timestamp through toString and through the formatter, sets it
     * directly and formats it, then parses the formatted text back with setStringValue. That text
     * uses the same pattern as the unchanged default localized pattern.
     */
    public static void main(String[] args) throws AtlasTypeException {

        Timestamp sqlTimestamp = new Timestamp(System.currentTimeMillis());
        System.out.println(sqlTimestamp);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        System.out.println(formatter.format(sqlTimestamp));

        AtlasTimestamp timestamp = new AtlasTimestamp(false, false);
        timestamp.setTimestamp(sqlTimestamp);
        System.out.println(timestamp.formatValue());
        System.out.println(timestamp.getStringValue());
        timestamp.setStringValue(formatter.format(sqlTimestamp));
        System.out.println(timestamp.formatValue());
    }
}
