/*
 * Base for converters that turn a device facade's messages into internal AtlasEvent lists and then
 * into ISensorEvent objects, and that turn commands into one-line XML strings. Subclasses supply
 * both convert methods and parameter handling. The two sensor-event conversion methods call
 * convert and map each resulting event by its concrete type through lasEvent2SensorEvent. Helper
 * methods build choke-point events from the zone manager's device-to-zone list and fill reader or
 * choke-point coordinates from database lookups, most of them keyed by controllerId, so
 * setControllerId should run before they are used. System properties read in the constructor
 * switch performance recording on; setUIDTime and setPerfRecordTagID fill the shared aPerfRecord
 * that writePerformanceRecord then stores.
 */
package com.ibm.atlas.event.conversion;

import com.ibm.atlas.adminobjects.ContainerDevice;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Device2Zones;
import com.ibm.atlas.adminobjects.Devices;
import com.ibm.atlas.adminobjects.LasPerformance;
import com.ibm.atlas.constant.IEventProvider;
import com.ibm.atlas.constant.LASEventConstants;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.datamanager.ZoneManager;
import com.ibm.atlas.dbaccess.DBContainerDevice;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBDevices;
import com.ibm.atlas.dbaccess.DBLasPerformance;
import com.ibm.atlas.event.AtlasALOEInfrastructureAlertEvent;
import com.ibm.atlas.event.AtlasChokePointEvent;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventActions;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.event.AtlasNotificationEvent;
import com.ibm.atlas.event.AtlasTagLocationEvent;
import com.ibm.atlas.event.AtlasTelemetryEvent;
import com.ibm.atlas.event.base.LASDiagnosticEvent;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Instance state belongs to one converter: controller ID, cached zone manager, performance
 * recording objects, heartbeat message and event counter.
 */
public abstract class AbstractEventConverter  implements IEventConverter, IEventProvider
{

    static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n" +
    "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Example Corp.\r\n";

    
    /**
     * Element and attribute names used by convertCommand. LASCommands wraps one LASCommand holding
     * a Target, whose children are Controller, Device and Tag, and a Command whose name and reply
     * attributes and Parameter children carry the call.
     */
    public static final String LAS_COMMAND_ROOT_TAG="LASCommands";
    public static final String LAS_COMMAND_COMMAND_TAG="LASCommand";
    public static final String  LAS_COMMAND_TARGET_TAG="Target";
    public static final String  LAS_COMMAND_CONTROLLER_TAG="Controller";
    public static final String  LAS_COMMAND_DEVICE_TAG="Device";
    public static final String  LAS_COMMAND_TAG_TAG="Tag";
    public static final String  LAS_COMMAND_RTLSCOMMAND_TAG="Command";
    public static final String  LAS_COMMAND_RTLSCOMMAND_TAG_NAME_ATTR="name";
    public static final String  LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR="reply";
    public static final String  LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR_VAL_TRUE="true";
    public static final String  LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR_VAL_FALSE="false";
    public static final String  LAS_COMMAND_RTLSCOMMANDPARM_TAG="Parameter";
    public static final String  LAS_COMMAND_RTLSCOMMANDPARM_TAG_NAME_ATTR="name";

    
    /**
     * One compact Format is shared by every instance; convertCommand sets its encoding and an
     * empty line separator on each call before output.
     */
    private static final Format XML_FORMAT = Format.getCompactFormat();
    private static final String CHARSET = "UTF-8";
    
    /**
     * id of the los hub associated with this converter
     */
    protected int controllerId;
    
    /**
     * Fetched from ZoneManager.getInstance on the first choke-point conversion and reused
     * afterwards.
     */
    private ZoneManager zoneManager = null;


    /**
     * The database writer and the single reusable record it stores are created only when
     * performance recording is enabled in the constructor; otherwise both stay null.
     */
    protected DBLasPerformance dBLasPerformance = null;
    protected LasPerformance   aPerfRecord      = null;
    /**
     * Set from system properties in the constructor, where the detail flag forces the general one
     * on. writePerformanceRecord clears the general flag after a failed store, which stops all
     * later recording for this converter.
     */
    protected boolean          writePerformanceRecords = false;
    protected boolean          writePerformanceRecordsDetail = false;
    /**
     * Source message UID time in milliseconds, set by setUIDTime and also copied into the
     * performance record's timestamp.
     */
    protected long uIDTime = 0;
    
