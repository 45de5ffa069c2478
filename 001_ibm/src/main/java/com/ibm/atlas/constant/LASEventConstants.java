/*
 * Holds the shared codes for location events: event categories and type letters, location-info
 * types, dimensionality and reliability levels, battery levels, diagnostic severities and error
 * ids, tag-type digits, sentinel values for unset fields, event topics, property keys and event
 * names. The few methods are pure functions over these codes. determineTagType packs a
 * dimensionality and a reliability into one upper-case hex digit, and getDimensionality and
 * getReliability unpack that digit again. getDiagnosticEventTypeName maps a diagnostic type id to
 * an event name.
 */
package com.ibm.atlas.constant;

/**
 * <p>
 * LAS event constants
 * </p>
 */
public class LASEventConstants
{
	public static final String cpr = "Licensed Materials - Property of Example\r\n\r\n" + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Example Corp.\r\n";

	/* Event category */
	public static final int PREMISES_EVENT_CATEGORY_UNDEFINED = 0;

	public static final int PREMISES_EVENT_CATEGORY_REPORT = 1;

	public static final int PREMISES_EVENT_CATEGORY_COMMAND = 2;

	public static final int PREMISES_EVENT_CATEGORY_REQUEST = 3;

	public static final int PREMISES_EVENT_CATEGORY_RESPONSE = 4;

	/* Event Type */
	public static final String LAS_EVENT_TYPE_UNDEFINED = "";

	/**
	 * Event types are single-letter codes, and the undefined type is the empty string rather than
	 * null.
	 */
	public static final String LAS_EVENT_TYPE_LOCATION = "L";

	public static final String LAS_EVENT_TYPE_DIAGNOSTIC = "D";

	public static final String LAS_EVENT_TYPE_NOTIFICATION = "N";

	public static final String LAS_EVENT_TYPE_TELEMETRY = "T";

	public static final String LAS_EVENT_TYPE_HEARTBEAT = "H";

	/* Location Info type and details */

	public static final int LAS_LOCATION_INFO_TYPE_RELATIVE = 1;

	public static final int LAS_LOCATION_INFO_TYPE_GLOBAL = 2;

	public static final int LAS_LOCATION_INFO_TYPE_PROXIMITY = 3; 
	
	public static final int LAS_LOCATION_INFO_TYPE_SYMBOLIC = 4;

	/**
	 * Dimensionality 0 to 3 and reliability 0 to 2 are the two inputs that determineTagType packs
	 * into one tag-type digit.
	 */
	public static final int LAS_LOCATION_INFO_DIMENSIONALITY_3D = 3;

	public static final int LAS_LOCATION_INFO_DIMENSIONALITY_2D = 2;

	public static final int LAS_LOCATION_INFO_DIMENSIONALITY_1D = 1;

	public static final int LAS_LOCATION_INFO_DIMENSIONALITY_0D = 0;

	public static final int LAS_LOCATION_INFO_RELIABILITY_RELIABLE = 2;

	public static final int LAS_LOCATION_INFO_RELIABILITY_ESTIMATED = 1;

	public static final int LAS_LOCATION_INFO_RELIABILITY_NONRELIABLE = 0;

	/* Battery Level */
	public static final int LAS_BATTERY_LEVEL_HIGH = 3;

	public static final int LAS_BATTERY_LEVEL_MEDIUM = 2;

	public static final int LAS_BATTERY_LEVEL_LOW = 1;

	public static final int LAS_BATTERY_LEVEL_FLAT = 0;

	public static final int LAS_BATTERY_LEVEL_UNKNOWN = -1;

	/**
	 * DEFAULT and UNKNOWN share -1, so a battery level left at its default reads as unknown.
	 */
	public static final int LAS_BATTERY_LEVEL_DEFAULT = -1;

	/* Diagnostics */
	public static final int LAS_DIAG_SEVERITY_UNDEFINED = 0;

	public static final int LAS_DIAG_SEVERITY_INFO = 1;

	public static final int LAS_DIAG_SEVERITY_WARNING = 2;

	public static final int LAS_DIAG_SEVERITY_ERROR = 3;

	public static final int LAS_DIAG_SEVERITY_FATALERROR = 4;

	/**
	 * Both ids share one number and differ only in the last letter, which matches the W and E
	 * severity suffixes in Message.
	 */
	public static final String LAS_DIAG_ERRORID_BATTERY_LOW = "ATL20001W";

	public static final String LAS_DIAG_ERRORID_BATTERY_FLAT = "ATL20001E";

	// Tag type = dimensionality * 3 + reliability, as an upper-case hex digit
	public static final String LAS_TAGTYPE_3D_RELIABLE = "B";

