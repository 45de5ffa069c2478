/*
 * Renders a multi-line value as a fixed 50-by-10 textarea whose body is the HTML-escaped value.
 * The labelled form adds an escaped title and an optional readonly flag. A main method prints the
 * markup for a null value to standard output.
 */
package com.ibm.atlas.htmlcontrols;

import com.ibm.atlas.util.HtmlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ControlTextArea extends HtmlControl {

    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
            + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Example Vendor Inc.\r\n";

    protected ControlTextArea(String shortName, Integer typeId) {
        super(shortName, typeId);
    }

    /**
     * Null labels stay null rather than being escaped.
     */
    private static String escapeHtml(String text) {
        return text != null ? HtmlUtil.escapeValueForHtml(text) : null;
    }

    @Override
    public String getHtmlCode(String namespace, String name, String value,
            List selectedValues) {

        final StringBuffer buf = new StringBuffer();

        buf.append("<textarea cols=\"50\" rows=\"10\" name=\"");
        buf.append(name);
        buf.append("\"");

        // A null value gives an empty element; otherwise the escaped value becomes the body.
        if (value != null) {
            buf.append(">");
            buf.append(HtmlUtil.escapeValueForHtml(value));
            buf.append("</textarea>");
        } else {
            buf.append("></textarea>");
        }

        return buf.toString();
    }

    @Override
    public String getHtmlCode(String namespace, String name, String value,
            List selectedValues, String label, Locale locale, boolean readonly) {

        final StringBuffer buf = new StringBuffer();

        buf.append("<textarea cols=\"50\" rows=\"10\" name=\"");
        buf.append(name);
        buf.append("\"");

        // The title and the readonly flag must come first so that both stay inside the opening
        // tag, which is closed only in the value branch below.
        buf.append(" title=\"");
        buf.append(escapeHtml(label));
        buf.append("\"");

        // Readonly keeps the text submitted with the form, unlike disabled.
        if (readonly) {
            buf.append(" readonly=\"readonly\"");
        }

        if (value != null) {
            buf.append(">");
            buf.append(HtmlUtil.escapeValueForHtml(value));
            buf.append("</textarea>");
        } else {
            buf.append("></textarea>");
        }

        return buf.toString();
    }

    public static void main(String args[]) {
        final String value = null;

        // Looks the control up through HtmlControl.getControl under the name "textarea". It then
        // prints the markup produced for a null value, an empty namespace and an empty selection
        // list.
        System.out.println(HtmlControl.getControl("textarea")
                .getHtmlCode("", "aControl", value, new ArrayList(),
                        "aControl", Locale.ENGLISH));
    }

}
