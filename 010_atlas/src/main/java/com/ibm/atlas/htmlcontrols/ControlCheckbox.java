/*
 * Renders a boolean value as an HTML checkbox, in a short form and in a labelled form that adds a
 * title and can disable the box. Both forms decide the checked state the same way.
 */
package com.ibm.atlas.htmlcontrols;

import com.ibm.atlas.util.HtmlUtil;

import java.util.List;
import java.util.Locale;

public class ControlCheckbox extends HtmlControl {

    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
            + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Example Vendor Inc.\r\n";

    protected ControlCheckbox(String shortName, Integer typeId) {
        super(shortName, typeId);
    }

    private static String escapeHtml(String text) {
        return text != null ? HtmlUtil.escapeValueForHtml(text) : null;
    }

    @Override
    public String getHtmlCode(final String namespace, final String name, String value,
            final List selectedValues) {

        final StringBuffer buf = new StringBuffer();

        // Only "true" or "Y", in any case, count as checked. Null, "N" or "false" all give an
        // unchecked box, since equalsIgnoreCase returns false for null.
        final boolean isChecked = "true".equalsIgnoreCase(value) || "Y".equalsIgnoreCase(value);

        final String checked = isChecked ? "checked=\"checked\"" : "";

        // The parameter is reused to hold the value attribute text. So "y" becomes value="true"
        // plus checked="checked", and anything else becomes value="false" with no checked
        // attribute.
        value = isChecked ? "value=\"true\" " : "value=\"false\" ";

        buf.append("<input type=\"checkbox\" name=\"");
        buf.append(name);
        buf.append("\" " + value + checked + "/>");

        return buf.toString();
    }

    @Override
    public String getHtmlCode(final String namespace, final String name, String value,
            final List selectedValues, final String label, final Locale locale,
            final boolean readonly) {

        final StringBuffer buf = new StringBuffer();

        final boolean isChecked = "true".equalsIgnoreCase(value) || "Y".equalsIgnoreCase(value);

        final String checked = isChecked ? "checked=\"checked\"" : "";

        value = isChecked ? "value=\"true\" " : "value=\"false\" ";

        buf.append("<input type=\"checkbox\" name=\"");
        buf.append(name);
        buf.append("\" " + value + checked);
        buf.append(" title=\"");
        buf.append(escapeHtml(label));
        buf.append("\" ");

        // Read-only is shown with disabled, so the browser does not submit the box with the form.
        if (readonly) {
            buf.append("disabled=\"disabled\"");
        }

        buf.append("/>");

        return buf.toString();
    }

}
