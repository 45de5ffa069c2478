/*
 * Holds the code values used in events: categories, event type letters, location info kinds,
 * dimensionality, reliability, battery levels and diagnostic severities, plus sentinels for
 * undefined values. A tag type packs dimensionality (0-3) and reliability (0-2) into one hex digit
 * computed as dimensionality*3+reliability. determineTagType builds that digit, and
 * getDimensionality and getReliability recover the parts with division and remainder by 3. The
 * extra codes "C" and "U" lie outside the 0-B range, so both decoders return INT_UNDEFINED for
 * them.
 */
package com.ibm.atlas.event;

public class LASEventConstants {

  //~ Static fields/initializers ---------------------------------------------

  static final String cpr =
    "Licensed Materials - Property of Example Corp\r\n\r\n" +
    "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Example Corp.\r\n";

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
  public static final int LAS_LOCATION_INFO_TYPE_SYMBOLIC = 3;
  public static final int LAS_LOCATION_INFO_DIMENSIONALITY_3D = 3;
  public static final int LAS_LOCATION_INFO_DIMENSIONALITY_2D = 2;
  public static final int LAS_LOCATION_INFO_DIMENSIONALITY_1D = 1;
  public static final int LAS_LOCATION_INFO_DIMENSIONALITY_0D = 0;
  public static final int LAS_LOCATION_INFO_RELIABILITY_RELIABLE = 2;
  public static final int LAS_LOCATION_INFO_RELIABILITY_ESTIMATED = 1;
  public static final int LAS_LOCATION_INFO_RELIABILITY_NONRELIABLE = 0;
  public static final int LAS_BATTERY_LEVEL_HIGH = 3;
  public static final int LAS_BATTERY_LEVEL_MEDIUM = 2;
  public static final int LAS_BATTERY_LEVEL_LOW = 1;
  public static final int LAS_BATTERY_LEVEL_FLAT = 0;
  /**
   * The default battery level is the same int as MEDIUM, 2.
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
   * Each letter here equals the uppercase hex of dimensionality*3+reliability; for example, 3D
   * reliable is 3*3+2 = 11, which gives "B".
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
  
  public static final String LAS_TAGTYPE_CP = "C";
  public static final String LAS_TAGTYPE_UP = "U";
  
  /**
   * "U" is the code determineTagType returns whenever the packed value falls outside the range
   * below.
   */
  public static final String LAS_TAGTYPE_UNDEFINED = LAS_TAGTYPE_UP;
  
  /**
   * These bounds are the smallest and largest packed values, 0*3+0 and 3*3+2.
   */
  public static final int LAS_TAGTYPE_MIN = 0;  // 0x0
  public static final int LAS_TAGTYPE_MAX = 11; // 0xB
  
  /**
   * These sentinels mean "no value"; NaN never equals itself, so test the float and double ones
   * with isNaN, not ==.
   */
  public static final int INT_UNDEFINED = Integer.MIN_VALUE;
  public static final double DOUBLE_UNDEFINED = Double.NaN;
  public static final float FLOAT_UNDEFINED = Float.NaN;
  public static final String STRING_UNDEFINED = null;

  public static final String LAS_EVENT_ITEM_SEPARATOR = ";";

  //~ Constructors -----------------------------------------------------------

  /**
   * Creates a new LASEventConstants object.
   */
  public LASEventConstants() {
    super();
  }

  //~ Methods ----------------------------------------------------------------
  
  public static String determineTagType(int dimensionality, int reliablility) {
	  
	  // For example, dimensionality 2 and reliability 1 give 7, which becomes "7", the 2D
	  // estimated code.
	  int tagType = (dimensionality * 3) + reliablility;
	  
	  String tagTypeS;
	  
	  // Any sum below 0 or above 11, such as dimensionality 3 with reliability 3 giving 12, maps
	  // to "U" instead of a hex digit.
	  if ((tagType < LAS_TAGTYPE_MIN) || (tagType > LAS_TAGTYPE_MAX)) {
		  tagTypeS = LAS_TAGTYPE_UNDEFINED;
	  }
	  else {
		  // Uppercasing makes 10 and 11 come out as "A" and "B", matching the constants above.
		  tagTypeS = Integer.toHexString(tagType).toUpperCase();
	  }
	  
	  return tagTypeS;
  }
  
  /**
   * Decodes the dimensionality by integer division; for example, "8" parses to 8 and 8/3 gives 2.
   * A null tag or a non-hex tag such as "U" makes the parse throw, the exception is caught, and
   * INT_UNDEFINED is returned.
   */
  public static int getDimensionality(String tagType) {
	  
	  int dimensionality = INT_UNDEFINED;
	  
	  try {
		  // tag types are single hex digits, see determineTagType
		  int value = Integer.parseInt(tagType, 16);
		  // The range check stops "C" (12) from decoding as dimensionality 4; it returns
		  // INT_UNDEFINED instead.
		  if ((value >= LAS_TAGTYPE_MIN) && (value <= LAS_TAGTYPE_MAX)) {
			  dimensionality = value / 3;
		  }
	  }
	  catch (Exception e) {
		  // not parsed properly...
	  }
	  
	  return dimensionality;
  }
  
  /**
   * Decodes the reliability as the remainder by 3; for example, "A" parses to 10 and 10%3 gives 1
   * (estimated). Out-of-range or unparsable tags return INT_UNDEFINED, the same as
   * getDimensionality.
   */
  public static int getReliability(String tagType) {
	  
	  int reliability = INT_UNDEFINED;
	  
	  try {
		  // tag types are single hex digits, see determineTagType
		  int value = Integer.parseInt(tagType, 16);
		  if ((value >= LAS_TAGTYPE_MIN) && (value <= LAS_TAGTYPE_MAX)) {
			  reliability = value % 3;
		  }
	  }
	  catch (Exception e) {
		  // not parsed properly...
	  }

	  return reliability;
  }
}
