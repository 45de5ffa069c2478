/*
 * Tracks edits to the property styles of a class, kept as a key list and a non-key list. Each
 * style's attOrder numbers both lists as one sequence, with key styles first and non-key styles
 * after them. addStyle appends a new style and, for a key style, moves every non-key attOrder up
 * by one to keep that sequence. toggleDelFlag maps an attOrder back to its list entry. The two
 * shift counters go up on each add and change on each delete toggle. getAllStyles caches the
 * joined lists until addStyle resets the cache.
 */
package com.ibm.atlas.portlets.administration.classesitems.beans;

import com.ibm.atlas.constant.AtlasTypeName;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.util.ItemPropertyStyle;
import com.ibm.atlas.util.ItemPropertyStyleBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PropertyTracker 
    implements AtlasTypeName
{
    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n"; 

    /**
     * Both markers are negative, so neither can equal an attOrder that addStyle assigns, which is
     * always a list size of zero or more.
     */
    public static final int ATT_ORDER_NOTFOUND = -2;

    public static final int ATT_ORDER_DELETED = -1;
    
    private final List keyPropsStyles;
    
    private final List propsStyles;

    /**
     * Lazily built join of both lists; null means it must be rebuilt.
     */
    private List allStyles;
    
    private int shiftCounterKeyProps = 0;
    
    private int shiftCounterProps = 0;
    
    public PropertyTracker(List keyPropsStyles, List propsStyles)
    {
        // The lists are copied, so adds here do not change the caller's lists, though the style
        // objects inside are shared.
        this.keyPropsStyles = new ArrayList(keyPropsStyles.size()); 
        this.keyPropsStyles.addAll(keyPropsStyles);
        
        this.propsStyles = new ArrayList(propsStyles.size());
        this.propsStyles.addAll(propsStyles);
    }
    
    public PropertyTracker(ItemPropertyStyleBuilder builder)
    {
        // No copy is made: the tracker works directly on the lists the builder returns.
        this.keyPropsStyles = builder.getKeyPropsStyles();
        this.propsStyles = builder.getPropsStyles();
    }
    
    public PropertyTracker(PropertyTracker parent)
    {
        List parentKeyProps = parent.getKeyPropsStyles();
        int n = parentKeyProps.size();
        keyPropsStyles = new ArrayList(n);
        for (int i=0; i<n; ++i)
        {
            ItemPropertyStyle style = (ItemPropertyStyle)parentKeyProps.get(i);
            // The style objects are shared with the parent, so marking them inherited here marks
            // them in the parent too.
            style.setInherited(true);
            keyPropsStyles.add(style);
        }
        
        List parentProps = parent.getPropsStyles();
        n = parentProps.size();
        propsStyles = new ArrayList(n);
        for (int i=0; i<n; ++i)
        {
            ItemPropertyStyle style = (ItemPropertyStyle)parentProps.get(i);
            style.setInherited(true);
            propsStyles.add(style);
        }
        
        // The child continues from the parent's counts rather than from zero.
        this.shiftCounterKeyProps = parent.getShiftCounterKeyProps();
        this.shiftCounterProps = parent.getShiftCounterProps();
    }
    
    public void addStyle(boolean isKeyStyle, int upropid, Locale locale) throws AtlasTypeException
    {
        int n = keyPropsStyles.size();
        int n2 = propsStyles.size();
        // With 2 key and 3 non-key styles (orders 0–4), a new key style gets 2 and a new non-key
        // style gets 5.
        int attOrder = isKeyStyle ? n : n2+n;
        ItemPropertyStyle newStyle = new ItemPropertyStyle(attOrder);
        newStyle.setNew(true);
        newStyle.setType("text");
        newStyle.setKey(isKeyStyle);
        newStyle.setUpropid(upropid);
        
        if (isKeyStyle)
        {
            newStyle.setKey(true);
            newStyle.setName("New Key Property");
            newStyle.setCurrentOccurs(1);
            // Runs after setType, so the default is built for the "text" type.
            newStyle.setDefaultValue(newStyle.getType(), null, locale);
            newStyle.setMandatory(true);
            newStyle.setMinOccurs(1);
            newStyle.setMaxOccurs(1);
            newStyle.setOptions("");
            keyPropsStyles.add(newStyle);
            // The new key style took the order of the first non-key style, so every non-key style
            // moves up one; with 2 key and 3 non-key styles, orders 2, 3, 4 become 3, 4, 5.
            for (int i=0; i<n2; ++i)
            {
                ItemPropertyStyle style = (ItemPropertyStyle)propsStyles.get(i);
                style.incAttOrder();
            }
            shiftCounterKeyProps++;
        }
        else
        {
            newStyle.setKey(false);
            newStyle.setName("New Property");
            newStyle.setDefaultValue(newStyle.getType(), null, locale);
            newStyle.setMaxOccurs(1);
            newStyle.setOptions("");
            propsStyles.add(newStyle);
            shiftCounterProps++;
        }
        
        // Drops the cached join so getAllStyles includes the new style.
        allStyles = null;
    }
    
    public void toggleDelFlag(int attOrder)
    {
        int n = keyPropsStyles.size();
        
        // Orders below the key count select a key style; others index the non-key list after
        // subtracting it, so with 2 key styles attOrder 3 selects non-key index 1.
        if (attOrder < n)
        {
            ItemPropertyStyle prop = (ItemPropertyStyle)keyPropsStyles.get(attOrder);
            // The key counter goes down when toggleDelete returns true and up otherwise.
            if (prop.toggleDelete())
            {
                --shiftCounterKeyProps;
            }
            else
            {
                ++shiftCounterKeyProps;
            }
        }
        else
        {
            ItemPropertyStyle prop = (ItemPropertyStyle)propsStyles.get(attOrder-n);
            if (prop.toggleDelete())
            {
                --shiftCounterProps;
            }
            else
            {
                ++shiftCounterProps;
            }
        }
    }
    
    /**
     * Returns the live list, so changes made through it affect this tracker.
     */
    public List getKeyPropsStyles()
    {
        return keyPropsStyles;
    }
    
    public List getPropsStyles()
    {
        return propsStyles;
    }
    
    public List getAllStyles()
    {
        // The same joined list is returned on every call until addStyle clears it.
        if (null == allStyles)
        {
            allStyles = new ArrayList(keyPropsStyles.size() + propsStyles.size());
            allStyles.addAll(keyPropsStyles);
            allStyles.addAll(propsStyles);
        }
        
        return allStyles;
    }
    
    public int getShiftCounterKeyProps() 
    {
        return shiftCounterKeyProps;
    }

    public int getShiftCounterProps() 
    {
        return shiftCounterProps;
    }
    
    public ItemPropertyStyle findByName(String name)
    {
        List styles = getAllStyles();
        // Key styles are searched first, and the first style whose name matches is returned, or
        // null if none does.
        for(int i=0, n=styles.size(); i<n; ++i)
        {
            ItemPropertyStyle style = (ItemPropertyStyle)styles.get(i);
            
            if (style.getName().equals(name))
            {
                return style;
            }
        }
        return null;
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        
        buf.append("KeyProps:");
        // The platform line separator is placed between the labels and each list's text.
        buf.append(System.getProperty("line.separator"));
        buf.append(keyPropsStyles.toString());
        buf.append(System.getProperty("line.separator"));
        buf.append("Props:");
        buf.append(System.getProperty("line.separator"));
        buf.append(propsStyles.toString());
        buf.append(System.getProperty("line.separator"));
        
        return buf.toString();
    }
    
}