    /**
     * Message appended in case of a connection heartbeat
     * The format depends on the device type
     * (e.g. empty xml document)
     */
    protected Object heartbeatMessage = null;

    /**
     * Supplies the event ID of location and choke-point sensor events; it rises by one per such
     * event and is never reset. Diagnostic, telemetry and notification events do not consume an
     * ID.
     */
    protected long	eventCount = 0;

    /**
     * Tag ID from the AnalysePerf4TagID property; when non-empty, performance records are stored
     * only for that tag. It stays null when recording is off.
     */
    protected String analysedTagID = null;
    
    
    protected AbstractEventConverter()
    {
        // Both flags default to false when the property is absent. Example:
        // Performance4TagProcessing false and Performance4TagProcessingDetail true end with both
        // flags true, AnalysePerf4TagID read with an empty-string default, and a new record with
        // component 1.
        try
        {
          //get the system variables to see if we are writing performance stats for tag processing
          writePerformanceRecords = SystemPropertiesManager
                .getInstance()
                .getSystemProperty(
                        "Performance4TagProcessing",
                        false);
          writePerformanceRecordsDetail = SystemPropertiesManager
                .getInstance()
                .getSystemProperty(
                        "Performance4TagProcessingDetail",
                        false);        
          //if detail is requested force general recording as well
          if ( writePerformanceRecordsDetail )
        	  writePerformanceRecords = true;
          
          // The analysed tag ID, the database writer and the record are created only here, so with
          // recording off they all stay null.
          if ( writePerformanceRecords )
          {
        	  analysedTagID = SystemPropertiesManager
              .getInstance()
              .getSystemProperty(
              		  "AnalysePerf4TagID",
                      "");
        	  dBLasPerformance = new DBLasPerformance();
        	  aPerfRecord      = new LasPerformance();
        	  // Every record written by this converter carries component 1.
        	  aPerfRecord.setComponent(1);
          }
        }
        catch (Exception excep)
        {
          // Any failure while reading properties or creating the writer turns recording off;
          // fields assigned before the failure keep their values.
          writePerformanceRecords = false;
        }          
    }

    /**
     * converts message string from facade to system
     * internal format (AtlasEvent)
     * @param providerEvent
     * @return AtlasEventList
     */
    public abstract AtlasEventList convert(String providerEvent);

    /**
     * converts message object from facade to system
     * internal format (AtlasEvent)
     * @param providerEvent
     * @return AtlasEventList
     */
    public abstract AtlasEventList convert(Object providerEvent);
    
