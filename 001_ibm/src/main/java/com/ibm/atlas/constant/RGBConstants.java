/*
 * A closed set of named colours, each pairing a display name with an RGB string of the form
 * "r,g,b", or "-1" for INHERITED and "-2" for NONE. The list of all constants and the lookup map
 * from RGB string to constant stay empty until the first call to getAllConstants or
 * getRGBConstant. Either call runs init under the class lock, and init fills both collections.
 * getRgb(true) marks a colour as inherited with a prefix, which getRGBConstant strips and
 * isInheritedColor detects. Two constants are equal when their names match.
 */
package com.ibm.atlas.constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Defines the RGB colour constants.
 */
public final class RGBConstants
{
	static final String cpr = "Licensed Materials - Property of Example\r\n\r\n"
	                           + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
                               + "US Government Users Restricted Rights - Use, duplication or\r\n"
                               + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
                               + "Example Corp.\r\n";
    
    /**
     * Stays empty until init runs, so code that reads this field directly before the first
     * getAllConstants or getRGBConstant call sees no entries.
     */
    public final static List<RGBConstants> allConstants = new ArrayList<RGBConstants>();
    /**
     * Keyed by the RGB string, for example "255,0,0" maps to RED and "-1" maps to INHERITED.
     */
    private final static HashMap<String,RGBConstants> rgbToRGBConstants = new HashMap<String,RGBConstants>();
    
    /**
     * Prefix that marks an inherited colour string. For example, RED.getRgb(true) gives
     * "INH:255,0,0".
     */
    private final static String INHERITED_FLAG = "INH:";
    
    public final static RGBConstants NONE = new RGBConstants("None",
                                                             "-2");

    public final static RGBConstants INHERITED = new RGBConstants("Inherited",
                                                                  "-1");

    public final static RGBConstants BLACK = new RGBConstants("Black",
                                                              "0,0,0");

    public final static RGBConstants RED = new RGBConstants("Red",
                                                            "255,0,0");

    public final static RGBConstants GREEN = new RGBConstants("Green",
                                                              "0,255,0");

    public final static RGBConstants DARK_BLUE = new RGBConstants("Dark Blue",
                                                                  "0,0,255");

    public final static RGBConstants YELLOW = new RGBConstants("Yellow",
                                                               "255,255,0");

    public final static RGBConstants LIGHT_BLUE = new RGBConstants("Light Blue",
                                                                   "0,255,255");

    public final static RGBConstants MAGENTA = new RGBConstants("Magenta",
                                                                "255,0,255");

    public static final RGBConstants GREY = new RGBConstants("Grey",
                                                             "192,192,192");

    public final static RGBConstants WHITE = new RGBConstants("White",
                                                              "255,255,255");

    private final String name;

    private final String rgb;

    /**
     * Returns the list of all RGB constants, including INHERITED and NONE.
     * 
     * @return the list of all ATL RGB
     */
    public static synchronized List getAllConstants()
    {
        // lazy load
        if (allConstants.size() == 0)
        {
            // A static synchronized method holds the same class lock as the block in
            // getRGBConstant. Because init fills the list and the map together, whichever caller
            // comes first loads both, and init runs once.
            init();
        }
        return allConstants;
    }

    /**
     * get Rgb object given a string/colour
     * 
     * @param rgb
     * @return RGB Constant
     */
    public static RGBConstants getRGBConstant(String rgb)
    {
    	RGBConstants resRgb = null;
    	if (rgb != null)
    	{
            // lazy load
            synchronized (RGBConstants.class)
            {
                // Only the emptiness check and init run under the lock. The lookup below reads the
                // map after it has been filled.
                if (rgbToRGBConstants.size() == 0)
                {
                    init();
                }
            }
            // Strips the inherited marker before the lookup, so "INH:0,255,0" finds GREEN just as
            // "0,255,0" does.
            if (rgb.startsWith(INHERITED_FLAG))
            {
            	rgb = rgb.substring(INHERITED_FLAG.length());
            }
            resRgb =  rgbToRGBConstants.get(rgb);
            if (resRgb == null)
            {
            	// An RGB string not in the map, such as "10,20,30", gets a new constant whose name
            	// and RGB are both that string. It is added to neither collection, so each call
            	// returns a fresh object. A null argument skips all of this and returns null.
            	resRgb = new RGBConstants(rgb, rgb);
            }
    	}

        return resRgb;
    }

