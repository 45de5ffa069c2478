/*
 * Base for plain single-line text parameters, whose subclasses inherit this rendering. Both forms
 * write a text input holding the HTML-escaped value. The labelled form also adds an escaped title
 * and an optional readonly flag.
 */
package com.ibm.atlas.htmlcontrols;

import com.ibm.atlas.util.HtmlUtil;

import java.util.List;
import java.util.Locale;

public abstract class ControlSimpleText extends HtmlControl {

    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
            + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Example Vendor Inc.\r\n";

    protected ControlSimpleText(String shortName, Integer typeId) {
        super(shortName, typeId);
    }

    /**
     * Returns null for a null label instead of escaping it.
     */
    private static String escapeHtml(String text) {
        return text != null ? HtmlUtil.escapeValueForHtml(text) : null;
    }

    @Override
    public String getHtmlCode(String namespace, String name, String value,
            List selectedValues) {

        final StringBuffer buf = new StringBuffer();

        buf.append("<input type=\"text\" name=\"");
        buf.append(name);
        buf.append("\"");

        // The value attribute is written only for a non-null value, so null shows an empty field.
        // Any other value passes through HtmlUtil.escapeValueForHtml first.
        if (value != null) {
            buf.append(" value=\"");
            buf.append(value != null ? HtmlUtil.escapeValueForHtml(value) : "");
            buf.append("\"");
        }

        buf.append("/ size=\"50\">");

        return buf.toString();
    }

    @Override
    public String getHtmlCode(String namespace, String name, String value,
            List selectedValues, String label, Locale locale, boolean readonly) {

        final StringBuffer buf = new StringBuffer();

        buf.append("<input type=\"text\" name=\"");
        buf.append(name);
        buf.append("\"");

        if (value != null) {
            buf.append(" value=\"");
            buf.append(value != null ? HtmlUtil.escapeValueForHtml(value) : "");
            buf.append("\"");
        }

        // Every field is 50 characters wide, whatever the subclass.
        buf.append(" size=\"50\" ");

        buf.append("title=\"");
        buf.append(escapeHtml(label));
        buf.append("\"");

        // Read-only uses readonly, not disabled, so the field's value is still sent with the form.
        if (readonly) {
            buf.append(" readonly=\"readonly\"");
        }
        buf.append("/>");

        return buf.toString();
    }

}