    /**
     * Generic implementation of the conversion of a command into device specific format
     * according to the LAS XML command schema
     * 
     * @see com.ibm.atlas.event.conversion.IEventConverter#convertCommand(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.util.HashMap, boolean)
     */
    public String[] convertCommand(String controllerName, 
			String deviceID, 
			String tagID,
			String commandName, 
			HashMap parameters, 
			boolean reply)
    throws AtlasException
    {
        // Builds a one-document JDOM tree, serializes it and returns it as the only element of the
        // result array. Subclasses that need a device-specific command format override this
        // method.
        String[] rtlsCommands = null;
        
        //build up the xml document according to the LAS XML command schema
        Element root = new Element(LAS_COMMAND_ROOT_TAG);
        
        Element lasCommand = new Element(LAS_COMMAND_COMMAND_TAG);
        
        Element target = new Element(LAS_COMMAND_TARGET_TAG);
        // Each Target child is added only when its argument is non-null, so the Target element is
        // empty if all three are null.
        if ( controllerName != null )
        {
            Element controller = new Element(LAS_COMMAND_CONTROLLER_TAG);
            controller.setText(controllerName);
            target.addContent(controller);
        }
        if ( deviceID != null )
        {
            Element device = new Element(LAS_COMMAND_DEVICE_TAG);
            device.setText(deviceID);
            target.addContent(device);
        }
        if ( tagID != null )
        {
            Element tag = new Element(LAS_COMMAND_TAG_TAG);
            tag.setText(tagID);
            target.addContent(tag);
        }
        // The Target is added before the Command, so it always comes first inside LASCommand.
        lasCommand.addContent(target);
        
        
        Element command = new Element(LAS_COMMAND_RTLSCOMMAND_TAG);
        command.setAttribute(LAS_COMMAND_RTLSCOMMAND_TAG_NAME_ATTR, commandName);
        // reply is written as the literal text true or false.
        command.setAttribute(LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR, reply ? LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR_VAL_TRUE : LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR_VAL_FALSE);

        
        // Parameters become Parameter children in the map's iteration order, each named by its
        // key, with value.toString() as its text. A non-String key fails the cast with
        // ClassCastException, and a null value throws NullPointerException. A null or empty map
        // gives a Command with no children.
        if ( parameters != null && parameters.size() > 0 )
        {
	        Iterator iter = parameters.keySet().iterator();
	        while (iter.hasNext()) {
	            String key = (String) iter.next();
	            Element parameter = new Element(LAS_COMMAND_RTLSCOMMANDPARM_TAG);
	            parameter.setAttribute(LAS_COMMAND_RTLSCOMMANDPARM_TAG_NAME_ATTR, key);
	            parameter.setText(parameters.get(key).toString());
	            command.addContent(parameter);
	        }
        }
        lasCommand.addContent(command);
        root.addContent(lasCommand);
        
        Document document = new Document(root);
        
        
        //generate the xml string
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The output is compact XML with UTF-8 declared in the XML header, all on one line: a
        // hub's command port reads one command a line.
        XML_FORMAT.setEncoding(CHARSET );
        XML_FORMAT.setLineSeparator("");
        XMLOutputter xmlOutputter = new XMLOutputter();
        // The outputter is new per call, but its format is the shared static one configured just
        // above.
        xmlOutputter.setFormat(XML_FORMAT);
        try {
            xmlOutputter.output(document, buffer);
            // On success the array always has length one and holds the whole document, XML
            // declaration included.
            rtlsCommands = new String[1];
            rtlsCommands[0] = buffer.toString();
            return rtlsCommands;
        } catch (IOException ioEx) {
        	 // An IOException from the outputter is wrapped as ATL08015E with a message naming the
        	 // command and the controller.
        	 throw new AtlasException(
     				MessageCode.ATL08015E,
     				null,
     				ioEx,
     				new StringBuilder("XML generation for command '")
     						.append(commandName).append("' for controller ")
     						.append(controllerName).append(" failed: ").toString());
        }
    }

    /**
     * set the id of that controller associated
     * with this event processor
     * @param id - controller id
     */
    public abstract void setControllerId(int id);
    
    /**
     * Sets the parameters of the event converter.
     * @param parameters Filled XML Document with event converter parameters
     * @throws AtlasException Document cannot be parsed
     */
    public abstract void setParameters(String parameters) throws AtlasException;
    
    /**
     * Shows the event converter parameters in its XML configuration document format.
     * @return XML Document of the current event converter parameters
     */
    public abstract String showParameters();


    /**
     * Returns commands to be executed on connect of the facade.
     * The default implementation does nothing. Implementers may override.
     * 
     * @see com.ibm.atlas.event.conversion.IEventConverter#getInitializationCommands()
     */
    public String[] getInitializationCommands()
    {
        // Returning null tells the caller there are no initialization commands.
        return null;
    }


    /**
     * Returns commands to be executed on disconnect of the facade.
     * The default implementation does nothing. Implementers may override.
     * 
     * @see com.ibm.atlas.event.conversion.IEventConverter#getTerminationCommands()
     */
    public String[] getTerminationCommands()
    {
        // Returning null tells the caller there are no termination commands.
        return null;
    }


