/*
 * Turns semicolon-separated provider records into Atlas event lists, choosing the converter from
 * the record's first character: L gives a tag location event, or a choke point event when the
 * location is zero-dimensional; D gives an infrastructure alert, N a notification and T a
 * telemetry event; any other character yields null. Each converter splits the record, reads a
 * timestamp from the third field and applies shared settings: an ID prefix, a set of ignored tag
 * IDs, a locale-aware coordinate formatter, and a flag that attaches store and CEP actions. These
 * settings come from a keyword=value parameter string, parsed by the two-argument constructor or
 * setParameters before any conversion. When the inherited performance flags are on, a stage 1
 * record is written inside each converter and a stage 2 record after dispatch in convert.
 */
package com.ibm.atlas.event.conversion;

import com.ibm.atlas.event.AtlasALOEInfrastructureAlertEvent;
import com.ibm.atlas.event.AtlasChokePointEvent;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventActions;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.event.AtlasNotificationEvent;
import com.ibm.atlas.event.AtlasTagLocationEvent;
import com.ibm.atlas.event.AtlasTelemetryEvent;
import com.ibm.atlas.event.base.LASEventConstants;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.util.DMTools;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;

public class LASEventConverter extends AbstractEventConverter {

  static final String cpr = "Licensed Materials - Property of Northwind\r\n\r\n(C) Copyright Northwind Systems 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nNorthwind Systems.\r\n";

  /**
   * Copied as a decimal string into the hub or controller ID of every event this converter builds.
   */
  private int controllerId;

  /**
   * Returned as-is by showParameters.
   */
  private static final String PARAMETER_PATTERN = "[[IDPrefix=<string>;][ignoreTagIDs=<name of file containing tag IDs>;][providerLocale=<ISO-639 code>;]]";

  private static final String PARAMETER_KEYWORD1 = "IDPrefix";

  private static final String PARAMETER_KEYWORD2 = "ignoreTagIDs";

  private static final String PARAMETER_KEYWORD3 = "providerLocale";

  private static final String PARAMETER_KEYWORD4 = "processExtendedData";

  /**
   * Set only by the providerLocale keyword; it stays null otherwise.
   */
  private Locale providerLocale = null;

  /**
   * Built from providerLocale; while it is null, coordinates are copied through without parsing.
   */
  private NumberFormat formatter = null;

  /**
   * Prepended to the tag, reader and sensor IDs of location and diagnostic events; null means the
   * IDs are kept as received.
   */
  private String idPrefix = null;

  /**
   * Only the keys matter, since every value is stored as null; the map stays null when no ignore
   * file was read or the file had no lines.
   */
  private HashMap<String, String> tagIDsToBeIgnored = null;

  private String tagIDsInputFileName = null;

  /**
   * When true, notification, telemetry and extended location events get store-in-DB and
   * feed-into-CEP actions.
   */
  private boolean processExtendedData = false;

  private DMTools tools = new DMTools();

  private static final AtlasLogger logger = AtlasLogger.getLogger(LASEventConverter.class);

  /**
   * Leaves controllerId at 0 and all settings at their field defaults until setControllerId and
   * setParameters are called.
   */
  public LASEventConverter() {
    super();
  }

  public LASEventConverter(int id) {
    super();
    this.controllerId = id;
    setDefaults();
  }

