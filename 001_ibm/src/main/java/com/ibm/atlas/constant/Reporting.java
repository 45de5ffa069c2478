/*
 * Constants for reports. Integer record-type codes sit beside the column header texts of the tag
 * history report, and the hit-limit value is -1.
 */
package com.ibm.atlas.constant;

public class Reporting 
{
	static final String cpr = "Licensed Materials - Property of Example\r\n\r\n"
		                           + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
	                               + "US Government Users Restricted Rights - Use, duplication or\r\n"
	                               + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
	                               + "Example Corp.\r\n";
	
	// recordTypes
	public static final int RECORD_TYPE_NONE = -1;
	public static final int RECORD_TYPE_AREAZONE_DEFAULT = 1;
	
	//Tag History header data
	public final static String RR_HEADER_TAGID = "Tag ID";
	public final static String RR_HEADER_TAGLABEL = "Tag Label";
	public final static String RR_HEADER_ITEMID = "TIem ID";
	public final static String RR_HEADER_TITEMPROPS = "TItem Properties";
	public final static String RR_HEADER_CLASSNAME = "Class Name";
	public final static String RR_HEADER_ZONENAME = "Zone Name";
	public final static String RR_HEADER_ENTERDATE = "Enter date";
	public final static String RR_HEADER_LEAVEDATE = "Leave date";
	
	/**
	 * Holds -1 rather than a positive count of hits.
	 */
	public static final int SHOW_MAX_HITS = -1;

}