	public static final String LAS_TAGTYPE_3D_ESTIMATED = "A";

	public static final String LAS_TAGTYPE_3D_NONRELIABLE = "9";

	public static final String LAS_TAGTYPE_2D_RELIABLE = "8";

	public static final String LAS_TAGTYPE_2D_ESTIMATED = "7";

	public static final String LAS_TAGTYPE_2D_NONRELIABLE = "6";

	public static final String LAS_TAGTYPE_1D_RELIABLE = "5";

	public static final String LAS_TAGTYPE_1D_ESTIMATED = "4";

	public static final String LAS_TAGTYPE_1D_NONRELIABLE = "3";

	public static final String LAS_TAGTYPE_0D_RELIABLE = "2";

	public static final String LAS_TAGTYPE_0D_ESTIMATED = "1";

	public static final String LAS_TAGTYPE_0D_NONRELIABLE = "0";

	// These values represent custom types other then 3D, 2D, etc
	public static final String LAS_TAGTYPE_CP = "C";

	/**
	 * UP and UNDEFINED hold the same letter, so the two compare equal as strings and cannot be
	 * told apart once stored.
	 */
	public static final String LAS_TAGTYPE_UP = "U";

	public static final String LAS_TAGTYPE_UNDEFINED = "U";

	/**
	 * Bounds of the packed value, from 0D nonreliable (0*3+0 = 0) to 3D reliable (3*3+2 = 11).
	 */
	public static final int LAS_TAGTYPE_MIN = 0;

	public static final int LAS_TAGTYPE_MAX = 11;

	/**
	 * This is Integer.MIN_VALUE, the same value getDimensionality and getReliability return for a
	 * tag type they cannot read.
	 */
	public static final int INT_UNDEFINED = -2147483648;

	/**
	 * NaN compares unequal to every value, itself included, so an unset double or float must be
	 * tested with Double.isNaN or Float.isNaN, not with ==.
	 */
	public static final double DOUBLE_UNDEFINED = Double.NaN;

	public static final float FLOAT_UNDEFINED = Float.NaN;

	public static final String STRING_UNDEFINED = null;

	public static final long LONG_UNDEFINED = Long.MIN_VALUE;

	public static final int INT_NOT_SET = -1;

	//event item property constants
	public static final String LAS_EVENT_ITEM_SEPARATOR = ";";
	
	//event topic constants
	public static final String RTLS_AGGREGATION_EVENT_TOPIC = "rtls/report/aggregation";
	public static final String RTLS_LOCATION_EVENT_TOPIC = "rtls/report/location";
	public static final String RTLS_DIAGNOSTIC_EVENT_TOPIC = "rtls/report/diagnostic";
	public static final String RTLS_NOTIFICATION_EVENT_TOPIC = "rtls/report/notification";
	public static final String RTLS_COMMAND_EVENT_TOPIC = "rtls/report/command";
	public static final String RTLS_CEI_EVENT_TOPIC = "rtls/alert/cei";
	public static final String RTLS_CEP_EVENT_TOPIC = "rtls/hle/report";
	public static final String RTLS_TELEMETRY_EVENT_TOPIC = "rtls/report/telemetry";
	
	//RTLSWBE event constants
	public static final String RTLS_WBE_EVENT_TYPE = "report/asset/observation/wbe";
	
	/*RTLSCEP Event  constants */
	public static final String CEP_TAG_ID = "tagID";
	public static final String CEP_DETECTIONS_TIME ="detectionTime";
	public static final String CEP_HUB = "hubName";
	public static final String CEP_EVENTTYPE = "eventType";
	public static final String CEP_ALERTTYPE = "AlertType";
	public static final String CEP_REFERENCE_TIME = "referenceTime";
	
	/* LAS Diagnostic types */
	public static final String LAS_DIAG_TYPE = "LasDiagType";

	public static final int LAS_DIAG_TYPE_BATTERY = 1;

	public static final int LAS_DIAG_TYPE_TAGNOMOVE = 2;

	public static final int LAS_DIAG_TYPE_TAGNORESPONSE = 3;

	public static final int LAS_DIAG_TYPE_TAGUNKNOWN = 4;

	/**
	 * The array position equals the diagnostic type id (BATTERY = 1 through TAGUNKNOWN = 4). Index
	 * 0 holds the generic name that getDiagnosticEventTypeName falls back to.
	 */
	private static final String[] LAS_DIAG_TYPE_NAMES =
	{
			"LASDiagnosticEvent", /*0*/
			"LASBatteryLowEvent", /*1*/
			"LASTagNotMovingEvent", /*2*/
			"LASTagNotResponsiveEvent", /*3*/
			"LASTagUnknownEvent" /*4*/
	};

