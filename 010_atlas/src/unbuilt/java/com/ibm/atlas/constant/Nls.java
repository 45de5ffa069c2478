/*
 * Fixed English strings for display labels and placeholder values, such as "All", "None", the zone
 * and group navigation names and the unknown tag label.
 */
package com.ibm.atlas.constant;

/**
 * NLS-related string constants used from Java code.
 */
public class Nls {

    /**
     * Copy of the package-private notice text in Global.
     */
    static final String cpr = Global.cpr;

    public static final String ALL_VALUE  = "All";
    public static final String NONE_VALUE  =  "None";
    public static final String NO_TAG_ASSIGNED = "No TAG assigned";
    public static final String NO_AREA_DEFINED = "No area defined";
    public static final String TAG_DATA = "Tag Data";

    //Navigation Elements
    public static final String ZONES = "Zones";
    public static final String GROUPS = "Groups";

	public static final String UNKNOWN_STATE = "unknown";
    public static final String SEARCH_TAG_NOT_IN_ZONE = "Not in any zones or areas";
 
	public static final String UNKNOWN_ICON_LABEL = "Unknown Tag";

}
