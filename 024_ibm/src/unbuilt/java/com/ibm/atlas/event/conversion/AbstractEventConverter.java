package com.ibm.atlas.event.conversion;

import com.ibm.atlas.constant.IEventProvider;
import com.ibm.atlas.event.AtlasALOEInfrastructureAlertEvent;
import com.ibm.atlas.event.AtlasChokePointEvent;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.event.AtlasNotificationEvent;
import com.ibm.atlas.event.AtlasTagLocationEvent;
import com.ibm.atlas.event.AtlasTelemetryEvent;
import com.ibm.atlas.event.base.LASDiagnosticEvent;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.LASEventConstants;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base class for provider converters. Subclasses must implement both convert overloads,
 * setControllerId, setParameters and showParameters. The other hooks return null, false or 0 by
 * default, which means "nothing to do" or "not supported".
 */
public abstract class AbstractEventConverter implements IEventConverter, IEventProvider {
	//------------------------------------------------------------------
	// Field: cpr
	//------------------------------------------------------------------
	static final String cpr = "Licensed Materials - Property of Acme Widgets\r\n\r\n"+
		"(C) Copyright Acme Widgets. 2005, 2007 All Rights Reserved.\r\n\r\n"+
		"US Government Users Restricted Rights - Use, duplication or\r\n"+
		"disclosure restricted by GSA ADP Schedule Contract with\r\n"+
		"Acme Widgets.\r\n";

	/** LASCommandChannel root tag */
    public static final String LAS_COMMAND_ROOT_TAG                     = "LASCommands";
    /**
     * These tag and attribute names define the XML layout of command documents built for
     * LASCommandChannel.
     */
    public static final String LAS_COMMAND_COMMAND_TAG                  = "LASCommand";
    public static final String LAS_COMMAND_TARGET_TAG                   = "Target";

    /** Command node contents - TargetType = Controller */
    public static final String LAS_COMMAND_CONTROLLER_TAG               = "Controller";

    /** Command node contents - TargetType = device */
    public static final String LAS_COMMAND_DEVICE_TAG                   = "Device";

    /** Command node contents - TargetType = tag */
    public static final String LAS_COMMAND_TAG_TAG                      = "Tag";

    public static final String LAS_COMMAND_RTLSCOMMAND_TAG              = "Command";
    public static final String LAS_COMMAND_RTLSCOMMAND_TAG_NAME_ATTR    = "name";
    public static final String LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR   = "reply";
    /**
     * The reply attribute carries these literal strings rather than a parsed boolean.
     */
    public static final String LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR_VAL_TRUE = "true";
    public static final String LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR_VAL_FALSE= "false";
    public static final String LAS_COMMAND_RTLSCOMMANDPARM_TAG          = "Parameter";
    public static final String LAS_COMMAND_RTLSCOMMANDPARM_TAG_NAME_ATTR= "name";

	/** Unique id for this controller */
	protected int controllerId;

	/** count of events for the converter instance */
    protected long eventCount = 0;

	/** whether performance records are written */
	protected boolean writePerformanceRecords = false;

	/** whether detailed performance records are written */
	protected boolean writePerformanceRecordsDetail = false;

	//------------------------------------------------------------------
    // Method:  AbstractEventConverter
    //------------------------------------------------------------------
    /**
     * Constructor
     */
    protected AbstractEventConverter() {
    }

    //------------------------------------------------------------------
    // Method:  convert
    //------------------------------------------------------------------
    /**
     * Convert an incoming XML String to a list of AtlasEvent objects.
     *
     * @param providerEvent raw event data in the form of an XML string.
     *
     * @return a list of atlas events, which may be of any atlas type.
     */
	public abstract AtlasEventList convert(String providerEvent);

    //------------------------------------------------------------------
    // Method:  convert
    //------------------------------------------------------------------
    /**
     * Convert an incoming event object to a list of AtlasEvent objects.
     *
     * @param providerEvent raw event data in the form of an Object.
     *
     * @return a list of atlas events, which may be of any atlas type.
     */
	public abstract AtlasEventList convert(Object providerEvent);

	//------------------------------------------------------------------
    // Method:  convertCommand
    //------------------------------------------------------------------
    /**
     * Convert a command into provider specific command strings.
     * The default implementation returns null.
     *
     * @return the converted commands, or null.
     */
	public String[] convertCommand(String controllerName,String deviceID,String tagID,
                                     String commandName, HashMap parameters, boolean reply) throws AtlasException {
		// Null means this provider sends no commands. Callers must check for null before
		// iterating.
		return null;
	}

