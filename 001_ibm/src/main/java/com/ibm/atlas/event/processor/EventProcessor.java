/*
 * Routes incoming sensor events to the location, chokepoint, diagnostic, notification and
 * telemetry sub-processors, then publishes selected derived events to a message bus. There are two
 * entry paths. process(ISensorEvent) takes a single event typed by its header; it wraps the event
 * as a LAS event object and, for aggregated payloads, unpacks each contained event and feeds it
 * back through itself. process(SensorEvents) takes a batch of SDO events, dispatches each by its
 * type string and records response times. Both hand their result list to processDerivedEvents,
 * which builds a topic from TOPIC_PREFIX and publishes; some event types are first augmented with
 * item attributes, groups, category and zone class. initialize, which both constructors call, must
 * run first because it creates the sub-processors, the publisher and the adapter. The batch path
 * stores originatingEventId and tagID in fields that later calls read.
 */
package com.ibm.atlas.event.processor;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Devices;
import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.adminobjects.ZoneClass;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.ConnectionManager;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBDevices;
import com.ibm.atlas.dbaccess.DBZoneClasses;
import com.ibm.atlas.event.base.ItemAttribute;
import com.ibm.atlas.event.base.LASBaseEvent;
import com.ibm.atlas.event.base.LASCeiEvent;
import com.ibm.atlas.event.base.LASDiagnosticEvent;
import com.ibm.atlas.constant.LASEventConstants;
import com.ibm.atlas.event.base.LASEventExtensionFactory;
import com.ibm.atlas.event.base.LASEventList;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.event.base.SensorEventList;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.processor.LASInputWriter;
import com.ibm.atlas.uod.adapter.LASUoDAdapter;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.las.event.model.payload.ActiveRFIDAggregatedLocationPayload;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.mdl.sdo.Subject;
import com.ibm.se.mdl.sdo.UserData;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;
import com.ibm.se.rtls.pref.utils.PrefDataUpdate;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.payload.EPCTag;
import com.ibm.sensorevent.model.payload.PassiveRFIDAggregatedTagReadPayload;
import com.ibm.sensorevent.model.payload.PassiveRFIDTagRead;
import com.ibm.sensorevent.model.payload.PassiveRFIDTagReadPayload;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Holds one instance of each sub-processor plus the publisher, the adapter and the input writer;
 * all of these are built in initialize, so an instance is ready to use once its constructor
 * returns.
 */
public class EventProcessor {
    static final String cpr = "Licensed Materials - Property of Acme Systems\r\n" +
            "\r\n" +
            "(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n" +
            "\r\n" +
            "US Government Users Restricted Rights - Use, duplication or\r\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
            "Acme Systems\r\n";
    /**
     * Passed unchanged to every sub-processor constructor; it stays null when the no-argument
     * constructor is used.
     */
    protected Hub controller = null;

    /**
     * Each of these is null until initialize assigns it; the process methods call them without
     * null checks.
     */
    private LocationEventProcessor locationEventProcessor = null;
    private ChokepointEventProcessor chokepointEventProcessor = null;
    private DiagnosticEventProcessor diagnosticEventProcessor = null;
    private NotificationEventProcessor notificationEventProcessor = null;
    private TelemetryEventProcessor telemetryEventProcessor = null;

    /**
     * The four type strings are matched case-insensitively against each SensorEvent in
     * process(SensorEvents); an event matching none of them produces no output.
     */
    private String LOCATION_EVENT_TYPE = "report/asset/observation/location";
    private String NOTIFICATION_EVENT_TYPE = "report/asset/observation/notification";
    private String DIAGNOSTIC_EVENT_TYPE = "report/diagnostic/alert";
    private String TELEMETRY_EVENT_TYPE = "report/asset/observation/telemetry";
    /**
     * Set from the batch's event id at the start of process(SensorEvents) and copied onto every
     * event in that batch. buildSensorsEvent later reads it for the published envelope, so it
     * always holds the id of the most recent batch.
     */
    private String originatingEventId = null;

    /**
     * Supplies item properties, item groups, the class hierarchy and zone details to augment;
     * initialize creates it with three null arguments.
     */
    protected LASUoDAdapter uoDAdapter = null;
	/**
	 * The tag id of the event being handled; besides each per-event timing record, the whole-batch
	 * timing record at the end of process(SensorEvents) also uses it.
	 */
	private String tagID = null;
	/**
	 * Scratch timing values: tStart is taken just before a sub-processor call, and tEnd becomes
	 * the elapsed milliseconds once tStart is subtracted.
	 */
	private long tStart;
	private long tEnd;

    /**
     * Every topic built here starts with this prefix; for example, a zone entry is published on
     * TOPIC_PREFIX + "report/asset/observation/location/zoneentry".
     */
    private static final String TOPIC_PREFIX = "ibmse/";
    private SIBusPublisher publisher = null;


    /**
     * When writeInputToFile is true, single events from process(ISensorEvent) are also written
     * through this writer; saveEvent4Simulation clears the flag after the first write failure.
     */
    private LASInputWriter lasInputWriter = null;
    private boolean writeInputToFile = false;

    /**
     * Builds a processor with no controller; the sub-processors therefore all receive null.
     */
    public EventProcessor() throws AtlasException {
        initialize(null);
    }

    /**
     * Construct a new EventProcessor
     *
     */
    public EventProcessor(Hub controller) throws AtlasException {
        // Delegates to initialize, so the same setup and failure handling apply as for the
        // no-argument constructor.
        initialize(controller);
    }

