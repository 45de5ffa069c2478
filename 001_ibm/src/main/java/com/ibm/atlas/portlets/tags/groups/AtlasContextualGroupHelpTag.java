/*
 * Writes a contextual help block for a group view as an ordered list of localized hints, wrapped
 * in the start and end markup from AtlasContextualHelpTag. The intro text and the no-items hint
 * always appear. Further hints depend on two flags set by the tag attributes: whether a non-blank
 * filter is active and whether possible group members are shown. Any IOException from the writer
 * is rethrown as a JspException that carries only its message.
 */
package com.ibm.atlas.portlets.tags.groups;

import com.ibm.atlas.portlets.tags.AtlasContextualHelpTag;
import com.ibm.atlas.portlets.tags.support.AtlasLocalizedTagSupport;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class AtlasContextualGroupHelpTag extends AtlasLocalizedTagSupport
{
    /* ============================================================================= */
    static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n" +
                                        "(C) Copyright IBM Corp. 2005, 2007 " +
                                        "All Rights Reserved.\r\n\r\n" + 
                                        "US Government Users Restricted Rights - Use, duplication or\r\n" +
                                        "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
                                        "IBM Corp.\r\n";

    private static final long serialVersionUID = 1L;
    
    /**
     * Set from the tag attribute; with no filter it decides whether the empty-group hint appears,
     * and with a filter it decides whether the extra hint about filtered items not being members
     * appears.
     */
    private boolean showPossibleGroupMembers;
    
    /**
     * True only when the current filter string is non-null and not blank after trimming.
     */
    private boolean hasFilter;
    
    /* ============================================================================= */
    public int doStartTag() throws JspException
    {
        final JspWriter writer = pageContext.getOut();
        
        try 
        {
            AtlasContextualHelpTag.writeStartTag(writer);
            startOutput(writer);
            
            //intro part of the help
            writer.write(getLocalizedString("help.intro"));
            writeEntry(writer, getLocalizedString("help.noitemspresent"));
            
            final String value = getLocalizedString("help.allitemsfilteredout");
            
            // With a filter and possible members shown, one more item is written; with a filter
            // and members hidden, two; with no filter and members hidden, one; with no filter and
            // members shown, nothing beyond the no-items hint.
            if (hasFilter)
            {
                if (showPossibleGroupMembers)
                    writeEntry(writer, value);
                else
                {
                    //two help points when the filter is currently set and possible group
                    //members are hidden.
                    writeEntry(writer, value);
                    writeEntry(writer, getLocalizedString("help.filteredoutitemsarenotmembers"));
                }
            }
            else
            {
                //one help point
                if (!showPossibleGroupMembers)
                    writeEntry(writer, getLocalizedString("help.grouphasnomembers"));
            }
             
            endOutput(writer);
            AtlasContextualHelpTag.writeEndTag(writer);
            
            // EVAL_BODY_INCLUDE lets any body content of the tag be written after the help block.
            return EVAL_BODY_INCLUDE;
        }
        catch (IOException ioe)
        {
            throw new JspException(ioe.getMessage());
        }
    }

    /* ============================================================================= */
    private final void startOutput(final JspWriter jspWriter) throws IOException
    {
        jspWriter.write("<ol>");
    }
    
    /* ============================================================================= */
    private final void endOutput(final JspWriter jspWriter) throws IOException
    {
        jspWriter.write("</ol>");
    }
    
    /* ============================================================================= */
    private final void writeEntry(final JspWriter jspWriter, final String msg) throws IOException
    {
        jspWriter.write("<li>");
        jspWriter.write(msg);
        jspWriter.write("</li>");
    }
    
    /* ============================================================================= */
    public void setCurrentFilter(final String filterString)
    {
        // For example, a filter of three spaces trims to empty and leaves hasFilter false.
        hasFilter = ((filterString != null) && (filterString.trim().length() > 0));
    }
    
    /* ============================================================================= */
    public void setShowPossibleGroupMembers(final boolean show)
    {
        showPossibleGroupMembers = show;
    }
}
