/*
 * Collects string constants for events: element names for payload fields, and event type names for
 * each alert kind, such as zone entry and exit, low battery, unresponsive or unknown tags, missing
 * escort, zone threshold exceeded and duration of stay. The class holds no state or logic, so
 * every value has to match, character for character, what the code producing and reading these
 * events uses.
 */
package com.ibm.atlas.constant;

public class LASCei {

    static final String cpr = 
        "Licensed Materials - Property of Northwind\r\n" + //$NON-NLS-1$
        "\r\n" + //$NON-NLS-1$
        "(C) Copyright Northwind Ltd. 2005, 2007 All Rights Reserved.\r\n" + //$NON-NLS-1$
        "\r\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or\r\n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" + //$NON-NLS-1$
        "Northwind Ltd.\r\n"; //$NON-NLS-1$

	/**
	 * Element names are case-sensitive; assocTagID starts with a lowercase letter while the others
	 * start uppercase, so keep each spelling exactly.
	 */
	public static final String ELEMENTNAME_EVENT_TYPE = "EventType"; //$NON-NLS-1$
	public static final String ELEMENTNAME_TAGID = "TagID"; //$NON-NLS-1$
	public static final String ELEMENTNAME_ZONE_NAME = "ZoneName"; //$NON-NLS-1$
	public static final String ELEMENTNAME_TITEM_PROPERTIES = "TItemProperties"; //$NON-NLS-1$
	public static final String ELEMENTNAME_TITEMS = "TItems"; //$NON-NLS-1$
	public static final String ELEMENTNAME_CLASSNAME = "ClassName"; //$NON-NLS-1$
	public static final String ELEMENTNAME_GROUPS = "GroupNames"; //$NON-NLS-1$
	public static final String ELEMENTNAME_TAG_LAST_SEEN = "TagLastSeen"; //$NON-NLS-1$
	public static final String ELEMENTNAME_TAG_LABEL = "TagLabel"; //$NON-NLS-1$
	public static final String ELEMENTNAME_EVENT_TIME = "EventTime"; //$NON-NLS-1$
	public static final String ELEMENTNAME_RULE_NAME = "RuleName"; //$NON-NLS-1$
	public static final String ELEMENTNAME_TAG_COORDS = "TagCoords"; //$NON-NLS-1$
	public static final String ELEMENTNAME_ASSOC_TAGID = "assocTagID"; //$NON-NLS-1$
	public static final String ELEMENTNAME_TAG_BLOCK = "TagBlock"; //$NON-NLS-1$
    public static final String ELEMENTNAME_ASSOC_TAG_BLOCK = "AssocTagBlock"; //$NON-NLS-1$

    

    /**
     * Event type names; all of them use the Las prefix except ALOE_DIAGNOSTIC, whose value starts
     * with uppercase LAS.
     */
    public static final String INPERMISSABLE_ACCESS = "LasZoneEntry"; //$NON-NLS-1$
	public static final String INPERMISSABLE_EGRESSION = "LasZoneExit"; //$NON-NLS-1$
	public static final String BATTERY_LOW = "LasBatteryLow"; //$NON-NLS-1$
	public static final String TAG_NOT_RESPONSIVE = "LasTagNotResponsive"; //$NON-NLS-1$
	public static final String UNKNOWN_TAG = "LasUnknownTag"; //$NON-NLS-1$
	public static final String STATIONARY_TAG_MOVED = "LasStationaryTagMoves"; //$NON-NLS-1$
	public static final String ALOE_DIAGNOSTIC = "LASDiagnosticEvent"; //$NON-NLS-1$

	/**
	 * More event type names, in the same Las-prefixed form as those above.
	 */
	public static final String ESCORTING_ALERT = "LasMissingEscort"; //$NON-NLS-1$
	public static final String THRESHOLD_EXCEEDED = "LasZoneThresholdExceeded"; //$NON-NLS-1$
	public static final String ITEMS_ASSOCIATION = "LasItemsAssociation"; //$NON-NLS-1$
	public static final String LAS_DURATION_OF_STAY = "LasDurationOfStay"; //$NON-NLS-1$

}
