/*
 * Renders a time as three two-character text inputs for hours, minutes and seconds. One path takes
 * a semicolon-separated string such as "23;59;59" and wraps the fields in a table cell with key-up
 * script hooks. The other takes an AtlasTime and titles each field with the label plus localized
 * unit text. The static getHtmlCodeStub reaches the second path through the control registered as
 * HtmlControl.TYPE_TIME, fetched once and cached.
 */
package com.ibm.atlas.htmlcontrols;

import com.ibm.atlas.types.AtlasTime;

import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class ControlTime extends HtmlControl {

	static final String cpr = "Licensed Materials - Property of Examplesoft\r\n" + "\r\n" + 
			"(C) Copyright Examplesoft Inc. 2005, 2007 All Rights Reserved.\r\n" + "\r\n" +
			"US Government Users Restricted Rights - Use, duplication or\r\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
			"Examplesoft Inc.\r\n";
	/**
	 * Protected; the instance in use is the one HtmlControl creates for TYPE_TIME.
	 */
	protected ControlTime(String shortName, Integer typeId) {
		super(shortName, typeId);
	}

	public static final String TIME_DELEMITER = ";";

	/**
	 * Used when no value is passed; it yields 23, 59 and 59 in the three fields.
	 */
	public static final String TIME_DEFAULT_VALUE = "23;59;59";

	public static final String TIME_HOUR_NAME = "Hour";

	public static final String TIME_MINUTE_NAME = "Minute";

	public static final String TIME_SECOND_NAME = "Second";

	/**
	 * Set on the first lazyInit call; concurrent first callers all store the same registered
	 * control.
	 */
	private static ControlTime INSTANCE = null;
	
	@Override
	public String getHtmlCode(
			String namespace,
			String name,
			String value,
			List selectedValues,
			String label,
			Locale locale,
			boolean readonly) {
		// Slot 0 holds hours, 1 minutes and 2 seconds, filled in token order.
		String[] values = new String[3];
        if (value == null) {
            value = TIME_DEFAULT_VALUE;
        }

		// The value is expected to have three ';'-separated parts, e.g. "8;5;0" gives 8, 5 and 0.
		// The tokenizer skips empty parts instead of keeping them as blanks.
		StringTokenizer tok =
			new StringTokenizer(value, TIME_DELEMITER, false);
		while (tok.hasMoreTokens()) {
			for (int i = 0; i < values.length; i++) {
				values[i] = tok.nextToken();
			}
		}
		StringBuffer buf = new StringBuffer();

		buf.append("<td>");
		{
			// Field names are name plus Hour, Minute or Second, e.g. name "start" gives startHour.
			// The value is escaped so that a quote in it cannot end the attribute.
			buf.append("<input type=\"text\" name=\"");
			buf.append(name + TIME_HOUR_NAME);
			buf.append("\" value=\"");
			buf.append(escapeAttribute(values[0]));
			// On each key-up, the hour and minute fields call the script function namespace +
			// "jump" with their own field name; the seconds field has no such hook.
			buf.append("\" size=\"3\" onkeyup=\"javascript:");
			buf.append(namespace);
			buf.append("jump('");
            buf.append(name + TIME_HOUR_NAME);
			buf.append("')\" maxlength=\"2\"/>");
			
		}
		buf.append(" : ");
        {
            buf.append("<input type=\"text\" name=\"");
            buf.append(name + TIME_MINUTE_NAME);
            buf.append("\" value=\"");
            buf.append(escapeAttribute(values[1]));
            buf.append("\" size=\"3\" onkeyup=\"javascript:");
            buf.append(namespace);
            buf.append("jump('");
            buf.append(name + TIME_MINUTE_NAME);
            buf.append("')\" maxlength=\"2\"/>");
    
        }
		buf.append(" : ");
        {
            buf.append("<input type=\"text\" name=\"");
            buf.append(name + TIME_SECOND_NAME);
            buf.append("\" value=\"");
            buf.append(escapeAttribute(values[2]));
            buf.append("\" size=\"3\" maxlength=\"2\"/>");
    
        }
		buf.append("(hour 0 - 23)");
		buf.append("</td>");

		return buf.toString();
	}

    /**
     * A field gets no value attribute when its AtlasTime part is null, so it renders empty.
     */
    public String getHtmlCode(
            String namespace,
            String prefix,
            AtlasTime time,
            String label,
            Locale locale) {

        StringBuffer buf = new StringBuffer();
        
        appendInputField(buf, prefix, TIME_HOUR_NAME, time.getHours(), label, "label.hours");
        
        buf.append(" : ");

        appendInputField(buf, prefix, TIME_MINUTE_NAME, time.getMinutes(), label, "label.minutes");

        buf.append(" : ");

        appendInputField(buf, prefix, TIME_SECOND_NAME, time.getSeconds(), label, "label.seconds");
       
        buf.append("(hour 0 - 23)");

        return buf.toString();
    }

    /**
     * Writes value="n" plus a trailing space, or nothing for null.
     */
    private final void appendTimeField(StringBuffer buf, Integer fieldValue) {
        if (fieldValue!=null) {
            buf.append("value=\"");
            buf.append(fieldValue);
            buf.append("\" ");
        }
    }

    /**
     * Appends one input field named prefix + suffix, titled with the label and
     * the localized text for labelSuffixKey.
     */
    private final void appendInputField(StringBuffer buf, String prefix, String suffix, Integer fieldValue, String label, String labelSuffixKey) {
            // The title is the escaped label followed by the localized text for labelSuffixKey in
            // parentheses, e.g. label "Start" with key label.hours gives "Start (" + that text +
            // ")"; the localized text is not escaped.
            buf.append("<input type=\"text\" name=\"");
            buf.append(prefix + suffix);
            buf.append("\" ");
            appendTimeField(buf, fieldValue);
            buf.append(" size=\"3\" maxlength=\"2\" ");
            buf.append("title=\"");
            buf.append(escapeAttribute(label));
            buf.append(" (");
            buf.append(getString(labelSuffixKey));
            buf.append(")");
            buf.append("\" />");

    }
    

    /**
     * Static entry point for callers without a control instance; it resolves and caches the
     * instance, then delegates.
     */
    public static String getHtmlCodeStub(
            String namespace,
            String prefix,
            AtlasTime time,
            String label,
            Locale locale) {
        
                lazyInit();
                return INSTANCE.getHtmlCode(namespace, prefix, time, label, locale);
    }

    /**
     * Replaces the five HTML-special characters with entities, so a"b becomes a&quot;b and cannot
     * close the attribute. Null is returned as null.
     */
    private static String escapeAttribute(String text) {
        if (text == null) {
            return null;
        }
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    private static void lazyInit() {
        if (INSTANCE == null) {
        // Looked up by the short name "time", which the registry maps to TYPE_TIME, so the cast
        // holds.
        INSTANCE = (ControlTime) HtmlControl.getControl(HtmlControl.TYPE_TIME.getShortName());
        }
    }
}
