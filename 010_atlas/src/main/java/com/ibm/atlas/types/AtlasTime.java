/*
 * Holds a time-of-day value as a java.sql.Time. The value is filled either by parsing a string
 * through the inherited parseTimestamp with the localized pattern (default HH:mm:ss), or directly
 * from hour, minute and second strings via setTime. The hour, minute and second getters read the
 * stored value back through an ICU Calendar in the default time zone and return null when nothing
 * is stored. Formatting, normalization, comparison and null or blank handling come from
 * AtlasTimebasedType and AtlasType. setStringValue drives parseStringValue, while setTime and
 * setTimeValue replace the value without touching validationState or rawStringValue.
 */
package com.ibm.atlas.types;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.AtlasTypeValueIsNullException;
import com.ibm.atlas.exception.AtlasTypeValueIsOutOfScopeException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ULocale;

import java.sql.Time;
import java.util.Date;

public class AtlasTime extends AtlasTimebasedType {

    final static String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor\r\n";
    private static final String NORMALIZED_VALUEPATTERN = "HH:mm:ss";
    private static final String DEFAULT_LOCALIZED_VALUEPATTERN = "HH:mm:ss";

    public static final String TYPENAME = "time";

    private Time timeValue;

    /**
     * Package-private. The two flags decide whether setStringValue accepts null and
     * whitespace-only input; accepted input of either kind leaves timeValue null.
     */
    AtlasTime(boolean allowNullValue, boolean allowBlankValue) {
        super(NORMALIZED_VALUEPATTERN, DEFAULT_LOCALIZED_VALUEPATTERN, allowNullValue, allowBlankValue);
    }

    public String getTypeName() {
        return TYPENAME;
    }

    protected void parseStringValue(String value) throws AtlasTypeException {
        // parseTimestamp throws ATL08001E when the localized pattern matches nothing, so timeValue
        // is replaced only after a successful parse.
        timeValue = new Time(parseTimestamp(value));
        validateValue();
    }

    /**
     * No extra rule here, so any parsed time is accepted.
     */
    protected void validateValue() throws AtlasTypeException {
    }

    protected Date getValue() {
        return timeValue;
    }

    public Time getTimeValue() {
        return timeValue;
    }

    /**
     * Example: after setStringValue("15:00:30") with the default pattern, getHours gives 15,
     * getMinutes 0 and getSeconds 30. HOUR_OF_DAY uses the 0 to 23 clock.
     */
    public Integer getHours() {
        Integer hrs = null;
        if (timeValue != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(timeValue);
            hrs = new Integer(cal.get(Calendar.HOUR_OF_DAY));
        }
        return hrs;
    }

    public Integer getMinutes() {
        Integer min = null;
        if (timeValue != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(timeValue);
            min = new Integer(cal.get(Calendar.MINUTE));
        }
        return min;
    }

    public Integer getSeconds() {
        Integer sec = null;
        if (timeValue != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(timeValue);
            sec = new Integer(cal.get(Calendar.SECOND));
        }
        return sec;
    }

    public void setTime(String hoursStr, String minutesStr, String secondsStr) throws AtlasTypeException {
        // Every field is range-checked before anything is stored, so one bad field leaves
        // timeValue as it was. For example, hours "24" fails with ATL09028E, while "07" gives 7.
        int hours = parseField("hours", hoursStr, 0, 23);
        int mins = parseField("minutes", minutesStr, 0, 59);
        int secs = parseField("seconds", secondsStr, 0, 59);
        // The Calendar is cleared to the epoch date, so the date and millisecond fields match a
        // parsed time. Only the hour, minute and second are set.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.HOUR_OF_DAY, hours);
        cal.set(Calendar.MINUTE, mins);
        cal.set(Calendar.SECOND, secs);
        timeValue = new Time(cal.getTimeInMillis());
    }

    /**
     * Turns one component string into an int. Null raises ATL09016E, non-numeric text raises
     * ATL01001E with the NumberFormatException as cause, and a number outside
     * allowedMin..allowedMax inclusive raises ATL09028E. The field name is the message argument in
     * each case.
     */
    private final int parseField(String name, String fieldStr, int allowedMin, int allowedMax) throws AtlasTypeException {
        int field;
        if (fieldStr == null) {
            throw new AtlasTypeValueIsNullException(MessageCode.ATL09016E, new Object[] { name }, null);
        }
        try {
            field = Integer.parseInt(fieldStr);
        } catch (NumberFormatException ne) {
            throw new AtlasTypeException(MessageCode.ATL01001E, new Object[] { name }, ne);
        }
        if (field < allowedMin || field > allowedMax) {
            throw new AtlasTypeValueIsOutOfScopeException(MessageCode.ATL09028E, new Object[] { name }, null);
        }
        return field;
    }

    /**
     * Stores the given Time as is, null included, with no range check and no change to
     * validationState.
     */
    public void setTimeValue(Time timeValue) {
        this.timeValue = timeValue;
    }

    /**
     * Type id 7 from AtlasType's constants; AtlasTimestamp uses 8.
     */
    public Integer getId() {
        return AtlasType.SEVEN;
    }

    protected void setNullValue() {
        timeValue = null;
    }

    /**
     * Demo run: parses 15:00:30, prints the normalized string and its fields, then prints it again
     * in pattern h:mm a for the German locale (getStringValue formats because the state is VALID),
     * then sets 12:45:33 from component strings.
     */
    public static void main(String[] args) {
        try {
            AtlasTime myTime = new AtlasTime(false, false);
            myTime.setStringValue("15:00:30");
            System.out.println(myTime.getNormalizedValueAsString());
            System.out.println("hours: " + myTime.getHours());
            System.out.println("mins: " + myTime.getMinutes());
            System.out.println("secs: " + myTime.getSeconds());
            myTime.setLocalizedValuePattern("h:mm a");
            myTime.setLocale(ULocale.GERMAN);
            System.out.println(myTime.getStringValue());
            myTime.setTime("12", "45", "33");
            System.out.println(myTime.getNormalizedValueAsString());
        } catch (AtlasTypeException e) {
            e.printStackTrace();
        }
    }
}
