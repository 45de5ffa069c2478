/*
 * Turns the line-by-line text output of a Sonitor tracking system into ATLAS events, and turns one
 * ATLAS command into Sonitor form. convert works as a small state machine: a non-empty line while
 * idle names an event type, each following non-empty line is a record of that type parsed by one
 * of the nested record classes, and an empty line closes the block. DETECTORS and MAPS records
 * fill per-instance tables of detector positions and floor heights that later DETECTION records
 * use for their coordinates. DETECTION records become tag location events and DETECTORSTATUS
 * records become infrastructure alerts. Because the block state and tables live in instance
 * fields, lines must reach one instance in stream order.
 */
package com.ibm.atlas.event.conversion;

import com.ibm.atlas.event.AtlasALOEInfrastructureAlertEvent;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventActions;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.event.AtlasTagLocationEvent;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.constant.LASEventConstants;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * This class implements an event conversion from the raw sensor event format of
 * Sonitor systems to the ATLAS internal format. The converter recognizes the
 * sonitor events DETECTION, DETECTORSTATUS, DETECTORS, MAPS, LOG,
 * PROTOCOLVERSION, TAG and BINARY.
 */
public class SonitorEventConverter extends AbstractEventConverter {
  static final String cpr = "Licensed Materials - Property of Example Corp\r\n"
      + "\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n"
      + "\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
  /**
   * Hub identifier.
   */
  private int controllerId;
  /**
   * Usage text returned by showParameters; brackets mark optional entries and the capitalised
   * choice is the value the fields start with.
   */
  private static final String PARAMETER_PATTERN = "[[IDPrefix=<string>;][coordinatesBased={TRUE|false};][usedCoordinates={SONITOR|LAS};][floorOffsets=<comma separated list of floor-offset pairs>;][providerLocale=<ISO-639 code>;][processExtendedData={true|FALSE}][ignoreTagIDs=<name of file containing tag IDs>;]]";
  /**
   * Keywords are matched case-insensitively in parseParameters.
   */
  private static final String PARAMETER_KEYWORD1 = "IDPrefix";
  private static final String PARAMETER_KEYWORD2 = "coordinatesBased";
  private static final String PARAMETER_KEYWORD3 = "usedCoordinates";
  private static final String PARAMETER_KEYWORD4 = "floorOffsets";
  private static final String PARAMETER_KEYWORD5 = "providerLocale";
  private static final String PARAMETER_KEYWORD6 = "processExtendedData";
  private static final String PARAMETER_KEYWORD7 = "ignoreTagIDs";
  private static final String PARAMETER_VALUE_LAS = "LAS";
  private static final String PARAMETER_VALUE_SONITOR = "Sonitor";
  private static final String PARAMETER_VALUE_TRUE = "true";
  private static final String PARAMETER_VALUE_FALSE = "false";
  /**
   * The Locale of the communication partner.
   */
  private java.util.Locale providerLocale = null;
  /**
   * A number formatter for/from the Language the provider extension is
   * designed for.
   */
  private java.text.NumberFormat formatter = null;
  /**
   * A string which is added to the beginning of each detector and tag ID.
   */
  private String idPrefix = null;
  /**
   * A boolean flag indicating whether the tag location quality is reported as
   * coordinate based.
   */
  private boolean coordinatesBased = true;
  /**
   * A boolean flag indicating whether the sensor coordinates should be
   * determined from Sonitor detector data instead of the LAS configuration.
   */
  private boolean useSonitorCoordinates = true;
  /**
   * When true, detections with a pressed button or alarm flag also get store-in-database and CEP
   * actions.
   */
  private boolean processExtendedData = false;
  /**
   * Keys are trimmed tag IDs read from the ignore file, with null values; a null map means no tag
   * is ignored.
   */
  private java.util.HashMap tagIDsToBeIgnored = null;
  /**
   * Kept only so that file errors can name the file.
   */
  private String tagIDsInputFileName = null;
  // Logger for this class.
  private static final AtlasLogger logger = AtlasLogger.getLogger(com.ibm.atlas.event.conversion.SonitorEventConverter.class);
  /**
   * Compared case-insensitively with the header line that opens a block in convert.
   */
  private static final String EVENT_TYPE_DETECTION = "DETECTION";
  private static final String EVENT_TYPE_TAG = "TAG";
  private static final String EVENT_TYPE_DETECTORSTATUS = "DETECTORSTATUS";
  private static final String EVENT_TYPE_DETECTORS = "DETECTORS";
  private static final String EVENT_TYPE_MAPS = "MAPS";
  private static final String EVENT_TYPE_BINARY = "BINARY";
  private static final String EVENT_TYPE_LOG = "LOG";
  private static final String EVENT_TYPE_PROTOCOLVERSION = "PROTOCOLVERSION";
  /**
   * The only command that convertCommand translates.
   */
  private static final String COMMAND_TYPE_GETIMAGE = "GETIMAGE";
  /**
   * A detection whose key (IP field, '-', channel) equals this gets undefined coordinates and then
   * produces no event.
   */
  private static final String INVALID_DETECTOR_ID = "0.0.0.0-0";
  /**
   * Written into all three coordinates for a detection from the invalid detector key.
   */
  private static final long UNDEFINED_COORDINATE_VALUE = -1000000L;
  // Separators of constructor parameters or properties.
  private static final String ADAPTER_PARAMETER_SEPARARTORS = "=;";
  /**
   * Either character splits, so "Ground:0,First:3.5" yields Ground, 0, First, 3.5.
   */
  private static final String ADAPTER_PARAMETER_FLOOROFFSET_ITEM_SEPARATOR = ":,";
  /**
   * StringTokenizer skips empty fields, so an empty field lowers the token count that the record
   * parsers switch on.
   */
  private static final String SONITOR_EVENT_ATTRIBUTES_SEPARATOR = ",";
  // "Map" of detectors sent by the sonitor system.
  private HashMap<String, Detector> detectors = new HashMap();
  /**
   * Floor name to height, taken from the floorOffsets parameter; stays null unless that parameter
   * was given.
   */
  private HashMap<String, Double> floorOffsetsPerName = null;
  /**
   * Floor number to height, filled only when a MAPS record names a floor present in
   * floorOffsetsPerName.
   */
  private HashMap<Integer, Double> floorOffsetsPerNo = new HashMap();
  /**
   * True between a header line and the empty line that closes its block.
   */
  private boolean inEventParsing = false;
  private int eolCount = 0;
  private String currentEvent = null;
  /**
   * Consecutive empty lines needed to close a block; with 1, the first empty line ends it.
   */
  private static final int NO_OF_EOL_INDICATORS = 1;

