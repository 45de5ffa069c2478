package com.ibm.atlas.constant;

/**
 * The Search utility holds tag database search and search report utility constants.
 */
public final class Search
{
    static final String cpr = "Licensed Materials - Property of Acme Systems\r\n"
                              + "\r\n"
                              + "(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n"
                              + "\r\n"
                              + "US Government Users Restricted Rights - Use, duplication or\r\n"
                              + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
                              + "Acme Systems\r\n";

    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Constants used to define XML Nodes
     */
    /** Marks the start of a search report. */
    public final static String SEARCH_RESPONSE_NODE = "searchResponse";

    /** Marks the start of the search criteria**/
    public final static String SEARCH_CRITERIA_NODE = "searchCriteria";

    /** Marks the search criteria section of the XML document */
    public final static String SEARCHREQUEST_NODE = "searchRequest";

    /** Mark the start of a report entry **/
    public final static String SEARCH_REPORT_ENTRY_NODE = "reportEntry";

    /** responseData node name for class utility navigator */
    public static final String CLASS_NODE = "class";

    /** responseData node name for group utility navigator */
    public static final String GROUP_NODE = "group";

    /** responseData node name for tag utility navigator */
    public static final String TAG_NODE = "tag";

    /** node to store property node */
    public static final String PROPERTY_NODE = "Property";

    /** properties node */
    public static final String PROPERTIES_NODE = "Properties";

    /** node to store key properties node */
    public static final String KEYPROPERTIES_NODE = "KeyProperties";

    /** node to store key property node */
    public static final String KEYPROPERTY_NODE = "KeyProperty";

    /** node to store heading */
    public static final String HEADER_NODE = "header";

    /** tagData  node */
    public static final String TAGDATA_NODE = "tagData";

    /**
     * Constants used to define XML Attributes
     */
    /** Attribute for property Name */
    public final static String NAME_ATTR = "name";

    /** Attribute for value of property Attribute */
    public final static String VALUE_ATTR = "value";

    /** Attribute for upropid response data attribute* */
    public final static String UPROPID_ATTR = "upropid";
    
    /** Attribute for Heading  node attributes */
    public final static String HEADING_ATTR = "heading";

    /** Attribute for Link  node attributes */
    public final static String LINK_ATTR = "link";

    /** Attribute used to store tag id */
    public final static String ID_ATTR = "id";

    /** Attribute used to store tag type */
    public final static String TYPE_ATTR = "type";

    /** Attribute used to store heading value */
    public final static String HEADER_ATTR = "hdr";

    /** Attribute used to store Area Name value */
    public final static String AREANAME_ATTR = "areaname";

    /** Dimensions of position vector */
    public static final String X_COORD = "X";
    public static final String Y_COORD = "Y";
    public static final String Z_COORD = "Z";

    /** Attribute used to return Battery */
    public final static String BATTERY_ATTR = "Battery";

    /** Attribute used to return Alarm State*/
    public final static String ALERT_ATTR = "Alert";

    /**
     * Attribute used to return Icon label
     */
    public final static String ICONLABEL_ATTR = "Iconlabel";

    public final static String SUBCLASSES_ATTR = "subclasses";

    public final static String CLASSNAME_ATTR = "classname";

    public final static String GROUPNAME_ATTR = "groupname";

    /**
     * Attribute used to return Search List
     */
    public final static String SEARCH_LIST_ATTR = "list";

    /**
     * Search criteria XML element attributes
     */
    public final static String TIMESTAMP_ATTR = "timestamp";
    
    public final static String CURRENT_TIMESTAMP_ATTR = "currenttimestamp";

    /** Tag database constants */
    /**
     * The Constant USEALWAYSVALIDCONFIG_ATTR.
     */
    final public static String USEALWAYSVALIDCONFIG_ATTR="usealwaysvalidconfig";

    final public static String SEARCHTYPE_ALL = "all";

    /** the entry point for serch criteria information at the tag level**/
    final public static String SEARCHCRITERIALIST = "searchCriteriaList";

