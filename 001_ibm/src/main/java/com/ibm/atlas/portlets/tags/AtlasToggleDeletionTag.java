/*
 * Renders one anchor whose label switches between the localized mark-deletion and unmark-deletion
 * texts, depending on the deleted attribute. The inherited buildFunction supplies the text after
 * "href", and any tag body is included after the closing anchor.
 */
package com.ibm.atlas.portlets.tags;

import com.ibm.atlas.portlets.tags.support.AtlasCallbackTagSupport;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class AtlasToggleDeletionTag extends AtlasCallbackTagSupport { 
    
    /**
     * Identifies serialized versions of this class that are compatible
     * with this class.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Defaults to false, so without the attribute the link offers to mark the entry for deletion.
     */
    private boolean deleted = false;
    
	/**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
	    JspWriter writer = pageContext.getOut();
	    
	    try {
	        // No "=" is written here; the string from buildFunction("") is appended right after
	        // "href".
	        writer.write("<a href");
	        String functionString = buildFunction("");
	        writer.write(functionString);
	        writer.write(">");
	        
	        if(deleted) {
	            writer.write(getLocalizedString("toggle.unmarkdeletion"));
	        }
	        else {
	            writer.write(getLocalizedString("toggle.markdeletion"));
	        }
	        
	        writer.write("</a>");
	        
		} catch (IOException ioe) {
		    throw new JspException(ioe.getMessage());
		} 
		
		return EVAL_BODY_INCLUDE;
	}
	
	public void setDeleted(boolean deleted) {
	    this.deleted = deleted;
	}
}