  /**
   * A parse failure is printed instead of thrown, so settings applied before the failing keyword
   * stay in force.
   */
  public LASEventConverter(int id, String parameters) {
    super();
    this.controllerId = id;
    try {
      parseParameters(parameters);
    } catch (AtlasException ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public String showParameters() {
    return PARAMETER_PATTERN;
  }

  /**
   * Only string records are understood; any other input gives no events.
   */
  public AtlasEventList convert(Object le) {
    return null;
  }

  /**
   * Returns a one-event list, or null for heartbeats, unknown types, malformed records and ignored
   * tags.
   */
  public AtlasEventList convert(String le) {
    AtlasEventList aeL = null;
    String leType = "";
    if (le != null && le.length() > 0) {
      // Only the first character is tested; a null or empty record leaves leType empty, matches no
      // branch and returns null.
      leType = le.substring(0, 1);
    }
    // Convert Tag Location event
    if ("L".equalsIgnoreCase(leType)) {
      AtlasTagLocationEvent ateL = convertTagLocationEvent(le);
      if (ateL != null) {
        // Quality was set by convertTagLocationEvent from the dimensionality and reliability
        // fields, or set to "U" when they failed to parse.
        int dim = LASEventConstants.getDimensionality(ateL.getQuality());
        // Try to generate a choke point. If not successful, generate a tag location event
        if (dim == LASEventConstants.LAS_LOCATION_INFO_DIMENSIONALITY_0D) {
          // If no choke point can be built from the location, the location event itself is
          // returned.
          AtlasChokePointEvent cpE = convertChokePointEvent(ateL);
          if (cpE != null) {
            aeL = makeList(cpE);
          } else {
            aeL = makeList(ateL);
          }
        } else {
          aeL = makeList(ateL);
        }
      }
    }
    // Convert Diagnostic event
    else if ("D".equalsIgnoreCase(leType)) {
      aeL = makeList(convertDiagnosticEvent(le));
    }
    // Convert Notification event
    else if ("N".equalsIgnoreCase(leType)) {
      aeL = makeList(convertNotificationEvent(le));
    }
    // Heart Beat event: nothing to convert
    else if ("H".equalsIgnoreCase(leType)) {
    }
    // Convert Telemetry event
    else if ("T".equalsIgnoreCase(leType)) {
      aeL = makeList(convertTelemetryEvent(le));
    }
    // When no event was produced, no converter set the UID time, so it is taken here from the raw
    // record before the stage 2 record is written.
    if (writePerformanceRecordsDetail) {
      if (aeL == null) {
        setUIDTime(getTimestampFromEvent(le));
      }
      setPerfRecordTagID(getTagIDFromEvent(le));
      writePerformanceRecord("LASEventConverter", 2, (aeL == null ? "No event generated;" : ""));
    }
    return aeL;
  }

  /**
   * The timestamp is the third field and needs at least five tokens. Because StringTokenizer skips
   * empty fields, a blank field shifts the ones after it.
   */
  private long getTimestampFromEvent(String le) {
    long timestamp = -1;
    StringTokenizer tok = new StringTokenizer(le, ";");
    if (tok != null && tok.countTokens() >= 5) {
      tok.nextToken(); // event type
      tok.nextToken();
      try {
        timestamp = Long.parseLong(tok.nextToken());
      } catch (Exception ex1) {
        if (logger.isDetailEnabled()) {
          logger.detail("No timestamp: providerEvent:" + le);
        }
        timestamp = System.currentTimeMillis();
      }
    } else {
      timestamp = System.currentTimeMillis();
    }
    // Values below 2000000000 are taken as seconds. For example, 1200000000 becomes 1200000000000
    // ms, while 1200000000000 is kept as is.
    if (timestamp < 2000000000L)
      timestamp = timestamp * 1000; // convert back to ms
    return timestamp;

  }

  /**
   * Converts a provider specific tag location event to an Atlas event
   * 
   * @param le
   * @return AtlasTagLocationEvent
   */

  private AtlasTagLocationEvent convertTagLocationEvent(String le) {
    AtlasTagLocationEvent ale = null;
    String str;

    // The stage 1 record also sets the UID time that setUid reads a few steps below.
    if (writePerformanceRecords) {
      setUIDTime(getTimestampFromEvent(le));
      setPerfRecordTagID(getTagIDFromEvent(le));
      writePerformanceRecord("LASEventConverter", 1, "convertTagLocationEvent");
    }

    StringTokenizer tok = new StringTokenizer(le, ";");

    // Ten fields are required: type, a skipped field, time, tag, x, y, z, reader, dimensionality
    // and reliability. An optional eleventh field holds button states and an optional twelfth
    // holds telemetry XML.
    if (tok != null && tok.countTokens() >= 10) {
      ale = new AtlasTagLocationEvent();

      tok.nextToken(); // tag location
      tok.nextToken();
      try {
        long timestamp = Long.parseLong(tok.nextToken());
        if (timestamp < 2000000000L)
          timestamp = timestamp * 1000; // convert back to ms
        ale.setTimeStamp(timestamp);
      }
      // Timestamp is either missing or has wrong format -> set current time
      catch (Exception ex1) {
        if (logger.isDetailEnabled()) {
          logger.detail("LASEventConverter: Parse of timestamp failed; Use current TimestampMillis");
        }
        ale.setTimeStamp(System.currentTimeMillis());
      }

      String tagID = tok.nextToken(); // tag ID
      // Ignore this tag
      if (tagIDsToBeIgnored != null && tagIDsToBeIgnored.containsKey(tagID)) {
        return null;
      }
      ale.setTag((idPrefix == null) ? tagID : idPrefix + tagID);
      ale.setUid(getUIDTime());

      if (writePerformanceRecords) {
        setPerfRecordTagID(ale.getTag());
      }

      String xCoord = tok.nextToken();
      String yCoord = tok.nextToken();
      String zCoord = tok.nextToken();
      // With a formatter, locale text is turned into a plain double string. For example, under
      // locale "de" the value "12,5" becomes "12.5". If any of the three fails to parse, all three
      // keep their raw text.
      if (formatter == null) {
        ale.setXCoordinate(xCoord);
        ale.setYCoordinate(yCoord);
        ale.setZCoordinate(zCoord);
      } else {
        try {
          // format to locale
          ale.setXCoordinate(String.valueOf(formatter.parse(xCoord).doubleValue()));
          ale.setYCoordinate(String.valueOf(formatter.parse(yCoord).doubleValue()));
          ale.setZCoordinate(String.valueOf(formatter.parse(zCoord).doubleValue()));
        } catch (ParseException parEx) {
          ale.setXCoordinate(xCoord);
          ale.setYCoordinate(yCoord);
          ale.setZCoordinate(zCoord);
        }
      }
      str = tok.nextToken();
      ale.setReader((idPrefix == null) ? str : idPrefix + str);

      try {
        // A missing or non-numeric field throws here, and the catch sets the "U" quality.
        int dimensionality = Integer.parseInt(tok.nextToken());
        int reliablility = Integer.parseInt(tok.nextToken());
        String eventType = LASEventConstants.determineTagType(dimensionality, reliablility);
        ale.setQuality(eventType);
      } catch (Exception ex1) {
        ale.setQuality("U"); // Atlas encoding for missing tag quality
      }
      ale.setSignalStrength(String.valueOf("-1"));
      ale.setHub(String.valueOf(controllerId));

      //check if we have buttons data (note that check for processExtendedData is done inside this branch!)
      if (tok.hasMoreTokens()) {
        // The eleventh field is decoded into button states; a null result attaches no
        // notification, but the token has still been used.
        boolean[] buttonSet = tools.stringToBooleanArray(tok.nextToken());
        if (buttonSet != null) {
          LASNotificationEvent notificationEvent = new LASNotificationEvent();
          notificationEvent.setControllerID(ale.getHub());
          notificationEvent.setEventTime(ale.getTimeStamp());
          notificationEvent.setTagID(ale.getTag());
          notificationEvent.setEventSourceID(ale.getReader());
          notificationEvent.setButtons(buttonSet);
          ale.setNotificationEvent(notificationEvent);
          // Actions are attached only when processExtendedData is on. Both extended branches set
          // the same pair of actions, so a later call replaces them with an equal set.
          if (processExtendedData) {
            AtlasEventActions actions = new AtlasEventActions();
            actions.setAction(AtlasEventActions.ACTION_STORE_IN_DB);
            actions.setAction(AtlasEventActions.ACTION_FEED_INTO_CEP_ENGINE);
            ale.setActions(actions);
          }
        }
      }

      // check if we have telemetric XML data (note that check for processExtendedData is done inside this branch!)
      if (tok.hasMoreTokens()) {
        LASTelemetryEvent telemetricEvent = new LASTelemetryEvent();
        telemetricEvent.setControllerID(ale.getHub());
        telemetricEvent.setEventTime(ale.getTimeStamp());
        telemetricEvent.setEventSourceID(ale.getReader());
        telemetricEvent.setTelemetricDataXML(tok.nextToken());
        ale.setTelemetryEvent(telemetricEvent);
        if (processExtendedData) {
          AtlasEventActions actions = new AtlasEventActions();
          actions.setAction(AtlasEventActions.ACTION_STORE_IN_DB);
          actions.setAction(AtlasEventActions.ACTION_FEED_INTO_CEP_ENGINE);
          ale.setActions(actions);
        }
      }
    }
    return ale;
  }

  /**
   * Reads the fourth field for performance records and returns "No TagID" when the record has
   * fewer than six tokens.
   */
  private String getTagIDFromEvent(String le) {
    StringTokenizer tok = new StringTokenizer(le, ";");
    if (tok != null && tok.countTokens() >= 6) {
      tok.nextToken(); // event type
      tok.nextToken();
      tok.nextToken(); // timestamp
      return tok.nextToken(); // tag ID
    }
    return "No TagID";
  }

  /**
   * Converts a provider specific diagnostic event to an Atlas event
   * 
   * @param le
   * @return AtlasALOEInfrastructureAlertEvent
   */

  private AtlasALOEInfrastructureAlertEvent convertDiagnosticEvent(String le) {
    AtlasALOEInfrastructureAlertEvent aaiae = null;

    if (writePerformanceRecords) {
      setUIDTime(getTimestampFromEvent(le));
      setPerfRecordTagID(getTagIDFromEvent(le));
      writePerformanceRecord("LASEventConverter", 1, "convertDiagnosticEvent");
    }

    // Fields: type, (skipped), time, severity, message ID, sensor, tag ID, message, battery level
    StringTokenizer tok = new StringTokenizer(le, ";");
    // The type, skipped field, time, severity and message ID come first. The sensor, tag, message
    // and battery fields that follow are each read only if they are present.
    if (tok != null && tok.countTokens() >= 5) {
      aaiae = new AtlasALOEInfrastructureAlertEvent();

      // UID
      aaiae.setUid(getUIDTime());

      tok.nextToken(); // diagnostic token
      tok.nextToken();
      try {
        long timestamp = Long.parseLong(tok.nextToken());
        if (timestamp < 2000000000L)
          timestamp = timestamp * 1000; // convert back to ms
        aaiae.setTimeStamp(timestamp);
      }
      // Timestamp is either missing or has wrong format -> set current time
      catch (Exception ex1) {
        aaiae.setTimeStamp(System.currentTimeMillis());
      }
      try {
        aaiae.setSeverity(Integer.parseInt(tok.nextToken())); // severity
      }
      // Severity is either missing or has wrong format -> default severity 3
      catch (Exception ex1) {
        // A missing or non-numeric severity falls back to the error severity constant.
        aaiae.setSeverity(LASEventConstants.LAS_DIAG_SEVERITY_ERROR);
      }
      aaiae.setMessageId(tok.nextToken()); // messageID
      if (tok.hasMoreTokens()) {
        aaiae.setSensor(((idPrefix == null) ? tok.nextToken() : idPrefix + tok.nextToken()));

      }
      if (tok.hasMoreTokens()) {
        String tagID = tok.nextToken(); // tag ID
        // Ignore this tag
        if (tagIDsToBeIgnored != null && tagIDsToBeIgnored.containsKey(tagID)) {
          return null;
        }
        aaiae.setTag((idPrefix == null) ? tagID : idPrefix + tagID);
      }
      if (tok.hasMoreTokens()) {
        aaiae.setMessage(tok.nextToken());
      }
      if (tok.hasMoreTokens()) {
        aaiae.setBattery(tok.nextToken());
      }

      // Alerts are marked for logging in CEI but not for display.
      aaiae.setDisplayAlert(false);
      aaiae.setLogInCEI(true);
      aaiae.setHub(String.valueOf(controllerId));

    }

    return aaiae;
  }

  /**
   * Resets only the prefix and the ignore list; the locale, formatter and processExtendedData keep
   * their current values.
   */
  private void setDefaults() {
    idPrefix = null;
    tagIDsToBeIgnored = null;
  }

  private AtlasNotificationEvent convertNotificationEvent(String le) {
    AtlasNotificationEvent atlasNotificationEvent = null;

    if (writePerformanceRecords) {
      setUIDTime(getTimestampFromEvent(le));
      setPerfRecordTagID(getTagIDFromEvent(le));
      writePerformanceRecord("LASEventConverter", 1, "convertNotificationEvent");
    }

    // Fields: type, (skipped), eventTime, tagID, eventSourceID, buttons
    StringTokenizer tok = new StringTokenizer(le, ";");
    // Six fields are required: type, a skipped field, time, tag, source and buttons. Here the tag
    // and source get no prefix and are not checked against the ignore list.
    if (tok != null && tok.countTokens() >= 6) {
      atlasNotificationEvent = new AtlasNotificationEvent();
      atlasNotificationEvent.setControllerID(String.valueOf(controllerId));
      tok.nextToken(); // type
      tok.nextToken();
      try {
        long timestamp = Long.parseLong(tok.nextToken());
        if (timestamp < 2000000000L)
          timestamp = timestamp * 1000; // convert back to ms
        atlasNotificationEvent.setEventTime(timestamp);
      }
      // Timestamp is either missing or has wrong format -> set current time
      catch (Exception ex1) {
        atlasNotificationEvent.setEventTime(System.currentTimeMillis());
      }
      atlasNotificationEvent.setTagID(tok.nextToken());
      atlasNotificationEvent.setEventSourceID(tok.nextToken());
      atlasNotificationEvent.setButtons(tools.stringToBooleanArray(tok.nextToken()));
      if (processExtendedData) {
        AtlasEventActions actions = new AtlasEventActions();
        actions.setAction(AtlasEventActions.ACTION_STORE_IN_DB);
        actions.setAction(AtlasEventActions.ACTION_FEED_INTO_CEP_ENGINE);
        atlasNotificationEvent.setActions(actions);
      }
    }
    return atlasNotificationEvent;
  }

  private AtlasTelemetryEvent convertTelemetryEvent(String le) {
    AtlasTelemetryEvent atlasTelemetryEvent = null;

    if (writePerformanceRecords) {
      setUIDTime(getTimestampFromEvent(le));
      setPerfRecordTagID(getTagIDFromEvent(le));
      writePerformanceRecord("LASEventConverter", 1, "convertTelemetryEvent");
    }

    // Fields: type, (skipped), eventTime, eventSourceID, XML
    StringTokenizer tok = new StringTokenizer(le, ";");
    // Five fields are required: type, a skipped field, time, source ID and XML; any fields after
    // these are not read.
    if (tok != null && tok.countTokens() >= 5) {
      atlasTelemetryEvent = new AtlasTelemetryEvent();
      atlasTelemetryEvent.setControllerID(String.valueOf(controllerId));
      tok.nextToken(); // type
      tok.nextToken();
      try {
        long timestamp = Long.parseLong(tok.nextToken());
        if (timestamp < 2000000000L)
          timestamp = timestamp * 1000; // convert back to ms
        atlasTelemetryEvent.setTimeStamp(timestamp);
      }
      // Timestamp is either missing or has wrong format -> set current time
      catch (Exception ex1) {
        atlasTelemetryEvent.setTimeStamp(System.currentTimeMillis());
      }
      atlasTelemetryEvent.setEventSourceID(tok.nextToken());
      atlasTelemetryEvent.setTelemetricDataXML(tok.nextToken());
      if (processExtendedData) {
        AtlasEventActions actions = new AtlasEventActions();
        actions.setAction(AtlasEventActions.ACTION_STORE_IN_DB);
        actions.setAction(AtlasEventActions.ACTION_FEED_INTO_CEP_ENGINE);
        atlasTelemetryEvent.setActions(actions);
      }
    }
    return atlasTelemetryEvent;
  }

  /**
   * Arguments are: 
   * <ul><li>IDPrefix=String
   * <li>ignoreTagIDs=fileName where IDs are stored, one per line
   * <li>providerLocale=ISO-639 code
   * <li>processExtendedData=true|false
   * </ul> 
   * 
   * @param parameters
   * @throws AtlasException
   */
  private void parseParameters(String parameters) throws AtlasException {
    String keyword = null;
    String workStr = null;
    StringTokenizer tok;
    
    // Only the prefix is cleared before parsing. The ignore list, locale and flag keep any earlier
    // values unless their keyword appears again.
    idPrefix = null;
    if (parameters != null) {
      // Both '=' and ';' act as delimiters, so keywords and values alternate in a flat token
      // stream.
      tok = new StringTokenizer(parameters, "=;");
      while (tok.hasMoreTokens()) {

        // Get keyword
        keyword = tok.nextToken().trim();
        // missing value
        if (!tok.hasMoreTokens()) {
          // An odd token count leaves the last keyword without a value.
          throw new AtlasException(MessageCode.ATL02033W, new Object[] { keyword });
        }

        // check for IDPrefix
        if (PARAMETER_KEYWORD1.equalsIgnoreCase(keyword)) {
          // Keywords match case-insensitively, so "idprefix" is accepted too.
          idPrefix = tok.nextToken();
        }
        // check for ignoreTagIDs
        else if (PARAMETER_KEYWORD2.equalsIgnoreCase(keyword)) {
          tagIDsInputFileName = tok.nextToken();
          try {
            // The file must exist when parameters are parsed. Its IDs are read once and later
            // changes to the file are not seen.
            readTagIDsToBeIgnored(tagIDsInputFileName);
          } catch (FileNotFoundException fnfEx) {
            throw new AtlasException(MessageCode.ATL02036E, new Object[] { keyword, tagIDsInputFileName });
          } catch (IOException ioEx) {
            // Re-throw exception with message
            throw new AtlasException("File '" + tagIDsInputFileName + "' is not accessible.");
          }
        }
        // check for Provider Locale
        else if (PARAMETER_KEYWORD3.equalsIgnoreCase(keyword)) {
          workStr = tok.nextToken();
          // The value is used as a language code; the formatter built from it handles coordinate
          // parsing in convertTagLocationEvent.
          providerLocale = new Locale(workStr);
          formatter = NumberFormat.getInstance(providerLocale);
        }
        // check for processExtendedData
        else if (PARAMETER_KEYWORD4.equalsIgnoreCase(keyword)) {
          String wf = null;
          try {
            wf = tok.nextToken();
            // Boolean.valueOf returns true only for "true" in any letter case; every other value
            // gives false.
            processExtendedData = Boolean.valueOf(wf).booleanValue();
          } catch (Exception wex1) {
            // General wrong format
            throw new AtlasException(MessageCode.ATL02036E, new Object[] { keyword, wf });
          }
        }
        // keyword does not match
        else {
          // An unknown keyword stops parsing; keywords handled before it stay applied.
          throw new AtlasException(MessageCode.ATL02032W, new Object[] { keyword });
        }
      }
    }
    // Echoes the resulting settings to standard output after every successful parse.
    print();
  }

  private void print() {
    if (idPrefix == null && tagIDsToBeIgnored == null && providerLocale == null && processExtendedData == false) {
      System.out.println("No parameters specified!");
    } else {
      System.out.println("Parameters:");
      System.out.println("===========");
      if (idPrefix != null) {
        System.out.println("IDPrefix=" + idPrefix);
      }
      if (tagIDsToBeIgnored != null) {
        Iterator iter = tagIDsToBeIgnored.keySet().iterator();
        System.out.println("ignoreTagIDs=");
        while (iter.hasNext()) {
          System.out.println("   " + iter.next());
        }
      }
      if (providerLocale != null) {
        // Prints the three-letter ISO language code, so "de" is shown as "deu".
        System.out.println("providerLocale=" + providerLocale.getISO3Language());
      }
      System.out.println("processExtendedData=" + String.valueOf(processExtendedData));
    }
  }

  public void setControllerId(int controllerId) {
    this.controllerId = controllerId;
  }

  /**
   * A null string restores the defaults, while any other string is parsed; this is the only path
   * here that lets parse errors reach the caller.
   */
  public void setParameters(String parameters) throws AtlasException {
    if (parameters == null) {
      setDefaults();
    } else {
      parseParameters(parameters);
    }
  }

  /**
   * A null event gives a null list rather than an empty one, so a failed conversion makes convert
   * return null.
   */
  private AtlasEventList makeList(AtlasEvent e) {
    if (e != null) {
      AtlasEventList eventList = new AtlasEventList();
      eventList.addEvent(e);
      return eventList;
    } else {
      return null;
    }
  }

  /**
   * Each line becomes one trimmed ID. Empty lines and lines whose first character is '#' are
   * skipped; the '#' check happens before trimming, so an indented '#' line is kept as an ID.
   */
  private void readTagIDsToBeIgnored(String fileName) throws FileNotFoundException, IOException {
    BufferedReader reader = null;
    String inputString = null;
    try {
      reader = new BufferedReader(new FileReader(fileName));
      if ((inputString = reader.readLine()) != null) {
        // The map is replaced only when the file has at least one line; an empty file leaves any
        // earlier ignore list in place.
        tagIDsToBeIgnored = new HashMap<String, String>();
      }
      while (inputString != null) {
        if (inputString.length() > 0 && inputString.charAt(0) != '#') {
          tagIDsToBeIgnored.put(inputString.trim(), null);
        }
        inputString = reader.readLine();
      }
    }
    /*
     * File is not found: Re-throw FileNotFoundException
     */
    catch (FileNotFoundException fnfEx) {
      fnfEx.printStackTrace();
      throw fnfEx;
    }
    // General I/O exception
    catch (IOException ioEx) {
      ioEx.printStackTrace();
      throw ioEx;
    } finally {
      // The reader is closed whether reading succeeded or an exception is being rethrown.
      if (reader != null) {
        reader.close();
      }
    }
  }
}
