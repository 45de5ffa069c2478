/*
 * Holds the fixed strings and numbers that search code uses to build and read XML search requests,
 * criteria and responses, to label criteria shown to a user, and to mark performance trace points.
 * The class is final and holds only static constants. Element names, attribute names, display
 * labels and property types sit side by side, and several share the same value, so a string read
 * from a document cannot tell which constant it came from. XML names match with case, so constants
 * that differ only in case, like the class name node and attribute, cannot stand in for each
 * other.
 */
package com.ibm.atlas.constant;

public final class Search
{
	public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp \r\n\r\n5724-Y62 WebSphere Sensor Events (c) \r\n\r\nCopyright Example Corp. 2005, 2010  All rights reserved. \r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with \r\nExample Corp.\r\n";
	
	/**
	 * Element names for the request, criteria and response documents; each value is the exact tag
	 * text and must match the case used by whatever reads or writes the document.
	 */
	public final static String SEARCH_RESPONSE_NODE 	= "searchResponse";
	public final static String SEARCH_CRITERIA_NODE 	= "searchCriteria";
	public final static String SEARCHREQUEST_NODE 		= "searchRequest";
	public final static String SEARCH_REPORT_ENTRY_NODE = "reportEntry";
	public final static String CLASS_NODE				= "class";
	public final static String GROUP_NODE				= "group";
	public final static String TAG_NODE					= "tag";
	public final static String LOCATION_NODE			= "location";
	public final static String AREA_NODE				= "area";
	public final static String ZONE_NODE				= "zone";
	public final static String TIMEINTERVAL_NODE		= "timeInterval";
	public final static String CLASSATTR_NODE			= "classAttributes";
	public final static String PROPERTY_NODE			= "Property";		
	public final static String PROPERTIES_NODE			= "Properties";	
	public final static String KEYPROPERTIES_NODE		= "KeyProperties";	
	public final static String KEYPROPERTY_NODE			= "KeyProperty";	
	public final static String HEADER_NODE				= "header";
	public final static String TAGDATA_NODE				= "tagData";
	public final static String CLASSNAME_NODE			= "className";
	public final static String LOCATIONNAME_NODE		= "locationName";
	public final static String GROUPNAME_NODE			= "groupName";
	public final static String NAME_ATTR				= "name";
	public final static String VALUE_ATTR				= "value";
	public final static String UPROPID_ATTR				= "upropid";
	public final static String HEADING_ATTR				= "heading";
	public final static String LINK_ATTR				= "link";
	public final static String ID_ATTR					= "id";
	public final static String TYPE_ATTR				= "type";
	public final static String HEADER_ATTR				= "hdr";
	public final static String AREANAME_ATTR			= "areaname";
	/**
	 * These attribute names begin with a capital letter, unlike most lower-case names above, and a
	 * case-sensitive match against "tagid" or "battery" would fail.
	 */
	public final static String TAGID_ATTR				= "TagID";
	public final static String MIN_OCCURS_ATTR			= "minOccurs";
	public final static String MAX_OCCURS_ATTR			= "maxOccurs";
	public final static String X_COORD					= "X";
	public final static String Y_COORD					= "Y";
	public final static String Z_COORD					= "Z";
	/**
	 * BATTERY_ATTR has the same text as SEARCH_BAT, and ICONLABEL_ATTR the same as
	 * SEARCH_ICONLABEL, so an equality check cannot tell these pairs apart.
	 */
	public final static String BATTERY_ATTR				= "Battery";
	public final static String ALERT_ATTR				= "Alert";
	public final static String ICONLABEL_ATTR			= "Iconlabel";
	
	public final static String SUBCLASSES_ATTR		= "subclasses";
	/**
	 * CLASSNAME_ATTR "classname" differs from CLASSNAME_NODE "className" only in case, and
	 * GROUPNAME_ATTR from GROUPNAME_NODE likewise.
	 */
	public final static String CLASSNAME_ATTR		= "classname";
	public final static String GROUPNAME_ATTR		= "groupname";
	public final static String SEARCH_LIST_ATTR		= "list";
	/**
	 * Same value as SEARCH_CRIT_TIMESTAMP, both "timestamp".
	 */
	public final static String TIMESTAMP_ATTR		= "timestamp";
	public final static String CURRENT_TIMESTAMP_ATTR = "currenttimestamp";
	public final static String USEALWAYSVALIDCONFIG_ATTR = "usealwaysvalidconfig";

	public final static String GROUP_ATTR			= "WSEGROUP";	
	
