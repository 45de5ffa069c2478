/*
 * Renders a SingleSelection as an HTML select element when the JSP tag starts. The setters run
 * before doStartTag, which needs a non-null selection. It writes the name and optional title, then
 * walks the selection by index. Each entry's key becomes the option value and its view text the
 * label, both escaped, and any entry whose own flag is set gets the selected attribute. The tag
 * body is then evaluated after the written markup.
 */
package com.ibm.atlas.portlets.tags.selection;

import com.ibm.atlas.portlets.tags.support.AtlasCallbackTagSupport;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class AtlasSelectionTag extends AtlasCallbackTagSupport {

    private static final long serialVersionUID = 1L;
    final static String cpr = 
        "Licensed Materials - Property of Acme Systems\r\n" +
        "\r\n" +
        "(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or\r\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
        "Acme Systems\r\n";

    private String controlName;

    private SingleSelection selection;
    
    private String titleMsgKey;

    public int doStartTag() throws JspException {

        try {
            JspWriter writer = pageContext.getOut();

            // Write out the select.
            writer.write("<select name=\"");
            writer.write(this.controlName);
            writer.write("\"");

            // Write out the on change event.
            String functionString = buildFunction(" onChange");
            writer.write(functionString);

            // The title attribute is written only when a message key was set, and the localized
            // text goes between the quotes as returned.
            if (this.titleMsgKey != null) {
            	writer.write(" title=\"");
                writer.write(this.getLocalizedString(this.titleMsgKey));
                writer.write("\"");
			}
            
            writer.write(">");

            // size() and get() do not run the selection's consistency check, so each option's own
            // selected flag, not the selection's index, decides which options are marked.
            int n = this.selection.size();

            for (int i = 0; i < n; i++) {
                Selectable selectable = this.selection.get(i);

                writer.write("<option value=\"");
                writer.write(escapeHtml(selectable.getInternalKey()));
                writer.write("\"");

                if (selectable.isSelected()) {
                    writer.write(" selected=\"selected\"");
                }

                writer.write(">");
                writer.write(escapeHtml(selectable.getOptionView()));

            }

            writer.write("</select>");

        } catch (IOException e) {
            // Only the IOException's message is carried into the JspException.
            throw new JspException(e.getMessage());
        }

        // The tag's body is evaluated and written after the closing select.
        return EVAL_BODY_INCLUDE;
    }

    public void setControlName(String iControlName) {
        this.controlName = iControlName;
    }

    public void setSelection(SingleSelection iSelection) {
        this.selection = iSelection;
    }

	public void setTitleMsgKey(String titleMsgKey) {
		this.titleMsgKey = titleMsgKey;
	}

    /**
     * Null becomes an empty string; the five HTML special characters become entities, so "a<b"
     * turns into "a&lt;b".
     */
    private static String escapeHtml(String value) {
        if (value == null) {
            return "";
        }
        // The buffer starts at the input length and grows for each escaped character; for example,
        // '&' becomes five characters.
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '&': buf.append("&amp;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

}
