/*
 * Renders a list box that allows several choices, through ControlSelection helpers. Its options
 * come from a semicolon-separated string, and the given list marks which ones are selected.
 */
package com.ibm.atlas.htmlcontrols;

import com.ibm.atlas.util.HtmlUtil;

import java.util.List;
import java.util.Locale;

public class ControlMultiSelection extends ControlSelection {

    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
            + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Example Vendor Inc.\r\n";

    protected ControlMultiSelection(String shortName, Integer typeId) {
        super(shortName, typeId);
    }

    private static String escapeHtml(String text) {
        return text != null ? HtmlUtil.escapeValueForHtml(text) : null;
    }

    @Override
    public String getHtmlCode(final String namespace, final String name, final String value,
            final List selectedValues) {

        final StringBuffer buf = new StringBuffer();

        // For the value "a;b;c", getValues yields three entries, so the box gets size="3" and
        // shows every option without scrolling. A null value yields an empty list.
        final List values = getValues(value);
        final int n = values.size();

        buf.append("<select name=\"");
        buf.append(name);
        buf.append("\" ");
        buf.append("size=\"");
        buf.append(n);
        buf.append("\"");
        buf.append(" multiple=\"multiple\">");

        // Skipping addOptions on an empty list matters here. With no selected values, addOptions
        // reads the first option as the default, and get(0) would throw on an empty list.
        if (n > 0) {
            addOptions(values, selectedValues, buf);
        }

        buf.append("</select>");

        return buf.toString();
    }

    @Override
    public String getHtmlCode(final String namespace, final String name, final String value,
            final List selectedValues, final String label, final Locale locale,
            final boolean readonly) {

        final StringBuffer buf = new StringBuffer();

        final List values = getValues(value);
        final int n = values.size();

        buf.append("<select name=\"");
        buf.append(name);
        buf.append("\" ");
        buf.append("size=\"");
        buf.append(n);
        buf.append("\"");
        // The labelled form adds the escaped label as a title before the optional disabled flag.
        buf.append(" multiple=\"multiple\" ");
        buf.append("title=\"");
        buf.append(escapeHtml(label));
        buf.append("\"");

        // Read-only becomes disabled, so browsers show the choices but do not submit them.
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
