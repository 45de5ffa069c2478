package com.ibm.atlas.portlets.tags;

import com.ibm.atlas.exception.AtlasViewExceptionBean;
import com.ibm.atlas.portlets.GeneralConstants;
import com.ibm.atlas.portlets.tags.support.AtlasLocalizedTagSupport;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * Show exceptions in the html view.
 * It checks is an <code>AtlasViewExceptionBean</code> is available
 * and if so then writes the message and perhaps the message detail 
 * to the view.
 */
public class AtlasExceptionTag extends AtlasLocalizedTagSupport
    implements GeneralConstants {
    
    /**
     * Identifies serialized versions of this class that are compatible
     * with this class.
     */
    private static final long serialVersionUID = 1L;
    
	/** the message snippet filename */
	private final static String MSG_FILE = "JavascriptSnippetsMessage.txt";
	/** the message-details snippet filename */
	private final static String MSG_DETAILS_FILE = "JavascriptSnippetsMessageDetails.txt";
	
	private AtlasViewExceptionBean exceptionBean;
	
    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {
        try {
            JspWriter writer = pageContext.getOut();
          	
          	// With no bean, nothing but a non-breaking space is written, so the cell or block is
          	// never empty.
          	if (exceptionBean != null) {
				String msg = exceptionBean != null ? exceptionBean.getMsg(): null;
				String msgDetails = exceptionBean != null ? exceptionBean.getMsgDetails(): null;				
				if (msg != null) {
					// The details snippet file is read in full order; each nextSnippet call
					// consumes one non-comment line, so the number and order of writes here must
					// match the lines in that file.
					if (msgDetails != null) {
						// we want to have details
						SnippetReader detailsReader = new SnippetReader(this.getClass(), MSG_DETAILS_FILE);
						writer.write(detailsReader.nextSnippet());
					
						writer.write(" ");
						writer.write( getNamespace());
						writer.write(detailsReader.nextSnippet());
					
						// The status text is written twice because the snippet file has two
						// separate places for it.
						writer.write(getLocalizedString("errmsg.status"));
						writer.write(detailsReader.nextSnippet());
					
						writer.write(getLocalizedString("errmsg.status"));
						writer.write(detailsReader.nextSnippet());
					
						// Message and details go into the page as markup; only backslashes are
						// escaped, as they would start an escape in the script's string.
						writer.write(escapeBackslashes(msg));
						writer.write(detailsReader.nextSnippet());
					
						writer.write(escapeBackslashes(msgDetails));
						writer.write(detailsReader.nextSnippet());					
					}
					
					// This snippet file is also read strictly in order: two snippets around the
					// message, then three more only when details exist.
					SnippetReader reader = new SnippetReader(this.getClass(), MSG_FILE);
										
					writer.write(reader.nextSnippet());
					writer.write(msg);
					writer.write(reader.nextSnippet());
					
					if (msgDetails != null) {
						writer.write(reader.nextSnippet());
						writer.write( getNamespace());
						writer.write(reader.nextSnippet());
						writer.write(getLocalizedString("errmsg.view.details"));
						writer.write(reader.nextSnippet());
					}
					
					
				} // msg != null
			} // exceptionBean != null				 	
	
			// The space is skipped only when details exist, because then the details link was
			// written instead.
			if (exceptionBean == null || exceptionBean.getMsgDetails() == null) {
				writer.write("&nbsp;");
			}
        } catch (IOException ioe) {
            throw new JspException(ioe.getMessage());
        }
        
        return EVAL_BODY_INCLUDE;
    }
    
    /**
     * The bean's texts are markup whose quotes are already written as entities; a backslash would
     * still start an escape in the script's string, so it is written as an entity too.
     */
    private static String escapeBackslashes(String text) {
        return text.replace("\\", "&#92;");
    }

    /**
     * Sets the exception bean to display.
     * 
     * @param bean The exception bean to display.
     */
    public void setExceptionBean(Object bean) {
        // The cast throws ClassCastException if the page passes any other object; null is accepted
        // and means nothing is shown.
        exceptionBean = (AtlasViewExceptionBean)bean;
    }
}
