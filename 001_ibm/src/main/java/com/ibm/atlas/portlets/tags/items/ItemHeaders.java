/*
 * Holds the header texts and generated header ids for an identify items table that shows bound and
 * unbound item columns side by side. The constructor builds each id from a header text plus a
 * suffix made of one millisecond timestamp and the word Bound or Unbound. As a result, the bound
 * and unbound ids differ, and so do ids from instances created in different milliseconds.
 * writeHeaders writes an HTML headers attribute for a data cell: the class id, the column id and
 * optionally an item property id, joined by spaces and closed with a quote.
 */
package com.ibm.atlas.portlets.tags.items;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/******************************************************************************
 *
 * Keeps headers (and their respective ids) for the class, the bound and unbound
 * item columns and item property attributes in a table for identify items tag.
 * Ids are made unique with a timestamp suffix.
 *
 *******************************************************************************/
final class ItemHeaders
{
    /* ============================================================================= */

    static final String cpr = 
        "Licensed Materials - Property of IBM\r\n\r\n" + "(C) Copyright IBM Corp. 2005, 2007 " + 
        "All Rights Reserved.\r\n\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "IBM Corp.\r\n";

    /** headers */
    private final String classHeaderBoundId;

    private final String classHeaderUnboundId;

    private final String classHeader;

    private final String vlHeaderBoundId;

    private final String vlHeader;

    private final String vlHeaderUnboundId;

    private final String vcHeader;

    /** suffix's for ids */
    private final String suffixBound;

    private final String suffixUnbound;
    
    /* ============================================================================= */
    ItemHeaders(final String classHeader, 
                final String vlAttributeValue, 
                final String vcAttributeValue)
    {
        // One timestamp is shared by both suffixes, so the bound and unbound ids of one instance
        // differ only in their ending; for a timestamp of 1000 and class header X the ids are
        // ClassX1000Bound and ClassX1000Unbound.
        final long timestamp = System.currentTimeMillis();
        
        suffixBound = timestamp + "Bound";
        
        suffixUnbound = timestamp + "Unbound";

        /** -- ids ---- */
        classHeaderBoundId = "Class" + classHeader + suffixBound;
        classHeaderUnboundId = "Class" + classHeader + suffixUnbound;
        this.classHeader = classHeader;
            
        vlHeaderBoundId = vlAttributeValue + suffixBound;
        vlHeader = vlAttributeValue;

        // The unbound column id is built from vcAttributeValue, while vlHeader keeps the vl text
        // and vcHeader keeps the vc text.
        vlHeaderUnboundId = vcAttributeValue + suffixUnbound;
        vcHeader = vcAttributeValue;
    }

    /* ============================================================================= */
    void writeHeaders(final JspWriter jspWriter, 
                      final String attributeId, 
                      final boolean isForBoundItem) throws IOException
    {
        // The caller must be inside an open HTML tag; the attribute value is closed by whichever
        // writeHeader call is marked as the last one.
        jspWriter.write("headers=\"");
        
        if (isForBoundItem)
        {   
            writeHeader(jspWriter, classHeaderBoundId, false);
            // The column id ends the list only when no attribute id follows; for a bound cell with
            // vl text V and attribute Name the result is headers="ClassX1000Bound V1000Bound
            // Name1000Bound".
            writeHeader(jspWriter, vlHeaderBoundId, attributeId == null);
        }
        else 
        {
            writeHeader(jspWriter, classHeaderUnboundId, false);
            writeHeader(jspWriter, vlHeaderUnboundId, attributeId == null);
        }
        
        if (attributeId != null)
            writeHeader(jspWriter, getItemPropHeaderId(attributeId, isForBoundItem), true);
    }
    
    /* ============================================================================= */
    String getSuffixBound()
    {
        return suffixBound;
    }

    /* ============================================================================= */   
    String getSuffixUnbound()
    {
        return suffixUnbound;
    }
    
    /* ============================================================================= */
    /** Headers independent of ids */
    
    String getHeader(final boolean isForBoundItem)
    {
        if (isForBoundItem)
            return vlHeader;
            
        return vcHeader;
    }

    /* ============================================================================= */
    String getHeaderId(final boolean isForBoundItem)
    {
        if (isForBoundItem)
            return vlHeaderBoundId;
        
        return vlHeaderUnboundId;
    }
    
    /* ============================================================================= */
    String getClassHeader()
    {
        return classHeader;
    }

    /* ============================================================================= */
    String getClassHeaderId(final boolean isForBoundItem)
    {
        if (isForBoundItem)
            return classHeaderBoundId;
        
        return classHeaderUnboundId;
    }
    
    /* ============================================================================= */
    /** Headers with ids */
    
    /* ============================================================================= */
    String getItemPropHeaderId(final String itemPropHeader, final boolean isForBoundItem)
    {
        // Item property ids reuse the same suffixes, so a property column for bound items ends in
        // the bound suffix and matches the ids written by writeHeaders.
        if (isForBoundItem)
            return itemPropHeader + suffixBound;
    
        return itemPropHeader + suffixUnbound;
    }

    /* ============================================================================= */
    private void writeHeader(final JspWriter jspWriter, 
                             final String header, 
                             final boolean isLastOne) throws IOException
    {
        jspWriter.write(header);
        
        // Every header except the last is followed by a space; the last one closes the attribute
        // with a double quote.
        if (!isLastOne)
            jspWriter.write(" ");
        else
            jspWriter.write("\"");
    }
}