  /**
   * Instantiate a new SonitorEventConverter.
   */
  public SonitorEventConverter() {
  }

  /**
   * Instantiate this converter with a controller id and default parameters.
   */
  public SonitorEventConverter(int controllerId) {
    this.controllerId = controllerId;
    // Starts from the same values the field initialisers give, and also empties the learned
    // detector and floor tables.
    setDefaults();
  }

  /**
   * Instantiate this converter with a controller id and a parameter string.
   */
  public SonitorEventConverter(int controllerId, String parameters) {
    this.controllerId = controllerId;
    // A bad parameter string is only logged, not thrown; settings applied before the failing
    // keyword stay in effect and the rest keep their initial values.
    try {
      parseParameters(parameters);
    } catch (AtlasException ex) {
      logger.error("SONITOR event converter initialization failed: " + ex.getMessage());
      ex.printStackTrace();
    }
  }

  public String showParameters() {
    return PARAMETER_PATTERN;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.atlas.event.conversion.EventConverter#convert(java.lang.String)
   */
  public AtlasEventList convert(String providerEvent) {
    if (logger.isFinerEnabled()) {
      logger.finer("SONITOR: Input = '" + providerEvent + "'");
    }
    // Events produced within convert() method are added to this list.
    AtlasEventList eventList = null;
    
    // Idle: a non-empty line becomes the current event type and nothing is returned, e.g.
    // "DETECTION" makes the next lines detection records.
    if (!inEventParsing) {
      if (( providerEvent != null) && (providerEvent.length() > 0)) {
        currentEvent = providerEvent;
        inEventParsing = true;
        // Resets the count so empty lines from an earlier block cannot close this one early.
        eolCount = 0;
       	if (logger.isFinerEnabled()) {
    			logger.finer("SONITOR: Event type '" + currentEvent + "' got!" );
    		}
      } else {
       	if (logger.isFinerEnabled()) {
    			logger.finer("SONITOR: Empty event type got!" );
    		}
      }
    } else {
      // Inside a block: each data line is parsed according to the header that opened it.
      if (( providerEvent != null) && (providerEvent.length() > 0)) {
		    	if (EVENT_TYPE_DETECTION.equalsIgnoreCase(currentEvent)) {
		    		Detection detection = new Detection(providerEvent);
		    		// A record with the wrong field count or a parse error is never selected, so
		    		// it yields no event.
		    		if (detection.isSelected()) {
		    			//	add to ATLAS event list
		    			eventList = makeList(convertTagLocationEvent(detection));	    		
		    		}
		    		else {
		    			if (logger.isFinerEnabled()) {
		    				logger.finer("SONITOR: Unselected DETECTION got!" );
		    			}
		    		}
		    	}
		    	else if (EVENT_TYPE_DETECTORSTATUS.equalsIgnoreCase(currentEvent)) {
		    		DetectorStatus detectorStatus = new DetectorStatus(providerEvent);
		    		//	add to ATLAS event list
		    		eventList = makeList(convertDiagnosticEvent(detectorStatus));	    		
		    	}
		    	else if (EVENT_TYPE_DETECTORS.equalsIgnoreCase(currentEvent)) {
		    		// A later record with the same key replaces the stored detector.
		    		Detector detector = new Detector(providerEvent);
		    		//	multiple detectors (IP address + channel no), not just one 
		    		detectors.put(modifyID(detector.getKey()), detector);
		    	}
		    	else if (EVENT_TYPE_MAPS.equalsIgnoreCase(currentEvent)) {
		    		Maps maps = new Maps(providerEvent);
		    		// Links the floor number in the MAPS record to a configured height by exact
		    		// floor name, e.g. MAPS "2,First,plan" with floorOffsets "First:3.5" maps
		    		// floor 2 to 3.5.
		    		if (floorOffsetsPerName != null) {
		    			Object value = floorOffsetsPerName.get(maps.floorName);
		    			if (value != null) {
		    				floorOffsetsPerNo.put(maps.floorNo, (Double) value);
		    			}
		    		}
		    	}
		    	else if (EVENT_TYPE_LOG.equalsIgnoreCase(currentEvent)) {
		    		Log log = new Log(providerEvent);
		    		logger.info("SONITOR log message: " + log.getMessage() );    		
		    	}
		    	else if (EVENT_TYPE_PROTOCOLVERSION.equalsIgnoreCase(currentEvent)) {
		    		logger.info("SONITOR protocol version is " + providerEvent);    		
		    	}
		    	else if (EVENT_TYPE_TAG.equalsIgnoreCase(currentEvent)) {
		    		//	TAG data is ignored
		    	}
		    	else if (EVENT_TYPE_BINARY.equalsIgnoreCase(currentEvent)) {
		    		Binary binary = new Binary(providerEvent);
		    		logger.info("SONITOR binary data: " + binary.getMessage() );    		
		    	}
		    	else {
		    		// Every line of an unknown type is logged at info level.
		    		logger.info("SONITOR unknown data: " + providerEvent );    		
		    	}
      } else {
        // A null line counts like an empty one.
        eolCount++;
        if (eolCount >= NO_OF_EOL_INDICATORS) {
          inEventParsing = false;
          eolCount = 0;
         	if (logger.isFinerEnabled()) {
    				logger.finer("SONITOR: Event type '" + currentEvent + "' processing finished!" );
    			}
        }
      } 	
    } 	
    /*
     * Print a converted event that is ready to be pushed further on
     * processing
     */
    if (logger.isFinerEnabled() && (eventList !=null)) {
      // makeList never puts more than one event in the list, so the first element is the whole
      // result.
      logger.finer("SONITOR 2 LAS: " + eventList.get(0).toString() );
    }
    // Null for every line that yields no event, including header and closing lines.
    return eventList;
  }

  public AtlasEventList convert(Object providerEvent) {
    // Object input is not converted; callers always get null.
    return null;
  }

  /**
   * Builds a tag location event from a selected detection; returns null when the tag is on the
   * ignore list or the detector key is the invalid one.
   */
  private AtlasTagLocationEvent convertTagLocationEvent(Detection detection) {
    // Create the AtlasTagLocationEvent.
    AtlasTagLocationEvent atlasEvent = new AtlasTagLocationEvent();
    // Set the timeStamp on the AtlasTagLocationEvent.
    try {
      // getTimestamp returns 0 itself when its string does not parse, so the current time is used
      // only if some other exception escapes.
      atlasEvent.setTimeStamp(detection.getTimestamp());
    } catch (Exception ex) {
      atlasEvent.setTimeStamp(System.currentTimeMillis());
    }
    // Set the tagID on the AtlasTagLocationEvent.
    atlasEvent.setTag(modifyID(detection.getTagID()));
    // Set the readerID (wardSensorID) on the AtlasTagLocationEvent.
    atlasEvent.setReader(modifyID(detection.getKey()));
    // Set the quality (tag type) on the AtlasTagLocationEvent.
    int dimensionality = (coordinatesBased && useSonitorCoordinates) ? LASEventConstants.LAS_LOCATION_INFO_DIMENSIONALITY_2D : LASEventConstants.LAS_LOCATION_INFO_DIMENSIONALITY_0D;
    // Reliability is fixed; only dimensionality varies, and LAS-located devices are raised to 2D
    // later in addLocationCoordinates.
    int reliablility = LASEventConstants.LAS_LOCATION_INFO_RELIABILITY_RELIABLE;    
    atlasEvent.setQuality(LASEventConstants.determineTagType(dimensionality, reliablility));
    // Set the signalStrength (battery status) on the
    // AtlasTagLocationEvent.
    atlasEvent.setSignalStrength(detection.getBatteryStatus());
    // Set the hub (controllerID) on the AtlasTagLocationEvent.
    atlasEvent.setHub(String.valueOf(controllerId));
    // Finalise the x, y, z coordinates on the AtlasTagLocationEvent.
    atlasEvent = addLocationCoordinates(atlasEvent, detection);
    /*
     * Check if the tagID should be ignored.
     */
    if ((tagIDsToBeIgnored != null) && tagIDsToBeIgnored.containsKey(detection.getTagID())) {
      return null;
    }
    /*
     * read and set actions.
     */
    if (INVALID_DETECTOR_ID.equals(detection.getKey())) {
      atlasEvent = null;
    } else {
      // Any of button A, button B, tamper or tether set attaches a notification carrying the
      // already prefixed tag and reader IDs.
      if (detection.isButtonPressed()) {
        LASNotificationEvent notificationEvent = new LASNotificationEvent();
        notificationEvent.setControllerID(atlasEvent.getHub());
        notificationEvent.setEventTime(atlasEvent.getTimeStamp());
        notificationEvent.setTagID(atlasEvent.getTag());
        notificationEvent.setEventSourceID(atlasEvent.getReader());
        notificationEvent.setButtons(detection.getButtons());
        atlasEvent.setNotificationEvent(notificationEvent);
        // Actions are attached only for notification events, never for plain detections.
        if (processExtendedData) {
          AtlasEventActions eventActions = new AtlasEventActions();
          eventActions.setAction(AtlasEventActions.ACTION_STORE_IN_DB);
          eventActions.setAction(AtlasEventActions.ACTION_FEED_INTO_CEP_ENGINE);
          atlasEvent.setActions(eventActions);
        }
      }
    }
    return atlasEvent;
  }

  /**
   * Picks coordinates in order: undefined values for the invalid detector; the LAS device
   * configuration when usedCoordinates is LAS; the last DETECTORS record for the detector;
   * otherwise "0" for all three. Example: a detector at x 1.5, y 2.0 on floor 2 with floor 2
   * mapped to 3.5 gives "1.5", "2.0", "3.5"; without a mapping z is "1".
   */
  private AtlasTagLocationEvent addLocationCoordinates(AtlasTagLocationEvent atlasEvent, Detection detection) {
    boolean coordinatesAdded = false;
    String xCoord = "0";
    String yCoord = "0";
    String zCoord = "0";
    if (INVALID_DETECTOR_ID.equals(detection.getKey())) {
      //	Invalid detector: all coordinates are marked as undefined
      xCoord = String.valueOf(UNDEFINED_COORDINATE_VALUE);
      yCoord = String.valueOf(UNDEFINED_COORDINATE_VALUE);
      zCoord = String.valueOf(UNDEFINED_COORDINATE_VALUE);
    } else {
      //	Try to get location from LAS configuration
      if (!useSonitorCoordinates) {
        try {
          // The inherited addDeviceLocation writes coordinates into the event; they are read back
          // so the final setters below write the same values again.
          if (addDeviceLocation(atlasEvent)) {
            xCoord = atlasEvent.getXCoordinate();
            yCoord = atlasEvent.getYCoordinate();
            zCoord = atlasEvent.getZCoordinate();
            coordinatesAdded = true;
            //	set type of detector as located
            atlasEvent.setQuality(LASEventConstants.determineTagType(LASEventConstants.LAS_LOCATION_INFO_DIMENSIONALITY_2D, LASEventConstants.LAS_LOCATION_INFO_RELIABILITY_RELIABLE));
          } else {
            if (logger.isFinerEnabled()) {
              logger.finer("SONITOR: Device with ID '" + modifyID(detection.getKey()) + "' not found in LAS configuration database!");
            }
          }
        } catch (Exception ex) {
          logger.error("SONITOR: Device configuration access failed: " + ex.getMessage());
        }
      }
      //	use last known location from Sonitor
      if (!coordinatesAdded) {
        Detector detector = detectors.get(modifyID(detection.getKey()));
        if (detector != null) {
          xCoord = String.valueOf(detector.xPos);
          yCoord = String.valueOf(detector.yPos);
          // Default height when no floor mapping exists for the detector.
          zCoord = "1";
          if (!floorOffsetsPerNo.isEmpty()) {
            try {
              Double zPos = floorOffsetsPerNo.get(detector.getFloorNo());
              if (zPos != null) {
                zCoord = String.valueOf(zPos);
              } else {
                if (logger.isFinerEnabled()) {
                  logger.finer("SONITOR: Floor " + detector.getFloorNo() + " not found!");
                }
              }
            } catch (Exception ex) {
              logger.error("SONITOR configuration: Invalid floor offset: " + ex.getMessage());
              ex.printStackTrace(System.out);
            }
          }
          coordinatesAdded = true;
        } else {
          if (logger.isFinerEnabled()) {
            logger.finer("SONITOR: Detector " + modifyID(detection.getKey()) + " not found!");
          }
        }
      }
    }
    // With a providerLocale set, coordinates are reparsed as Java decimal numbers and
    // rewritten with Java's own decimal format; if parsing fails the raw strings are kept.
    if (formatter == null) {
      atlasEvent.setXCoordinate(xCoord);
      atlasEvent.setYCoordinate(yCoord);
      atlasEvent.setZCoordinate(zCoord);
    } else {
      try {
        // Double.parseDouble ignores the provider locale: "1.5" stays "1.5", "6" becomes "6.0",
        // and "6,04" throws, so the raw strings are kept.
        atlasEvent.setXCoordinate(String.valueOf(Double.parseDouble(xCoord)));
        atlasEvent.setYCoordinate(String.valueOf(Double.parseDouble(yCoord)));
        atlasEvent.setZCoordinate(String.valueOf(Double.parseDouble(zCoord)));
      } catch (NumberFormatException parEx) {
        // A failure on any one coordinate restores all three raw strings.
        atlasEvent.setXCoordinate(xCoord);
        atlasEvent.setYCoordinate(yCoord);
        atlasEvent.setZCoordinate(zCoord);
      }
    }
    return atlasEvent;
  }

  /*
   * Convert a detectorStatus message into an AtlasEvent.
   */
  private AtlasALOEInfrastructureAlertEvent convertDiagnosticEvent(DetectorStatus detectorStatus) {
    // Maps the status code to severity and message: 0 is an offline error (SONITOR02E), 1 an
    // online info (SONITOR03I), any other code keeps severity 0 with warning SONITOR01W.
    AtlasALOEInfrastructureAlertEvent atlasEvent = new AtlasALOEInfrastructureAlertEvent();
    // The status record has no time of its own, so the conversion time is used.
    atlasEvent.setTimeStamp(System.currentTimeMillis());
    int severity = 0;
    String msgID = "SONITOR01W";
    String message = "Detector " + modifyID(detectorStatus.getKey()) + " has undefined status!";
    if ("offline".equalsIgnoreCase(detectorStatus.getStatus())) {
      severity = LASEventConstants.LAS_DIAG_SEVERITY_ERROR;
      msgID = "SONITOR02E";
      message = "Detector " + modifyID(detectorStatus.getKey()) + " sent offline!";
    } else if ("online".equalsIgnoreCase(detectorStatus.getStatus())) {
      severity = LASEventConstants.LAS_DIAG_SEVERITY_INFO;
      msgID = "SONITOR03I";
      message = "Detector " + modifyID(detectorStatus.getKey()) + " sent online!";
    }
    atlasEvent.setSeverity(severity);
    atlasEvent.setMessageId(msgID);
    atlasEvent.setMessage(message);
    atlasEvent.setSensor(modifyID(detectorStatus.getKey()));
    atlasEvent.setDisplayAlert(false);
    atlasEvent.setLogInCEI(true);
    atlasEvent.setHub(String.valueOf(controllerId));
    return atlasEvent;
  }

  /**
   * Resets the configurable choices and empties the learned detector and floor tables.
   */
  private void setDefaults() {
    idPrefix = null;
    coordinatesBased = true;
    useSonitorCoordinates = true;
    providerLocale = null;
    tagIDsToBeIgnored = null;
    detectors = new HashMap<String, Detector>();
    floorOffsetsPerName = null;
    floorOffsetsPerNo = new HashMap<Integer, Double>();
  }

  /**
   * Reads the string as alternating keyword and value tokens. An unknown keyword throws ATL02032W,
   * a keyword with no value ATL02033W, and an invalid choice ATL02036E; settings applied before
   * the exception remain.
   */
  private void parseParameters(String parameters) throws AtlasException {
    // Only the prefix is reset first, so a parameter string without IDPrefix removes any earlier
    // prefix while other settings persist.
    idPrefix = null;
    if (parameters != null) {
      java.util.StringTokenizer tok = new java.util.StringTokenizer(parameters, ADAPTER_PARAMETER_SEPARARTORS);
      String keyword = null;
      String value = null;
      while (tok.hasMoreTokens()) {
        // Keywords are trimmed but values are not: "IDPrefix= A" sets the prefix " A".
        keyword = tok.nextToken().trim();
        if (tok.hasMoreTokens()) {
          if (PARAMETER_KEYWORD1.equalsIgnoreCase(keyword)) {
            idPrefix = tok.nextToken();
          }
          else if (PARAMETER_KEYWORD2.equalsIgnoreCase(keyword)) {
            value = tok.nextToken();
            if (PARAMETER_VALUE_TRUE.equalsIgnoreCase(value)) {
              coordinatesBased = true;
            } else if (PARAMETER_VALUE_FALSE.equalsIgnoreCase(value)) {
              coordinatesBased = false;
            } else {
              throw new AtlasException(MessageCode.ATL02036E, new Object[] { keyword, value });
            }
          }
          else if (PARAMETER_KEYWORD3.equalsIgnoreCase(keyword)) {
            value = tok.nextToken();
            if (PARAMETER_VALUE_SONITOR.equalsIgnoreCase(value)) {
              useSonitorCoordinates = true;
            } else if (PARAMETER_VALUE_LAS.equalsIgnoreCase(value)) {
              useSonitorCoordinates = false;
            } else {
              throw new AtlasException(MessageCode.ATL02036E, new Object[] { keyword, value });
            }
          }
          else if (PARAMETER_KEYWORD4.equalsIgnoreCase(keyword)) {
            parseFloorOffsets(tok.nextToken());
          }
          else if (PARAMETER_KEYWORD5.equalsIgnoreCase(keyword)) {
            // A locale here also creates the formatter, which switches addLocationCoordinates to
            // rewriting coordinates as Java decimals.
            providerLocale = new java.util.Locale(tok.nextToken());
            formatter = java.text.NumberFormat.getInstance(providerLocale);
          }
          else if (PARAMETER_KEYWORD6.equalsIgnoreCase(keyword)) {
            value = tok.nextToken();
            if (PARAMETER_VALUE_TRUE.equalsIgnoreCase(value)) {
              processExtendedData = true;
            } else if (PARAMETER_VALUE_FALSE.equalsIgnoreCase(value)) {
              processExtendedData = false;
            } else {
              throw new AtlasException(MessageCode.ATL02036E, new Object[] { keyword, value });
            }
          }
          else if (PARAMETER_KEYWORD7.equalsIgnoreCase(keyword)) {
            tagIDsInputFileName = tok.nextToken();
            try {
              // File errors are rethrown as AtlasException naming the file, which aborts the rest
              // of the parameter string.
              readTagIDsToBeIgnored(tagIDsInputFileName);
            } catch (java.io.FileNotFoundException fnfEx) {
              throw new AtlasException("'" + tagIDsInputFileName + "' isn't a valid file name or the file does not exist.");
            } catch (java.io.IOException ioEx) {
              throw new AtlasException("File '" + tagIDsInputFileName + "' is not accessible.");
            }
          }
          else {
            throw new AtlasException(MessageCode.ATL02032W, new Object[] { keyword });
          }
        } else {
          throw new AtlasException(MessageCode.ATL02033W, new Object[] { keyword });
        }
      }
    }
    //	debug
    if (logger.isFinerEnabled()) {
      // print logs at info level but only runs when finer logging is on.
      print();
    }
  }

  /**
   * Parse string with format <floor name>:<offset> - with ',' between items
   * and ':' between floor and offset
   * 
   * 
   * @exception AtlasException
   */
  private void parseFloorOffsets(String parm) throws AtlasException {
    // Builds a new floor-name to height map on each call, replacing any earlier one.
    // "Ground:0,First:3.5" gives Ground=0.0 and First=3.5; an empty string or a name without a
    // height throws ATL02033W, and a non-numeric height throws ATL02036E.
    String floor = null;
    String sOffset = null;
    if (parm != null && parm.length() > 0) {
      floorOffsetsPerName = new HashMap<String, Double>();
      java.util.StringTokenizer tok = new java.util.StringTokenizer(parm, ADAPTER_PARAMETER_FLOOROFFSET_ITEM_SEPARATOR);
      while (tok.hasMoreTokens()) {
        // Floor names are trimmed, matching the trimmed names taken from MAPS records.
        floor = tok.nextToken().trim();
        if (tok.hasMoreTokens()) {
          try {
            sOffset = tok.nextToken();
            floorOffsetsPerName.put(floor, new Double(sOffset));
          } catch (Exception ex) {
            throw new AtlasException(MessageCode.ATL02036E, new Object[] { "floorOffsets(" + floor + ")", sOffset });
          }
        } else {
          throw new AtlasException(MessageCode.ATL02033W, new Object[] { "floorOffsets(" + floor + ")" });
        }
      }
    } else {
      throw new AtlasException(MessageCode.ATL02033W, new Object[] { "floorOffsets" });
    }
  }

  /*
   * show parameters, their values and floors
   */
  private void print() {
    StringBuffer buf = new StringBuffer();
    buf.append("Parameters:\n");
    buf.append("===========\n");
    if (idPrefix != null) {
      buf.append(PARAMETER_KEYWORD1 + "=" + idPrefix + "\n");
    }
    buf.append(PARAMETER_KEYWORD2 + "=" + coordinatesBased + "\n");
    buf.append(PARAMETER_KEYWORD3 + "=" + (useSonitorCoordinates ? PARAMETER_VALUE_SONITOR : PARAMETER_VALUE_LAS) + "\n");
    if (floorOffsetsPerName != null) {
      String key = null;
      buf.append("floorOffsets:\n");
      Iterator iter = floorOffsetsPerName.keySet().iterator();
      while (iter.hasNext()) {
        key = (String) iter.next();
        buf.append("   '" + key + "'='" + floorOffsetsPerName.get(key) + "'" + "\n");
      }
    }
    if (providerLocale != null) {
      // Logged as the three-letter ISO code, e.g. a locale built from "de" prints "deu".
      buf.append(PARAMETER_KEYWORD5 + "=" + providerLocale.getISO3Language() + "\n");
    }
    buf.append(PARAMETER_KEYWORD6 + "=" + processExtendedData);
    if (tagIDsToBeIgnored != null) {
      Iterator iter = tagIDsToBeIgnored.keySet().iterator();
      buf.append(PARAMETER_KEYWORD7 + "=");
      while (iter.hasNext()) {
        buf.append("   " + iter.next());
      }
    }
    logger.info(buf.toString());
  }

  /**
   * This method sets the controller id.
   */
  public void setControllerId(int controllerId) {
    this.controllerId = controllerId;
  }

  /**
   * This method sets the parameters of this converter.
   */
  public void setParameters(String parameters) throws AtlasException {
    // null restores defaults; an empty string is parsed, which yields no tokens and only clears
    // the prefix.
    if (parameters == null) {
      setDefaults();
    } else {
      parseParameters(parameters);
    }
  }

  /**
   * This method creates an AtlasEventList containing the given event.
   * 
   * @return AtlasEventList list containing the event, or null if the event
   *         is null.
   */
  private AtlasEventList makeList(AtlasEvent event) {
    // convert relies on the null result to report that a line produced no event.
    if (event != null) {
      AtlasEventList eventList = new AtlasEventList();
      eventList.addEvent(event);
      return eventList;
    }
    return null;
  }

  /**
   * Read a text file with ignored tag IDs. Empty lines and lines starting
   * with '#' are skipped; the tag IDs are stored in tagIDsToBeIgnored.
   */
  private void readTagIDsToBeIgnored(String fileName) throws java.io.FileNotFoundException, java.io.IOException {
    // A new map is created only when the file has at least one line, so an empty file leaves the
    // earlier map as it was. Only a '#' in the first column marks a comment; other non-empty lines
    // are trimmed and stored.
    java.io.BufferedReader reader = null;
    try {
      reader = new java.io.BufferedReader(new java.io.FileReader(fileName));
      String line = reader.readLine();
      if (line != null) {
        tagIDsToBeIgnored = new java.util.HashMap();
      }
      while (line != null) {
        if ((line.length() > 0) && (line.charAt(0) != '#')) {
          tagIDsToBeIgnored.put(line.trim(), null);
        }
        line = reader.readLine();
      }
    } catch (java.io.FileNotFoundException fnfEx) {
      fnfEx.printStackTrace();
      throw fnfEx;
    } catch (java.io.IOException ioEx) {
      ioEx.printStackTrace();
      throw ioEx;
    } finally {
      if (reader != null) {
        // Runs on success and failure alike so the file is closed before the exception propagates.
        reader.close();
      }
    }
  }

  /**
   * Add a sensor ID prefix.
   */
  private String modifyID(String id) {
    // With prefix "P_" a detector key "X-3" becomes "P_X-3"; without a prefix the ID is returned
    // unchanged.
    return (idPrefix == null) ? id : (idPrefix + id);
  }

  /**
   * This method converts a command to the Sonitor format. Only the GETIMAGE
   * command is supported.
   * 
   * @param controllerName
   *          the controller to which the command should be sent.
   * @param deviceID
   *          the device to which the command should be sent.
   * @param tagID
   *          the tag the command refers to.
   * @param commandName
   *          the command to send.
   * @param parameters
   *          parameters for the command; if null, all images are requested.
   * @param reply
   *          whether a reply is expected.
   * @return an array of commands for the controller, or null if the command
   *         is not supported.
   */
  public String[] convertCommand(String controllerName, String deviceID, String tagID, String commandName, HashMap parameters, boolean reply) throws AtlasException {
    // GETIMAGE yields four strings: the command, the "ImageName" entry of parameters (null if that
    // key is absent) or "ALL" without parameters, and two empty strings; any other command yields
    // null.
    String[] commands = null;
    if (COMMAND_TYPE_GETIMAGE.equalsIgnoreCase(commandName)) {
      commands = new String[4];
      commands[0] = COMMAND_TYPE_GETIMAGE;
      if (parameters != null) {
        commands[1] = (String) parameters.get("ImageName");
      } else {
        commands[1] = "ALL";
      }
      commands[2] = "";
      commands[3] = "";
    }
    return commands;
  }

 /* for Debugging */
  public static void main(String[] args) {
    SonitorEventConverter ec;
		AtlasEventList list;
	
  	try {
  		ec = new SonitorEventConverter();
  		ec.setParameters("");
    	// Only sets DETECTION as the current block type, so the returned list is null.
    	list = ec.convert("DETECTION");
    	if (list != null) {
    		for (int i = 0; i < list.size(); i++)
      		System.out.println((list.get(i)).toString());
    	}
    	
  		// A 19-field record: tag 1, channel 0, battery code 0 and the selected flag 1; with no
  		// DETECTORS data the coordinates come out "0" and the battery status "2".
  		String event = "2007,3,27,11,29,53,280,1,192.168.0.150,0,6.04000,0.86000,0,0,0,0,0,0,1";
			list = ec.convert(event);
    	if (list != null) {
    		for (int i = 0; i < list.size(); i++) {
      		System.out.println((list.get(i)).toString());
      	}
    	}
    	
    	event = "2007,3,27,11,29,53,280,2,192.168.0.151,0,6.04000,0.86000,0,0,0,0,0,0,1";
	    	list = ec.convert(event);
    	if (list != null) {
    		for (int i = 0; i < list.size(); i++) {
      		System.out.println(list.get(i).toString());
      	}
  		}
  	} catch (AtlasException ex) {
    	ex.printStackTrace();
    }
  }

  /**
   * One DETECTORS record: IP address, channel, name, x, y, floor number and coverage radius. Parse
   * errors are only logged, leaving the remaining fields at -1 or null.
   */
  static class Detector {
    private String ipAddress = null;
    private int channelNo = -1;
    private String name = null;
    private double xPos = -1;
    private double yPos = -1;
    private int floorNo = -1;
    private double coverageRadius = -1;

    public Detector(String msg) {
      java.util.StringTokenizer tok = new java.util.StringTokenizer(msg, SONITOR_EVENT_ATTRIBUTES_SEPARATOR);
      int count;
      int len;
      try {
        count = tok.countTokens();
        if (count >= 7) {
          ipAddress = tok.nextToken().trim();
          channelNo = Integer.parseInt(tok.nextToken().trim());
          name = "";
          // the name itself may contain separators
          len = count - 6;
          for (int i = 0; i < len; i++) {
            name += tok.nextToken().trim();
            if (i < len - 1) {
              name += ",";
            }
          }
          xPos = Double.parseDouble(tok.nextToken().trim());
          yPos = Double.parseDouble(tok.nextToken().trim());
          floorNo = Integer.parseInt(tok.nextToken().trim());
          coverageRadius = Double.parseDouble(tok.nextToken().trim());
        } else {
          // Six tokens mean the IP address is missing, so the key becomes "-" plus the channel.
          if (count == 6) {
            ipAddress = "";
            channelNo = Integer.parseInt(tok.nextToken().trim());
            name = tok.nextToken().trim();
            xPos = Double.parseDouble(tok.nextToken().trim());
            yPos = Double.parseDouble(tok.nextToken().trim());
            floorNo = Integer.parseInt(tok.nextToken().trim());
            coverageRadius = Double.parseDouble(tok.nextToken().trim());
          } else {
            throw new Exception("Invalid number of tokens in message DETECTORS: 7 - " + tok.countTokens());
          }
        }
      } catch (Exception ex) {
        logger.error("SONITOR event: Format error! (" + msg + ")");
        ex.printStackTrace(System.out);
      }
    }

    public int getChannelNo() {
      return channelNo;
    }

    public double getCoverageRadius() {
      return coverageRadius;
    }

    public int getFloorNo() {
      return floorNo;
    }

    public String getIpAddress() {
      return ipAddress;
    }

    public String getName() {
      return name;
    }

    public double getXPos() {
      return xPos;
    }

    public double getYPos() {
      return yPos;
    }

    public String getKey() {
      return (ipAddress + "-" + channelNo);
    }
  }

  /**
   * One DETECTORSTATUS record: IP address, channel and numeric status, with a two-token form
   * lacking the IP address.
   */
  static class DetectorStatus {
    private String ipAddress = null;
    private int channelNo = -1;
    private int status;

    public DetectorStatus(String msg) {
      java.util.StringTokenizer tok = new java.util.StringTokenizer(msg, SONITOR_EVENT_ATTRIBUTES_SEPARATOR);
      try {
        if (tok.countTokens() >= 3) {
          ipAddress = tok.nextToken().trim();
          channelNo = Integer.parseInt(tok.nextToken().trim());
          status = Integer.parseInt(tok.nextToken().trim());
        } else {
          if (tok.countTokens() == 2) {
            ipAddress = "";
            channelNo = Integer.parseInt(tok.nextToken().trim());
            status = Integer.parseInt(tok.nextToken().trim());
          } else {
            throw new Exception("Invalid number of tokens in message DETECTORSTATUS: 3 - " + tok.countTokens());
          }
        }
      } catch (Exception ex) {
        logger.error("SONITOR event: Format error! (" + msg + ")");
        ex.printStackTrace(System.out);
      }
    }

    public int getChannelNo() {
      return channelNo;
    }

    public String getIpAddress() {
      return ipAddress;
    }

    /**
     * Only 0 and 1 have names; convertDiagnosticEvent matches these strings to choose severity.
     */
    public String getStatus() {
      String status = null;
      switch (this.status) {
        case 0:
          status = "offline";
          break;
        case 1:
          status = "online";
          break;
        default:
          status = "undefined";
          break;
      }
      return status;
    }

    public String getKey() {
      return (ipAddress + "-" + channelNo);
    }
  }

  /**
   * One DETECTION record of 19 fields: year, month, day, hour, minute, second, millisecond, tag,
   * IP address, channel, amplitude, confidence, movement, battery, button A, button B, tamper,
   * tether and selected. Move status comes before battery.
   */
  static class Detection {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int milliSec;
    private int tagID;
    private String ipAddress;
    private int channelNo;
    private double signalAmplitude;
    private double confLevel;
    private int batteryStatus;
    private int moveStatus;
    private int buttonA;
    private int buttonB;
    private int tamper;
    private int tether;
    private boolean selected;

    public Detection(String msg) {
      StringTokenizer tok = new StringTokenizer(msg, SONITOR_EVENT_ATTRIBUTES_SEPARATOR);
      if (logger.isFinerEnabled()) {
        logger.finer("Detection event = >" + msg + "<");
      }
      if (logger.isFinerEnabled()) {
        logger.finer("Detection token no. = " + tok.countTokens());
      }
      try {
        // The selected flag is assigned last, so any parse failure leaves it false and convert
        // skips the record.
        if (tok.countTokens() >= 19) {
          year = Integer.parseInt(tok.nextToken().trim());
          month = Integer.parseInt(tok.nextToken().trim());
          day = Integer.parseInt(tok.nextToken().trim());
          hour = Integer.parseInt(tok.nextToken().trim());
          minute = Integer.parseInt(tok.nextToken().trim());
          second = Integer.parseInt(tok.nextToken().trim());
          milliSec = Integer.parseInt(tok.nextToken().trim());
          tagID = Integer.parseInt(tok.nextToken().trim());
          ipAddress = tok.nextToken().trim();
          channelNo = Integer.parseInt(tok.nextToken().trim());
          signalAmplitude = Double.parseDouble(tok.nextToken().trim());
          confLevel = Double.parseDouble(tok.nextToken().trim());
          moveStatus = Integer.parseInt(tok.nextToken().trim());
          batteryStatus = Integer.parseInt(tok.nextToken().trim());
          buttonA = Integer.parseInt(tok.nextToken().trim());
          buttonB = Integer.parseInt(tok.nextToken().trim());
          tamper = Integer.parseInt(tok.nextToken().trim());
          tether = Integer.parseInt(tok.nextToken().trim());
          selected = (Integer.parseInt(tok.nextToken().trim()) == 1);
        } else {
          // Eighteen tokens mean the IP address is missing; the key becomes "-" plus the channel.
          if (tok.countTokens() == 18) {
            // message without IP address
            year = Integer.parseInt(tok.nextToken().trim());
            month = Integer.parseInt(tok.nextToken().trim());
            day = Integer.parseInt(tok.nextToken().trim());
            hour = Integer.parseInt(tok.nextToken().trim());
            minute = Integer.parseInt(tok.nextToken().trim());
            second = Integer.parseInt(tok.nextToken().trim());
            milliSec = Integer.parseInt(tok.nextToken().trim());
            tagID = Integer.parseInt(tok.nextToken().trim());
            ipAddress = "";
            channelNo = Integer.parseInt(tok.nextToken().trim());
            signalAmplitude = Double.parseDouble(tok.nextToken().trim());
            confLevel = Double.parseDouble(tok.nextToken().trim());
            moveStatus = Integer.parseInt(tok.nextToken().trim());
            batteryStatus = Integer.parseInt(tok.nextToken().trim());
            buttonA = Integer.parseInt(tok.nextToken().trim());
            buttonB = Integer.parseInt(tok.nextToken().trim());
            tamper = Integer.parseInt(tok.nextToken().trim());
            tether = Integer.parseInt(tok.nextToken().trim());
            selected = (Integer.parseInt(tok.nextToken().trim()) == 1);
          } else {
            // Any other field count leaves the record unselected.
            selected = false;
          }
        }
      } catch (Exception ex) {
        logger.error("SONITOR event: Format error! (" + msg + ")");
        ex.printStackTrace(System.out);
      }
    }

    public String getBatteryStatus() {
      int batteryLevel = -1;
      if (batteryStatus == 0) {
        batteryLevel = 2;
      } else {
        if (batteryStatus == 1) {
          batteryLevel = 1;
        }
      }
      return String.valueOf(batteryLevel);
    }

    /**
     * Flag order is button A, button B, tamper, tether, as passed to the notification event.
     */
    public boolean[] getButtons() {
      boolean[] buttons = new boolean[4];
      buttons[0] = (buttonA == 1) ? true : false;
      buttons[1] = (buttonB == 1) ? true : false;
      buttons[2] = (tamper == 1) ? true : false;
      buttons[3] = (tether == 1) ? true : false;
      return buttons;
    }

    /**
     * True when any of the four flags equals 1; any other value counts as not pressed.
     */
    public boolean isButtonPressed() {
      return ((buttonA == 1) || (buttonB == 1) || (tamper == 1) || (tether == 1));
    }

    public int getChannelNo() {
      return channelNo;
    }

    public double getConfLevel() {
      return confLevel;
    }

    public String getIpAddress() {
      return ipAddress;
    }

    public int getMoveStatus() {
      return moveStatus;
    }

    public boolean isSelected() {
      return selected;
    }

    public double getSignalAmplitude() {
      return signalAmplitude;
    }

    /**
     * The tag was parsed as an int, so "007" is reported as "7"; ignore-file entries must use that
     * form.
     */
    public String getTagID() {
      return String.valueOf(tagID);
    }

    /**
     * Builds an unpadded string such as "…-3-5 9:4:7.5", which SimpleDateFormat still parses
     * because numeric fields accept fewer digits; ".5" is read as 5 milliseconds, not 500. The
     * result uses the default time zone and is 0 when parsing fails.
     */
    public long getTimestamp() {
      String format = "yyyy-MM-dd HH:mm:ss.SSS";
      SimpleDateFormat sdf = new SimpleDateFormat(format);
      long ts = 0;
      StringBuffer buf = new StringBuffer();
      buf.append(year);
      buf.append("-");
      buf.append(month);
      buf.append("-");
      buf.append(day);
      buf.append(" ");
      buf.append(hour);
      buf.append(":");
      buf.append(minute);
      buf.append(":");
      buf.append(second);
      buf.append(".");
      buf.append(milliSec);
      try {
        ts = sdf.parse(buf.toString()).getTime();
      } catch (Exception e) {
      }
      return ts;
    }

    public String getKey() {
      return (ipAddress + "-" + channelNo);
    }
  }

  /**
   * One MAPS record: floor number, floor name and map name; tokens beyond the third are ignored.
   */
  static class Maps {
    private int floorNo;
    private String floorName;
    private String mapName;

    public Maps(String msg) {
      StringTokenizer tok = new StringTokenizer(msg, SONITOR_EVENT_ATTRIBUTES_SEPARATOR);
      try {
        if (tok.countTokens() >= 3) {
          floorNo = Integer.parseInt(tok.nextToken().trim());
          floorName = tok.nextToken().trim();
          mapName = tok.nextToken().trim();
        } else {
          throw new Exception("Invalid number of tokens in message MAPS: 3 - " + tok.countTokens());
        }
      } catch (Exception ex) {
        logger.error("SONITOR event: Format error! (" + msg + ")");
        ex.printStackTrace(System.out);
      }
    }

    public String getFloorName() {
      return floorName;
    }

    public int getFloorNo() {
      return floorNo;
    }

    public String getMapName() {
      return mapName;
    }
  }
  
  /**
   * Wraps a LOG line, which convert writes to the info log unchanged.
   */
  static class Log {
    private String message;

    public Log(String msg) {
			message = msg;
    }
    public String getMessage() {
      return message;
    }
  }

  /**
   * Wraps a BINARY line; its text is logged as received without decoding.
   */
  static class Binary {
    private String message;

    public Binary(String msg) {
			message = msg;
    }
    public String getMessage() {
      return message;
    }
  }
}
