/*
 * Wraps a java.sql.Date parsed by the time-based superclass. The normalized pattern is fixed at
 * MM/dd/yyyy, while the default input pattern is taken from a static field when each instance is
 * constructed. parseTimestamp turns the text into milliseconds, which are stored as a Date and
 * returned through getValue for formatting.
 */
package com.ibm.atlas.types;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.icu.util.ULocale;

import java.sql.Date;

public class AtlasDate extends AtlasTimebasedType 
{

    static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n" + "\r\n" + "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n"
            + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Sample Vendor.\r\n";

    private Date dateValue;

    private static final String NORMALIZED_VALUEPATTERN = "MM/dd/yyyy";

    private static String defaultDateFormat = "MM/dd/yyyy";

    public static final String TYPENAME = "date";

    AtlasDate(boolean allowNullValue, boolean allowBlankValue) 
    {
        // defaultDateFormat is read here, so setDefaultDateFormat affects only instances built
        // after the change.
        super(NORMALIZED_VALUEPATTERN, defaultDateFormat, allowNullValue, allowBlankValue);
    }

    @Override
    protected void parseStringValue(String value) throws AtlasTypeException 
    {
		// new Date(long) requires parseTimestamp to yield epoch milliseconds for the parsed text.
		dateValue = new Date(parseTimestamp(value));
        validateValue();
    }

    @Override
    protected java.util.Date getValue() 
    {
        // Exposes the stored date as java.util.Date for the superclass's formatting.
        return dateValue;
    }

    @Override
    protected void validateValue() throws AtlasTypeException 
    {
        return;
    }

    public Date getDateValue() 
    {
        return dateValue;
    }

    public void setDateValue(Date dateValue) 
    {
        this.dateValue = dateValue;
    }

    @Override
    public Integer getId() 
    {
        return AtlasType.TWO;
    }

    /**
     * @see AtlasType#getTypeName()
     */
    @Override
    public String getTypeName() 
    {
        return AtlasDate.TYPENAME;
    }
    
    @Override
    protected void setNullValue() 
    {
        dateValue = null;
    }

    /*
     * Sets the default date format pattern
     */

    static final void setDefaultDateFormat(String format) 
    {
        // Static and shared by every later AtlasDate in this class loader; it is not reset.
        defaultDateFormat = format;
    }

    public static final void runTestCaseForDefect150989f_1() 
    {
        try {
            // Parses a fixed MM/dd/yyyy string and prints it back as a Date for comparison with
            // the input.
            final AtlasDate atlasDate = AtlasTypeFactory.getDate(false, false);
            String timeStr = "03/25/1992";
            System.out.println("TESTCASE: trying to set " + timeStr);
            System.out.println("TESTCASE: result should be equal to above " + new Date(atlasDate.parseTimestamp(timeStr)));
        } 
        catch (AtlasTypeException te) 
        {
            te.printStackTrace();
        }
    }

    public static void main(String[] args) 
    {
        try {
			AtlasDate myDate = new AtlasDate(false, false);
			myDate.setStringValue("12/24/2007");
			System.out.println(myDate.getNormalizedValueAsString());
			// Changing the localized pattern and locale after parsing alters only getStringValue's
			// output; the normalized form printed before stays MM/dd/yyyy.
			myDate.setLocalizedValuePattern("hh 'o''clock' a, zzzz");
			myDate.setLocale(ULocale.GERMAN);
			System.out.println(myDate.getStringValue());

            runTestCaseForDefect150989f_1();
        } 
        catch (AtlasTypeException e) 
        {
            e.printStackTrace();
        }
    }
}
