/*
 * Renders one bordered HTML table holding a section for each class in an ItemsViewBean. For each
 * IdentifyItemsViewBean2 in the bean's list, it gets a TableWriter from TableWriter.getTableWriter
 * and lets that writer emit its part of the output. Each call passes localized column headings,
 * the three command field names, the portlet namespace, the bean's maximum key property count and
 * display flag, the page writer, the per-class bean and its class id as a string. After the loop,
 * the last writer obtained is handed back through returnTableWriter.
 */
package com.ibm.atlas.portlets.tags.items;

import com.ibm.atlas.portlets.beans.IdentifyItemsViewBean2;
import com.ibm.atlas.portlets.beans.ItemsViewBean;
import com.ibm.atlas.portlets.tags.support.AtlasLocalizedTagSupport;

import java.io.IOException;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

    /************************************************************************************
     * 
     * Renders HTML for identify items for the group of classes.
     * 
     ************************************************************************************/
    public class AtlasIdentifyItemsTagForGroupsView extends AtlasLocalizedTagSupport
    {
        /* ============================================================================= */

        private static final long serialVersionUID = 1L;

        static final String cpr = 
            "Licensed Materials - Property of IBM\r\n\r\n" + "(C) Copyright IBM Corp. 2005, 2007 " + 
            "All Rights Reserved.\r\n\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n" + 
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "IBM Corp.\r\n";

        /* This is a bean representation of identify items control */
        private ItemsViewBean viewBean;
        
        /* ============================================================================= */
        private String commandFlagName;
        
        /* ============================================================================= */
        private String commandBindName;
        
        /* ============================================================================= */
        private String commandUnbindName;
                
        /* ============================================================================= */
        public int doStartTag() throws JspException
        {
            JspWriter jout = pageContext.getOut();

            try
            {    
                final List idBeans = viewBean.getIdBeans();
                
                // The enclosing table tags are written here, around all of the per-class output.
                jout.write("<TABLE border=\"1\">");
                
                // Declared outside the loop so the writer from the final iteration is still in
                // scope for returnTableWriter; with an empty list it stays null and null is what
                // gets passed back.
                TableWriter tableWriter = null;

                System.out.println("idBeans size: " + idBeans.size());
                
                for (int i = 0, n1 = idBeans.size(); i < n1; i++)
                {
                    final IdentifyItemsViewBean2 idBean = (IdentifyItemsViewBean2)idBeans.get(i);

                    // The localized headings and the namespace are looked up again on every
                    // iteration; only idBean and its class id differ between calls.
                    tableWriter = TableWriter.getTableWriter(getLocalizedString("header.class"),
                                    getLocalizedString("header.groupmembers"),
                                    getLocalizedString("header.possiblegroupmembers"),
                                    true,
                                    commandFlagName,
                                    commandBindName,
                                    commandUnbindName,
                                    getNamespace(),
                                    viewBean.getMaxNumOfKeyProps(),
                                    viewBean.isShowPossibleGroupMembers(),
                                    jout,
                                    idBean,
                                    String.valueOf(idBean.getClassId()));

                    // The int returned by the TableWriter's doStartTag is not used here.
                    tableWriter.doStartTag();
                }
                
                jout.write("</TABLE>");
                
                TableWriter.returnTableWriter(tableWriter);
            }
            catch (IOException ioe)
            {
                // Only the message of the IOException is carried into the JspException.
                throw new JspException(ioe.getMessage());
            }
            return EVAL_BODY_INCLUDE;
        }

        /* ============================================================================= */
        public void setViewBean(final ItemsViewBean viewBean)
        {
            // doStartTag reads this bean without a null check, so it must be set before the tag
            // runs.
            this.viewBean = viewBean;
        }
        
        /* ============================================================================= */
        public void setCommandBindName(final String commandBindName)
        {
            this.commandBindName = commandBindName;
        }
        
        /* ============================================================================= */
        public void setCommandFlagName(final String commandFlagName)
        {
            this.commandFlagName = commandFlagName;
        }
   
        /* ============================================================================= */
        public void setCommandUnbindName(final String commandUnbindName)
        {
            this.commandUnbindName = commandUnbindName;
        }
    }
