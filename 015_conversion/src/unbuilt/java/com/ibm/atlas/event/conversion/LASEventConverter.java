package com.ibm.atlas.event.conversion;

import com.ibm.atlas.adminobjects.Device2Zones;
import com.ibm.atlas.datamanager.ZoneManager;
import com.ibm.atlas.event.AtlasALOEInfrastructureAlertEvent;
import com.ibm.atlas.event.AtlasChokePointEvent;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventActions;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.event.AtlasTagLocationEvent;
import com.ibm.atlas.event.LASEventConstants;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.util.DMTools;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class LASEventConverter extends AbstractEventConverter {

    static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n" +
                                   "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
                                   "US Government Users Restricted Rights - Use, duplication or\r\n" +
                                   "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
                                   "IBM Corp.\r\n";

    private int controllerId;
    
    // Description of the accepted parameter string
    private static final String PARAMETER_PATTERN = "[[IDPrefix=<string>;][ignoreTagIDs=<name of file containing tag IDs>;]" +
                                                     "[providerLocale=<ISO-639 code>;]]";
    
    // Reserved parameter keywords
    private static final String PARAMETER_KEYWORD1 = "IDPrefix";
    private static final String PARAMETER_KEYWORD2 = "ignoreTagIDs";
    private static final String PARAMETER_KEYWORD3 = "providerLocale";
    private static final String PARAMETER_KEYWORD4 = "processExtendedData";
    
    // Locale for parsing coordinates; if null, coordinates are taken as given
    private Locale providerLocale = null;
    private NumberFormat formatter = null;
    
    // Optional prefix for asset ID
    private String idPrefix = null;
    
    // Asset IDs of tag to be ignored
    private HashMap tagIDsToBeIgnored = null;
    
    private String tagIDsInputFileName = null;
    
    // Whether actions are assigned to notification and telemetry data
    private boolean processExtendedData = false;
    
    // For accessing Device to Zone associations
    ZoneManager zoneManager = null;
    
    private DMTools tools = new DMTools();
    
    /*
     * Default constructor
     */
    public LASEventConverter( ) {
    }
        
    public LASEventConverter(int controllerId) {
    	this.controllerId = controllerId;
    	setDefaults();
    }

    /**
     * Parameter errors are printed and swallowed, so the converter is still built with whatever
     * settings were applied before the failing keyword.
     */
    public LASEventConverter(int controllerId, String parameters) {
    	this.controllerId = controllerId;
        
    	try {
            parseParameters(parameters);
        } catch (AtlasException ex) {
            ex.printStackTrace();
        }
    }

    public String showParameters() {
        return PARAMETER_PATTERN;
    }
    
    /**
     * Only string input is handled; any other object type yields null.
     */
    public AtlasEventList convert(Object providerEvent) {
        return null;
    }
    
    public AtlasEventList convert(String providerEvent) {
        // An empty or null input leaves eventType as "", which matches no branch, so the method
        // returns null.
        String eventType = "";
        
        if ((providerEvent != null) && ( providerEvent.length() > 0 ) ) {
            eventType = providerEvent.substring(0, 1);
        }
        
        if ("L".equalsIgnoreCase(eventType)) { // Location event
            AtlasTagLocationEvent atlasLocationEvent = convertTagLocationEvent(providerEvent);
            
            if (atlasLocationEvent != null) {
                int dimensionality = LASEventConstants.getDimensionality(atlasLocationEvent.getQuality());
                
                // Dimensionality 0 means a proximity-only reading. It becomes a choke point event
                // only when the reader has a zone association for this controller; otherwise the
                // plain location event is returned.
                if (dimensionality == 0) { // Tag and reader have had proximity events, report choke point event
                    AtlasChokePointEvent atlasChokePointEvent = convertChokePointEvent(atlasLocationEvent);
                    
                    if (atlasChokePointEvent != null) {
                        return makeList(atlasChokePointEvent);
                    } else {
                        return makeList(atlasLocationEvent);
                    }
                } else {
                    
                	return makeList(atlasLocationEvent);
                }
            }
            
            return null;
        }
        else if ("D".equalsIgnoreCase(eventType)) // Diagnostic event
        {
            return makeList(convertDiagnosticEvent(providerEvent));
        }
        else if ("N".equalsIgnoreCase(eventType)) // Notification event
        {
            return makeList(convertNotificationEvent(providerEvent));
        }
        else if ("H".equalsIgnoreCase(eventType)) // Heartbeat
        {
            // Heartbeats produce no event on purpose; a null return here means nothing to forward,
            // not a failure.
            return null;
        }
        else if ("T".equalsIgnoreCase(eventType)) // Telemetry data
        {
            return makeList(convertTelemetryEvent(providerEvent));
        }
        return null;
    }
    
    /*
     * Converts the given location provider data into an atlas location event.
     * format: L;<field>;<timestamp>;<tag>;<x>;<y>;<z>;<Event Source ID>;<D>;<Q>[;<buttons>][;<telemetry data>]
     * 
     * @param providerEvent  String containing the event data
     * @return AtlasTagLocationEvent, or null if the tag is to be ignored
     */
    private AtlasTagLocationEvent convertTagLocationEvent(String providerEvent) {
        AtlasTagLocationEvent atlasEvent = null;
        StringTokenizer tok = new StringTokenizer(providerEvent, ";");
        
        // Ten tokens are required because the fields through Q are always consumed without further
        // checks; buttons and telemetry are optional. StringTokenizer skips empty fields, so
        // "L;;123;..." counts as one token fewer and shifts every later field left.
        if ((tok != null) && (tok.countTokens() >= 10)) {
            atlasEvent = new AtlasTagLocationEvent();
            
            tok.nextToken(); // Discard message type indicator 'L'
            tok.nextToken(); // Discard second field
            
            // Get timestamp, if any: otherwise, use system time
            try {
                // A blank field is skipped by the tokenizer, so it never lands here as an empty
                // string. Any non-numeric text is replaced by the current system time instead of
                // rejecting the event.
                atlasEvent.setTimeStamp(Long.parseLong(tok.nextToken()));
            }
            catch (Exception ex) {
                atlasEvent.setTimeStamp(System.currentTimeMillis());
            }
            
            // Get tag ID
            String str = tok.nextToken();
            
            // Check to see if this tag ID should be ignored while processing the events
            if ((tagIDsToBeIgnored != null) && tagIDsToBeIgnored.containsKey(str)) {
                // The ignore list is matched against the raw tag ID before idPrefix is prepended,
                // so the file must list unprefixed IDs.
                return null;
            }
            
            // Prepend the corresponding site-specific string to tag ID, if any
            atlasEvent.setTag( (idPrefix == null) ? str : idPrefix + str );
            
            // Get x, y, z coordinates
            String xCoord = tok.nextToken();
            String yCoord = tok.nextToken();
            String zCoord = tok.nextToken();
            
            // Without a providerLocale the coordinate text is passed through unchanged. With one,
            // for example a German locale, "12,5" parses to 12.5 and is stored as "12.5".
            if (formatter == null) { // No provider locale specified, use the given strings
                atlasEvent.setXCoordinate(xCoord);
                atlasEvent.setYCoordinate(yCoord);
                atlasEvent.setZCoordinate(zCoord);
            } 
            else {
                try {
                    // If one coordinate fails to parse, all three revert to their raw strings, so
                    // the set stays consistent even when X and Y had already been replaced.
                    // NumberFormat.parse also accepts a valid prefix, so "3.5abc" becomes 3.5.
                    atlasEvent.setXCoordinate(String.valueOf(formatter.parse(xCoord).doubleValue()));
                    atlasEvent.setYCoordinate(String.valueOf(formatter.parse(yCoord).doubleValue()));
                    atlasEvent.setZCoordinate(String.valueOf(formatter.parse(zCoord).doubleValue()));
                }
                // Just set coordinate values to the given string value
                catch (ParseException parEx) {
                    atlasEvent.setXCoordinate(xCoord);
                    atlasEvent.setYCoordinate(yCoord);
                    atlasEvent.setZCoordinate(zCoord);
                }
            }
            
            // Get Event Source ID
            str = tok.nextToken();
            
            // Prepend the corresponding site-specific string to reader ID, if any
            atlasEvent.setReader( (idPrefix == null) ? str : idPrefix + str );
            
            // Determine the type of tag
            try {
                int dimensionality = Integer.parseInt(tok.nextToken());
                int reliablility = Integer.parseInt(tok.nextToken());
                atlasEvent.setQuality(LASEventConstants.determineTagType(dimensionality, reliablility));
            }
            catch (Exception ex) {  // Just in case Q and D codes are invalid
                // "U" marks an unknown quality when D or Q is missing or not numeric.
                // getDimensionality in convert() then decides whether choke point handling
                // applies.
                atlasEvent.setQuality("U");
            }
            
            // Set a fixed signal strength
            atlasEvent.setSignalStrength(String.valueOf(2));
            
            atlasEvent.setHub(String.valueOf(controllerId));
            
            // Check if button states follow
            if (tok.hasMoreTokens()) {
                // A button token that stringToBooleanArray rejects with null is still consumed, so
                // the next token is treated as telemetry data.
                boolean[] buttons = tools.stringToBooleanArray(tok.nextToken());
                if (buttons != null) {
                    // Button states imply a notification event
                    LASNotificationEvent notificationEvent = new LASNotificationEvent();
                    
                    notificationEvent.setControllerID(atlasEvent.getHub());
                    notificationEvent.setTimeStamp(atlasEvent.getTimeStamp());
                    notificationEvent.setTagID(atlasEvent.getTag());
                    notificationEvent.setEventSourceID(atlasEvent.getReader());
                    notificationEvent.setButtons(buttons);
                    
                    // Also set notification event data for the output 'AtlasEvent' object
                    atlasEvent.setNotificationEvent(notificationEvent);
                    
                    // Determine the actions to be taken on the event
                    if (processExtendedData) {
                        // Both the button block and the telemetry block assign actions 0 and 3.
                        // When both are present, the second assignment replaces the first with the
                        // same values.
                        AtlasEventActions eventActions = new AtlasEventActions();
                        
                        eventActions.setAction(0);
                        eventActions.setAction(3);
                        atlasEvent.setActions(eventActions);
                    }
                }
            }
            
            // Check if telemetry data also follows
            if (tok.hasMoreTokens()) {
                LASTelemetryEvent telemetricEvent = new LASTelemetryEvent();
                
                telemetricEvent.setControllerID(atlasEvent.getHub());
                telemetricEvent.setTimeStamp(atlasEvent.getTimeStamp());
                telemetricEvent.setEventSourceID(atlasEvent.getReader());
                telemetricEvent.setTelemetricDataXML(tok.nextToken());
                
                // Also set telemetry event data for the output 'AtlasEvent' object
                atlasEvent.setTelemetryEvent(telemetricEvent);
                
                // Determine the actions to be taken on the event
                if (processExtendedData) {
                    AtlasEventActions eventActions = new AtlasEventActions();
                    
                    eventActions.setAction(0);
                    eventActions.setAction(3);
                    atlasEvent.setActions(eventActions);
                }
            }
            
        }    
        
        return atlasEvent;
    }
    
    /*
     * Converts the given diagnostic provider data into an infrastructure alert event.
     *
     * @param providerEvent String containing the event data
     * @return AtlasALOEInfrastructureAlertEvent
     */
    private AtlasALOEInfrastructureAlertEvent convertDiagnosticEvent(String providerEvent) {
    	AtlasALOEInfrastructureAlertEvent atlasEvent = null;
        StringTokenizer tok = new StringTokenizer(providerEvent, ";");
        
        // Five tokens cover type, second field, timestamp, severity and message ID, which are read
        // without checks. Sensor, tag, message and battery are optional and must appear in this
        // order; a message cannot be given without a sensor and tag before it.
        if ((tok != null) && (tok.countTokens() >= 5)) {
        	atlasEvent = new AtlasALOEInfrastructureAlertEvent();
            
            tok.nextToken(); // Discard message type identifier 'D'
            tok.nextToken(); // Discard second field
            
            // Get timestamp, if any: otherwise, use system time
            try {
                atlasEvent.setTimeStamp(Long.parseLong(tok.nextToken()));
            }
            catch (Exception ex) {
                atlasEvent.setTimeStamp(System.currentTimeMillis());
            }
            
            // Get the event severity
            try {
                atlasEvent.setSeverity(Integer.parseInt(tok.nextToken()));
            } catch (Exception ex) {
                // A missing or non-numeric severity falls back to 3.
                atlasEvent.setSeverity(3);
            }
            
            // Get the message ID
            atlasEvent.setMessageId(tok.nextToken());
            
            // Get the reporting sensor, if any
            if (tok.hasMoreTokens()) {
                atlasEvent.setSensor( (idPrefix == null) ? tok.nextToken() : idPrefix + tok.nextToken() );
            }
            
            // Get tag ID
            if (tok.hasMoreTokens()) {
                String str = tok.nextToken();
                
                // Check to see if this tag ID should be ignored while processing the events
                if ((tagIDsToBeIgnored != null) && tagIDsToBeIgnored.containsKey(str)) {
                    // An ignored tag drops the whole diagnostic event, including any sensor or
                    // battery data it carried.
                    return null;
                }
                
                // Prepend the corresponding site-specific string to tag ID, if any
                atlasEvent.setTag( (idPrefix == null) ? str : idPrefix + str );
            }
            
            // Get the message, if any
            if (tok.hasMoreTokens()) {
                atlasEvent.setMessage(tok.nextToken());
            }   
            
            // Get value of battery level
            if (tok.hasMoreTokens()) {
                atlasEvent.setBattery(tok.nextToken());
            }
            
            atlasEvent.setDisplayAlert(false);
            atlasEvent.setLogInCEI(true);
            atlasEvent.setHub(String.valueOf(controllerId));
        }    
        
        return atlasEvent;
    }

    /*
     * Creates a choke point event if the reader of the location event is associated with a zone.
     *
     * @param atlasLocationEvent the location event
     * @return AtlasChokePointEvent, or null if the reader has no zone association
     */
    private AtlasChokePointEvent convertChokePointEvent(AtlasTagLocationEvent atlasLocationEvent) {
    	AtlasChokePointEvent atlasEvent = null;
    	String receiver = atlasLocationEvent.getReader();
    	
        try {
            // The ZoneManager instance is fetched on first use and kept. A database failure while
            // reading associations only logs a message and yields null, so the caller falls back
            // to the location event.
            if (zoneManager == null) {
                zoneManager = ZoneManager.getInstance();
            }
            
            // Find the device in the Device to Zone Association Cache
            List deviceToZoneAssociations = zoneManager.getDeviceToZoneAssociations();
            
            for (int i = 0;  i < deviceToZoneAssociations.size(); i++) {
                Device2Zones d2z = (Device2Zones) deviceToZoneAssociations.get(i);
                
                // A device ID is unique only within a hub, so both the controller and the reader
                // must match. The reader ID already carries idPrefix, so zone device IDs must be
                // stored with that prefix. The first match wins.
                if ( controllerId == d2z.getHubID() && d2z.getDeviceID().equals(receiver)) {
                    // Device found, generate choke point event
                	atlasEvent = new AtlasChokePointEvent(null);
                    
                    atlasEvent.setControllerId         (String.valueOf(controllerId));
                    atlasEvent.setChokePointId         (receiver);
                    atlasEvent.setTagId                (atlasLocationEvent.getTag());
                    atlasEvent.setExtendedProperties   (atlasLocationEvent.getSignalStrength());
                    // The choke point time is the conversion time, not the provider timestamp of
                    // the location event.
                    atlasEvent.setTimeStamp            (System.currentTimeMillis());
                    atlasEvent.setXCoordinate          (atlasLocationEvent.getXCoordinate());
                    atlasEvent.setYCoordinate          (atlasLocationEvent.getYCoordinate());
                    atlasEvent.setZCoordinate          (atlasLocationEvent.getZCoordinate());
                    
                    // Set actions for choke point event
                    AtlasEventActions eventActions = new AtlasEventActions();
                    
                    eventActions.setAction(0);
                    // Choke point events carry actions 0 and 30, unlike the 0 and 3 used for
                    // extended data.
                    eventActions.setAction(30);
                    atlasEvent.setActions(eventActions);
                    
                    break;                
                }
            }
        }
        catch (AtlasDBException dbEx) {
            System.out.println("Cannot access ZoneManager cache: " + dbEx.getMessage());
        }
        
        return atlasEvent;
    }
    
    private void setDefaults() {
        idPrefix = null;
        tagIDsToBeIgnored = null;
    }
    
    /*
     * Converts the given notification provider data into a notification event.
     *
     * @param providerEvent String containing the event data
     * @return LASNotificationEvent
     */
    private LASNotificationEvent convertNotificationEvent(String providerEvent) {
        LASNotificationEvent atlasEvent = null;
        StringTokenizer tok = new StringTokenizer(providerEvent, ";");
        
        // Six tokens are needed because the button field is read unconditionally. The tag and
        // source IDs here get no idPrefix, unlike in location events.
        if ((tok != null) && (tok.countTokens() >= 6)) {
            atlasEvent = new LASNotificationEvent();
            
            atlasEvent.setControllerID(String.valueOf(controllerId));
            
            tok.nextToken(); // Discard message type identifier 'N'
            tok.nextToken(); // Discard second field
            // Get timestamp, if any: otherwise, use system time
            try {
                atlasEvent.setTimeStamp(Long.parseLong(tok.nextToken()));
            }
            catch (Exception ex) {
                atlasEvent.setTimeStamp(System.currentTimeMillis());
            }
            atlasEvent.setTagID(tok.nextToken());
            atlasEvent.setEventSourceID(tok.nextToken());
            atlasEvent.setButtons(tools.stringToBooleanArray(tok.nextToken()));
            
            // Determine the actions to be taken on the event
            if (processExtendedData) {
                AtlasEventActions eventActions = new AtlasEventActions();
                
                eventActions.setAction(0);
                eventActions.setAction(3);
                atlasEvent.setActions(eventActions);
            }
        }    
        
        return atlasEvent;
    }

    /*
     * Converts the given telemetry provider data into a telemetry event.
     *
     * @param providerEvent String containing the event data
     * @return LASTelemetryEvent
     */
    private LASTelemetryEvent convertTelemetryEvent(String providerEvent) {
        LASTelemetryEvent atlasEvent = null;
        StringTokenizer tok = new StringTokenizer(providerEvent, ";");
        
        // Five tokens cover type, second field, timestamp, source ID and telemetry XML. The source
        // ID gets no idPrefix here.
        if ((tok != null) && (tok.countTokens() >= 5)) {
            atlasEvent = new LASTelemetryEvent();
            
            atlasEvent.setControllerID(String.valueOf(controllerId));
            
            tok.nextToken(); // Discard message type identifier 'T'
            tok.nextToken(); // Discard second field
            // Get timestamp, if any: otherwise, use system time
            try {
                atlasEvent.setTimeStamp(Long.parseLong(tok.nextToken()));
            }
            catch (Exception ex) {
                atlasEvent.setTimeStamp(System.currentTimeMillis());
            }
            
            // The telemetry XML must not contain ';', because the tokenizer would cut it at the
            // first one.
            atlasEvent.setEventSourceID(tok.nextToken());
            atlasEvent.setTelemetricDataXML(tok.nextToken());

            // Determine the actions to be taken on the event
            if (processExtendedData) {
                AtlasEventActions eventActions = new AtlasEventActions();
                
                eventActions.setAction(0);
                eventActions.setAction(3);
                atlasEvent.setActions(eventActions);
            }
        }    
        
        return atlasEvent;
    }
    
    /*
     * Parses the parameter parameters given and sets appropriate internal values
     *
     * @param parameters A list of 'keyword=value' pairs to specify various parameters
     */
    private void parseParameters(String parameters) throws AtlasException {
        // Only idPrefix is reset. The ignore list, locale and processExtendedData keep earlier
        // values when setParameters is called again with parameters that omit them.
        idPrefix = null;
    	
        if (parameters == null) {
            // Do nothing
        }
        else {
            // '=' and ';' are both delimiters, so keywords and values alternate. A value
            // containing either character breaks the pairing, and an empty value makes the next
            // keyword be taken as the value.
            StringTokenizer tok = new StringTokenizer(parameters, "=;");
            String keyword = null;
            
            while (tok.hasMoreTokens()) {
                // A keyword that has no token after it is rejected with AtlasException.
                keyword = tok.nextToken().trim();
                if (!tok.hasMoreTokens()) {
                    throw new AtlasException("Keyword '" + keyword + "' has no value.");
                }
                
                // Try site prefix
                if (PARAMETER_KEYWORD1.equalsIgnoreCase(keyword)) {
                    idPrefix = tok.nextToken();
                }
                // Try set of tag IDs to be ignored from incoming events
                else if (PARAMETER_KEYWORD2.equalsIgnoreCase(keyword)) {
                    tagIDsInputFileName = tok.nextToken();
                    
                    try {
                        readTagIDsToBeIgnored(tagIDsInputFileName);
                    }
                    catch (FileNotFoundException fnfEx) {
                        throw new AtlasException("'" + tagIDsInputFileName + "' isn't a valid file name or the file does not exist.");
                    }
                    catch (IOException ioEx) {
                        throw new AtlasException("File '" + tagIDsInputFileName + "' is not accessible.");
                    }
                }
                // Try provider locale
                else if (PARAMETER_KEYWORD3.equalsIgnoreCase(keyword)) {
                    // The value is taken as a language code only; country-specific number formats
                    // cannot be selected.
                    providerLocale = new Locale(tok.nextToken()); // Assume language code is specified
                    formatter = NumberFormat.getInstance(providerLocale);
                }
                // Try processExtendedData
                else if (PARAMETER_KEYWORD4.equalsIgnoreCase(keyword)) {
                    String value = null;
                    
                    try {
                        value = tok.nextToken();
                        // Boolean.valueOf never throws; any text other than "true" (in any case)
                        // becomes false.
                        processExtendedData = Boolean.valueOf(value).booleanValue();
                    }
                    catch (Exception ex) {
                        throw new AtlasException("Parameter '" + PARAMETER_KEYWORD4 + "' has invalid (non-boolean) value '" + value + ".");
                    }
                }
                else {
                    throw new AtlasException("Invalid keyword '" + keyword + "' found.");
                }
            }
        }
        
        // Print out the parameters
        print();
    }
    
    private void print() {
        // processExtendedData is always printed in the non-empty branch, even when it is false.
        if  ((idPrefix == null) && (tagIDsToBeIgnored == null) && (providerLocale == null) && !processExtendedData) {
            System.out.println("No parameters specified!");
        } 
        else {
            System.out.println("Parameters:");
            System.out.println("===========");
            
            if (idPrefix != null) {
                System.out.println("IDPrefix=" + idPrefix);
            }
            
            if (tagIDsToBeIgnored != null) {
                Iterator iter = tagIDsToBeIgnored.keySet().iterator();
                
                System.out.println(PARAMETER_KEYWORD2 + "=");
                
                while (iter.hasNext()) {
                    System.out.println("   " + (String) iter.next());
                }
            }
            
            if (providerLocale != null) {
                System.out.println("providerLocale=" + providerLocale.getISO3Language());
            }
            
            System.out.println("processExtendedData=" + String.valueOf(processExtendedData));
        }
    }

    @Override
    public void setControllerId(int id) {
    	this.controllerId = id;
    }
    @Override
	public void setParameters(String parameters) throws AtlasException {
        if (parameters == null) {
            setDefaults();
        } else {
            parseParameters(parameters);
        }
	}

    private AtlasEventList makeList(AtlasEvent event) {
        if (event != null) {
            AtlasEventList eventList = new AtlasEventList();

            eventList.addEvent(event);
            return eventList;
        }
        return null;
    }
    
    /*
     * Reads in the list of tag IDs  to be ignored when processing incoming data
     */
    private void readTagIDsToBeIgnored(String fileName)
    throws FileNotFoundException, IOException {
        BufferedReader reader = null;
        
        try {
            reader = new BufferedReader(new FileReader(fileName));
            String line = reader.readLine();
            
            // An empty file leaves the map null, which means nothing is ignored. A file with only
            // comments gives an empty map, which print() still lists.
            if (line != null) {
                tagIDsToBeIgnored = new HashMap();
            }
            
            while (line != null) {
                // Only lines whose first character is '#' are comments. An indented "#" line is
                // stored as a trimmed tag ID, and a line of only spaces stores the empty string.
                if ( (line.length() > 0) && (line.charAt(0) != '#') ) { // Ignore comment lines
                    tagIDsToBeIgnored.put(line.trim(), null);
                }
                line = reader.readLine();
            }
        }
        catch (FileNotFoundException fnfEx) {
            fnfEx.printStackTrace();
            throw fnfEx;
        }
        catch (IOException ioEx) {
            ioEx.printStackTrace();
            throw ioEx;
        }
        finally {
            if (reader != null) {
                reader.close();
            }
        }
    }
    
}
