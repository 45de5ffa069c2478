/*
 * Renders a date as a text input followed by two script links, one to open a date picker and one
 * to clear the field. The markup closes the input's table cell, opens a new cell for the links and
 * ends with </tr>. The caller must therefore already have opened the row and the first cell.
 */
package com.ibm.atlas.htmlcontrols;

import com.ibm.atlas.util.HtmlUtil;

import java.util.List;
import java.util.Locale;

public class ControlDate extends HtmlControl {

    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
            + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Example Vendor Inc.\r\n";

    protected ControlDate(String shortName, Integer typeId) {
        super(shortName, typeId);
    }

    @Override
    public String getHtmlCode(final String namespace, final String name, final String value,
            final List selectedValues, final String label, final Locale locale,
            final boolean readonly) {

        final StringBuffer buf = new StringBuffer();

        buf.append("<input type=\"text\" name=\"");
        buf.append(name);
        buf.append("\"");

        // A null value leaves out the value attribute; any other value is HTML-escaped first.
        if (value != null) {
            buf.append(" value=\"");
            buf.append(HtmlUtil.escapeValueForHtml(value));
            buf.append("\"");
        }

        // Read-only uses readonly rather than disabled, so the field is still submitted with the
        // form.
        if (readonly) {
            buf.append(" readonly=\"readonly\" ");
        }

        if (label != null) {
            buf.append("title=\"");
            buf.append(HtmlUtil.escapeValueForHtml(label));
            buf.append("\" ");
        }

        buf.append("/>");

        buf.append("</td><td>");

        // link to pick the date
        buf.append("<a href=\"javascript:");
        buf.append(namespace != null ? namespace : ""); // control ID for the generation of unique function
        // The script call joins the namespace prefix to openDatePicker and passes the field name.
        // For example, namespace "ns_" and name "start" give
        // javascript:ns_openDatePicker('start').
        buf.append("openDatePicker('");
        buf.append(name);
        buf.append("')\">");
        // The link text comes from getString with the nls.LASTexts bundle name, the locale and a
        // key.
        buf.append(getString("nls.LASTexts", locale, "link.pick.date"));
        buf.append("</a>");

        buf.append("&nbsp;&nbsp;&nbsp;");

        // link to clear the date
        buf.append("<a href=\"javascript:");
        buf.append(namespace != null ? namespace : ""); // control ID for the generation of
                                                        // unique function
        buf.append("clear('");
        buf.append(name);
        buf.append("')\">");
        buf.append(getString("nls.LASTexts", locale, "link.clear.date"));
        buf.append("</a>");

        buf.append("</td>\n</tr>");

        return buf.toString();
    }

}
