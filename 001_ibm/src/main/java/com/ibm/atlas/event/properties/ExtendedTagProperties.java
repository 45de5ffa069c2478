/*
 * Holds a tag's extended properties as a string of indicator letters, of which only S, meaning
 * stationary, is recognised.
 */
package com.ibm.atlas.event.properties;

public class ExtendedTagProperties
{
    static final String cpr =
          "Licensed Materials - Property of Sample Vendor\r\n"
        + "\r\n"
        + "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n"
        + "\r\n"
        + "US Government Users Restricted Rights - Use, duplication or\r\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
        + "Sample Vendor.\r\n";

    private boolean isStationary = false;

    private static final String ISSTATIONARY_INDICATOR = "S";

    public ExtendedTagProperties()
    {
    }

    /**
     * S anywhere in the value sets the stationary flag, so xSy counts; a null value leaves it
     * false.
     */
    public ExtendedTagProperties(String value)
    {
        if (value != null)
        {
            isStationary = contains(value, ISSTATIONARY_INDICATOR);
        }
    }

    /**
     * @return Returns the isStationary.
     */
    public boolean isStationary()
    {
        return isStationary;
    }

    /**
     * @param isStationary
     *            The isStationary to set.
     */
    public void setStationary(boolean isStationary)
    {
        this.isStationary = isStationary;
    }

    /**
     * Yields S when stationary and an empty string otherwise, the form the string constructor
     * reads back, so new ExtendedTagProperties("S").toString() gives S.
     */
    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        if (isStationary)
        {
            buf.append(ISSTATIONARY_INDICATOR);
        }

        return buf.toString();
    }

    private boolean contains(String text, String search)
    {
        if (text.indexOf(search) >= 0)
        {
            return true;
        }

        return false;
    }
}
