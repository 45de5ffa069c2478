/*
 * Renders a time of day as three text inputs for hours, minutes and seconds, named by appending
 * Hour, Minute and Second to a base name. The string path splits a semicolon-separated value,
 * defaulting to 23;59;59, and wraps the inputs in a table cell. The AtlasTime path builds each
 * input through appendInputField, titling it with the label plus a localized part name. The static
 * stub caches one control instance and delegates to that path.
 */
package com.ibm.atlas.htmlcontrols;

import com.ibm.atlas.types.AtlasTime;
import com.ibm.atlas.util.HtmlUtil;

import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class ControlTime extends HtmlControl {

    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
            + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Example Vendor Inc.\r\n";

    /**
     * Separator between hour, minute and second in string values; the default 23;59;59 uses it.
     */
    public static final String TIME_DELEMITER = ";";
    public static final String TIME_DEFAULT_VALUE = "23;59;59";
    
    public static final String TIME_HOUR_NAME   = "Hour";
    public static final String TIME_MINUTE_NAME = "Minute";
    public static final String TIME_SECOND_NAME = "Second";
    
    /**
     * Shared instance, filled on first use by lazyInit and reused by getHtmlCodeStub.
     */
    private static ControlTime INSTANCE = null;

    protected ControlTime(String shortName, Integer typeId) {
        super(shortName, typeId);
    }

    private static String escapeHtml(String text) {
        return text != null ? HtmlUtil.escapeValueForHtml(text) : null;
    }

    @Override
    public String getHtmlCode(String namespace, String name, String value, List selectedValues,
            String label, Locale locale, boolean readonly) {

        // we need to separate the time into 3 parts
        if (value == null) {
            value = TIME_DEFAULT_VALUE;
        }

        // Tokens are read three at a time until none remain. So "10;30;00" gives {"10","30","00"},
        // and six tokens leave the last three. A token count that is not a multiple of three makes
        // nextToken throw NoSuchElementException.
        final StringTokenizer tok = new StringTokenizer(value, TIME_DELEMITER, false);
        final String values[] = new String[3];

        while (tok.hasMoreTokens()) {
            for (int i = 0; i < 3; i++) {
                values[i] = tok.nextToken();
            }
        }

        // create the HTML
        final StringBuffer buf = new StringBuffer();

        // The string form wraps its inputs in their own table cell. The hour and minute fields
        // each call the namespace-prefixed jump script with their own name on every key release;
        // the seconds field has no such hook.
        buf.append("<td>");
        buf.append("<input type=\"text\" name=\"");
        buf.append(name + TIME_HOUR_NAME);
        buf.append("\" value=\"");
        buf.append(escapeHtml(values[0]));
        buf.append("\" size=\"3\" onkeyup=\"javascript:");
        buf.append(namespace);
        buf.append("jump('");
        buf.append(name + TIME_HOUR_NAME);
        buf.append("')\" maxlength=\"2\"/>");

        buf.append(" : ");

        buf.append("<input type=\"text\" name=\"");
        buf.append(name + TIME_MINUTE_NAME);
        buf.append("\" value=\"");
        buf.append(escapeHtml(values[1]));
        buf.append("\" size=\"3\" onkeyup=\"javascript:");
        buf.append(namespace);
        buf.append("jump('");
        buf.append(name + TIME_MINUTE_NAME);
        buf.append("')\" maxlength=\"2\"/>");

        buf.append(" : ");

        buf.append("<input type=\"text\" name=\"");
        buf.append(name + TIME_SECOND_NAME);
        buf.append("\" value=\"");
        buf.append(escapeHtml(values[2]));
        buf.append("\" size=\"3\" maxlength=\"2\"/>");
        buf.append("(hour 0 - 23)");

        buf.append("</td>");

        return buf.toString();
    }
    
    /**
     * Builds the three inputs from an AtlasTime, with no table cell markup, separated by colons.
     */
    public String getHtmlCode( String namespace,
            String prefix,
            AtlasTime time,
            String label,
            Locale locale) {
        
        StringBuffer buf = new StringBuffer();
        
        appendInputField(buf, prefix, TIME_HOUR_NAME, time.getHours(), label,
            "label.hours");
        buf.append(" : ");
        appendInputField(buf, prefix, TIME_MINUTE_NAME, time.getMinutes(),
            label, "label.minutes");
        buf.append(" : ");
        appendInputField(buf, prefix, TIME_SECOND_NAME, time.getSeconds(), label,
            "label.seconds");
        buf.append("(hour 0 - 23)");
        
        return buf.toString();
    }
    
    private final void appendTimeField(StringBuffer buf, Integer fieldValue) {
        // A null part, such as unset minutes, leaves out the value attribute and shows an empty
        // field.
        if (fieldValue!=null) {
            buf.append("value=\"");
            buf.append(fieldValue);
            buf.append("\" ");
        }
    }
    
    private final void appendInputField(StringBuffer buf, String prefix, String suffix,
            Integer fieldValue, String label, String labelSuffixKey) {
        buf.append("<input type=\"text\" name=\"");
        buf.append(prefix + suffix);
        buf.append("\" " );
        appendTimeField(buf, fieldValue);
        buf.append(" size=\"3\" maxlength=\"2\" ");
        buf.append("title=\"");
        buf.append(escapeHtml(label));
        buf.append(" (");
        // The part name comes from getString with a single key such as label.hours. A label
        // "Start" thus gives a title of Start followed by that looked-up text in parentheses.
        buf.append(getString(labelSuffixKey));
        buf.append(")");
        buf.append("\" />");
    }
    
    public static String getHtmlCodeStub(
            String namespace,
            String prefix,
            AtlasTime time,
            String label,
            Locale locale) {
        
        // reuses one shared time control instance
        lazyInit();
        return INSTANCE.getHtmlCode( namespace,
            prefix,
            time,
            label,
            locale);
    }
    
    private static void lazyInit() {
        if (INSTANCE==null) {
            // The first call fetches the control registered under TYPE_TIME's short name and casts
            // it to ControlTime. Later calls find INSTANCE set and skip the lookup.
            INSTANCE = (ControlTime)getControl( TYPE_TIME.getShortName());
        }
    }

}