    /** Map for search filtering*/
    final public static String SEARCH_CLASSES = "classes";
    final public static String SEARCH_GROUPS = "groups";
    /**
     * NONE and ALL are uppercase, unlike the lowercase node and attribute names, so a comparison
     * that respects case must keep this spelling.
     */
    final public static String SEARCH_SUBCLASS_NONE = "NONE";
    final public static String SEARCH_SUBCLASS_ALL = "ALL";

    /** Property Heading displays - used in utilities. */
    /** Class search properties heading **/
    public final static String SEARCH_CLASS_PROP_HEADING = "Class Properties";

    /** Group search properties headings **/
    public final static String SEARCH_GROUP_PROP_HEADING = "Group Properties";

    /** Property Heading in the tag XML strings **/
    public final static String SEARCH_TAG_PROP_HEADING = "Tag Properties";

    /** Property Types in the tag XML strings **/
    public final static String SEARCH_PROP_TYPE_TEXT = "text";
    public final static String SEARCH_PROP_TYPE_CHKBOX = "checkbox";
    public final static String SEARCH_PROP_TYPE_SELECTION = "selection";


    /** Property value for the tag XML strings **/
    public final static String SEARCH_LIST_TFBOTH = "both;true;false";
    public final static String SEARCH_LIST_DEF_AREA = "All;None";

    /** Tag Id Property used in tag search criteria */
    public final static String SEARCH_TAGID = "Tag ID";
    /**
     * Type constants reuse the SEARCH_PROP_TYPE values, so changing those values also changes
     * every criteria property that refers to them.
     */
    public final static String SEARCH_TAGID_TYPE = SEARCH_PROP_TYPE_TEXT;

    /** Tag Battery Property used in tag search criteria */
    public final static String SEARCH_BAT = "Battery";
    public final static String SEARCH_BAT_TYPE = SEARCH_PROP_TYPE_TEXT;

    /** Tag Alert Property used in tag search criteria */
    public final static String SEARCH_ALERT = "Alert";
    public final static String SEARCH_ALERT_TYPE = SEARCH_PROP_TYPE_SELECTION;

    /** Logical operators for search criteria */
    public final static String SEARCH_AND_ATTR = "and";
    public final static String SEARCH_OR_ATTR  = "or";

    /** Searching items in certain areas */
    public final static String SEARCH_AREANAME = "Area Name";
    public final static String SEARCH_AREANAME_TYPE = SEARCH_PROP_TYPE_TEXT;

    /**
     * Tag Iconlabel Property used in tag search criteria */
    public final static String SEARCH_ICONLABEL = "Iconlabel";
    public final static String SEARCH_ICONLABEL_TYPE = SEARCH_PROP_TYPE_TEXT;

    public final static String SEARCH_ZONENAME = "Zone Name";

    /** Tag status and dimensionality */
    public final static String SEARCH_TAG_STATUS = "Status";
    public final static String SEARCH_STATUS_INACTIVE = "inactive";
    public final static Object SEARCH_TAG_DIMENSION = "dimensionality";
    /**
     * SEARCH_TAG_DIMENSION, SEARCH_SIGNAL_2D3D and SEARCH_SIGNAL_0D are typed Object, not String,
     * so passing them where a String is expected needs a cast even though each holds a string
     * literal.
     */
    public final static Object SEARCH_SIGNAL_2D3D = "2D3D";
    /**
     * The value is the letter O followed by D, not zero; a comparison against "0D" written with a
     * digit will never match this constant.
     */
    public final static Object SEARCH_SIGNAL_0D = "OD";

    /**
     * Criteria XML element name */
    public final static String SEARCH_CRIT_TIMESTAMP = TIMESTAMP_ATTR;

    /** Constants used to identify the performance checkpoint */
    public static final int PERF_START_SEARCH                   =  1;
    public static final int PERF_BUILD_TEMP_TABLES              =  2;
    public static final int PERF_SELECTION_COMPLETE             =  3;
    public static final int PERF_QUERY_COMPLETE                 =  4;
    public static final int PERF_END_SEARCH                     =  5;

    /** Search types */
    public static final int SEARCH_DEFAULT            =  -1;
    public static final int SEARCH_KEYPROPERTIES      =   1;

    /**
     * Instantiates a new search.
     */
    public Search()
    {
        // Constructor for a constants holder: it does nothing, and all members are static.
        super();
    }
}