    /**
     * get the default colour constant
     * 
     * @return the NONE constant
     */
    public static RGBConstants getDefault()
    {
        return NONE;
    }

    private static void init()
    {
        // INHERITED and NONE go first, so they head the list that getAllConstants returns, ahead
        // of the real colours.
        allConstants.add(INHERITED);
        rgbToRGBConstants.put(INHERITED.getRgb(), INHERITED);

        allConstants.add(NONE);        
        rgbToRGBConstants.put(NONE.getRgb(), NONE);
        
        allConstants.add(BLACK);        
        rgbToRGBConstants.put(BLACK.getRgb(), BLACK);
        
        allConstants.add(RED);        
        rgbToRGBConstants.put(RED.getRgb(), RED);
        
        allConstants.add(GREEN);        
        rgbToRGBConstants.put(GREEN.getRgb(), GREEN);
        
        allConstants.add(DARK_BLUE);        
        rgbToRGBConstants.put(DARK_BLUE.getRgb(), DARK_BLUE);
        
        allConstants.add(YELLOW);        
        rgbToRGBConstants.put(YELLOW.getRgb(), YELLOW);
        
        allConstants.add(LIGHT_BLUE);        
        rgbToRGBConstants.put(LIGHT_BLUE.getRgb(), LIGHT_BLUE);
        
        allConstants.add(MAGENTA);        
        rgbToRGBConstants.put(MAGENTA.getRgb(), MAGENTA);
        
        allConstants.add(GREY);        
        rgbToRGBConstants.put(GREY.getRgb(), GREY);
        
        allConstants.add(WHITE);        
        rgbToRGBConstants.put(WHITE.getRgb(), WHITE);

    }

    /**
     * The constructor is private, so instances come only from the constants above and from the
     * fallback in getRGBConstant.
     */
    private RGBConstants(String name,
                         String rgb)
    {
        this.name = name;
        this.rgb = rgb;
    }

    /**
     * Returns the name.
     * 
     * @return String
     */
    public String getName()
    {
        return name;
    }

    /**
     * Returns the RGB value.
     * 
     * @return String
     */
    public String getRgb()
    {
        return rgb;
    }
    /**
     * Returns the RGB value, prefixed with the inherited flag if requested.
     * 
     * @return String
     */
    public String getRgb(boolean isInherited)
    {
    	if (!isInherited)
    	{
    		return rgb;
    	}
        // Prefixing the flag produces strings that isInheritedColor accepts and getRGBConstant
        // strips again.
        return INHERITED_FLAG + rgb;
    }
    /**
     * Returns the name and the RGB set
     * 
     * @return String
     */
    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append(name);
        buf.append("=");
        buf.append(rgb);
        return buf.toString();
    }

    /**
     * return whether or not the given object matches this object. The objects
     * match if the name matches
     * 
     * @param obj
     * @return whether or not they match
     */
    @Override
    public boolean equals(Object obj)
    {
        RGBConstants otherObj = (RGBConstants) obj;
        // Only the name is compared, so an ad-hoc constant built from "10,20,30" equals any other
        // built from the same string.
        return name.equals(otherObj.getName());
    }
    
    public boolean inheritColor()
    {
    	boolean res = false;
    	if (rgb != null)
    	{
    		// True only for the INHERITED constant itself. A colour looked up from an
    		// "INH:"-prefixed string loses the prefix and returns false here.
    		res = INHERITED.equals(this);
    	}
    	return res;
    }
    
    public  static boolean isInheritedColor(String rgb)
    {
    	boolean res = false;
    	if (rgb != null)
    	{
    		// Tests the stored string rather than a constant. For example, "INH:255,0,0" gives
    		// true, while "255,0,0" and null give false.
    		return (rgb.startsWith(INHERITED_FLAG));
    	}
    	return res;
    }
}
