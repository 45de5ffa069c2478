/*
 * Holds the shared codes, sentinels, map keys and topics that the event classes use, plus small
 * conversions between them. determineTagType packs a location dimensionality (0 to 3) and a
 * reliability (0 to 2) into one uppercase hex digit, and getDimensionality and getReliability
 * unpack that digit again. getDiagnosticEventTypeName turns a diagnostic type ID into an event
 * name. LASDiagnosticEvent reads the sentinels, map keys and topic strings defined here when it
 * builds its maps and sensor events.
 */
package com.ibm.atlas.event.base;

public class LASEventConstants {
	
	static final String cpr = "Licensed Materials - Property of Example Vendor" +
											  "\r\n\r\n" +
											  "(C) Copyright Example Vendor Inc. " +
											  "2005, 2007 All Rights Reserved.\r\n\r\n" +
											  "US Government Users Restricted Rights - Use, " +
											  "duplication or" + "\r\n" +
											  "disclosure restricted by GSA ADP Schedule Contract with" + "\r\n" +
											  "Example Vendor Inc." + "\r\n";
	
	/**
	 * Constants for the attribute definition with default values for the attribute values
	 * which stand for "undefined"  
	 * 
	 */
	public static final int PREMISES_EVENT_CATEGORY_UNDEFINED = 0;
	public static final int PREMISES_EVENT_CATEGORY_REPORT = 1;
	public static final int PREMISES_EVENT_CATEGORY_COMMAND = 2;
	public static final int PREMISES_EVENT_CATEGORY_REQUEST = 3;
	public static final int PREMISES_EVENT_CATEGORY_RESPONSE = 4;
	
	public static final String LAS_EVENT_TYPE_UNDEFINED = "";
	public static final String LAS_EVENT_TYPE_LOCATION = "L";
	public static final String LAS_EVENT_TYPE_DIAGNOSTIC = "D";
	public static final String LAS_EVENT_TYPE_NOTIFICATION = "N";
	public static final String LAS_EVENT_TYPE_TELEMETRY = "T";
	public static final String LAS_EVENT_TYPE_HEARTBEAT = "H";
	
	public static final int LAS_LOCATION_INFO_TYPE_RELATIVE = 1;
	public static final int LAS_LOCATION_INFO_TYPE_GLOBAL = 2;
	public static final int LAS_LOCATION_INFO_TYPE_PROXIMITY = 3;
	public static final int LAS_LOCATION_INFO_TYPE_SYMBOLIC = 4;


	/**
	 * Dimensionality is the factor multiplied by 3 in determineTagType, so it must stay within 0
	 * to 3 for the code to fit in 0 to 11.
	 */
	public static final int LAS_LOCATION_INFO_DIMENSIONALITY_3D = 3;
	public static final int LAS_LOCATION_INFO_DIMENSIONALITY_2D = 2;
	public static final int LAS_LOCATION_INFO_DIMENSIONALITY_1D = 1;
	public static final int LAS_LOCATION_INFO_DIMENSIONALITY_0D = 0;
	
	/**
	 * Reliability is added to dimensionality * 3, so it must stay below 3 or two different pairs
	 * would give the same code.
	 */
	public static final int LAS_LOCATION_INFO_RELIABILITY_RELIABLE = 2;
	public static final int LAS_LOCATION_INFO_RELIABILITY_ESTIMATED = 1;	
	public static final int LAS_LOCATION_INFO_RELIABILITY_NONRELIABLE = 0;	

	public static final int LAS_BATTERY_LEVEL_HIGH = 3;
	public static final int LAS_BATTERY_LEVEL_MEDIUM = 2;
	public static final int LAS_BATTERY_LEVEL_LOW = 1;
	public static final int LAS_BATTERY_LEVEL_FLAT = 0;
	public static final int LAS_BATTERY_LEVEL_UNKNOWN = -1;
	/**
	 * The default is MEDIUM (2). UNKNOWN (-1) has the same value as INT_NOT_SET, which
	 * LASDiagnosticEvent.setBatteryStatus treats as no battery status.
	 */
	public static final int LAS_BATTERY_LEVEL_DEFAULT = LAS_BATTERY_LEVEL_MEDIUM;

