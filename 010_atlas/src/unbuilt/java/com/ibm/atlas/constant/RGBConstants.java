package com.ibm.atlas.constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class provides a set of standard colors.
 */
public final class RGBConstants {

    // =====================================================================
    // CLASS DATA MEMBERS 
    // =====================================================================
    
    final static String cpr = "Licensed Materials - Property of Northwind\r\n" + //$NON-NLS-1$
            "\r\n" + //$NON-NLS-1$
            "(C) Copyright Northwind Systems 2005, 2007 All Rights Reserved.\r\n" + //$NON-NLS-1$
            "\r\n" + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or\r\n" + //$NON-NLS-1$
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" + //$NON-NLS-1$
            "Northwind Systems.\r\n"; //$NON-NLS-1$

    /**
     * Filled lazily by init() on first lookup, not at class load; until then it is empty. It is
     * public and mutable, so callers can change it directly, and getAllConstants hands out this
     * same list rather than a copy.
     */
    public static final List<RGBConstants> allConstants = new ArrayList<RGBConstants>();    
    
    /**
     * Keyed by the rgb string, so "255,0,0" maps to RED, "-1" to INHERITED and "-2" to NONE. Two
     * constants sharing an rgb string would leave only the last one registered.
     */
    private static final HashMap<String, RGBConstants> rgbToRGBConstants = new HashMap<String, RGBConstants>();
    
    /**
     * Prefix that marks a stored rgb string as inherited, as in "INH:255,0,0". getRgb(true) adds
     * it and getRgb(String) strips it.
     */
    private static final String INHERITED_FLAG = "INH:";
    
    // =====================================================================
    // NON-STANDARD CONSTANTS
    // =====================================================================
    public static final RGBConstants NONE = new RGBConstants("None", "-2");

    /** If this color is selected, the color is inherited */
    public static final RGBConstants INHERITED = new RGBConstants("Inherited", "-1");
    
    // =====================================================================
    // STANDARD CONSTANTS
    // =====================================================================
    public static final RGBConstants BLACK = new RGBConstants("Black", "0,0,0");
    public static final RGBConstants RED = new RGBConstants("Red", "255,0,0");
    public static final RGBConstants GREEN = new RGBConstants("Green", "0,255,0");
    public static final RGBConstants DARK_BLUE = new RGBConstants("Dark Blue", "0,0,255");
    public static final RGBConstants YELLOW = new RGBConstants("Yellow", "255,255,0");
    public static final RGBConstants LIGHT_BLUE = new RGBConstants("Light Blue", "0,255,255");
    public static final RGBConstants MAGENTA = new RGBConstants("Magenta", "255,0,255");
    public static final RGBConstants GREY = new RGBConstants("Grey", "192,192,192");
    public static final RGBConstants WHITE = new RGBConstants("White", "255,255,255");
    
    // =====================================================================
    // CLASS METHODS
    // =====================================================================
    public static List getAllConstants()
    {
        // Is the set of constants initialized?
        if ( allConstants.size() == 0 ) {
            // The size check and the fill are not synchronized, so two threads arriving together
            // could both run init and register every constant twice.
            init();
        }
        
        List result = allConstants;
        return result;
    } // getAllConstants


    public static RGBConstants getRGBConstant(String rgb)
    {
        RGBConstants res = null;
        if ( rgb != null ) {

            // Is the set of constants initialized?
            if ( rgbToRGBConstants.size() == 0 ) {
                // This checks the map rather than the list. If a caller has added to allConstants
                // but init has not yet run, getAllConstants would skip init while this method
                // still runs it.
                init();
            }

            // The prefix is removed before the lookup, so "INH:0,0,0" resolves to BLACK. Whether
            // the color was inherited is lost here, so test it with isInheritedColor before
            // calling.
            if ( rgb.startsWith( INHERITED_FLAG ) ) {
                int idx = INHERITED_FLAG.length();
                rgb = rgb.substring( idx );
            }
            
            res = rgbToRGBConstants.get( rgb );
            if ( res == null ) {
                // An unknown rgb string gives a new, unregistered constant whose name is the rgb
                // string itself, as in "12,34,56"="12,34,56". It is not added to the list or map,
                // so repeated calls return distinct instances.
                res = new RGBConstants( rgb, rgb );
            }
            
        }
        
        // Null only when rgb is null; any other input yields a constant.
        return res;
    } // getRGBConstant

    
    public static RGBConstants getDefault()
    {
        RGBConstants res = NONE;
        return res;
    }
    