    /**
     * Initialize the connection, the event processors, the publisher
     * and the UoD Adapter
     *
     */
    public void initialize(Hub controller) throws AtlasException {
        final String method = "initialize";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        try {
            // Sets up the connection manager first, before any sub-processor is constructed.
            ConnectionManager.initialize("jdbc/ibmse");
            this.controller = controller;

            locationEventProcessor = new LocationEventProcessor(this.controller);
            chokepointEventProcessor = new ChokepointEventProcessor(this.controller);
            diagnosticEventProcessor = new DiagnosticEventProcessor(this.controller);
            notificationEventProcessor = new NotificationEventProcessor(this.controller);
            telemetryEventProcessor = new TelemetryEventProcessor(this.controller);
            // The publisher is created last in this block. Any exception here is printed and
            // rethrown as ATL01001E, and the fields assigned before the failure stay set.
            publisher = new SIBusPublisher();
        } catch (Exception ex) {
            ex.printStackTrace(System.out);
            throw new AtlasException(MessageCode.ATL01001E, null, ex);
        }
        // Input capture is optional: if the writer cannot be obtained, only a warning is logged
        // and saving is turned off, while the rest of initialization goes on.
        try {
            lasInputWriter = LASInputWriter.getInstance();
            writeInputToFile = lasInputWriter.isSaveInput();
        } catch (Exception ex) {
            RuntimeLogger.singleton().warning(this, method, ex.getMessage());
            writeInputToFile = false;
        }

        // Runs whether or not the writer step succeeded, so the adapter is always created once the
        // first block has passed.
        uoDAdapter = new LASUoDAdapter(null,null,null);

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

	/**
	 * LASEventList process(ISensorEvent event) 
	 * This method will get the event type from Sensor Event and fwd
	 * the corresponding event types to the matching event processor
	 * @param  ISensorEvent event
	 * @return LASEventList
	 * @throws AtlasException
	 */
    /*RFID*/
    public LASEventList process(com.ibm.sensorevent.model.ISensorEvent event) throws AtlasException {
        // Returns the list produced by the sub-processor for the matched type. It returns null for
        // aggregated payloads, for passive aggregated reads and for skipped types, because those
        // branches leave eventList unset.
        final String method = "process";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "Event :" + event);

        }

        LASEventList eventList = null;

        try {
            // The header type is trimmed and then compared case-insensitively, so "
            // RTLS/Report/Location " selects the location branch. A missing header or type throws
            // and comes out of the general catch as an AtlasException.
            String eventType = event.getHeader().getEventType().trim();
            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().trace(this, method, "eventType :" + eventType);
            }