	public static final String LAS_EVENT_DIAGNOSTIC = "LASDiagnosticEvent";

	public static final String LAS_EVENT_LOCATION = "LASLocationEvent";

	public static final String LAS_EVENT_TELEMETRY = "LASTelemetryEvent";

	public static final String LAS_EVENT_NOTIFICATION = "LASNotificationEvent";

	public static final String SEVERITY = "severity";

	public static final String COMPONENTID = "componentID";
	
	public static final String ERRORID = "errorID";
	
	public static final String CEI = "cei";
	
	public static final String SEPERATOR = "_";
	
	public static final String AGGCOUNT = "AGGCOUNT";
	
	public static final String JDBC_JDNI_NAME = "jdbc/ibmse";



	
	/**
	 * Packs the two values as dimensionality*3 + reliability. For example, 2D (2) and estimated
	 * (1) give 7, so "7", and 3D (3) and reliable (2) give 11, so "B". A sum below 0 or above 11
	 * gives "U". Only the sum is range-checked.
	 */
	public static String determineTagType(int dimensionality, int reliablility)
	{
		int tagType = 	(dimensionality * 3)+reliablility;
		
		if(tagType <LAS_TAGTYPE_MIN ||tagType >LAS_TAGTYPE_MAX)
		{
			return LAS_TAGTYPE_UNDEFINED;
		}
		else
		{
			// Integer.toHexString writes 10 and 11 as "a" and "b", so upper-casing is what makes
			// the result match LAS_TAGTYPE_3D_ESTIMATED and LAS_TAGTYPE_3D_RELIABLE.
			return Integer.toHexString(tagType).toUpperCase();
		}
	}
	
	/**
	 * Reverses determineTagType by reading the code as hex and dividing by 3. For example, "7"
	 * gives 7/3 = 2 (2D). Returns Integer.MIN_VALUE when the string is null, not hex or outside
	 * 0 to 11 (such as the custom code "C").
	 */
	public static int getDimensionality(String tagType)
	{
		int dimensionality  = Integer.MIN_VALUE;
		try
		{
			// Radix 16 also accepts lower case, so "b" gives 11 just as "B" does. A null or
			// non-hex string throws NumberFormatException, which the catch below swallows, leaving
			// the result at Integer.MIN_VALUE.
			int value = Integer.parseInt(tagType,16);
			if (value >= LAS_TAGTYPE_MIN && value <= LAS_TAGTYPE_MAX)
				dimensionality =   value/3;
		}
		catch(Exception e)
		{
			//ignore
		}
		return dimensionality;
	}

	/**
	 * Reverses determineTagType by taking the hex value modulo 3. For example, "7" gives 7%3 = 1
	 * (estimated). Returns Integer.MIN_VALUE when the string is null, not hex or outside 0 to 11.
	 */
	public static int getReliability(String tagType)
	{
		int reliability  = Integer.MIN_VALUE;
		try
		{
			int value = Integer.parseInt(tagType,16);
			if (value >= LAS_TAGTYPE_MIN && value <= LAS_TAGTYPE_MAX)
				reliability =   value%3;
		}
		catch(Exception e)
		{
			//ignore
		}
		return reliability;
	}
	
	
	public static String getDiagnosticEventTypeName(int typeID)
	{
		// Any id outside the array falls back to the generic name. For example, 7 or -1 gives
		// "LASDiagnosticEvent", while 2 gives "LASTagNotMovingEvent".
		if (typeID < 0 || typeID >= LAS_DIAG_TYPE_NAMES.length)
		{
			return LAS_DIAG_TYPE_NAMES[0]; //default to LASDiagnosticEvent
		}
		else
		{
			return LAS_DIAG_TYPE_NAMES[typeID];
		}
	}
	
	/**
	 * Slash-separated event type strings for observation reports. Zone entry and exit events
	 * extend the plain location path.
	 */
	public static final String TELEMETRY_EVENT = "report/asset/observation/telemetry";
	public static final String LOCATION_EVENT = "report/asset/observation/location";
	public static final String LOCATION_ZONE_ENTRY_EVENT = "report/asset/observation/location/zoneentry";
	public static final String LOCATION_ZONE_EXIT_EVENT = "report/asset/observation/location/zoneexit";
	public static final String LOCATION_MOBILE_ZONE_ENTRY_EVENT = "report/asset/observation/location/mobilezoneentry";
	public static final String LOCATION_MOBILE_ZONE_EXIT_EVENT = "report/asset/observation/location/mobilezoneexit";
	public static final String UNKNOWN_TAG_ALERT_EVENT_TYPE = "report/Asset/observation/location/alert/unknowntag";
	public static final String ITEM_ID = "ItemId";

}
