/*
 * Fixed display strings for generic values, tag data labels and portlet texts, such as the labels
 * shown for "All" and "None" choices, unassigned tags, undefined areas and unknown tags.
 */
package com.ibm.atlas.constant;

public class Nls 
{
	static final String cpr = "Licensed Materials - Property of Example\r\n\r\n"
	                           + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
                               + "US Government Users Restricted Rights - Use, duplication or\r\n"
                               + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
                               + "Example Corp.\r\n";
	
	// generic values
	public static final String ALL_VALUE  = "All"; 
    
    public static final String NONE_VALUE = "None"; 
    
    // Tagdata
    public static final String NO_TAG_ASSIGNED = "No TAG assigned";
    
    public static final String NO_AREA_DEFINED = "No area defined";
    
    public static final String TAG_DATA        = "Tag Data";
    
    public static final String ZONES        = "Zones";
    public static final String GROUPS        = "Groups";
        
    /**
     * The unknown state is lower case, unlike the other labels here, so any comparison against it
     * must match that case.
     */
    public static final String UNKNOWN_STATE   = "unknown";
    
    // Portlet control
    public static final String SEARCH_TAG_NOT_IN_ZONE = "Not in any zones or areas";
    
    public static final String UNKNOWN_ICON_LABEL = "Unknown Tag";
}