	public static final int LAS_DIAG_SEVERITY_UNDEFINED = 0;
	public static final int LAS_DIAG_SEVERITY_INFO = 1;
	public static final int LAS_DIAG_SEVERITY_WARNING = 2;
	public static final int LAS_DIAG_SEVERITY_ERROR = 3;
	public static final int LAS_DIAG_SEVERITY_FATALERROR = 4;
	
	public static final String LAS_DIAG_ERRORID_BATTERY_LOW = "ATL20001W";
	public static final String LAS_DIAG_ERRORID_BATTERY_FLAT = "ATL20001E";

	/**
	 * Each code is the hex form of dimensionality * 3 + reliability: 3D reliable is 3*3+2 = 11,
	 * giving "B"; 2D estimated is 2*3+1 = 7, giving "7"; 0D nonreliable is 0, giving "0".
	 */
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
	/**
	 * "C" parses as hex 12, which is above LAS_TAGTYPE_MAX, and "U" is not hex, so
	 * getDimensionality and getReliability return Integer.MIN_VALUE for both.
	 */
	public static final String LAS_TAGTYPE_CP = "C";
	public static final String LAS_TAGTYPE_UP = "U";
	
	/**
	 * This has the same value as LAS_TAGTYPE_UP, so an out-of-range result from determineTagType
	 * cannot be told apart from that tag type by its string alone.
	 */
	public static final String LAS_TAGTYPE_UNDEFINED = "U";

	/**
	 * The bounds are the lowest and highest packed values, 0*3+0 = 0 and 3*3+2 = 11.
	 */
	public static final int LAS_TAGTYPE_MIN = 0;
	public static final int LAS_TAGTYPE_MAX = 11;

		/**
	 * Default Values for attribute definition
	 * 
	 */
	public static final int INT_UNDEFINED = Integer.MIN_VALUE;
	/**
	 * NaN is never equal to anything, itself included, so these two sentinels must be tested with
	 * Double.isNaN or Float.isNaN rather than ==.
	 */
	public static final double DOUBLE_UNDEFINED = Double.NaN;
	public static final float FLOAT_UNDEFINED = Float.NaN;
	public static final String STRING_UNDEFINED = null;
	/**
	 * -1 marks an optional ID that was never set, while INT_UNDEFINED (Integer.MIN_VALUE) marks an
	 * undefined value. LASDiagnosticEvent starts its itemID, ruleID and zone ID fields at -1.
	 */
	public static final int INT_NOT_SET = -1;
	
	/**
	 * value for ItemAttribute[] separator inside one attribute string
	 */
	public static final String LAS_EVENT_ITEM_SEPARATOR = ";";
	
	/**
	 * Event topics
	 */
	public static final String RTLS_LOCATION_EVENT_TOPIC = "rtls/report/location";
	public static final String RTLS_DIAGNOSTIC_EVENT_TOPIC = "rtls/report/diagnostic";
	public static final String RTLS_NOTIFICATION_EVENT_TOPIC = "rtls/report/notification";
	public static final String RTLS_COMMAND_EVENT_TOPIC = "rtls/report/command";
	public static final String RTLS_CEI_EVENT_TOPIC = "rtls/alert/cei";
	public static final String RTLS_CEP_EVENT_TOPIC = "rtls/hle/report";
	public static final String RTLS_TELEMETRY_EVENT_TOPIC = "rtls/report/telemetry";