    /**
     * Method to handle the writing of event converter performance records
     * @param converterName
     * @param stepNo
     * @param parameters
     */
    protected void writePerformanceRecord(String converterName, int stepNo, String parameters)
    {
    	//Dump the performance stats for the converters
    	if ( writePerformanceRecords )
    	{
    		//is analysedTagID is set which indicates that we have been asked to analyse a specific tags processing 
    		//we will only log details for that tagID
    		if ( analysedTagID == null ||
    			 analysedTagID != null && analysedTagID.length() <= 0 ||
    			 analysedTagID != null && analysedTagID.length() > 0 && aPerfRecord.getTagId() != null &&
    			 analysedTagID.equals(aPerfRecord.getTagId()) )
    		{
    			// The filter above passes when no tag is analysed (null or empty) or when the
    			// record's current tag equals the analysed one. Example: with AnalysePerf4TagID
    			// set to T1, a record tagged T2 is skipped, and so is a record with no tag yet.
    			try
    			{
    				// The same record object is reused: step and parameters are overwritten on
    				// each call, while time and tag keep what setUIDTime and setPerfRecordTagID
    				// last set.
    				aPerfRecord.setStep(stepNo);
		    		aPerfRecord.setParameters((converterName+";"+parameters) != null ? parameters : "");
		    		// Stores one row from the record's current state, so each call with recording
		    		// on and the filter passed adds one row.
		    		dBLasPerformance.create(aPerfRecord);
    			}
		    	catch (Exception exception) 
		        {	
		            new AtlasException(MessageCode.ATL01002E, null, exception, parameters);
		            // After a failed store, recording stays off for the rest of this converter's
		            // life.
		            writePerformanceRecords = false;
		        }
    		}
    	}
    }

    
    /**
     * Get the source message UID time
     * * @return Return the source message UID time
     */
    public long getUIDTime()
    {
      return uIDTime;
    }
    
    /**
     * set the source message UID time
     */
    public void setUIDTime(long time)
    {
      // Also stamps the performance record, which is created only when recording was enabled at
      // construction.
      uIDTime = time;
      aPerfRecord.setTime(new Timestamp(time));
    }

    /**
     * Set the message TagID that has been received from the Facade
     */
    public void setPerfRecordTagID(String tagID)
    {      
      // The tag set here is what the analysed-tag filter in writePerformanceRecord compares
      // against.
      aPerfRecord.setTagId(tagID);
    }

    /**
     * Returns the last heartbeat message.
     * This message is used to send some pseudo heartbeat message
     * to indicate that the connection is still alive and data
     * transmission will continue (if something happen).
     * The default implementation returns <code>null</code>. Converter
     * implementations may override this method.
     * @return   heartbeat message or <code>null</code> 
     * @see com.ibm.atlas.event.conversion.IEventConverter#getHeartbeatEvent()
     */
    public Object getHeartbeatEvent()
    {
        // Stays null unless a subclass assigns heartbeatMessage.
        return heartbeatMessage;
    }
    
