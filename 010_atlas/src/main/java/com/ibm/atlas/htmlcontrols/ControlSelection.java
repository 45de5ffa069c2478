package com.ibm.atlas.htmlcontrols;

import com.ibm.atlas.util.HtmlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Base for select controls; options come from a ";"-separated value string.
 */
public abstract class ControlSelection extends HtmlControl {

    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
            + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Example Vendor Inc.\r\n";

    protected ControlSelection(String shortName, Integer typeId) {
        super(shortName, typeId);
    }

    /**
     * Return all the different values to display
     *
     * @param valueString -
     *            the string where the options are separated by ";"
     * @return List
     */
    protected final List getValues(String valueString) {

        // Null gives an empty list, never null.
        if (valueString == null) {
            return new ArrayList();
        }

        // StringTokenizer drops empty tokens, so "a;;b" gives two options, not three.
        final StringTokenizer tok = new StringTokenizer(valueString, ";");
        final List values = new ArrayList(tok.countTokens());

        while (tok.hasMoreElements()) {
            values.add(tok.nextToken());
        }

        return values;
    }

    /**
     * Add the options in the select list
     *
     * @param options -
     *            all the available options
     * @param selectedValues -
     *            selected option in the list
     * @param buf -
     *            output buffer where to put the generated options
     */
    protected final void addOptions(final List options, List selectedValues, final StringBuffer buf) {

        // use the first one by default
        if (selectedValues == null || selectedValues.size() == 0) {
            // A null or empty selection selects the first option; options must not be empty, or
            // get(0) throws.
            selectedValues = new ArrayList(1);
            selectedValues.add(options.get(0));
        }

        final int n = options.size();
        for (int i = 0; i < n; i++) {
            // Matching uses equals against the option strings, so selection values must match
            // exactly, including case.
            if (selectedValues.contains(options.get(i))) {
                buf.append("<option selected=\"selected\">");
            } else {
                buf.append("<option>");
            }

            buf.append(HtmlUtil.escapeValueForHtml(String.valueOf(options.get(i))));
            buf.append("</option>");
        }
    }
}
