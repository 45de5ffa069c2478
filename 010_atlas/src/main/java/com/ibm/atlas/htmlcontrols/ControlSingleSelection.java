/*
 * Renders a single-choice select box through ControlSelection helpers. The options come from
 * splitting the value on semicolons. The selection follows the given list or, when that is empty,
 * falls to the first option.
 */
package com.ibm.atlas.htmlcontrols;

import com.ibm.atlas.util.HtmlUtil;

import java.util.List;
import java.util.Locale;

public class ControlSingleSelection extends ControlSelection {

    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
            + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Example Vendor Inc.\r\n";

    protected ControlSingleSelection(String shortName, Integer typeId) {
        super(shortName, typeId);
    }

    private static String escapeHtml(String text) {
        return text != null ? HtmlUtil.escapeValueForHtml(text) : null;
    }

    @Override
    public String getHtmlCode(String namespace, String name, String value,
            List selectedValues) {

        final StringBuffer buf = new StringBuffer();

        final List values = getValues(value);
        final int n = values.size();

        buf.append("<select name=\"");
        buf.append(name);
        buf.append("\" ");
        buf.append("size=\"");
        // The size is the option count, so "x;y" gives size="2" and shows both rows as a list box.
        // A null or empty value gives size="0" with no options.
        buf.append(n);
        buf.append("\"");
        buf.append(">");

        // The guard keeps addOptions from running on an empty list, where its
        // default-to-first-option step would read an element that does not exist.
        if (n > 0) {
            addOptions(values, selectedValues, buf);
        }

        buf.append("</select>");

        return buf.toString();
    }

    @Override
    public String getHtmlCode(String namespace, String name, String value,
            List selectedValues, String label, Locale locale, boolean readonly) {

        final StringBuffer buf = new StringBuffer();

        final List values = getValues(value);
        final int n = values.size();

        buf.append("<select name=\"");
        buf.append(name);
        buf.append("\" ");
        buf.append("size=\"");
        buf.append(n);
        buf.append("\"");
        buf.append(" title=\"");
        buf.append(escapeHtml(label));
        buf.append("\"");

        // Read-only becomes disabled, so the choice is shown but not submitted with the form.
        if (readonly) {
            buf.append(" disabled=\"disabled\"");
        }

        buf.append(">");

        if (n > 0) {
            addOptions(values, selectedValues, buf);
        }

        buf.append("</select>");

        return buf.toString();
    }

}