	//------------------------------------------------------------------
    // Method:  setControllerId
    //------------------------------------------------------------------
    /**
     * Save the controller the converter is associated with
     *
     * @param controllerId controller for the converter
     */
	public abstract void setControllerId(int controllerId);

	//------------------------------------------------------------------
    // Method:  getInitializationCommands
    //------------------------------------------------------------------
    /**
     * Get the commands for device initialization, if any
     * @return the commands, or null
     */
	public String[] getInitializationCommands() {
		// Null means no initialization commands are needed.
		return null;
	}

	//------------------------------------------------------------------
    // Method:  getTerminationCommands
    //------------------------------------------------------------------
    /**
     * Get the commands for device termination, if any
     * @return the commands, or null
     */
	public String[] getTerminationCommands() {
		// Null means no termination commands are needed.
		return null;
	}

	 //------------------------------------------------------------------
    // Method:  getHeartbeatEvent
    //------------------------------------------------------------------
    /**
     * Get the heart beat monitor event for the device
     * @return the heart beat event, or null
     */
	public Object getHeartbeatEvent() {
		// Null means the provider has no heartbeat event.
		return null;
	}

    //------------------------------------------------------------------
    // Method: convertChokePointEvent
    //------------------------------------------------------------------
    /**
     * Creates a choke-point event from a location event.
     * Sub-classes override to provide an implementation.
     *
     * @param atlasLocationEvent
     *
     * @return AtlasChokePointEvent
     */
    protected AtlasChokePointEvent convertChokePointEvent(AtlasTagLocationEvent atlasLocationEvent) {
        // Null means no choke-point event is produced for this location.
        return null;
    };

    /**
     * False means no reader coordinates were added to the event.
     */
    protected boolean addReaderCoordinates(AtlasTagLocationEvent atlasEvent, boolean useReaderTagID) {
        return false;
    };

    /**
     * False means no reader coordinates were added to the event.
     */
    protected boolean addReaderCoordinates(AtlasTagLocationEvent atlasEvent) {
        return false;
    };

     //------------------------------------------------------------------------
    // Method:  setParameters
    //------------------------------------------------------------------------
    /**
     * Parse out given parameters that are in String format and set them as attributes for the concrete provider.
     * @param parameters
     */
    public abstract void setParameters(String parameters) throws AtlasException;

    public abstract String showParameters();

    //-----------------------------------------------------------------------
    // METHOD: convertToIBMSensorEvent
    //-----------------------------------------------------------------------
    /**
     * Convert a provider event into a list of sensor events.
     *
     * @param providerEvent raw event data
     * @return the converted sensor events, or null if nothing was converted.
     */
    public List convertToIBMSensorEvent(String providerEvent){
        // Stays null unless at least one atlas event came back from convert.
        List<ISensorEvent> sensorEventList = null;
        AtlasEventList lasEventList = convert(providerEvent);
        // The size is read once before the loop, so the list must not change while it is being
        // converted.
        if(lasEventList != null && lasEventList.size() > 0){
            sensorEventList = new ArrayList<ISensorEvent>();
            AtlasEvent lasEvent = null;
            ISensorEvent sensorEvent = null;
            for (int i = 0, size = lasEventList.size(); i < size; i++){
                lasEvent = lasEventList.get(i);
                sensorEvent = lasEvent2SensorEvent(lasEvent);
                if(sensorEvent != null){
                    sensorEventList.add(sensorEvent);
                }
            }
            return sensorEventList;
        }else{
            return sensorEventList;
        }
    };

    /**
     * Same contract as the String overload, but it delegates to the Object form of convert.
     */
    public List convertToIBMSensorEvent(Object providerEvent){
        List<ISensorEvent> sensorEventList = null;
        AtlasEventList lasEventList = convert(providerEvent);
        if(lasEventList != null && lasEventList.size() > 0){
            sensorEventList = new ArrayList<ISensorEvent>();
            AtlasEvent lasEvent = null;
            ISensorEvent sensorEvent = null;
            for (int i = 0, size = lasEventList.size(); i < size; i++){
                lasEvent = lasEventList.get(i);
                sensorEvent = lasEvent2SensorEvent(lasEvent);
                if(sensorEvent != null){
                    sensorEventList.add(sensorEvent);
                }
            }
            return sensorEventList;
        }else{
            return sensorEventList;
        }
    };