            if ("rtls/report/location".equalsIgnoreCase(eventType)) {
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "rtls/report/location");
                }

                LASLocationEvent locationEvent = new LASLocationEvent(event);
                // Any location type other than proximity goes straight to the location processor.
                // Proximity reads go to the chokepoint processor, unless the UseDeviceLocation
                // property is enabled and the reading device can be resolved.
                if (locationEvent.getLocationType() != LASEventConstants.LAS_LOCATION_INFO_TYPE_PROXIMITY) {
                    eventList = locationEventProcessor.process(locationEvent);
                } else {
                    // The property defaults to false, so without configuration every proximity
                    // read takes the chokepoint path.
                    if (SystemPropertiesManager.getInstance().getSystemProperty("UseDeviceLocation", false)) {
                        // Look up the device first - if it's not there, then proceed to standard chokepoint processing
                        // using the look-up table
                        Devices device = lookupDevice(Integer.parseInt(locationEvent.getControllerID()), locationEvent.getEventSourceID());
                        // A resolved device turns the proximity read into a reliable, relative,
                        // three-dimensional position at the device's coordinates, so the location
                        // processor handles it like any other positioned read.
                        if (device != null) {
                            locationEvent.setDimensionality(LASEventConstants.LAS_LOCATION_INFO_DIMENSIONALITY_3D);
                            locationEvent.setReliability(LASEventConstants.LAS_LOCATION_INFO_RELIABILITY_RELIABLE);
                            locationEvent.setLocationType(LASEventConstants.LAS_LOCATION_INFO_TYPE_RELATIVE);
                            locationEvent.setX(device.getXCoord());
                            locationEvent.setY(device.getYCoord());
                            locationEvent.setZ(device.getZCoord());

                            eventList = locationEventProcessor.process(locationEvent);
                        } else {
                            // Reached when the lookup returns null: no row exists, a mobile
                            // device's tag has no current position, or the location type is
                            // neither fixed nor mobile.
                            eventList = chokepointEventProcessor.process(locationEvent);
                        }
                    } else {
                        eventList = chokepointEventProcessor.process(locationEvent);
                    }
                }

                // The input is saved only after the sub-processor call returns; if that call
                // throws, nothing is written for this event.
                if (writeInputToFile) {
                    saveEvent4Simulation(locationEvent);
                }
            } else if ("rtls/report/aggregation".equalsIgnoreCase(eventType)) {
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "rtls/report/aggregation");
                }

                // Each top-level group's first sub-group names the contained event type; that
                // sub-group then yields the named nested group from which the LAS event is
                // rebuilt.
                ActiveRFIDAggregatedLocationPayload payload = (ActiveRFIDAggregatedLocationPayload) event.getPayload();
                Collection groups = payload.getEventGroup().getGroups();
                Iterator iter = groups.iterator();
                Group source = null;
                Group subSource = null;
                String eventTypeName = "";
                // The outer header's source id becomes the controller ID of every contained event,
                // because the contained groups are given it here.
                String controllerID = event.getHeader().getSourceId();
                while (iter.hasNext()) {
                    source = (Group) iter.next();
                    Collection subGroups = source.getGroups();
                    if (subGroups != null) {
                        Iterator subIter = subGroups.iterator();
                        subSource = (Group) subIter.next();
                        if (subSource != null) {
                            eventTypeName = subSource.getName();
                        }
                    }
                    if ("rtls/report/location".equalsIgnoreCase(eventTypeName)) {
                        if (RuntimeLogger.singleton().isTraceEnabled()) {
                            RuntimeLogger.singleton().trace(this, method, "rtls/report/location");
                        }

                        // The contained event is converted back into a sensor event and sent
                        // through process again, so it gets full dispatch, device lookup and
                        // derived-event publishing inside the nested call; the list that call
                        // returns is not kept.
                        LASLocationEvent containedEvent = new LASLocationEvent((Group) subSource.getGroup("LASLocationEvent"));
                        containedEvent.setControllerID(controllerID);
                        ISensorEvent sensorEvent = containedEvent.lasEvent2SensorEvent();
                        process(sensorEvent);
                    }
                    if ("rtls/report/diagnostic".equalsIgnoreCase(eventTypeName)) {
                        if (RuntimeLogger.singleton().isTraceEnabled()) {
                            RuntimeLogger.singleton().trace(this, method, "rtls/report/diagnostic");
                        }
                        LASDiagnosticEvent containedEvent = new LASDiagnosticEvent((Group) subSource.getGroup("LASDiagnosticEvent"));
                        containedEvent.setControllerID(controllerID);
                        ISensorEvent sensorEvent = containedEvent.lasEvent2SensorEvent();
                        process(sensorEvent);
                    }
                    if ("rtls/report/telemetry".equalsIgnoreCase(eventTypeName)) {
                        if (RuntimeLogger.singleton().isTraceEnabled()) {
                            RuntimeLogger.singleton().trace(this, method, "rtls/report/telemetry");
                        }
                        LASTelemetryEvent containedEvent = new LASTelemetryEvent((Group) subSource.getGroup("LASTelemetryEvent"));
                        containedEvent.setControllerID(controllerID);
                        ISensorEvent sensorEvent = containedEvent.lasEvent2SensorEvent();
                        process(sensorEvent);
                    }
                    if ("rtls/report/notification".equalsIgnoreCase(eventTypeName)) {
                        if (RuntimeLogger.singleton().isTraceEnabled()) {
                            RuntimeLogger.singleton().trace(this, method, "rtls/report/notification");
                        }
                        LASNotificationEvent containedEvent = new LASNotificationEvent((Group) subSource.getGroup("LASNotificationEvent"));
                        containedEvent.setControllerID(controllerID);
                        ISensorEvent sensorEvent = containedEvent.lasEvent2SensorEvent();
                        process(sensorEvent);
                    }
                }
            } else if ("rtls/report/telemetry".equalsIgnoreCase(eventType)) {
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "rtls/report/telemetry");
                }
                // Telemetry events go straight to their processor, with no device lookup.
                LASTelemetryEvent telemetryEvent = new LASTelemetryEvent(event);

                eventList = telemetryEventProcessor.process(telemetryEvent);
                if (writeInputToFile) {
                    saveEvent4Simulation(telemetryEvent);
                }

            } else if ("rtls/report/diagnostic".equalsIgnoreCase(eventType)) {
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "rtls/report/diagnostic");
                }
                // Diagnostic events are wrapped and passed on as they are; whether anything is
                // published is decided later in processDerivedEvent(LASBaseEvent) by the type's
                // suffix.
                LASDiagnosticEvent diagnosticEvent = new LASDiagnosticEvent(event);
                eventList = diagnosticEventProcessor.process(diagnosticEvent);
                if (writeInputToFile) {
                    saveEvent4Simulation(diagnosticEvent);
                }

            } else if ("rtls/report/notification".equalsIgnoreCase(eventType)) {

                // Built before the trace block so that the wrapped event itself can be traced.
                LASNotificationEvent notificationEvent = new LASNotificationEvent(event);
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "rtls/report/notification");
                    RuntimeLogger.singleton().trace(this, method, "notificationEvent :" + notificationEvent);
                }
                eventList = notificationEventProcessor.process(notificationEvent);
                if (writeInputToFile) {
                    saveEvent4Simulation(notificationEvent);
                }
            } else if (event.getPayload() instanceof PassiveRFIDTagReadPayload) {

                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "Got PassiveRFIDTagReadPayload.... " + event.getPayload().toString());
                }
                PassiveRFIDTagReadPayload tagRead = (PassiveRFIDTagReadPayload) event.getPayload();

                LASLocationEvent locationEvent = new LASLocationEvent(event);
                // The tag ID comes from the EPC tag of the single read; the casts fail with
                // ClassCastException if the read or its tag has another type.
                locationEvent.setTagID(((EPCTag) ((PassiveRFIDTagRead) tagRead.getTagRead()).getTag()).getTagID());
                // Passive readers may have non-numeric source ids, so the id is mapped to a
                // numeric controller ID before Integer.parseInt below; unmapped names become
                // "101".
                locationEvent.setControllerID(translateControllerID(event.getHeader().getSourceId()));

                if (SystemPropertiesManager.getInstance().getSystemProperty("UseDeviceLocation", false)) {
                    // The device is keyed by the translated numeric controller ID together with
                    // the original, untranslated source id.
                    Devices device = lookupDevice(Integer.parseInt(locationEvent.getControllerID()), event.getHeader().getSourceId());
                    if (device != null) {
                        locationEvent.setLocationType(LASEventConstants.LAS_LOCATION_INFO_TYPE_RELATIVE);
                        locationEvent.setDimensionality(LASEventConstants.LAS_LOCATION_INFO_DIMENSIONALITY_3D);
                        locationEvent.setReliability(LASEventConstants.LAS_LOCATION_INFO_RELIABILITY_RELIABLE);
                        locationEvent.setX(device.getXCoord());
                        locationEvent.setY(device.getYCoord());
                        locationEvent.setZ(device.getZCoord());
                        // Unlike the active-RFID path, this path also sets the battery status to
                        // -1 and uses the header's date-time as the uid.
                        locationEvent.setBatteryStatus(-1);
                        locationEvent.setUid(event.getHeader().getDateTime());

                        eventList = locationEventProcessor.process(locationEvent);
                    } else {
                        eventList = chokepointEventProcessor.process(locationEvent);
                    }
                } else {
                    eventList = chokepointEventProcessor.process(locationEvent);
                }
            } else if (event.getPayload() instanceof PassiveRFIDAggregatedTagReadPayload) {

                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "Got PassiveRFIDAggregatedTagReadPayload...." + event.getPayload().toString());

                }

                // Each tag read in the aggregate is wrapped in its own new tag-read event and
                // re-enters process, so every read is dispatched and published separately.
                PassiveRFIDAggregatedTagReadPayload payload = (PassiveRFIDAggregatedTagReadPayload) event.getPayload();
                Collection events = payload.getTagReads();

                Iterator iter = events.iterator();

                while (iter.hasNext()) {

                    ISensorEvent containedEvent = null;
                    PassiveRFIDTagRead tagRead = (PassiveRFIDTagRead) iter.next();
                    tagRead.setName("tagread");

                    // The new event copies the outer header's date-time, event id, source id and
                    // source location, so all reads in one aggregate share the same header values.
                    containedEvent = IBMSensorEvent.getTagReadInstance("EDDR/report/TagReport");
                    containedEvent.getHeader().setDateTime(event.getHeader().getDateTime());
                    containedEvent.getHeader().setEventId(event.getHeader().getEventId());
                    containedEvent.getHeader().setSourceId(event.getHeader().getSourceId());
                    containedEvent.getHeader().setSourceLocation(event.getHeader().getSourceLocation());
                    // The read is attached under the group named for the report type, the same
                    // name the new event was created with.
                    containedEvent.getPayload().getGroup("EDDR/report/TagReport").addGroup(tagRead);

                    process(containedEvent);
                }
            } else {
                // Unrecognised events are only logged; eventList stays null and the call below
                // publishes nothing.
                RuntimeLogger.singleton().warning(this, method, "Event of type '" + eventType + "' received; skipped");
            }

            // Publishes derived events for the branches that set eventList; a null list is
            // ignored.
            processDerivedEvents(eventList);
        } catch (SensorEventException seEx) {
            seEx.printStackTrace(System.out);
            throw new com.ibm.atlas.exception.AtlasException(seEx.getMessage());
        } catch (com.ibm.atlas.exception.AtlasException lasEx) {
            lasEx.printStackTrace(System.out);
            throw new com.ibm.atlas.exception.AtlasException(lasEx.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace(System.out);
            throw new com.ibm.atlas.exception.AtlasException(ex.getMessage());
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return eventList;
    }

    /*RTLS*/
	public SensorEventList process(SensorEvents sensorEvents) {
        // Unlike the single-event path, this method never throws. A failure is logged, the
        // remaining events in the batch are skipped, and the list collected so far is returned.
        final String method = "process - sensorEvents";

        // The start time for the whole batch; the total elapsed time is recorded at the end,
        // whether or not processing failed.
        long start = System.currentTimeMillis();
        
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "Event :" + sensorEvents);
        }

        // Created before the try block, so the caller always gets a non-null list, even when it is
        // empty.
        SensorEventList eventList = new SensorEventList();

        String eventType = null;
        String sourceId = null;

        try {
			originatingEventId = sensorEvents.getEventId();
			sensorEvents.setOriginatingEventId(originatingEventId);
            
			eventType = sensorEvents.getEventType().trim();
			sourceId  = sensorEvents.getSourceId();
            
            if(RuntimeLogger.singleton().isFinestTraceEnabled()){
                RuntimeLogger.singleton().trace(this, method, "eventType :" + eventType);
			    RuntimeLogger.singleton().trace(this, method, "sourceId :" + sourceId);
			    RuntimeLogger.singleton().trace(this, method, "orignal_event_id:" + originatingEventId);
			}
            // Each event is routed by its own type, independently of the batch's type read above.
            List<SensorEvent> sensorEventList = sensorEvents.getSensorEventList();
            
			int i = 0;
            for (SensorEvent se: sensorEventList) {
                String seEventType = se.getEventType();
				
				se.setOriginatingEventId(originatingEventId);
				
				//Gets the first TagId from the List of Subjects which is always the TagId refernce.
				tagID = se.getSubjectList().get(i).getId();
				                
                if(RuntimeLogger.singleton().isFinestTraceEnabled())                
                    RuntimeLogger.singleton().trace(this, method, "seEventType :" + seEventType);
                
                // A missing location classification counts as 1. Only the value 3 takes the device
                // or chokepoint path; for example "2" goes to the location processor. A
                // non-numeric value throws and ends the batch.
                if (seEventType.equalsIgnoreCase(this.LOCATION_EVENT_TYPE)) {
                    int locationType;
                    if(se.getLocation().getLocationClassification()!=null)
                        locationType = Integer.parseInt(se.getLocation().getLocationClassification());
                     else
                         locationType =1;
                    
                    if (locationType != 3) {
                        
						// Only the sub-processor call is timed. The record uses first argument 2,
						// the location-processor code that the device path reuses; chokepoint uses
						// 3, notification 4, diagnostic 5, telemetry 6, and the whole batch 1.
						tStart = System.currentTimeMillis();					
						eventList.addAll(locationEventProcessor.process(se));
									
						tEnd = System.currentTimeMillis() - tStart;
						
						//update the response time details.			
						if(PrefDataUpdate.singleton().getPrefUpdateDetailValue()) {
							PrefDataUpdate.singleton().updateData(2, 1, tagID,originatingEventId, tEnd, "EventProcessor - locationEventProcessor");
						}							
                    } else {
                        if (SystemPropertiesManager.getInstance().getSystemProperty("UseDeviceLocation", false)) {
                               
                            // Look up the device first - if it's not there, then proceed to standard chokepoint processing
                            // using the look-up table
							Devices device =   lookupDevice(se.getSourceId());
							if(device == null) {
	    							device = lookupDeviceByName(se.getSourceId());
							}
                            if (device != null) {

								// Classification is set to "1", so the device reading is treated
								// like a regular position rather than a chokepoint read;
								// dimensionality 3 and reliability 2 are written with it.
								se.getLocation().setDimensionality(3);
								se.getLocation().setReliability(2);
								se.getLocation().setLocationClassification(Integer.toString(1));								
                   			    if (new Float(device.getYCoord()) != null)
									se.getLocation().setX(new Float(device.getXCoord()));
                                if (new Float(device.getYCoord()) != null)
                                    se.getLocation().setY(new Float(device.getYCoord()));
                                if (new Float(device.getYCoord()) != null)
								    se.getLocation().setZ(new Float(device.getZCoord()));								
								
								tStart = System.currentTimeMillis();								
								// Events from the location processor are appended; several per
								// input event are possible.
								eventList.addAll(locationEventProcessor.process(se));
								tEnd = System.currentTimeMillis() - tStart;

								//update the response time details.			
								if ( PrefDataUpdate.singleton().getPrefUpdateDetailValue() ) {
									PrefDataUpdate.singleton().updateData(2, 1, tagID,originatingEventId, tEnd, "EventProcessor -> locationEventProcessor(UseDeviceLocation)");
								}								
                            } else {
								tStart = System.currentTimeMillis();								
								// Reached when neither the id nor the name resolves to a usable
								// device; the read is handled as a chokepoint event instead.
								eventList.addAll(chokepointEventProcessor.proces(se));
								tEnd = System.currentTimeMillis() - tStart;

								//update the response time details.			
								if ( PrefDataUpdate.singleton().getPrefUpdateDetailValue() ) {
									PrefDataUpdate.singleton().updateData(3, 1, tagID,originatingEventId, tEnd, "EventProcessor -> chokepointEventProcessor(UseDeviceLocation)");
								}								
                            }
                        } else {

							tStart = System.currentTimeMillis();
							// With UseDeviceLocation off, which is the default, every
							// classification-3 event is handled here.
							eventList.addAll(chokepointEventProcessor.proces(se));
							tEnd = System.currentTimeMillis() - tStart;

							//update the response time details.			
							if ( PrefDataUpdate.singleton().getPrefUpdateDetailValue() ) {
								PrefDataUpdate.singleton().updateData(3, 1, tagID,originatingEventId, tEnd, "EventProcessor -> chokepointEventProcessor");
							}							
                        }
                    }    
				} else if (seEventType.equalsIgnoreCase(this.NOTIFICATION_EVENT_TYPE)) {
                    if (RuntimeLogger.singleton().isTraceEnabled()) {
                        RuntimeLogger.singleton().trace(this, method, "Notification Event");
                    }
					tStart = System.currentTimeMillis();
					// The notification processor yields a single event, which is added as it is.
					eventList.addEvent(notificationEventProcessor.process(se));
					tEnd = System.currentTimeMillis() - tStart;

					//update the response time details.
					if ( PrefDataUpdate.singleton().getPrefUpdateDetailValue() ) {
						PrefDataUpdate.singleton().updateData(4, 1, tagID,originatingEventId, tEnd, "EventProcessor -> notificationEventProcessor");
					}
					
                } else if (seEventType.equalsIgnoreCase(this.DIAGNOSTIC_EVENT_TYPE)) {
                    if (RuntimeLogger.singleton().isTraceEnabled()) {
                        RuntimeLogger.singleton().trace(this, method, "Diagnostic Event");
                    }
					
					tStart = System.currentTimeMillis();
					// null means no alert event is to be sent
					SensorEvent diagnosticResult = diagnosticEventProcessor.process(se);
					// Only a non-null diagnostic result is kept, so a diagnostic that raises no
					// alert adds nothing to the list.
					if (diagnosticResult != null)
						eventList.addEvent(diagnosticResult);
					tEnd = System.currentTimeMillis() - tStart;

					//update the response time details.
					if ( PrefDataUpdate.singleton().getPrefUpdateDetailValue() ) {
						PrefDataUpdate.singleton().updateData(5, 1, tagID,originatingEventId, tEnd, "EventProcessor -> diagnosticEventProcessor");
					}					
                } else if (seEventType.equalsIgnoreCase(this.TELEMETRY_EVENT_TYPE)) {
                    if (RuntimeLogger.singleton().isTraceEnabled()) {
                        RuntimeLogger.singleton().trace(this, method, "Telemetry Event");
                    }
					tStart = System.currentTimeMillis();
                    // The telemetry result is added without a null check, unlike the diagnostic
                    // result above.
                    eventList.addEvent(telemetryEventProcessor.process(se));
					tEnd = System.currentTimeMillis() - tStart;

					//update the response time details.
					if ( PrefDataUpdate.singleton().getPrefUpdateDetailValue() ) {
						PrefDataUpdate.singleton().updateData(6, 1, tagID,originatingEventId, tEnd, "EventProcessor -> telemetryEventProcessor");
					}					
				}
            }
			i++;
            // Derived events for the whole batch are published only after every event has been
            // dispatched; if publishing throws, the exception is logged by the catches below.
            processDerivedEvents(eventList);
        }catch (SensorEventException e) {
            RuntimeLogger.singleton().exception(this, method, e);
        }catch (com.ibm.atlas.exception.AtlasException e) {
           RuntimeLogger.singleton().exception(this, method, e);
        }catch (Exception e) {
            RuntimeLogger.singleton().exception(this, method, e);
        }


		
		//update the response time details.

		long end = System.currentTimeMillis() - start;
	
		// The batch record is written when either the detail or the summary flag is set, using the
		// tag ID of the last event handled.
		if ( PrefDataUpdate.singleton().getPrefUpdateDetailValue() || PrefDataUpdate.singleton().getPrefUpdateValue() ) {
			PrefDataUpdate.singleton().updateData(1, 1, tagID, originatingEventId, end, "EventProcessor");
		}				
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return eventList;
	}

    /**
     * Publishes each event in index order; a null list does nothing, and an exception from one
     * event stops the rest and reaches the caller.
     */
    public void processDerivedEvents(SensorEventList eventList)
            throws Exception  {
        final String method = "processDerivedEvents- LASEventList";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        if (eventList!=null) {
			for (int i = 0; i < eventList.size(); i++) {
                processDerivedEvent(eventList.get(i));
            }
        }


        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

    /**
     * The LAS variant: the list size is read once before the loop, and each element goes to the
     * LASBaseEvent overload.
     */
    public void processDerivedEvents(LASEventList eventList)
            throws SensorEventException, com.ibm.atlas.exception.AtlasException  {
        final String method = "processDerivedEvents- LASEventList";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        if (eventList!=null) {
			int size =  eventList.size();
            for (int i = 0; i < size; i++) {
                processDerivedEvent(eventList.get(i));
            }
        }


        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

	public void processDerivedEvent(SensorEvent event)
			throws Exception  {
        final String method = "processDerivedEvents(SensorEvent event)";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "event :" + event);
        }

        if(RuntimeLogger.singleton().isFinestTraceEnabled())        
            RuntimeLogger.singleton().trace(this, method, "Event " + event);
		
		// The type must be non-null, since it is compared with equalsIgnoreCase below; only the
		// five listed types are published, and any other type is silently dropped.
		String eventType = event.getEventType();

        // For example, a zone exit yields TOPIC_PREFIX +
        // "report/asset/observation/location/zoneexit"; the event type itself is also passed as
        // the first publish argument.
        String topic = TOPIC_PREFIX + eventType;

        if(RuntimeLogger.singleton().isFinestTraceEnabled()){
            RuntimeLogger.singleton().trace(this, method, "eventType " + eventType);
			RuntimeLogger.singleton().trace(this, method, "topic " + topic);
		}

		// Fixed zone entry and exit, and the third listed type, are augmented with item and zone
		// data first; augment changes the event in place, so the added fields appear in the XML.
		if(eventType.equalsIgnoreCase("report/asset/observation/location/zoneentry") ||
					eventType.equalsIgnoreCase("report/asset/observation/location/zoneexit") 
					|| eventType.equalsIgnoreCase("report/asset/observation/wbe")) {
			
			if(RuntimeLogger.singleton().isFinestTraceEnabled())
				RuntimeLogger.singleton().trace(this, method, "About to publish Event to WBE.. ");
			augment(event);
			publisher.publishSDO(eventType, topic, buildSensorsEvent(event));
			
		} else if(eventType.equalsIgnoreCase("report/asset/observation/location/mobilezoneentry") ||
				  eventType.equalsIgnoreCase("report/asset/observation/location/mobilezoneexit")) {
					  
			if(RuntimeLogger.singleton().isFinestTraceEnabled())
				RuntimeLogger.singleton().trace(this, method, "About to publish Event to WBE.. ");
			  
			publisher.publishSDO(eventType, topic, buildSensorsEvent(event));
			  
        } 

        if (RuntimeLogger.singleton().isTraceEnabled()) {
             RuntimeLogger.singleton().traceExit(this, method);       
        }
	}	

	/**
	 * Wraps one event in a new SensorEvents envelope that has the event's type and source id and
	 * the current originatingEventId, and returns the envelope as XML.
	 */
	private String buildSensorsEvent(SensorEvent se) throws SensorEventException {
        final String method = "buildSensorsEvent";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

		SensorEvents sensorEvents = SensorEvents.create();

		sensorEvents.setEventType(se.getEventType());
		sensorEvents.setSourceId(se.getSourceId());
		sensorEvents.setOriginatingEventId(originatingEventId);

		// This is the caller's own event object, not a copy, so the originating id set on the next
		// line also changes the event the caller holds.
		SensorEvent sensorEvent = se;
		sensorEvent.setOriginatingEventId(originatingEventId);
		sensorEvents.add(sensorEvent);

		String sensorEventsXML = sensorEvents.toXML();

        if(RuntimeLogger.singleton().isFinestTraceEnabled())
            RuntimeLogger.singleton().trace(this, method, "XML :" + sensorEventsXML);

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }

		return sensorEventsXML;
	}

	public void processDerivedEvent(LASBaseEvent event)
            throws SensorEventException, com.ibm.atlas.exception.AtlasException  {
        final String method = "processDerivedEvents- LASBaseEvent";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "event :" + event);
        }

        // add derived and other information to the event
        LASEventExtensionFactory.augment(event);

        // Both start empty; a diagnostic type that matches neither suffix leaves sensorEvent null
        // and is not published.
        ISensorEvent sensorEvent = null;
        String topic = "";

        // Every event type not starting with "rtls/report/diagnostic" is converted and published.
        // Diagnostic types are published only when they end in "rtls/alert/cei" or
        // "rtls/hle/report". If a diagnostic event matches neither suffix, sensorEvent stays null
        // and the event is not published.
        if (!event.getEventType().startsWith("rtls/report/diagnostic")) {
            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().trace(this, method, "rtls/report/diagnostic");
            }

            sensorEvent = event.lasEvent2SensorEvent();

            // Location events are retyped before publishing. With a header source id of "7" the
            // topic becomes TOPIC_PREFIX + "7/rtls/hle/report/LASLocationEvent"; a null source id
            // uses "1" in its place.
            if (event instanceof LASLocationEvent) {
                sensorEvent.getHeader().setEventType("rtls/hle/report/LASLocationEvent");
                topic = TOPIC_PREFIX + (sensorEvent.getHeader().getSourceId() != null ? sensorEvent.getHeader().getSourceId() : "1") + "/" +
                    "rtls/hle/report/LASLocationEvent";
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "LASLocationEvent ");
                    RuntimeLogger.singleton().trace(this, method, "Topic " + topic);
                }
            } else if (event instanceof LASNotificationEvent) {
                // Notification events are retyped the same way, with the notification suffix in
                // both the header and the topic.
                sensorEvent.getHeader().setEventType("rtls/hle/report/LASNotificationEvent");
                topic = TOPIC_PREFIX + (sensorEvent.getHeader().getSourceId() != null ? sensorEvent.getHeader().getSourceId() : "1") + "/" +
                    "rtls/hle/report/LASNotificationEvent";
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "LASNotificationEvent ");
                    RuntimeLogger.singleton().trace(this, method, "Topic " + topic);
                }
            } else {
                // Any other non-diagnostic event keeps the type produced by the conversion, and
                // that type also forms the end of its topic.
                topic = TOPIC_PREFIX + (sensorEvent.getHeader().getSourceId() != null ? sensorEvent.getHeader().getSourceId() : "1") + "/" +
                    sensorEvent.getHeader().getEventType();
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "Topic " + topic);
                }
            }
        } else {
            if (event.getEventType().endsWith("rtls/alert/cei")) {
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "rtls/alert/cei");
                }
                // The CEI alert is a new event carrying only the tag, the controller, the hash map
                // and a fixed source id of "LAS"; nothing else from the diagnostic is copied.
                LASCeiEvent lce = new LASCeiEvent();
                lce.setTagID(event.getTagID());
                lce.setControllerID(event.getControllerID());
                lce.setCeiHash(event.getHashMap());
                lce.setEventSourceID("LAS");

                sensorEvent = lce.lasEvent2SensorEvent();
                sensorEvent.getHeader().setEventType("rtls/alert/cei");
                topic = TOPIC_PREFIX + (sensorEvent.getHeader().getSourceId() != null ? sensorEvent.getHeader().getSourceId() : "1") + "/" +
                    sensorEvent.getHeader().getEventType();
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "Topic " + topic);
                }
            }
            if (event.getEventType().endsWith("rtls/hle/report")) {
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "rtls/hle/report");
                }
                // Diagnostics ending in "rtls/hle/report" are converted directly and retyped as
                // "rtls/hle/report/diagnostic".
                sensorEvent = event.lasEvent2SensorEvent();
                sensorEvent.getHeader().setEventType("rtls/hle/report/diagnostic");
                topic = TOPIC_PREFIX + (sensorEvent.getHeader().getSourceId() != null ? sensorEvent.getHeader().getSourceId() : "1") + "/" +
                    sensorEvent.getHeader().getEventType();

                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "Topic " + topic);
                }
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace(this, method, "topic : " + topic + " :: " + sensorEvent);
        }

        // The header type set above is passed along with the topic and the converted event.
        if (sensorEvent != null) {
            publisher.publish(sensorEvent.getHeader().getEventType(), topic, sensorEvent);
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

    /**
     * Look up a physical device by controller and device ID; return null if it's not found.
     * Otherwise populate the X, Y (and Z) parameters appropriately.
     *
     * <p>Coordinate based devices (type 1) keep their own coordinates, tag based devices
     * (type 2) get the current position of their tag; any other device yields null.
     *
     * @param controllerID
     * @param deviceID
     * @return
     * @throws AtlasException
     */
    private Devices lookupDevice(int controllerID, String deviceID) throws AtlasException {
        final String method = "lookupDevice";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method,
                "Looking up chokepoint device: ControllerID = " + controllerID + ", deviceID = " + deviceID);
        }
        // Looks up the device by both hub and device ID; a fixed device is returned with its
        // stored coordinates.
        DBDevices dbDevices = new DBDevices();
        Devices device = dbDevices.findByHubIDDeviceID(controllerID, deviceID);
        if (device != null) {
            if (device.getLocationType() == Devices.LOCATION_TYPE_FIXED) {
                // coordinates are taken from the device record as they are
            } else if (device.getLocationType() == Devices.LOCATION_TYPE_MOBILE) {
                // For a mobile device, the returned object's coordinates are overwritten with its
                // tag's current position; if that tag has no current row, the device counts as
                // unusable and the result is null.
                DBCurrentTag dbCurrentTag = new DBCurrentTag();
                CurrentTag tag = dbCurrentTag.findByTagId(device.getTagID());
                if (tag != null) {
                    device.setXCoord(tag.getX());
                    device.setYCoord(tag.getY());
                    device.setZCoord(tag.getZ());
                } else {
                    device = null;
                }
            } else {
                device = null;
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        // Callers treat null as "fall back to chokepoint processing".
        return device;
    }

	/**
     * Look up a physical device by ID; return null if it's not found. Otherwise
     * populate the X, Y (and Z) parameters appropriately.
     *
     * <p>Coordinate based devices (type 1) keep their own coordinates, tag based devices
     * (type 2) get the current position of their tag; any other device yields null.
     *
     * @param deviceID
     * @return
     * @throws AtlasException
     */
    private Devices lookupDevice(String deviceID) throws AtlasException {
        final String method = "lookupDevice";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method,"Looking up chokepoint device: deviceID = " + deviceID);
        }
        DBDevices dbDevices = new DBDevices();
        // Looks up the device by device ID alone, without the controller; the fixed and mobile
        // handling is the same as in the two-argument lookup.
        Devices device = dbDevices.findByDeviceID(deviceID);
        if (device != null) {
            if (device.getLocationType() == Devices.LOCATION_TYPE_FIXED) {
                // coordinates are taken from the device record as they are
            } else if (device.getLocationType() == Devices.LOCATION_TYPE_MOBILE) {
                DBCurrentTag dbCurrentTag = new DBCurrentTag();
                CurrentTag tag = dbCurrentTag.findByTagId(device.getTagID());
                if (tag != null) {
                    device.setXCoord(tag.getX());
                    device.setYCoord(tag.getY());
                    device.setZCoord(tag.getZ());
                } else {
                    device = null;
                }
            } else {
                device = null;
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        // A null result makes process(SensorEvents) retry with lookupDeviceByName.
        return device;
    }
	
	
	/**
     * Look up a physical device by name; return null if it's not found. Otherwise
     * populate the X, Y (and Z) parameters appropriately.
     *
     * <p>Coordinate based devices (type 1) keep their own coordinates, tag based devices
     * (type 2) get the current position of their tag; any other device yields null.
     *
     * @param deviceName
     * @return
     * @throws AtlasException
     */
    private Devices lookupDeviceByName(String deviceName) throws AtlasException {
        final String method = "lookupDeviceByName";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method,"deviceName = " + deviceName);
        }

		Devices device = null;
        
		DBDevices dbDevices = new DBDevices();
        
		// Looks up the device by name; this is the second attempt after the id lookup returned
		// null.
		device = dbDevices.findByDeviceName(deviceName);
        
		if (device != null) {
            if (device.getLocationType() == Devices.LOCATION_TYPE_FIXED) {
                // coordinates are taken from the device record as they are
            } else if (device.getLocationType() == Devices.LOCATION_TYPE_MOBILE) {
                DBCurrentTag dbCurrentTag = new DBCurrentTag();
                CurrentTag tag = dbCurrentTag.findByTagId(device.getTagID());
                if (tag != null) {
                    device.setXCoord(tag.getX());
                    device.setYCoord(tag.getY());
                    device.setZCoord(tag.getZ());
                } else {
                    device = null;
                }
            } else {
                device = null;
            }
        }
		
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        
		// A null result sends the event to the chokepoint processor.
		return device;
    }


    /**
     * Convert the passive RFID controller ID to an active RFID controller ID,
     * based on some system properties. If no mapping is found in the system properties,
     * the ID 101 is used.
     *
     * @param oldID
     * @return
     */
    private String translateControllerID(String oldID) {
        final String method = "translateControllerID";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "oldID = " + oldID);
        }

        // The default, kept whenever neither parsing nor the mapping gives a number.
        String newID = "101";
        // If it's a number, just return it as is
        try {
            // Numeric ids are normalised through int parsing; for example "042" becomes "42".
            newID = String.valueOf(Integer.parseInt(oldID));
        } catch (Exception ex) {
            // It's not a number, look up its map
            // Look for PassiveToActiveControllerMapping parameter
            // Format is oldID=newId; ...; oldID=newID
            // if oldID is not found, assign it id 101
            try {
                // If the property is missing, the default "oldID=101;" maps the id to 101. With
                // the mapping "dockA=12; gateB=15" and oldID "gateB", the token "gateB=15" matches
                // and yields "15".
                String mapping = SystemPropertiesManager.getInstance().getSystemProperty("PassiveToActiveControllerMapping", oldID + "=101;");
                StringTokenizer tok = new StringTokenizer(mapping, ";");
                String pattern = oldID.trim() + "=";
                String value;
                // Tokens are trimmed before matching, so spaces after each semicolon are allowed;
                // the first matching entry wins.
                while (tok.hasMoreTokens()) {
                    value = tok.nextToken().trim();
                    if (value.startsWith(pattern)) {
                        // Found it!
                        newID = String.valueOf(Integer.parseInt(value.substring(oldID.length() + 1)));
                        break;
                    }
                }
            } catch (Exception ex1) {
                // A malformed number in the mapping, or a null oldID, ends up here; the error is
                // logged and "101" is returned.
                RuntimeLogger.singleton().error(this, method, ex1.getMessage());
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
            RuntimeLogger.singleton().trace(this, method, "newID = " + newID);
        }
        return newID;
    }

    /**
     * Write the event payload to the input file (if the parameter is set to true).
     * Writing is switched off after the first failure.
     *
     * @param event
     */
    private void saveEvent4Simulation(LASBaseEvent event) {
        final String method = "saveEvent4Simulation";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "event = " + event);
        }
        try {
            // The conversion may return null, in which case nothing is written and the flag stays
            // on.
            String message = event.lasEvent2SimulatorEvent();
            if (message != null) {
                lasInputWriter.writeToFile(message);
            }
        } catch (Exception ex) {
            RuntimeLogger.singleton().warning(this, method, ex.getMessage());
            // Any write or conversion failure turns off saving for the rest of this instance's
            // life, so later events are not written.
            writeInputToFile = false;
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

	 /** This method adds item attributes, groups, category and zone class
	  * details to the event
     * @throws AtlasException
     */
    public void augment(SensorEvent event) throws com.ibm.atlas.exception.AtlasException {
        final String method = "augment";


        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }


        try {
            // The first subject is taken as the tag ID; an empty subject list throws, which is
            // reported as ATL02039E.
            String tagid = event.getAllSubjectId().get(0);
            String groupName = null;
            List<Subject> subject=event.getSubjectList();
            for(int i =0;i<subject.size();i++){
                Subject sub=subject.get(i);
                groupName = sub.getGroup();
            }

            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().trace(this, method, "tagid :" + tagid);
            }

            // The adapter returns the item's properties for this tag, which are then copied into
            // the user data.
            List<TItemProperty> propertiesList = uoDAdapter.getItemDetails(tagid);

            UserData userdata=event.getUserDataElement(true);

			// Only properties with a non-null value become attributes, and only attributes with a
			// non-null name and value become user data fields. A null property list makes
			// convertAttributes return null, and the length check then throws.
			ItemAttribute[] itemAtt = convertAttributes(propertiesList);    
			for(int i =0; i<itemAtt.length;i++){
				ItemAttribute item=itemAtt[i];
				if (item!=null)
               {
                   if(item.getName()!=null && item.getValue()!=null)
                            userdata.setField(item.getName(),item.getValue());
               }
			} 
            // These two fields are written after the item attributes, so an item attribute with
            // the same name is overwritten by the tag ID entry.
            userdata.setField("attrib_name","TagID");
            userdata.setField("attrib_value",tagid);
            event.setUserDataElement(userdata);
            int[] groupIDs = null;
            String[] groupNames = null;
            // The first subject's group is set once per group, so it ends up holding the last
            // group's name; a null or empty list leaves it unchanged.
            List<com.ibm.atlas.adminobjects.Group> groups = uoDAdapter.getItemGroups(tagid);
            if (groups != null) {
                groupIDs = new int[groups.size()];
                groupNames = new String[groups.size()];
                if (groups != null) {
                    for (int i = 0; i < groupIDs.length; i++) {
                        com.ibm.atlas.adminobjects.Group group = groups.get(i);
                        groupIDs[i] = group.getGroupId();
                        groupNames[i] = group.getGroupName();
                        event.getSubjectList().get(0).setGroup(group.getGroupName());
                    }
                }
            }



            // When a category is found, its numeric ID is stored as a string in the first
            // subject's component ID and its name in the classification.
            Category categories = uoDAdapter.getItemClassHierarchyNew(tagid);
            if (categories!=null) {
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().trace(this, method, "categories :" + categories.getCategoryName());
               }

                event.getSubjectList().get(0).setComponentId(Integer.toString(categories.getCategoryId()));
                event.getSubjectList().get(0).setClassification(categories.getCategoryName());
            }
            try {
                // The location's zone classification is used as the key for the zone lookup. The
                // zone name then replaces the zone, and the class name of the last matching zone
                // class row replaces the classification; with no rows the classification becomes
                // null.
                if (event.getLocation().getZoneClassification() != null) {
                    Zone zoneDetails = uoDAdapter.getZoneDetails(event.getLocation().getZoneClassification());
                    if (zoneDetails != null) {
                        DBZoneClasses dbZoneClass = new DBZoneClasses();
                        List zoneClassList = dbZoneClass.findByClassId(zoneDetails.getZoneClassID());
                        ZoneClass zClass=null;
                        String zoneClassName = null;
                        for(int i=0 ;i<zoneClassList.size();i++){
                            zClass =(ZoneClass) zoneClassList.get(i);
                            zoneClassName = zClass.getClassName();
                        }
                        event.getLocation().setZone(zoneDetails.getName());
                        event.getLocation().setZoneClassification(zoneClassName);
                    }
                }
            } catch (NullPointerException e) {
                // A missing location or zone field in this block is only traced; the attribute,
                // group and category changes made above are kept.
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "ZoneClassification is empty or NULL");
                    }

            }


        } catch (Exception ex) {
            // Any other failure is reported as ATL02039E, with the configuration database named as
            // the argument.
            Object[] args = new Object[1];
            args[0] = "LAS Configuration Database";
            throw new com.ibm.atlas.exception.AtlasException(MessageCode.ATL02039E, args, ex);
        }
         if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
         }
    }

    /**
     *
     * This methos returns the ItemAttribute array which contains
     * atributes to be populated in the UserDataElement
     *
     * @param inList
     * @return
     */
    protected ItemAttribute[] convertAttributes(List<TItemProperty> inList) {
        // Two passes: the first counts properties with a non-null value, so the array has exactly
        // that length; the second fills it in list order. A null list returns null.
        ItemAttribute[] outList = null;
        if (inList != null) {
            int size = 0;
            for (int i = 0; i < inList.size(); i++) {
                TItemProperty property = inList.get(i);
                if (property.getValue() != null) {
                    size++;
                }
            }
            outList = new ItemAttribute[size];
            int j = 0;
            for (int i = 0; i < inList.size(); i++) {
                TItemProperty property = inList.get(i);
                // If building one attribute throws, j does not advance; that property is skipped
                // and the last slot stays null, which is why augment checks each element for null.
                try {
                    if (property.getValue() != null) {
                        outList[j] = new ItemAttribute(property.getAttribute(), property.getType(), property.getValue());
                        j++;
                    }                } catch (Exception e) {

                }
            }
            return outList;
        }
        return outList;
    }
}