    /**
     * Converts the location event into an AtlasChokePointEvent if its reader
     * is a choke point receiver of this controller
     * @param atlasLocationEvent
     * @return the choke point event or <code>null</code>
     */
    protected AtlasChokePointEvent convertChokePointEvent(AtlasTagLocationEvent atlasLocationEvent)
    {
        // Result stays null when the reader is not a device of this controller or when the zone
        // lookup fails.
        AtlasChokePointEvent atlasEvent = null;
        
    	// check if reader is CoordinateChokePoint Receiver of this controller
        
        String receiver=atlasLocationEvent.getReader();
        // The zone manager is fetched once and cached in the field for later calls.
        try { if (zoneManager == null) {
            zoneManager = ZoneManager.getInstance();
        }
		
        // Scans the device-to-zone associations in list order; the first one whose hub ID equals
        // controllerId and whose device ID equals the event's reader produces the event, and the
        // loop then stops. A reader mapped to several zones therefore still yields one event.
        List deviceToZoneAssociations = zoneManager.getDeviceToZoneAssociations();
		for (int i = 0; i < deviceToZoneAssociations.size(); i++) {
			Device2Zones d2z = (Device2Zones) deviceToZoneAssociations.get(i);
			if ((controllerId==d2z.getHubID())&&(d2z.getDeviceID().equals(receiver))) {
                // The timestamp is the conversion time, not the reading's time, and the signal
                // strength travels as the extended properties. No coordinates are set here;
                // addDeviceLocation for choke points can add them.
                atlasEvent = new AtlasChokePointEvent(null);
                atlasEvent.setControllerId(String.valueOf(controllerId));
                atlasEvent.setChokePointId(receiver);
                atlasEvent.setTagId(atlasLocationEvent.getTag());
                atlasEvent.setExtendedProperties(atlasLocationEvent.getSignalStrength());
                atlasEvent.setTimeStamp(System.currentTimeMillis());
                // Set ChokePoint Action
                AtlasEventActions eventActions = new AtlasEventActions();
                // Both actions go on one AtlasEventActions: store in the database and run zone
                // checking.
                eventActions.setAction(AtlasEventActions.ACTION_STORE_IN_DB);
                eventActions.setAction(AtlasEventActions.ACTION_PERFORM_ZONE_CHECKING);
                atlasEvent.setActions(eventActions);
				break;
			}			
		} 
        } catch (AtlasDBException e) {
        }
        // A database error from the zone manager is swallowed, so callers get null exactly as when
        // no association matches.
        return atlasEvent;
    }
    
   
    /**
     * Get x,y,z coordinates for reader
     * @param useReaderTagID - when true then lookup reader id as if it was a tag id.
     * @param atlasEvent
     * @return
     */
    protected boolean addReaderCoordinates(AtlasTagLocationEvent atlasEvent,boolean useReaderTagID)
    {
        // Coordinates are written as the string form of the stored numbers, and the event is
        // touched only when a lookup succeeds.
        boolean coordinatesAdded = false;

        try
        {
            
            // With useReaderTagID set, the reader ID is looked up directly in the current-tag
            // table, and that tag's position becomes the reader's position.
            if (useReaderTagID)
            {
                DBCurrentTag dbCurrentTag=new DBCurrentTag();
                CurrentTag currentTag = dbCurrentTag.findByTagId(atlasEvent
                        .getReader());

                if (currentTag != null)
                {
                    atlasEvent.setXCoordinate(String
                            .valueOf(currentTag.getX()));
                    atlasEvent.setYCoordinate(String
                            .valueOf(currentTag.getY()));
                    atlasEvent.setZCoordinate(String
                            .valueOf(currentTag.getZ()));
                    coordinatesAdded = true;

                }

            }
            else
            {
                // Otherwise the reader's container devices are searched in list order; the first
                // one that has a tag ID with an existing current-tag row supplies the coordinates.
                DBContainerDevice dbContainerDevice = new DBContainerDevice();

                List containerDevices = dbContainerDevice.findByDeviceID(atlasEvent
                        .getReader());
                if (containerDevices != null)
                {
                    
                    DBCurrentTag dbCurrentTag=new DBCurrentTag();

                    int size=containerDevices.size();
                    for (int i = 0; i < size; i++)
                    {
                        ContainerDevice containerDevice = (ContainerDevice) containerDevices
                                .get(i);


                            // Container devices without a tag, or whose tag has no current row,
                            // are skipped and the search goes on.
                            if ( containerDevice.getTagId() != null )
                            {
                                CurrentTag currentTag = dbCurrentTag.findByTagId(containerDevice
                                    .getTagId());

                                if (currentTag != null)
                                {
                                    atlasEvent.setXCoordinate(String
                                            .valueOf(currentTag.getX()));
                                    atlasEvent.setYCoordinate(String
                                            .valueOf(currentTag.getY()));
                                    atlasEvent.setZCoordinate(String
                                            .valueOf(currentTag.getZ()));

                                    coordinatesAdded = true;
                                    break;
                                }
                            }

                    }
                    
                }
          }
        }
        catch (AtlasDBException dbEx)
        {
            // Database errors are printed and reported as false.
            dbEx.printStackTrace();
        }
        
        // True only when all three coordinates were written from one tag.
        return coordinatesAdded;
    }


    /**
     * Get x,y,z coordinates for reader
     * Used for motes, devices that sit on a wall in given position
     * @param atlasEvent
     * @return
     */
    protected boolean addReaderCoordinates(AtlasTagLocationEvent atlasEvent)
    {
        boolean coordinatesAdded = false;

        try
        {
          DBDevices dbDevices = new DBDevices();
          // The hub ID is parsed from the event's hub string, unlike addDeviceLocation, which uses
          // controllerId; a null or non-numeric hub throws NumberFormatException, which this
          // method does not catch.
          Devices device = dbDevices.findByHubIDDeviceID(Integer
                  .parseInt(atlasEvent.getHub()), atlasEvent
                  .getReader());
          
          // A missing device leaves the event unchanged and the result false.
          if (device != null)
          {
              
                atlasEvent.setXCoordinate(String
                        .valueOf(device.getXCoord()));
                atlasEvent.setYCoordinate(String
                        .valueOf(device.getYCoord()));
                atlasEvent.setZCoordinate(String
                        .valueOf(device.getZCoord()));

                coordinatesAdded = true;
          }
        }
        catch (AtlasDBException dbEx)
        {
            // Database errors are printed and reported as false.
            dbEx.printStackTrace();
        }
        
        return coordinatesAdded;
    }    
    
