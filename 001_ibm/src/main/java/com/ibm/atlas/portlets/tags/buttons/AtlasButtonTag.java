/*
 * Renders one HTML input button for a JSP tag. writeButton writes an input element typed submit or
 * button, then adds whatever the inherited buildFunction returns for onClick. The label is used as
 * both value and title, so the tooltip matches the caption.
 */
package com.ibm.atlas.portlets.tags.buttons;

import com.ibm.atlas.portlets.GeneralConstants;
import com.ibm.atlas.portlets.tags.support.AtlasButtonSupport;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class AtlasButtonTag extends AtlasButtonSupport implements GeneralConstants
{
    /* ============================================================================= */
    private static final long serialVersionUID = 1L;

    static final String cpr = 
        "Licensed Materials - Property of IBM\r\n\r\n" + "(C) Copyright IBM Corp. 2005, 2007 " + 
        "All Rights Reserved.\r\n\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "IBM Corp.\r\n";

    /* ============================================================================= */
    protected void writeButton(JspWriter jspWriter, boolean isSubmit, String value) throws IOException
    {
        jspWriter.write("<input");

        if (isSubmit)
            appendAttribute(jspWriter, "type", "submit");
        else
            appendAttribute(jspWriter, "type", "button");

        // buildFunction may return null, in which case no onClick attribute is written and the
        // button runs no script of its own.
        String functionString = buildFunction("onClick");

        if (functionString != null)
            jspWriter.write(functionString);

        appendAttribute(jspWriter, "value", value);
        appendAttribute(jspWriter, "title", value);

        jspWriter.write(" />");
    }
}
