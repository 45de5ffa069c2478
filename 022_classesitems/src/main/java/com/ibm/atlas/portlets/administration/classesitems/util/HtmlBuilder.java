/*
 * Renders the HTML form markup for one item property attribute, driven by its ItemPropertyStyle.
 * getHtmlForItem first builds an input name from the prefix, the property's attribute order and
 * the style name. It then emits either a bare hidden input or a table row. The row holds a label,
 * an HtmlControl chosen by type, Add/Delete links calling the namespaced
 * setCommandPropPosAndSubmit script, and optional validity fields.
 */
package com.ibm.atlas.portlets.administration.classesitems.util;

import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.constant.AtlasTypeName;
import com.ibm.atlas.htmlcontrols.HtmlControl;
import com.ibm.atlas.util.HtmlUtil;
import com.ibm.atlas.util.ItemPropertyStyle;

import java.util.StringTokenizer;

import javax.portlet.RenderResponse;

public class HtmlBuilder implements AtlasTypeName {
    /**
     * First of three '$'-separated parts of every generated input name, followed by the attribute
     * order and the style name.
     */
    public static final String ATTRIBUTE_PREFIX = "ATT";

    /**
     * propPos goes unchanged into the Add and Delete links, so the submitted command carries this
     * row's position.
     */
    public static String getHtmlForItem(ItemPropertyStyle style,
            TItemProperty prop, int propPos, RenderResponse resp)
    {
        // render the form
        String namespace = resp.getNamespace();
        StringBuffer result = new StringBuffer();
        // Example: attribute order 3 and style name "Color" give "ATT$3$Color".
        String inpName = ATTRIBUTE_PREFIX + "$" + prop.getAttOrder() + "$"
                         + style.getName();
        String label = style.getName();
        String type = style.getType();
        // hidden fields are rendered as plain input, everything else as a table row
        if (type.equals("hidden")) {
            // Hidden fields produce no table row, label or Add/Delete links, just this single
            // input carrying the escaped value.
            String val = HtmlUtil.escapeValueForHtml(prop.getValue());
            result.append("<input type=\"" + type + "\" name=\"" + inpName
                    + "\" value=\"" + val + "\" />");
        } else {
            String mandatory = "";
            // the mandatory mark does not need to be shown for checkboxes
            // because they have a fixed bool value (no user input) and no
            // empty string value
            if (style.isMandatory()) {
                // The star is omitted only when the style is both a key and a checkbox, so a
                // mandatory non-key checkbox still gets it.
                if (!style.isKey() || !style.getType().equals("checkbox")) {
                    mandatory = "*";
                }
            }

            result.append("<tr>\n  <td align=\"right\">" + style.getName()
                    + mandatory + ":</td>\n  <td>");
            // placeholder values for the validity period
            String validFrom = "dd.mm.yyyy";
            String validTill = "dd.mm.yyyy";
            // add the input element
            if (type.equals("checkbox")) {
                // checkbox
                HtmlControl control = HtmlControl.getControl("checkbox");
                String htmlCode = control.getHtmlCode(namespace, inpName,
                        prop.getValue(), null, label, resp.getLocale());
                result.append(htmlCode);
            } else if (type.equals("list")) {
                // list
                result.append("<select name=\"" + inpName + "\">\n");
                // Options are split on both ',' and ';', and StringTokenizer drops empty tokens,
                // so "a,,b;c" yields the three options a, b and c.
                StringTokenizer st = new StringTokenizer(style.getOptions(),
                        ",;");
                while (st.hasMoreTokens()) {
                    String option = st.nextToken();
                    String selected = "";
                    // Only an exact, case-sensitive match with the stored value is marked
                    // selected; with no match the browser shows the first option.
                    if (option.equals(prop.getValue()))
                        selected = "selected";
                    result.append("  <option value=\"" + option + "\" "
                            + selected + ">" + option + "</option>\n");
                }
                result.append("</select>\n");
            } else if (type.equals("textarea")) {
                // text area
                HtmlControl control = HtmlControl.getControl("textarea");
                String html = control.getHtmlCode(namespace, inpName, prop
                        .getValue(), null, label, resp.getLocale());
                result.append(html);
            } else if (type.equals("integer")) {
                // integer field
                HtmlControl control = HtmlControl.getControl("integer");
                String html = control.getHtmlCode(namespace, inpName, prop
                        .getValue(), null, label, resp.getLocale());
                result.append(html);
            } else if (type.equals("date")) {
                // date field
                HtmlControl control = HtmlControl.getControl("date");
                String html = control.getHtmlCode(namespace, inpName, prop
                        .getValue(), null, label, resp.getLocale(), true);
                result.append(html);
            } else {
                // text field
                HtmlControl control = HtmlControl.getControl("text");
                // Any type not matched above, including unknown ones, is rendered as a text
                // control.
                String html = control.getHtmlCode(namespace, inpName, prop
                        .getValue(), null, label, resp.getLocale());
                result.append(html);
            }
            // if this attribute is repeatable, we need add/delete frame
            int currentOccurs = style.getCurrentOccurs();
            int maxOccurs = style.getMaxOccurs();
            int minOccurs = style.getMinOccurs();
            // Example: currentOccurs 2 with maxOccurs 3 shows Add, while 3 of 3 hides it.
            if (currentOccurs < maxOccurs) {
                result.append(" <a href=\"javascript:"
                        + ((namespace != null) ? namespace : "")
                        + "setCommandPropPosAndSubmit('addItemPropertyAttribute','"
                        + propPos + "')\">Add</a>");
            }
            // Delete needs more occurrences than the minimum and never appears for a single one.
            // For example, current 1 with min 0 gives no Delete, while current 2 with min 1 does.
            if (currentOccurs != 1 && currentOccurs > minOccurs) {
                result.append(" <a href=\"javascript:"
                        + ((namespace != null) ? namespace : "")
                        + "setCommandPropPosAndSubmit('deleteItemPropertyAttribute','"
                        + propPos + "')\">Delete</a>");
            }
            // add the validity period frame
            if (style.isNeedsValidityPeriod()) {
                // These inputs use fixed names and placeholder values rather than inpName or the
                // property value, so every attribute with a validity period submits under the same
                // two names.
                result.append("<br>valid from: ");
                result
                        .append("<input type=\"text\" name=\"validFrom\" value=\""
                                + validFrom + "\" size=\"10\" />");
                result.append(" till: ");
                result
                        .append("<input type=\"text\" name=\"validTill\" value=\""
                                + validTill + "\" size=\"10\" />");

            }
            // Only non-date types close their row here; for date types the markup ends after the
            // control, links and validity fields.
            if (!type.equals("date")) {
                result.append("</td><td>&nbsp;</td>\n</tr>");
            }
        }

        return result.toString();
    }

}
