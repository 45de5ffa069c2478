/*
 * Writes a table row with two tabs for switching between an items view and a groups view.
 * doStartTag reads the values set by the setters: the selected group id decides whether any tabs
 * appear, and the group id together with the current JSP name decides which tab is a link.
 * writeHeader draws each tab either as a shaded plain cell or as a link cell. Tab labels are
 * localized, and the tag body is included afterwards.
 */
package com.ibm.atlas.portlets.tags;

import com.ibm.atlas.portlets.GeneralConstants;
import com.ibm.atlas.portlets.tags.support.AtlasLocalizedTagSupport;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class AtlasViewSwitcherTag extends AtlasLocalizedTagSupport { 
    
    /**
     * Null means no group is selected; then only the empty spacer cells are written and neither
     * tab appears.
     */
    private Integer selectedGroupId;
    private String toGroupsUrl;
    private String toItemsUrl;
    private String currentJspName;

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
	    JspWriter writer = pageContext.getOut();
	    
	    try {
	        writer.write("<TR>");
	        writer.write("<TD colspan=\"2\">");
	        writer.write("<TABLE width=\"100%\">");
	        writer.write("<TR><TD>&nbsp;</TD>");
	        
	        if (selectedGroupId != null) {
	            // With the new-group id, the items tab is never a link. The groups tab links to
	            // toGroupsUrl only when currentJspName is itemsView; on any other page both tabs
	            // are shaded plain text.
	            if (selectedGroupId.intValue() == GeneralConstants.NEW_GROUP_ID.intValue()) {
	                if (currentJspName.equals("itemsView")) {
	                    writeHeader(writer, null, getLocalizedString("header.itemsview"));
	                    writeHeader(writer, toGroupsUrl, getLocalizedString("header.groupsview"));	               
	                }
	                else {
	                    writeHeader(writer, null, getLocalizedString("header.itemsview"));
		                writeHeader(writer, null, getLocalizedString("header.groupsview"));	               
	                }
	            }
	            else {
		            // For an existing group, the tab for the current page is plain and shaded, and
		            // the other tab links to its URL. For example, on a page not named itemsView,
		            // the items tab links to toItemsUrl.
		            if (currentJspName.equals("itemsView")) {
		                writeHeader(writer, null, getLocalizedString("header.itemsview"));
		                writeHeader(writer, toGroupsUrl, getLocalizedString("header.groupsview"));	               
		            }	        
		            else {
		                writeHeader(writer, toItemsUrl, getLocalizedString("header.itemsview"));
		                writeHeader(writer, null, getLocalizedString("header.groupsview"));
		            }
	            }
	        }
	        
	        writer.write("<TD>&nbsp;</TD></TR>");
	        writer.write("</TABLE>");
	        writer.write("</TD>");
	        writer.write("</TR>");
	        
		} catch (IOException e) {
		    throw new JspException(e.getMessage());
		} 
		
		return EVAL_BODY_INCLUDE;
	}
	
	/**
	 * A null url marks the current or unavailable tab, which gets a grey background and plain
	 * text. A non-null url gives an unshaded cell with the name inside an anchor.
	 */
	private void writeHeader(JspWriter writer, String url, String name) throws IOException {
	    writer.write("<TD align=\"center\"");
	    
	    if (url == null) {
	        writer.write(" bgcolor=\"#d8d8d8\"");
	    }
	    
	    writer.write(">");
	    
	    if (url == null) {
	        writer.write(name);
	    }
	    else {
	        writer.write("<a href=\"");
	        writer.write(url);
	        writer.write("\">");
	        writer.write(name);
	        writer.write("</a>");
	    }
	        
	    writer.write("</TD>");
	}
		  
	public void setSelectedGroupId(Object iSelectedGroupId) {
	    if (iSelectedGroupId != null) {
	        this.selectedGroupId = (Integer)iSelectedGroupId;
	    }
	    else {
	        this.selectedGroupId = null;
	    }
	}
	
	public void setCurrentJspName(Object iCurrentJspName) {
	    this.currentJspName = (String)iCurrentJspName;
	}
	
	public void setToGroupsUrl(Object iToGroupsUrl) {
	    this.toGroupsUrl = (String)iToGroupsUrl;
	}
	
	public void setToItemsUrl(Object iToItemsUrl) {
	    this.toItemsUrl = (String)iToItemsUrl;
	}
}