	public final static String SEARCHTYPE_ALL		= "all";
	public final static String SEARCHCRITERIALIST   = "searchCriteriaList";
	public final static String SEARCH_CLASSES		= "classes";
	public final static String SEARCH_GROUPS		= "groups";	
	/**
	 * The two subclass choices are upper-case words, so a comparison with "none" or "all" in lower
	 * case does not match them.
	 */
	public final static String SEARCH_SUBCLASS_NONE	= "NONE";
	public final static String SEARCH_SUBCLASS_ALL	= "ALL";
	public final static String SEARCH_CLASS_PROP_HEADING = "Class Properties";
	public final static String SEARCH_GROUP_PROP_HEADING = "Group Properties";
	public final static String SEARCH_TAG_PROP_HEADING = "Tag Properties";
	public final static String SEARCH_LOCATIONS		= "locations";
	/**
	 * SEARCH_AREA and SEARCH_ZONE repeat the values of AREA_NODE and ZONE_NODE.
	 */
	public final static String SEARCH_AREA			= "area";
	public final static String SEARCH_ZONE			= "zone";
	/**
	 * Property input types; the criteria types below reuse these three values, with tag ID,
	 * battery, area name and icon label as text and alert as selection.
	 */
	public final static String SEARCH_PROP_TYPE_TEXT = "text";
	public final static String SEARCH_PROP_TYPE_CHKBOX = "checkbox";
	public final static String SEARCH_PROP_TYPE_SELECTION = "selection";
	/**
	 * A choice list is one string with options split by semicolons: this one gives three options,
	 * both, true and false, and the area default gives two, All and None.
	 */
	public final static String SEARCH_LIST_TFBOTH = "both;true;false";
	public final static String SEARCH_LIST_DEF_AREA = "All;None";
	public final static String SEARCH_TAGID 		= "Tag ID";
	public final static String SEARCH_TAGID_TYPE 	= "text";
	public final static String SEARCH_BAT 			= "Battery";
	public final static String SEARCH_BAT_TYPE 	= "text";
	public final static String SEARCH_ALERT 		= "Alert";
	public final static String SEARCH_ALERT_TYPE 	= "selection";
	public final static String SEARCH_AND_ATTR 		= "and";
	public final static String SEARCH_OR_ATTR 		= "or";
	
	/**
	 * Display labels rather than tag names: some carry spaces and capitals, such as "Tag ID" and
	 * "Area Name".
	 */
	public final static String SEARCH_STARTTIME 	= "Start";
	public final static String SEARCH_ENDTIME 		= "End";
	public final static String SEARCH_AREANAME 		= "Area Name";
	public final static String SEARCH_AREANAME_TYPE = "text";
	public final static String SEARCH_ICONLABEL 		= "Iconlabel";
	public final static String SEARCH_ICONLABEL_TYPE 	= "text";
	public final static String SEARCH_ZONENAME 		= "Zone Name";
    public final static String SEARCH_TAG_STATUS 	= "Status";
    public final static String SEARCH_STATUS_INACTIVE = "inactive";	
	/**
	 * Declared as Object though each holds a String, so a String variable cannot take them without
	 * a cast; equals still compares the text.
	 */
	public final static Object SEARCH_TAG_DIMENSION = "dimensionality";
	public final static Object SEARCH_SIGNAL_2D3D = "2D3D";
	public final static Object SEARCH_SIGNAL_0D = "OD";

	//---- Search criteria names
	public final static String SEARCH_CRIT_TIMESTAMP	= "timestamp";
	

	//	---- Diagnostic trace IDs for performance tuning
	public static final int PERF_START_SEARCH			= 1;
	/**
	 * Trace IDs run 1 to 5 in the order a search moves, from start through temporary tables,
	 * selection and query to end; Transaction reuses 1 to 5 for its own trace points, so the
	 * number alone does not say which set it belongs to.
	 */
	public static final int PERF_BUILD_TEMP_TABLES		= 2;
	public static final int PERF_SELECTION_COMPLETE		= 3;
	public static final int PERF_QUERY_COMPLETE			= 4;
	public static final int PERF_END_SEARCH				= 5;
	
	
	/**
	 * Search kinds: -1 for the default, then 1 and 2, each distinct so one int picks the kind.
	 */
	public final static int SEARCH_DEFAULT = -1;
	public final static int SEARCH_KEYPROPERTIES = 1;
	public final static int REPORT_BY_TAGID_AND_ZONENAME = 2;
}
