package com.ibm.atlas.portlets.tags;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * The AtlasNotEmptyTDTag prints its trimmed body, or
 * a non-breaking space if the body is empty.
 *
 */
public class AtlasNotEmptyTDTag extends BodyTagSupport {

    private static final long serialVersionUID = 7306453938200156231L;

    
    /**
     * @see javax.servlet.jsp.tagext.BodyTagSupport#doAfterBody()
     */
    public int doAfterBody() throws JspException {
        // get the evaluated body
        BodyContent bodyContent = getBodyContent();
        String body = bodyContent.getString();
        
        // get access to the JspWriter
        JspWriter out = bodyContent.getEnclosingWriter();
        
        // process body, and send it to JspWriter
	    try {
	        if (body != null) {
	            body = body.trim();
	            // A body of the literal text "null", as printed for a null expression value, is
	            // treated as empty.
	            if (body.length() > 0 && !body.equals("null")) {
        	        out.print(body);
	            }
	            else
	            {
	                out.print("&nbsp;");
	            }
	        } else {
	            out.print("&nbsp;");
	        }
	        
	    } catch (IOException e) {
	        // A write failure is only logged, and the tag still returns normally.
	        e.printStackTrace();
	    }
	    
	    // do not iterate again
	    return SKIP_BODY;
    }
}
