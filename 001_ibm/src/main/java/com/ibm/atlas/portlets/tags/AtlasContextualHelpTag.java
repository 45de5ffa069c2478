package com.ibm.atlas.portlets.tags;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The AtlasContextualHelpTag wraps its body in a div
 * using the contextual help font color.
 */
public class AtlasContextualHelpTag extends TagSupport {
    
    /**
     * Identifies serialized versions of this class that are compatible
     * with this class.
     */
    private static final long serialVersionUID = 1L;
    
	
	/**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		  try { 
			  JspWriter writer = pageContext.getOut();  
			  writeStartTag(writer);
		  } catch (IOException ioe) {
		    throw new JspException(ioe.getMessage());
		  }
		  // Returning EVAL_BODY_INCLUDE writes the body straight to the page between the opening
		  // div and the closing div written by doEndTag.
		  return EVAL_BODY_INCLUDE;
	}
	

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		  try { 
			  JspWriter writer = pageContext.getOut();  
			  writeEndTag(writer);
		  } catch (IOException ioe) {
		    throw new JspException(ioe.getMessage());
		  }
		  return EVAL_PAGE;
	}
	

	/**
	 * Writes the opening contextual help tag.
	 * @param writer 
	 * @throws IOException
	 */
	public final static void writeStartTag(JspWriter writer)  throws IOException {
		writer.write ("<div style='color:");
		writer.write("#3D67BB");
		writer.write("'>");
	}
	
	
	/**
	 * Writes the closing contextual help tag.
	 * @param writer 
	 * @throws IOException
	 */
	public final static void writeEndTag(JspWriter writer)  throws IOException {
		writer.write ("</div>");
	}
}