    /**
     * Registers each of the named constants in the list and the lookup map.
     * Called on demand.
     */
    private static void init()
    {
        // This order is the order callers see in the list: INHERITED, then NONE, then the standard
        // colors.
        allConstants.add( INHERITED );
        rgbToRGBConstants.put( INHERITED.getRgb(), INHERITED );

        allConstants.add( NONE );
        rgbToRGBConstants.put( NONE.getRgb(), NONE );
        
        allConstants.add( BLACK );
        rgbToRGBConstants.put( BLACK.getRgb(), BLACK );

        allConstants.add( RED );
        rgbToRGBConstants.put( RED.getRgb(), RED );

        allConstants.add( GREEN );
        rgbToRGBConstants.put( GREEN.getRgb(), GREEN );
        
        allConstants.add( DARK_BLUE );
        rgbToRGBConstants.put( DARK_BLUE.getRgb(), DARK_BLUE );
        
        allConstants.add( YELLOW );
        rgbToRGBConstants.put( YELLOW.getRgb(), YELLOW );
        
        allConstants.add( LIGHT_BLUE );
        rgbToRGBConstants.put( LIGHT_BLUE.getRgb(), LIGHT_BLUE );

        allConstants.add( MAGENTA );
        rgbToRGBConstants.put( MAGENTA.getRgb(), MAGENTA );

        allConstants.add( GREY );
        rgbToRGBConstants.put( GREY.getRgb(), GREY );

        allConstants.add( WHITE );
        rgbToRGBConstants.put( WHITE.getRgb(), WHITE );
    } // init

    
    // =====================================================================
    // INSTANCE DATA MEMBERS 
    // =====================================================================
    
    private final String name;

    private final String rgb;
    
    
    // =====================================================================
    // CONSTRUCTORS 
    // =====================================================================
    private RGBConstants(final String name, final String rgb)
    {
        this.name = name;
        this.rgb = rgb;
    }


    // =====================================================================
    // INSTANCE METHODS 
    // =====================================================================

    /**
     * @return Returns the name.
     */
    public String getName()
    {
        String res = name;
        return res;
    }

    /**
     * @return Returns the rgb.
     */
    public String getRgb()
    {
        String res = rgb;
        return res;
    }

    /**
     * @return Returns the rgb, prefixed with the inherited flag if requested.
     */
    public String getRgb(boolean isInherited)
    {
        String res = null;
        if ( isInherited == false ) {
            res = rgb;
        } else {
            res = INHERITED_FLAG + rgb;
        }
        return res;
    } // getRgb(bool)
    
    
    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append( name );
        buf.append( "=" );
        buf.append( rgb );

        String res = buf.toString();
        return res;
        
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj)
    {
        // A null obj fails the instanceof test, so equals(null) is false.
        if ( !( obj instanceof RGBConstants ) ) {
            return false;
        }

        RGBConstants otherObj = (RGBConstants) obj;
        
        // Do the names match?
        boolean res = name.equals(otherObj.getName());
        // Equality uses the name only, so two constants with the same rgb but different names are
        // unequal. hashCode is not overridden to match this.
        return res;
    } // equals

    /**
     * This method determines whether this constant represents the inherited
     * color.
     * 
     * @return Returns true if this constant is the inherited color
     */
    public boolean inheritColor()
    {
        // Do we have a color at all?
        boolean res = false;
        if ( rgb != null ) {

            // Do we represent the inherited color?
            res = INHERITED.equals(this);
        
        }
        
        return res;
    } // inheritColor
    
    public static boolean isInheritedColor(String rgb)
    {
        // Do we have a color at all?
        boolean res = false;
        if ( rgb != null ) {

            // Is the color flagged as inherited?
            res = rgb.startsWith( INHERITED_FLAG );
        
        }
        
        return res;
    }
    
} // RGBConstants
