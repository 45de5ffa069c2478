/*
 * Renders a bordered HTML table listing the items of one class from an IdentifyItemsViewBean.
 * doStartTag opens the table, and only when the bean has items does it write a two-row header and
 * one body row per item before closing the table, so an empty list yields an empty table element.
 * The column layout of the header is taken from the first item. Each row shows a checkbox or a
 * blank cell, then the values of the key properties, then the icon label. The three setters take
 * Object and cast, so the tag attributes must supply a String flag, the bean and a String header.
 */
package com.ibm.atlas.portlets.tags.items;

import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.portlets.beans.IdentifyItemsViewBean;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/************************************************************************************
 * 
 * Renders HTML for identify items for the container.
 * 
 ************************************************************************************/
public class AtlasIdentifyItemsTagForContainerView extends TagSupport
{
    /* ============================================================================= */

    private static final long serialVersionUID = 1L;

    static final String cpr = 
        "Licensed Materials - Property of IBM\r\n\r\n" + "(C) Copyright IBM Corp. 2005, 2007 " + 
        "All Rights Reserved.\r\n\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "IBM Corp.\r\n";

    /* This is a bean representation of identify items control */
    private IdentifyItemsViewBean itemsViewBean;

    /* Table header if any */
    private String tableHeader;

    /* Should we include checkboxes for each item? */
    private boolean includeCheckboxes;

    /* ============================================================================= */
    public int doStartTag() throws JspException
    {
        JspWriter jout = pageContext.getOut();

        String clsName = itemsViewBean.getClassName();
        
        //key property columns plus the class and icon label columns
        final int columnsCount = itemsViewBean.getNumOfKeyProps() + 2;
        
        final List items = itemsViewBean.getItems();
        
        try
        {
            startTable(jout);
            
            final int size = items.size();
            
            // The header and body are written only for a non-empty list, since the header reads
            // the first item.
            if (size > 0)
            {
                writeTableHeader(jout, columnsCount, tableHeader, clsName, items);
                // Checkbox names are the bean's prefix followed by the item id, and a box is
                // pre-checked when all items are flagged as checked or when its id is in the
                // checked set.
                writeTableBody(jout, items, size, includeCheckboxes, itemsViewBean.getPrefix(), 
                                      itemsViewBean.isAllItemsChecked(), itemsViewBean.getCheckedItemsIds());
            }
            
            endTable(jout);
        }
        catch (IOException ioe)
        {
            throw new JspException(ioe.getMessage());
        }
        return EVAL_BODY_INCLUDE;
    }

    /* ============================================================================= */
    private void startTable(JspWriter jout) throws IOException
    {
        jout.write("<TABLE border=\"1\">");
        jout.newLine();
    }
    
    /* ============================================================================= */
    private void endTable(JspWriter jout) throws IOException
    {
        jout.write("</TABLE>");
        jout.newLine();
    }
    
    /* ============================================================================= */
    private void writeTableHeader(final JspWriter jout, 
                                  final int columnsCount, 
                                  final String tableHeader, 
                                  final String clsName, 
                                  final List items) throws IOException
    {
        // The first header row has a Class cell and one cell spanning the rest; with 3 key
        // properties columnsCount is 5, so the span is 4, covering the three key property columns
        // and the icon label column.
        jout.write("<TR><TD>Class</TD><TD colspan=\"");
        jout.write(String.valueOf(columnsCount - 1));
        jout.write("\">");
        
        // A null header leaves the spanning cell holding a non-breaking space, so the cell is
        // never empty.
        if (tableHeader != null)
        {
            jout.write("<b>");
            jout.write(tableHeader);
            jout.write("</b>");
        }
        else
            jout.write("&nbsp;");
        
        jout.write("</TD></TR>");
        jout.newLine();
        jout.write("<TR><TD>");
        jout.write(clsName);
        jout.write("</TD>");
        jout.newLine();
        
        //we are going to print the table header out of the first TItem in the list.
        //all the TItems are supposed to have same properties.
        final TItem item = (TItem)items.get(0);
        
        final List itemProps = item.getItemProperties();
        
        // Only key properties become columns, in the order the first item lists them;
        // getNumOfKeyProps must equal that count for the colspan to line up with the second row.
        for (int x = 0, m = itemProps.size(); x < m; x++)
        {
            final TItemProperty itemProp = (TItemProperty)itemProps.get(x);
            
            if (itemProp.isKeyProp())
            {
                jout.write("<TD>");
                jout.write(itemProp.getAttribute());
                jout.write("</TD>");
            }
        }
        
        jout.write("<TD>IconLabel</TD></TR>");
        jout.newLine();
    }
    
    /* ============================================================================= */
    private void writeTableBody(final JspWriter jout, 
                                final List items, 
                                final int size, 
                                final boolean writeCheckboxes, 
                                final String prefix, 
                                final boolean allItemsChecked, 
                                final Set checkedItemsIds) throws IOException
    {
        //for each item, print each of its item property in the table body.
        for (int j = 0; j < size; j++)
        {
            final TItem item = (TItem)items.get(j);
            final List itemProps = item.getItemProperties();

            jout.write("<TR>");

            // The checkbox or blank cell fills the first column, under the class-name cell of the
            // header.
            if (writeCheckboxes)
            { 
                jout.write("<TD><input type = \"checkbox\" name=\"");
                jout.write(prefix);
                jout.write(String.valueOf(item.getItemId()));
                jout.write("\" ");

                // Item ids are boxed as Integer for the lookup, so the checked set must hold
                // Integer values; the set is consulted only when allItemsChecked is false.
                if (allItemsChecked || checkedItemsIds.contains(new Integer(item.getItemId())))
                    jout.write("checked=\"checked\"");

                jout.write(" />");
            }
            else
            {
                jout.write("<TD>&nbsp;</TD>");
            }
            
            // Key property values are written in the order each item lists them, which must match
            // the first item's order for the values to fall under the right headers.
            for (int k = 0, n3 = itemProps.size(); k < n3; k++)
            {
                final TItemProperty itemProp = (TItemProperty)itemProps.get(k);

                if (itemProp.isKeyProp())
                {
                    jout.write("<TD>");
                    jout.write(itemProp.getValue());
                    jout.write("</TD>");
                }
            }

            //write the icon labels now
            jout.write("<TD>");
            // A null icon label becomes a non-breaking space, so the last cell always has content.
            jout.write(item.getIconLabel() != null ? item.getIconLabel() : "&nbsp;");
            jout.write("</TD>");
            
            jout.write("</TR>");
            jout.newLine();
        }
    }
    
    /* ============================================================================= */
    public void setIncludeCheckboxes(final Object includeCheckboxes)
    {
        // The attribute arrives as a String; Boolean.valueOf yields true only for "true" in any
        // letter case, and null gives false.
        this.includeCheckboxes = Boolean.valueOf((String)includeCheckboxes).booleanValue();
    }

    /* ============================================================================= */
    public void setItemsViewBean(final Object itemsViewBean)
    {
        // doStartTag reads this bean without a null check, so it must be set before the tag runs.
        this.itemsViewBean = (IdentifyItemsViewBean)itemsViewBean;
    }

    /* ============================================================================= */
    public void setTableHeader(final Object table_header)
    {
        this.tableHeader = (String)table_header;
    }
}