	/**
	 * event property names to query fields in HashMap and amit maps
	 */
	public static final String CEP_TAG_ID = "tagID";
	/**
	 * LASDiagnosticEvent.getHashMap writes "detectionTime" and "referenceTime" as literal strings,
	 * so renaming these two keys here does not change the keys in that map.
	 */
	public static final String CEP_DETECTIONS_TIME = "detectionTime";
	public static final String CEP_HUB = "hubName";
	public static final String CEP_EVENTTYPE = "eventType";
	public static final String CEP_ALERTTYPE = "AlertType";
	public static final String CEP_REFERENCE_TIME = "referenceTime";

	
	/**
	 * Diagnostic Event Types
	 */
	public static final String LAS_DIAG_TYPE = "LasDiagType";
	/**
	 * In LASDiagnosticEvent a type of 0 means untyped; types 1 to 4 are indexes into
	 * LAS_DIAG_TYPE_NAMES.
	 */
	public static final int LAS_DIAG_TYPE_BATTERY = 1;
	public static final int LAS_DIAG_TYPE_TAGNOMOVE = 2;
	public static final int LAS_DIAG_TYPE_TAGNORESPONSE = 3;
	public static final int LAS_DIAG_TYPE_TAGUNKNOWN = 4;
	/**
	 * Index 0 is the generic name and is also the fallback, so entries 1 to 4 must stay in the
	 * same order as the LAS_DIAG_TYPE_* values.
	 */
	private static final String[] LAS_DIAG_TYPE_NAMES = {"LASDiagnosticEvent","LASBatteryLowEvent",
		"LASTagNotMovingEvent","LASTagNotResponsiveEvent","LASTagUnknownEvent"}; 

	/**
	 * Premises Event Types
	 */
	public static final String LAS_EVENT_DIAGNOSTIC = "LASDiagnosticEvent";
	/**
	 * Each LASDiagnosticEvent constructor passes LAS_EVENT_DIAGNOSTIC to setEventType.
	 */
	public static final String LAS_EVENT_LOCATION = "LASLocationEvent";
	/**
	 * determines the tagType out of dimensionality and reliability
	 */
	public static String determineTagType(int dimensionality, int reliablility) {
		// With dimensionality 4 and reliability 0 the sum is 12, which is out of range and returns
		// "U". A negative reliability such as -1 with dimensionality 0 gives -1, which also
		// returns "U".
		int tagType = dimensionality * 3 + reliablility;
		if (tagType >= LAS_TAGTYPE_MIN && tagType <= LAS_TAGTYPE_MAX) {
			// Integer.toHexString gives lowercase, so 11 becomes "b" and then "B", matching
			// LAS_TAGTYPE_3D_RELIABLE.
			return Integer.toHexString(tagType).toUpperCase();
		} else {
			return LAS_TAGTYPE_UNDEFINED;
		}
	}
	/**
	 * determines the dimensionality for a given tagType
	 */
	public static int getDimensionality(String tagType) {
		// Integer.MIN_VALUE is the same value as INT_UNDEFINED, so callers can compare the result
		// against that constant.
		int dimensionality = Integer.MIN_VALUE;
		try {
			// Reverses determineTagType: "B" is 11, and 11/3 = 3. A null or non-hex string such as
			// "U", or a value outside 0 to 11 such as "C", leaves Integer.MIN_VALUE.
			int value = Integer.parseInt(tagType, 16);
			if (value >= LAS_TAGTYPE_MIN && value <= LAS_TAGTYPE_MAX) {
				dimensionality = value / 3;
			}
		} catch (Exception e) {
		}
		return dimensionality;
	}
	/**
	 * determines the reliability for a given tagType
	 */
	public static int getReliability(String tagType) {
		int reliability = Integer.MIN_VALUE;
		try {
			// "B" gives 11 % 3 = 2 (reliable). A string that cannot be parsed or is outside 0 to
			// 11, such as "C", returns Integer.MIN_VALUE.
			int value = Integer.parseInt(tagType, 16);
			if (value >= LAS_TAGTYPE_MIN && value <= LAS_TAGTYPE_MAX) {
				reliability = value % 3;
			}
		} catch (Exception e) {
		}
		return reliability;
	}

	/**
	* returns the diagnostic event type Name by its ID
	*/
	public static String getDiagnosticEventTypeName( int typeID)
	{
		// A negative ID or one above 4, and also 0, yields "LASDiagnosticEvent"; for example 2
		// gives "LASTagNotMovingEvent".
		if ( typeID < 0 || typeID >= LAS_DIAG_TYPE_NAMES.length) {
			return LAS_DIAG_TYPE_NAMES[0];
		}
		else {
			return LAS_DIAG_TYPE_NAMES[typeID];
		}
	}

}
