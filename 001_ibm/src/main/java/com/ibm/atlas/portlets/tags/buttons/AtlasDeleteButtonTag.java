/*
 * Renders a delete button whose inline onClick script first asks the user to confirm with a
 * localized message. Only when the user confirms does it set the namespaced form's command field
 * to the configured command and submit that form. The message key and the command come from tag
 * attributes set through the two setters before writeButton runs.
 */
package com.ibm.atlas.portlets.tags.buttons;

import com.ibm.atlas.portlets.tags.support.AtlasButtonSupport;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/******************************************************************************
 *
 * This class represents Delete button tag.
 *
 *******************************************************************************/
public class AtlasDeleteButtonTag extends AtlasButtonSupport 
{
    /* ============================================================================= */

    private static final long serialVersionUID = 1L;

    static final String cpr = 
        "Licensed Materials - Property of IBM\r\n\r\n" + "(C) Copyright IBM Corp. 2005, 2007 " + 
        "All Rights Reserved.\r\n\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "IBM Corp.\r\n";

    private String deleteMsgKey;

    private String cmd;

    /* ============================================================================= */

    protected void writeButton(JspWriter jspWriter, boolean isSubmit, String value) throws IOException
    {
        jspWriter.write("<input");

        if (isSubmit)
            appendAttribute(jspWriter, "type", "submit");
        else
            appendAttribute(jspWriter, "type", "button");

        jspWriter.write("onClick=\"javascript:");

        jspWriter.write("var confirmed=confirm('");
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of
        // each quote is not doubled again; for example it's becomes it\'s inside the JavaScript
        // string literal.
        jspWriter.write(getLocalizedString(deleteMsgKey).replace("\\", "\\\\").replace("'", "\\'"));
        jspWriter.write("');");

        jspWriter.write("if (confirmed==true) {");

        // The form is addressed as document.<namespace>form1, so the page must contain a form
        // named with the portlet namespace followed by form1, and that form must hold a field
        // named command.
        jspWriter.write("document.");
        jspWriter.write(getNamespace());
        jspWriter.write("form1.command.value = '");
        jspWriter.write(cmd);
        jspWriter.write("';");
        jspWriter.write("document.");
        jspWriter.write(getNamespace());
        jspWriter.write("form1.submit();");

        jspWriter.write("}\"");

        appendAttribute(jspWriter, "value", value);
        appendAttribute(jspWriter, "title", value);

        jspWriter.write(" />");
    }

    /* ============================================================================= */
    public void setCmd(String cmd)
    {
        this.cmd = cmd;
    }

    /* ============================================================================= */
    public void setDeleteMsgKey(String deleteMsgKey)
    {
        this.deleteMsgKey = deleteMsgKey;
    }
}