    /* (non-Javadoc)
     * @see com.ibm.atlas.event.conversion.IEventConverter#convertToIBMSensorEvent(java.lang.String)
     */
    public List convertToIBMSensorEvent(String providerEvent)
    {
        // Returns null, not an empty list, when convert yields null or no events. Otherwise it
        // returns a list that can still be empty if no event maps.
        List sensorEventList = null;
        
        // first convert to atlas events
        AtlasEventList lasEventList = convert(providerEvent);
        if ( lasEventList != null && lasEventList.size() > 0 )
        {
        	sensorEventList = new ArrayList();
            AtlasEvent lasEvent = null;
            ISensorEvent sensorEvent = null;
            
            for (int i=0,size=lasEventList.size(); i<size; i++)
            {
                lasEvent = lasEventList.get(i);
                // now convert to IBM sensor events
                sensorEvent = lasEvent2SensorEvent(lasEvent);
                // Events of unmapped types, or whose mapping raised a SensorEventException, are
                // dropped without notice.
                if ( sensorEvent != null )
                {
                    sensorEventList.add(sensorEvent);
                }
            }
        }
        return sensorEventList;
    }


    /* (non-Javadoc)
     * @see com.ibm.atlas.event.conversion.IEventConverter#convertToIBMSensorEvent(java.lang.Object)
     */
    public List convertToIBMSensorEvent(Object providerEvent)
    {
        // Same flow as the String variant, but it feeds the Object form of convert.
        List sensorEventList = null;
        
        // first convert to atlas events
        AtlasEventList lasEventList = convert(providerEvent);
        
        if ( lasEventList != null && lasEventList.size() > 0 )
        {
        	sensorEventList = new ArrayList();
            AtlasEvent lasEvent = null;
            ISensorEvent sensorEvent = null;
            
            for (int i=0,size=lasEventList.size(); i<size; i++)
            {
                lasEvent = lasEventList.get(i);
                // now convert to IBM sensor events
                sensorEvent = lasEvent2SensorEvent(lasEvent);
                if ( sensorEvent != null )
                {
                    sensorEventList.add(sensorEvent);
                }
            }
        }
        return sensorEventList;
    }

