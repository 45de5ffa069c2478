/*
 * Builds the column layout of an item list from an ItemPropertyStyleBuilder. setItemProperties
 * rebuilds two structures in place: a map from each property's upropid to its style, used for
 * titles and style lookups, and the ordered ids of the property columns to show. Only leading key
 * properties become shown columns, while every key and non-key property is mapped. The current
 * filter string is kept separately and is not touched by that rebuild.
 */
package com.ibm.atlas.portlets.administration.classesitems.beans;

import com.ibm.atlas.portlets.administration.classesitems.PortletConstants;
import com.ibm.atlas.util.ItemPropertyStyle;
import com.ibm.atlas.util.ItemPropertyStyleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ItemsViewBean
    implements PortletConstants
{
    /**
     * Keys are Integer-wrapped upropids; a later style with the same id replaces the earlier one.
     */
    private final Map uPropIdToPropStyle = new HashMap();
    private final List shownUPropIds = new ArrayList();
    private String currentFilter = null;

    public ItemsViewBean()
    {
    }

    public void setItemProperties(ItemPropertyStyleBuilder styleBuilder)
    {
        // Clearing first means repeated calls never accumulate, and a null builder leaves the bean
        // with no mapped or shown properties.
        clear();
        
        if (null != styleBuilder)
        {
	        List userProps = styleBuilder.getKeyPropsStyles();
	        int hits = 0;
	        for (int i=0, n=userProps.size(); i<n; ++i)
	        {
	            ItemPropertyStyle propStyle = (ItemPropertyStyle)userProps.get(i);
	            addPropertyStyleMapping(propStyle);
	            
	            // only the first two key properties are shown
	            if (hits < NUM_PROPCOLUMNS_SHOWN)
	            {
	                ++hits;
	                addShownProperty(propStyle);
	            }
	        }
	
	        // Non-key properties are only mapped, so they can be looked up by id but never become
	        // shown columns.
	        userProps = styleBuilder.getPropsStyles();
	        for (int i=0, n=userProps.size(); i<n; ++i)
	        {
	            ItemPropertyStyle propStyle = (ItemPropertyStyle)userProps.get(i);
	            addPropertyStyleMapping(propStyle);
	        }
        }
    }

    public String getTitle(int uPropId)
    {
        // Returns null when no style is mapped for the id.
        ItemPropertyStyle style = (ItemPropertyStyle)uPropIdToPropStyle.get(new Integer(uPropId));
        if (null != style)
            return style.getName();
        return null;
    }

    public boolean isShownUPropId(int uPropId)
    {
        // Integer equality is by value, so a freshly boxed id matches the stored one.
        return shownUPropIds.contains(new Integer(uPropId));
    }

    public int getShownPropColumsCount()
    {
        return shownUPropIds.size();
    }

    /**
     * With two shown property columns, for example, the result is 2 + 3 + 2 = 7.
     */
    public int getFullColumnsCount()
    {
        // shown property columns plus five fixed columns
        return 2 + 3 + getShownPropColumsCount();
    }

    public void setCurrentFilter(String filter)
    {
        this.currentFilter = filter;
    }

    public String getCurrentFilter()
    {
        return this.currentFilter;
    }

    /**
     * The returned list is the live one; the next setItemProperties clears and refills it.
     */
    public List getShownUPropIds()
    {
        return shownUPropIds;
    }
    
    public ItemPropertyStyle getStyle(int uPropId)
    {
        return (ItemPropertyStyle)uPropIdToPropStyle.get(new Integer(uPropId));
    }

    private void clear()
    {
        uPropIdToPropStyle.clear();
        shownUPropIds.clear();
    }

    private void addPropertyStyleMapping(ItemPropertyStyle propStyle)
    {
        uPropIdToPropStyle.put(new Integer(propStyle.getUpropid()), propStyle);
    }

    private void addShownProperty(ItemPropertyStyle propStyle)
    {
        shownUPropIds.add(new Integer(propStyle.getUpropid()));
    }
}
