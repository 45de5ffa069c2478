/*
 * Renders a filter control: a text input holding the current filter string, followed by an apply
 * button and a clear button whose onClick code comes from the tag attributes. When
 * createTableCells is set, each of the three pieces is wrapped in its own td so the control can
 * sit inside an existing table row, and the input cell can be widened with a colspan. The text
 * field can also get extra event handlers from a semicolon-separated hook=code list. The button
 * labels and the field's title are looked up as localized strings.
 */
package com.ibm.atlas.portlets.tags.items;

import com.ibm.atlas.portlets.tags.support.AtlasLocalizedTagSupport;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class AtlasFilterItemsTag extends AtlasLocalizedTagSupport
{

    /* ============================================================================= */

    private static final long serialVersionUID = 1L;

    static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n" + 
                                        "(C) Copyright IBM Corp. 2005, 2007 " +
                                        "All Rights Reserved.\r\n\r\n" + 
                                        "US Government Users Restricted Rights - Use, duplication or\r\n" + 
                                        "disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
                                        "IBM Corp.\r\n";

    /**
     * When true, the input and each button are written inside their own td; when false, the pieces
     * are written one after another without cells.
     */
    private boolean createTableCells = false;

    /**
     * Only values above 1 produce a colspan attribute; 0 and 1 leave the cell at its default
     * single column.
     */
    private int filterStringColspan = 0;

    private String callbackCodeApplyFilter;

    private String callbackCodeClearFilter;

    private String filterString;

    private String filterStringLabelMsgKey;

    private String controlName;

    /**
     * Optional list such as onKeyPress=code;onBlur=code; null adds no extra handlers.
     */
    private String textFieldAttributes = null;

    /* ============================================================================= */
    public int doStartTag() throws JspException
    {
        try
        {
            // Null is turned into an empty string so the input always gets a value attribute and
            // the encoder is never handed null.
            if (filterString == null)
                filterString = "";
            
            final JspWriter jspWriter = pageContext.getOut();
            
            writeInputField(jspWriter);

            if (createTableCells)
                jspWriter.write("<td>");
            
            // Both buttons are built the same way and differ only in their callback code and label
            // key.
            writeButton(jspWriter, false, buildFunction("onClick", callbackCodeApplyFilter, null, null),
                  getLocalizedString("label.applyfilter"));

            if (createTableCells)
                jspWriter.write("</td>");

            if (createTableCells)
                jspWriter.write("<td>");
            
            writeButton(jspWriter, false, buildFunction("onClick", callbackCodeClearFilter, null, null),
                  getLocalizedString("label.clearfilter"));

            if (createTableCells)
                jspWriter.write("</td>");
        }
        catch (IOException e)
        {
            throw new JspException(e.getMessage());
        }

        return EVAL_BODY_INCLUDE;
    }

    /* ============================================================================= */
    private final void writeInputField(JspWriter jspWriter) throws IOException
    {
        if (createTableCells)
        {
            jspWriter.write("<td");

            if (filterStringColspan > 1)
            {
                jspWriter.write(" colspan=\"");
                jspWriter.write("" + filterStringColspan);
                jspWriter.write("\"");
            }

            jspWriter.write(">");
        }
        
        jspWriter.write("<input type=\"text\" name=\"");
        jspWriter.write(controlName);
        jspWriter.write("\" ");
        // Width and maximum length are both fixed at 30 characters.
        jspWriter.write("size=\"30\"");
        jspWriter.write(" maxlength=\"30\"");

        if (filterString != null)
        {
            jspWriter.write(" value=\"");
            // The filter text is entity-encoded because it is placed inside a double-quoted
            // attribute, where a raw quote would end the value.
            jspWriter.write(encodeAttributeValue(filterString));
            jspWriter.write("\"");
        }

        jspWriter.write(" title=\"");
        jspWriter.write(getLocalizedString(filterStringLabelMsgKey));
        jspWriter.write("\"");

        if (textFieldAttributes != null)
            jspWriter.write(appendTextFieldAttributes(textFieldAttributes));

        jspWriter.write("/>");

        if (createTableCells)
            jspWriter.write("</td>");
    }

    /* ============================================================================= */
    private static String encodeAttributeValue(final String text)
    {
        // Replaces the five HTML-special characters with entities and copies every other
        // character; for example a<b"c becomes a&lt;b&quot;c. The buffer starts at the input
        // length and grows as entities lengthen the text.
        final StringBuffer buffer = new StringBuffer(text.length());

        for (int i = 0; i < text.length(); i++)
        {
            final char c = text.charAt(i);

            switch (c)
            {
                case '&': buffer.append("&amp;"); break;
                case '<': buffer.append("&lt;"); break;
                case '>': buffer.append("&gt;"); break;
                case '"': buffer.append("&quot;"); break;
                case '\'': buffer.append("&#39;"); break;
                default: buffer.append(c);
            }
        }

        return buffer.toString();
    }

    /* ============================================================================= */
    /* Turns "hook=code;hook=code" pairs into callback attributes */
    private final String appendTextFieldAttributes(String textFieldAttributes) throws IOException
    {
        final StringBuffer buffer = new StringBuffer();
        // Each semicolon-separated part must contain an equals sign, because indexOf would return
        // -1 and substring would throw. Only the first equals sign splits hook from code, so
        // onBlur=x=1 gives hook onBlur and code x=1.
        final String[] allAttributes = textFieldAttributes.split("\\;");

        for (int i = 0; i < allAttributes.length; i++)
        {
            final String callbackHook = allAttributes[i].substring(0, allAttributes[i].indexOf("="));

            final String function = allAttributes[i].substring(allAttributes[i].indexOf("=") + 1);

            // Each handler is prefixed with a space so that it is separated from the title
            // attribute or handler written before it.
            buffer.append(" " + buildFunction(callbackHook, function, null, null));
        }

        return buffer.toString();
    }

    /* ============================================================================= */
    public void setFilterString(final String filterString)
    {
        this.filterString = filterString;
    }
    
    /* ============================================================================= */
    public void setControlName(final String controlName)
    {
        this.controlName = controlName;
    }

    /* ============================================================================= */
    public void setCreateTableCells(final boolean createTableCells)
    {
        this.createTableCells = createTableCells;
    }

    /* ============================================================================= */
    public void setFilterStringColspan(final int filterStringColspan)
    {
        this.filterStringColspan = filterStringColspan;
    }

    /* ============================================================================= */
    public void setCallbackCodeApplyFilter(final String callbackCodeApplyFilter)
    {
        this.callbackCodeApplyFilter = callbackCodeApplyFilter;
    }

    /* ============================================================================= */
    public void setCallbackCodeClearFilter(final String callbackCodeClearFilter)
    {
        this.callbackCodeClearFilter = callbackCodeClearFilter;
    }

    /* ============================================================================= */
    public void setFilterStringLabelMsgKey(final String filterStringLabelMsgKey)
    {
        this.filterStringLabelMsgKey = filterStringLabelMsgKey;
    }

    /* ============================================================================= */
    public String getTextFieldAttributes()
    {
        return textFieldAttributes;
    }

    /* ============================================================================= */
    public void setTextFieldAttributes(String textFieldAttributes)
    {
        this.textFieldAttributes = textFieldAttributes;
    }
}