    /**
     * Maps one atlas event to a sensor event by its runtime type. The checks run in order and the
     * first match wins, so a subclass must be tested before its parent. Any other type, or a null
     * event, returns null and is dropped by the caller. A SensorEventException is swallowed and
     * also yields null, but runtime exceptions from number parsing propagate.
     */
    private ISensorEvent lasEvent2SensorEvent(AtlasEvent lasEvent){
        ISensorEvent sensorEvent = null;
        try {
            if (lasEvent instanceof AtlasTagLocationEvent)
            {
                AtlasTagLocationEvent tagLocationEvent = (AtlasTagLocationEvent)lasEvent;
                //1.Convert tagLocationEvent into LASLocationEvent
                LASLocationEvent event = new LASLocationEvent();

                // The event type string selects how the sensor event model interprets this event.
                // Location and choke-point events share the location type.
                String eventType = "rtls/report/location";
                event.setEventType(eventType);
                // Post-increment, so the first converted location event gets id "0". The counter
                // is shared by every event this instance converts, and it is only bumped for
                // location and choke-point events. Diagnostic, telemetry and notification events
                // get no event id here.
                event.setEventID(String.valueOf(eventCount++));
                event.setControllerID(tagLocationEvent.getHub());
                event.setEventTime(tagLocationEvent.getTimeStamp());
                event.setEventSourceID(tagLocationEvent.getReader());

                event.setTagID(tagLocationEvent.getTag());
                event.setDimensionality(LASEventConstants.getDimensionality(tagLocationEvent.getQuality()));

                event.setReliability(LASEventConstants.getReliability(tagLocationEvent.getQuality()));
                // Dimensionality above 1 maps to location type 1, and 0 or 1 maps to type 3. For
                // example, a quality giving dimensionality 2 yields type 1, and dimensionality 1
                // yields type 3.
                event.setLocationType(event.getDimensionality() > 1 ? 1 : 3);
                event.setCoordSysID_Address(null);
                // Double.parseDouble throws NullPointerException for a null coordinate and
                // NumberFormatException for text that is not a number. Neither is caught by the
                // SensorEventException handler, so one bad coordinate aborts the whole conversion
                // call rather than just skipping this event.
                event.setX(Double.parseDouble(tagLocationEvent.getXCoordinate()));
                event.setY(Double.parseDouble(tagLocationEvent.getYCoordinate()));
                event.setZ(Double.parseDouble(tagLocationEvent.getZCoordinate()));

                event.setUid(tagLocationEvent.getUid());
                if (tagLocationEvent.getSignalStrength() != null) {
                    // The signal strength string is stored as the battery status, so it must parse
                    // as an int. Non-numeric text throws NumberFormatException and escapes the
                    // method.
                    event.setBatteryStatus(Integer.parseInt(tagLocationEvent.getSignalStrength()));
                }

                //Create Diagnostic event using tag battery status.
                if ((tagLocationEvent.getSignalStrength() != null) && (Integer.parseInt(tagLocationEvent.getSignalStrength()) >= 0)) {
                    LASDiagnosticEvent diagnosticEvent = new LASDiagnosticEvent();
                    diagnosticEvent.setBatteryStatus(Integer.parseInt(tagLocationEvent.getSignalStrength()));
                    event.setDiagnosticEvent(diagnosticEvent);
                }

                if (tagLocationEvent.getActions() != null) {
                    event.getExtendedLocationInfo().setActions(tagLocationEvent.getActions().getActions());
                }

                // Add the child events to the location event.
                if (tagLocationEvent.getNotificationEvent() != null) {
                    // Child notification and telemetry events are carried inside the location
                    // event only when present.
                    event.setNotificationEvent(tagLocationEvent.getNotificationEvent());
                }
                if (tagLocationEvent.getTelemetryEvent() != null) {
                    event.setTelemetryEvent(tagLocationEvent.getTelemetryEvent());
                }

                //2.Convert LASLocationEvent into IBM sensor event
                sensorEvent = event.lasEvent2SensorEvent();
			}
            else if (lasEvent instanceof AtlasChokePointEvent)
            {
                // The choke-point branch fills the same location event fields as the tag-location
                // branch. The difference is that controller, source and tag come from choke-point
                // getters, and no battery or diagnostic data is set.
                AtlasChokePointEvent tagLocationEvent = (AtlasChokePointEvent)lasEvent;
                LASLocationEvent event = new LASLocationEvent();

                String eventType = "rtls/report/location";
                event.setEventType(eventType);
                event.setEventID(String.valueOf(eventCount++));
                event.setControllerID(tagLocationEvent.getControllerId());
                event.setEventTime(tagLocationEvent.getTimeStamp());
                event.setEventSourceID(tagLocationEvent.getChokePointId());

                event.setTagID(tagLocationEvent.getTagId());
                // Choke-point events always report dimensionality 0, reliability 2 and location
                // type 3, regardless of what the reader supplied.
                event.setDimensionality(0);
                event.setReliability(2);

                // choke-point readers use a fixed location type
                event.setLocationType(3);
                event.setCoordSysID_Address(null);
                event.setX(Double.parseDouble(tagLocationEvent.getXCoordinate()));
                event.setY(Double.parseDouble(tagLocationEvent.getYCoordinate()));
                event.setZ(Double.parseDouble(tagLocationEvent.getZCoordinate()));

                event.setUid(tagLocationEvent.getUid());
                if (tagLocationEvent.getActions() != null) {
                    event.getExtendedLocationInfo().setActions(tagLocationEvent.getActions().getActions());
                }

                // Add the child events to the location event.
                if (tagLocationEvent.getNotificationEvent() != null) {
                    event.setNotificationEvent(tagLocationEvent.getNotificationEvent());
                }
                if (tagLocationEvent.getTelemetryEvent() != null) {
                    event.setTelemetryEvent(tagLocationEvent.getTelemetryEvent());
                }
                sensorEvent = event.lasEvent2SensorEvent();
			}
            else if (lasEvent instanceof AtlasALOEInfrastructureAlertEvent)
            {
                AtlasALOEInfrastructureAlertEvent diagnosticEvent = (AtlasALOEInfrastructureAlertEvent)lasEvent;

                LASDiagnosticEvent event = new LASDiagnosticEvent();

                String eventType = "rtls/report/diagnostic";
                event.setEventType(eventType);
                event.setControllerID(diagnosticEvent.getHub());
                event.setEventTime(diagnosticEvent.getTimeStamp());
                event.setEventSourceID(diagnosticEvent.getSensor());

                if (diagnosticEvent.getBattery() != null) {
                    // The battery value must be numeric when present. A null value leaves the
                    // battery status unset.
                    event.setBatteryStatus(Integer.parseInt(diagnosticEvent.getBattery()));
                }
                event.setComponentID(null);
                event.setErrorID(diagnosticEvent.getMessageId());
                event.setErrorDescription(diagnosticEvent.getMessage());
                event.setSeverity(diagnosticEvent.getSeverity());
                event.setTagID(diagnosticEvent.getTag());

                event.setUid(diagnosticEvent.getUid());

                sensorEvent = event.lasEvent2SensorEvent();
			}
            else if (lasEvent instanceof AtlasTelemetryEvent)
            {
                AtlasTelemetryEvent telemetryEvent = (AtlasTelemetryEvent)lasEvent;

                LASTelemetryEvent event = new LASTelemetryEvent();

                String eventType = "rtls/report/telemetry";
                event.setEventType(eventType);
                event.setControllerID(telemetryEvent.getControllerID());
                event.setEventTime(telemetryEvent.getTimeStamp());
                event.setEventSourceID(telemetryEvent.getEventSourceID());
                // Telemetry data is passed on as a single string built from the event's list, not
                // as separate fields.
                event.setTelemetricDataXML(telemetryEvent.stringifyList());
                event.setUid(telemetryEvent.getUid());

                sensorEvent = event.lasEvent2SensorEvent();
			}
            else if (lasEvent instanceof AtlasNotificationEvent)
            {
                AtlasNotificationEvent notificationEvent = (AtlasNotificationEvent)lasEvent;

                LASNotificationEvent event = new LASNotificationEvent();

                String eventType = "rtls/report/notification";
                event.setEventType(eventType);
                event.setControllerID(notificationEvent.getControllerID());
                event.setEventTime(notificationEvent.getEventTime());
                event.setEventSourceID(notificationEvent.getEventSourceID());
                event.setTagID(notificationEvent.getTagID());
                event.setButtons(notificationEvent.getButtons());
                event.setUid(notificationEvent.getUid());

                sensorEvent = event.lasEvent2SensorEvent();
			}

		} catch (SensorEventException e) {
        }

        return sensorEvent;
    };

    /**
     * Write performance record
     *
     * @param converterName
     * @param stepNo
     * @param parameters
     */
    protected void writePerformanceRecord(String converterName, int stepNo, String parameters){
    };

    public void setUIDTime(long time) {};

    /**
     * Always 0 unless a subclass overrides it.
     */
    public long getUIDTime() {return 0L;};

    public void setPerfRecordTagID(String tagID) {};

    /**
     * False means no device location was added.
     */
    protected boolean addDeviceLocation(AtlasTagLocationEvent atlasEvent) {return false;};

    /**
     * False means no device location was added.
     */
    protected boolean addDeviceLocation(AtlasChokePointEvent atlasEvent) {return false;};

}