    /**
     * Converts the given LAS built-in event to an IBM Sensorevent. 
     * @param lasEvent
     * @return
     */
    private ISensorEvent lasEvent2SensorEvent(AtlasEvent lasEvent)
    {
        // The instanceof chain picks the mapping, and an event of any other type yields null.
        ISensorEvent sensorEvent = null;
        try
        {
            if ( lasEvent instanceof AtlasTagLocationEvent )
            {
                AtlasTagLocationEvent tagLocationEvent = (AtlasTagLocationEvent) lasEvent;
                LASLocationEvent event = new LASLocationEvent();
                String eventType = "rtls/report/location";
                event.setEventType(eventType);
                // Takes the next eventCount value as the ID; for example, counter 41 gives ID 41
                // and leaves 42.
                event.setEventID(String.valueOf(eventCount++));
                event.setControllerID(tagLocationEvent.getHub());
                //check if the event time is available (uid field is UID time in ms of generated the event on the source controller)
                if ( tagLocationEvent.getUid() > 0)
                	event.setEventTime(tagLocationEvent.getUid());
                else
                	event.setEventTime(System.currentTimeMillis());
            	// uid mirrors the chosen event time: the source UID time when it is positive, else
            	// the current time.
            	event.setUid(event.getEventTime());
                event.setEventSourceID(tagLocationEvent.getReader());
                event.setTagID(tagLocationEvent.getTag());
                
                event.setDimensionality(LASEventConstants.getDimensionality(tagLocationEvent.getQuality()));
                event.setReliability(LASEventConstants.getReliability(tagLocationEvent.getQuality()));
                // Dimensionality and reliability both come from the event's quality. Location type
                // is 1 when dimensionality is above 1 and 3 otherwise, so dimensionality 2 gives 1
                // and dimensionality 1 gives 3.
                event.setLocationType(event.getDimensionality() > 1 ? 1 : 3);
                
                event.setCoordSysID_Address(null);
                // Coordinates are parsed with Double.parseDouble, so a null coordinate throws
                // NullPointerException and a non-numeric one NumberFormatException. Neither is a
                // SensorEventException, so both propagate out of this method.
                event.setX(Double.parseDouble(tagLocationEvent.getXCoordinate()));
                event.setY(Double.parseDouble(tagLocationEvent.getYCoordinate()));
                event.setZ(Double.parseDouble(tagLocationEvent.getZCoordinate()));
                
                
                // Actions, notification and telemetry are copied only when present.
                if ( tagLocationEvent.getActions() != null )
                {
                    event.getExtendedLocationInfo().setActions(tagLocationEvent.getActions().getActions());
                }
                if ( tagLocationEvent.getNotificationEvent() != null )
                {
                    event.setNotificationEvent(tagLocationEvent.getNotificationEvent());
                }
                if ( tagLocationEvent.getTelemetryEvent() != null )
                {
                    event.setTelemetryEvent(tagLocationEvent.getTelemetryEvent());
                }
                
                // A SensorEventException raised while building the final event is swallowed below,
                // and the method then returns null.
                sensorEvent = event.lasEvent2SensorEvent();
            }
            else if ( lasEvent instanceof AtlasChokePointEvent )
            {
                AtlasChokePointEvent tagLocationEvent = (AtlasChokePointEvent) lasEvent;
                LASLocationEvent event = new LASLocationEvent();
                String eventType = "rtls/report/location";
                event.setEventType(eventType);
                event.setEventID(String.valueOf(eventCount++));
                event.setControllerID(tagLocationEvent.getControllerId());
                // Choke-point events always use the conversion time, whatever timestamp the event
                // itself holds.
                event.setEventTime(System.currentTimeMillis());
            	event.setUid(event.getEventTime());
                event.setEventSourceID(tagLocationEvent.getChokePointId());
                event.setTagID(tagLocationEvent.getTagId());
                
                // Fixed values for a choke point: dimensionality 0, reliability 2 and location
                // type 3.
                event.setDimensionality(0);
                event.setReliability(2); 
                event.setLocationType(3);
                
                event.setCoordSysID_Address(null);
                // Missing coordinates fall back to 0.0 for X and Y and to the constant shown for
                // Z, so a choke point that never went through addDeviceLocation still converts.
                event.setX(tagLocationEvent.getXCoordinate() != null  ? Double.parseDouble(tagLocationEvent.getXCoordinate()) : 0.0);
                event.setY(tagLocationEvent.getYCoordinate() != null  ? Double.parseDouble(tagLocationEvent.getYCoordinate()) : 0.0);
                event.setZ(tagLocationEvent.getZCoordinate() != null ? Double.parseDouble(tagLocationEvent.getZCoordinate()) : -2.147483648E09);
                
                
                if ( tagLocationEvent.getActions() != null )
                {
                    event.getExtendedLocationInfo().setActions(tagLocationEvent.getActions().getActions());
                }
                if ( tagLocationEvent.getNotificationEvent() != null )
                {
                    event.setNotificationEvent(tagLocationEvent.getNotificationEvent());
                }
                if ( tagLocationEvent.getTelemetryEvent() != null )
                {
                    event.setTelemetryEvent(tagLocationEvent.getTelemetryEvent());
                }
                
                sensorEvent = event.lasEvent2SensorEvent();
            }
            else if ( lasEvent instanceof AtlasALOEInfrastructureAlertEvent )
            {
                AtlasALOEInfrastructureAlertEvent diagnosticEvent = (AtlasALOEInfrastructureAlertEvent) lasEvent;
                LASDiagnosticEvent event = new LASDiagnosticEvent();
                String eventType = "rtls/report/diagnostic";
                event.setEventType(eventType);
                // Diagnostic, telemetry and notification events take no ID from eventCount and
                // always use the conversion time as event time and uid.
                event.setControllerID(diagnosticEvent.getHub());
                event.setEventTime(System.currentTimeMillis());
                event.setUid(event.getEventTime());
                event.setEventSourceID(diagnosticEvent.getSensor());
                
                if ( diagnosticEvent.getBattery() != null )
                {
                	// Battery is parsed only when present; non-numeric text throws
                	// NumberFormatException, which the SensorEventException catch does not handle.
                	event.setBatteryStatus(Integer.parseInt(diagnosticEvent.getBattery()));
                }
                event.setComponentID(null);
                event.setErrorID(diagnosticEvent.getMessageId());
                event.setErrorDescription(diagnosticEvent.getMessage());
                event.setSeverity(diagnosticEvent.getSeverity());
                event.setTagID(diagnosticEvent.getTag());
                
                sensorEvent = event.lasEvent2SensorEvent();
            }
            else if ( lasEvent instanceof AtlasTelemetryEvent )
            {
                AtlasTelemetryEvent telemetryEvent = (AtlasTelemetryEvent) lasEvent;
                LASTelemetryEvent event = new LASTelemetryEvent();
                String eventType = "rtls/report/telemetry";
                event.setEventType(eventType);
                event.setControllerID(telemetryEvent.getControllerID());
                event.setEventTime(System.currentTimeMillis());
                event.setUid(event.getEventTime());
                event.setEventSourceID(telemetryEvent.getEventSourceID());
                // Telemetry data travels as the XML string built by stringifyList, not as separate
                // fields.
                event.setTelemetricDataXML(telemetryEvent.stringifyList());
                
                
                sensorEvent = event.lasEvent2SensorEvent();
            }
            else if ( lasEvent instanceof AtlasNotificationEvent )
            {
                AtlasNotificationEvent notificationEvent = (AtlasNotificationEvent) lasEvent;
                LASNotificationEvent event = new LASNotificationEvent();
                String eventType = "rtls/report/notification";
                event.setEventType(eventType);
                event.setControllerID(notificationEvent.getControllerID());
                event.setEventTime(System.currentTimeMillis());
                event.setUid(event.getEventTime());
                event.setEventSourceID(notificationEvent.getEventSourceID());
                event.setTagID(notificationEvent.getTagID());
                event.setButtons(notificationEvent.getButtons());
                
                
                sensorEvent = event.lasEvent2SensorEvent();
            }
        }
        catch (SensorEventException sensorException)
        {
            
        }
        
        
        // Null when the type is unmapped or when a SensorEventException occurred.
        return sensorEvent;
    }
    
    
    /**
     * Get x,y,z coordinates for reader
     * @param atlasEvent
     * @return
     */
    protected boolean addDeviceLocation(AtlasTagLocationEvent atlasEvent)
    {
        boolean result=false;
        
        try
        {
            DBDevices dbDevices = new DBDevices();
            // Looks up the reader as a device of this converter's controllerId, so setControllerId
            // must have run first.
            Devices   device    = dbDevices.findByHubIDDeviceID(controllerId,atlasEvent.getReader());
            if ( device != null )
            {
                atlasEvent.setXCoordinate(String.valueOf(device.getXCoord()));
                atlasEvent.setYCoordinate(String.valueOf(device.getYCoord()));
                atlasEvent.setZCoordinate(String.valueOf(device.getZCoord()));
                result=true;
            }
        }
        catch (Exception exception) {}
        
        // Any exception, runtime ones included, is silently reported as false, leaving the event
        // unchanged.
        return result;
    }
    
    
    /**
     * Get x,y,z coordinates for CP
     * @param atlasEvent
     * @return
     */
    protected boolean addDeviceLocation(AtlasChokePointEvent atlasEvent)
    {
        boolean result=false;
        
        try
        {
            DBDevices dbDevices = new DBDevices();
            // Same lookup, keyed by the choke-point ID; it gives the events from
            // convertChokePointEvent the coordinates that method does not set.
            Devices   device    = dbDevices.findByHubIDDeviceID(controllerId,atlasEvent.getChokePointId());
            if ( device != null )
            {
                atlasEvent.setXCoordinate(String.valueOf(device.getXCoord()));
                atlasEvent.setYCoordinate(String.valueOf(device.getYCoord()));
                atlasEvent.setZCoordinate(String.valueOf(device.getZCoord()));
                result=true;
            }
        }
        catch (Exception exception) {}
        
        // False when the device is unknown or any exception occurred; the event then keeps null
        // coordinates.
        return result;
    }


}
