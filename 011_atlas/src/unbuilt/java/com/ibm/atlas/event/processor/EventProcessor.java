/*
 * Routes each incoming sensor event, by its header event type or payload class, to one of five
 * type-specific processors, then augments every derived event the processor returns and publishes
 * it on the SI bus. Both constructors call initialize, which sets up the database connection, the
 * processors and the publisher that process and processDerivedEvent rely on. Aggregated payloads
 * are split into single events and fed back through process, so each piece is routed and published
 * by its own nested call. Passive RFID reads become location events: with UseDeviceLocation on, a
 * device found through lookupDevice supplies fixed coordinates; otherwise the chokepoint processor
 * takes the read.
 */
package com.ibm.atlas.event.processor;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Devices;
import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.ConnectionManager;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBDevices;
import com.ibm.atlas.event.base.LASBaseEvent;
import com.ibm.atlas.event.base.LASCeiEvent;
import com.ibm.atlas.event.base.LASDiagnosticEvent;
import com.ibm.atlas.event.base.LASEventExtensionFactory;
import com.ibm.atlas.event.base.LASEventList;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.generic.SensorEventException;
import com.ibm.sensorevent.model.payload.ActiveRFIDAggregatedLocationPayload;
import com.ibm.sensorevent.model.payload.EPCTag;
import com.ibm.sensorevent.model.payload.PassiveRFIDAggregatedTagReadPayload;
import com.ibm.sensorevent.model.payload.PassiveRFIDTagRead;
import com.ibm.sensorevent.model.payload.PassiveRFIDTagReadPayload;
import com.ibm.sensorevent.util.SIBusPublisher;

import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * 
 * A class that processes incoming LAS events.
 */

public class EventProcessor {

	static final String cpr = "Licensed Materials - Property of IBM\r\n"
			+ "\r\n"
			+ "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "IBM Corp.\r\n";

	/**
	 * Hub handed to every sub-processor in initialize; it is null when the no-argument constructor
	 * is used.
	 */
	protected Hub controller = null;
	private static final AtlasLogger logger = AtlasLogger
			.getLogger(EventProcessor.class);
	private LocationEventProcessor locationEventProcessor = null;
	private ChokepointEventProcessor chokepointEventProcessor = null;
	private DiagnosticEventProcessor diagnosticEventProcessor = null;
	private NotificationEventProcessor notificationEventProcessor = null;
	private TelemetryEventProcessor telemetryEventProcessor = null;

	/**
	 * Topics are built as "ibmse/" + source ID (or "1" when the source ID is null) + "/" + event
	 * type.
	 */
	private static final String TOPIC_PREFIX = "ibmse/";
	/**
	 * Created in initialize and used by processDerivedEvent for every publish.
	 */
	private SIBusPublisher publisher = null;

	/**
	 * Constructor for EventProcessor
	 * 
	 * @throws AtlasException
	 * 
	 */

	public EventProcessor() throws AtlasException {
		super();
		initialize(null);
	}

	/**
	 * Constructor for EventProcessor
	 * 
	 * @param controller
	 * 
	 * @throws AtlasException
	 * 
	 */

	public EventProcessor(Hub controller) throws AtlasException {
		super();
		initialize(controller);
	}

	/**
	 * Can be called again to rebuild all processors against another hub; any failure here is
	 * wrapped in an AtlasException with code ATL01001E that keeps the cause.
	 */
	public void initialize(Hub controller) throws AtlasException {
		try {
			// Runs before any processor is constructed.
			ConnectionManager.initialize("jdbc/IBMAtlas");

			this.controller = controller;
			locationEventProcessor = new LocationEventProcessor(this.controller);
			chokepointEventProcessor = new ChokepointEventProcessor(
					this.controller);
			diagnosticEventProcessor = new DiagnosticEventProcessor(
					this.controller);
			notificationEventProcessor = new NotificationEventProcessor(
					this.controller);
			telemetryEventProcessor = new TelemetryEventProcessor(
					this.controller);

			publisher = new SIBusPublisher();

		} catch (Exception ex) {
			ex.printStackTrace(System.out);
			throw new AtlasException(MessageCode.ATL01001E, null, ex);
		}
	}

	/**
	 * Returns the derived events from the matching processor after they have been published, or
	 * null when the event was unknown or was split into nested calls, since those nested calls
	 * publish their own results and their return values are not kept.
	 */
	public LASEventList process(ISensorEvent event) throws AtlasException {
		LASEventList eventList = null;
		try {
			String eventType = event.getHeader().getEventType().trim();
			if ("rtls/report/location".equalsIgnoreCase(eventType)) {
				LASLocationEvent locationEvent = new LASLocationEvent(event);
				// location type 3 is handled as a chokepoint report
				if (locationEvent.getLocationType() != 3) {
					eventList = locationEventProcessor.process(locationEvent);
				} else {
					// A location type 3 report is rerouted as a fixed-position report only when
					// the property is on and a usable device exists; a controller ID that is not
					// an integer makes parseInt throw, which ends in an AtlasException.
					if (SystemPropertiesManager.getInstance()
							.getSystemProperty("UseDeviceLocation", false)) {
						Devices device = lookupDevice(Integer
								.parseInt(locationEvent.getControllerID()),
								locationEvent.getEventSourceID());
						if (device != null) {
							// Turns the chokepoint report into a three-dimensional location of
							// type 1 with reliability 2, placed at the device's coordinates.
							locationEvent
									.setDimensionality(3);
							locationEvent
									.setReliability(2);
							locationEvent
									.setLocationType(1);
							locationEvent.setX(device.getXCoord());
							locationEvent.setY(device.getYCoord());
							locationEvent.setZ(device.getZCoord());
							eventList = locationEventProcessor
									.process(locationEvent);
						} else {
							eventList = chokepointEventProcessor
									.process(locationEvent);
						}
					} else {
						eventList = chokepointEventProcessor
								.process(locationEvent);
					}
				}

			} else if ("rtls/report/aggregation".equalsIgnoreCase(eventType)) {

				ActiveRFIDAggregatedLocationPayload payload = (ActiveRFIDAggregatedLocationPayload) event
						.getPayload();
				Collection groups = payload.getEventGroup().getGroups();
				Iterator iter = groups.iterator();

				// subSource and eventTypeName are declared outside the loop, so a group without
				// subgroups reuses the name and subgroup left by the previous group; before any
				// subgroup is seen the name stays empty and no branch matches.
				Group subSource = null;

				String eventTypeName = "";
				String controllerID = event.getHeader().getSourceId();


				while (iter.hasNext()) {

					Group source = (Group) iter.next();

					Collection subGroups = source.getGroups();
					if (subGroups != null) {

						Iterator subIter = subGroups.iterator();

						// Only the first subgroup of each group is read, and its name selects the
						// event type.
						subSource = (com.ibm.sensorevent.model.Group) subIter
								.next();
						if (subSource != null) {
							eventTypeName = subSource.getName();
						}
					}

					if ("rtls/report/location".equalsIgnoreCase(eventTypeName)) {

						// The inner group is wrapped, stamped with the outer event's source ID as
						// controller ID, turned back into a sensor event and routed through
						// process again; the four type checks that follow work the same way.
						LASLocationEvent le = new LASLocationEvent((Group) subSource.getGroup("LASLocationEvent"));
						le.setControllerID(controllerID);

						process(le.lasEvent2SensorEvent());

					}
					if ("rtls/report/diagnostic".equalsIgnoreCase(eventTypeName)) {

						LASDiagnosticEvent de = new LASDiagnosticEvent((Group) subSource.getGroup("LASDiagnosticEvent"));
						de.setControllerID(controllerID);

						process(de.lasEvent2SensorEvent());
					}
					if ("rtls/report/telemetry".equalsIgnoreCase(eventTypeName)) {

						LASTelemetryEvent te = new LASTelemetryEvent((Group) subSource.getGroup("LASTelemetryEvent"));
						te.setControllerID(controllerID);

						process(te.lasEvent2SensorEvent());
					}
					if ("rtls/report/notification".equalsIgnoreCase(eventTypeName)) {

						LASNotificationEvent ne = new LASNotificationEvent((Group) subSource.getGroup("LASNotificationEvent"));
						ne.setControllerID(controllerID);

						process(ne.lasEvent2SensorEvent());
					}
				} // end while

			} else if ("rtls/report/telemetry".equalsIgnoreCase(eventType)) {
				LASTelemetryEvent telemetryEvent = new LASTelemetryEvent(event);
				eventList = telemetryEventProcessor.process(telemetryEvent);
			} else if ("rtls/report/diagnostic".equalsIgnoreCase(eventType)) {
				LASDiagnosticEvent diagnosticEvent = new LASDiagnosticEvent(
						event);
				eventList = diagnosticEventProcessor.process(diagnosticEvent);
			} else if ("rtls/report/notification".equalsIgnoreCase(eventType)) {
				LASNotificationEvent notificationEvent = new LASNotificationEvent(
						event);
				eventList = notificationEventProcessor
						.process(notificationEvent);
			} else if (event.getPayload() instanceof PassiveRFIDTagReadPayload) {

				logger.finer("Got PassiveRFIDTagReadPayload.... "
						+ event.getPayload().toString());

				PassiveRFIDTagReadPayload tagRead = (PassiveRFIDTagReadPayload) event
						.getPayload();
				LASLocationEvent locationEvent = new LASLocationEvent(event);
				// The tag ID comes from the EPC tag inside the single read; the controller ID is
				// translated so a passive reader name can be used as a numeric hub ID.
				locationEvent.setTagID(((EPCTag) ((PassiveRFIDTagRead) tagRead.getTagRead()).getTag()).getTagID());
				locationEvent.setControllerID(translateControllerID(event
						.getHeader().getSourceId()));

				if (SystemPropertiesManager.getInstance()
						.getSystemProperty("UseDeviceLocation", false)) {
					// The device is looked up by the translated numeric controller ID and the
					// untranslated source ID.
					Devices device = lookupDevice(Integer.parseInt(locationEvent.getControllerID()), event.getHeader().getSourceId());
					if (device != null) {
						locationEvent.setLocationType(1);
						locationEvent.setDimensionality(3);
						locationEvent.setReliability(2);
						locationEvent.setX(device.getXCoord());
						locationEvent.setY(device.getYCoord());
						locationEvent.setZ(device.getZCoord());
						// Battery status -1 is set for these reads, and the header date-time is
						// used as the event UID.
						locationEvent.setBatteryStatus(-1);
						locationEvent.setUid(event.getHeader().getDateTime());
						eventList = locationEventProcessor
								.process(locationEvent);
					} else {
						eventList = chokepointEventProcessor
								.process(locationEvent);
					}
				} else {
					eventList = chokepointEventProcessor
							.process(locationEvent);
				}

			} else if (event.getPayload() instanceof PassiveRFIDAggregatedTagReadPayload) {
				logger.finer("Got PassiveRFIDAggregatedTagReadPayload...."
						+ event.getPayload().toString());

				PassiveRFIDAggregatedTagReadPayload payload = (PassiveRFIDAggregatedTagReadPayload) event.getPayload();

				// Each tag read is given the name "tagread", wrapped in a new
				// "EDDR/report/TagReport" event that copies the outer header's date-time, event
				// ID, source ID and source location, and routed through process on its own.
				Collection events = payload.getTagReads();
				Iterator iter = events.iterator();
				while (iter.hasNext()) {
					PassiveRFIDTagRead tagRead = (PassiveRFIDTagRead) iter.next();
					tagRead.setName("tagread");
					ISensorEvent e = IBMSensorEvent.getTagReadInstance("EDDR/report/TagReport");
					e.getHeader().setDateTime(event.getHeader().getDateTime());
					e.getHeader().setEventId(event.getHeader().getEventId());
					e.getHeader().setSourceId(event.getHeader().getSourceId());
					e.getHeader().setSourceLocation(event.getHeader().getSourceLocation());
					e.getPayload().getGroup("EDDR/report/TagReport").addGroup(tagRead);

					process(e);

				}

			} else {
				// eventList stays null here, so processDerivedEvents publishes nothing.
				logger.warn("Event of type '" + eventType + "' received; skipped");
			}

			// Augment all events with extensions and publish them.
			processDerivedEvents(eventList);

		} catch (SensorEventException seEx) {
			seEx.printStackTrace(System.out);
			throw new AtlasException(seEx.getMessage());
		} catch (AtlasException lasEx) {
			lasEx.printStackTrace(System.out);
			throw new AtlasException(lasEx.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
			throw new AtlasException(ex.getMessage());
		}
		return eventList;
	}

	/*
	 * Processes and publishes each derived event of the list.
	 * 
	 * @param eventList
	 * @throws SensorEventException
	 * @throws AtlasException
	 */
	public void processDerivedEvents(LASEventList eventList)
			throws SensorEventException, AtlasException {

		// A null list is ignored; the size is read once before the loop.
		if (null != eventList) {
			int size = eventList.size();
			for (int i = 0; i < size; i++) {
				// Augment any extension before it is sent to the SIBus.
				this.processDerivedEvent(eventList.get(i));
			}
		}
	}

	/**
	 * Augments the event, converts it to a sensor event and publishes it; diagnostics are
	 * converted only for the two suffixes checked below, and other diagnostics are dropped.
	 */
	public void processDerivedEvent(LASBaseEvent event)
			throws SensorEventException, AtlasException {

		// Augment the extension elements
		LASEventExtensionFactory.augment(event);

		ISensorEvent sensorEvent = null;
		String topic = "";

		// Diagnostic types are published only when they end with "rtls/alert/cei" or
		// "rtls/hle/report". For any other diagnostic, sensorEvent stays null and nothing is
		// published.
		if (!event.getEventType().startsWith("rtls/report/diagnostic")) {

			// Send all real-time location report out to other systems.
			sensorEvent = event.lasEvent2SensorEvent();

			// If event is an instance of LASLocationEvent then set event into formatted topic. Otherwise set normal sensor event topic.
			if (event instanceof LASLocationEvent) {
				// Location and notification events get a fixed event type; other types keep the
				// type from conversion. For example, a location event with source ID "7" is
				// published on "ibmse/7/rtls/hle/report/LASLocationEvent".
				sensorEvent.getHeader().setEventType("rtls/hle/report/LASLocationEvent");
				topic = TOPIC_PREFIX
						+ ((sensorEvent.getHeader().getSourceId() != null) ? sensorEvent.getHeader().getSourceId() : "1") + "/"
						+ "rtls/hle/report/LASLocationEvent";
			} else if (event instanceof LASNotificationEvent) {
				sensorEvent.getHeader().setEventType("rtls/hle/report/LASNotificationEvent");
				topic = TOPIC_PREFIX
						+ ((sensorEvent.getHeader().getSourceId() != null) ? sensorEvent.getHeader().getSourceId() : "1") + "/"
						+ "rtls/hle/report/LASNotificationEvent";
			} else {
				topic = TOPIC_PREFIX
						+ ((sensorEvent.getHeader().getSourceId() != null) ? sensorEvent.getHeader().getSourceId() : "1") + "/"
						+ sensorEvent.getHeader().getEventType();
			}

		} else {

			// A CEI alert is copied into a new LASCeiEvent carrying the tag ID, controller ID,
			// hash map and source "LAS", so it is published as a CEI event rather than a
			// diagnostic.
			if (event.getEventType().endsWith("rtls/alert/cei")) {
				// This is a cei
				// Create a new LASCeiEvent.
				LASCeiEvent lce = new LASCeiEvent();
				lce.setTagID(event.getTagID());
				lce.setControllerID(event.getControllerID());
				lce.setCeiHash(event.getHashMap());
				lce.setEventSourceID("LAS");

				// Convert to a sensor event.
				sensorEvent = lce.lasEvent2SensorEvent();

				// Set the event type for NS.
				sensorEvent.getHeader().setEventType("rtls/alert/cei");
				topic = TOPIC_PREFIX
				+ ((sensorEvent.getHeader().getSourceId() != null) ? sensorEvent.getHeader().getSourceId() : "1") + "/"
				+ sensorEvent.getHeader().getEventType();
			}
			// The two suffix checks cannot both match, so at most one conversion happens.
			if (event.getEventType().endsWith("rtls/hle/report")) {
				// This is a diagnostic event. Send this to NS as a sensor event
				// with a proper name.
				sensorEvent = event.lasEvent2SensorEvent();
				// Set the event type for NS.
				sensorEvent.getHeader().setEventType("rtls/hle/report/diagnostic");
				topic = TOPIC_PREFIX
				+ ((sensorEvent.getHeader().getSourceId() != null) ? sensorEvent.getHeader().getSourceId() : "1") + "/"
				+ sensorEvent.getHeader().getEventType();
			}
		}



		// Logged before the null check, so a dropped diagnostic logs an empty topic and a null
		// event.
		if (logger.isFinerEnabled()) {
			logger.finer("topic : " + topic + " :: " + sensorEvent);
		}

		// Reached with null only for diagnostics that matched neither suffix.
		if (sensorEvent == null) {
			return;
		}
		
		publisher.publish(sensorEvent.getHeader().getEventType(), topic,
				sensorEvent);

	}

	/**
	 * Returns the device only if it has usable coordinates: location type 1 keeps its stored ones,
	 * type 2 takes the current tag's X, Y and Z; a missing tag, any other type or an unknown
	 * device gives null, which makes the callers fall back to the chokepoint processor.
	 */
	private Devices lookupDevice(int controllerID, String deviceID)
			throws AtlasException {
		logger.finer("Looking up chokepoint device: ControllerID = "
				+ controllerID + ", deviceID = " + deviceID);

		Devices device = null;

		DBDevices dbDevices = new DBDevices();
		device = dbDevices.findByHubIDDeviceID(controllerID, deviceID);
		if (device != null) {
			// location type 1 keeps the device's own coordinates,
			// type 2 takes them from the device's current tag
			if (device.getLocationType() != 1) {
				if (device.getLocationType() == 2) {
					DBCurrentTag dbCurrentTag = new DBCurrentTag();
					CurrentTag tag = dbCurrentTag
							.findByTagId(device.getTagID());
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
		}

		return device;

	}

	/**
	 * An ID that parses as an integer is returned in normal form, so "0042" becomes "42";
	 * otherwise it is looked up in the mapping property, and any failure, including a null ID,
	 * leaves the default "101".
	 */
	private String translateControllerID(String oldID) {
		String newID = "101"; // default

		try {
			// maybe Active hub
			newID = String.valueOf(Integer.parseInt(oldID));
		} catch (Exception ex) {
			// try to translate passive to active
			try {
				// The property is a list of "name=number" entries split by ";"; when the property
				// is absent, the default maps this ID to 101.
				String mapping = SystemPropertiesManager.getInstance()
						.getSystemProperty(
								"PassiveToActiveControllerMapping", oldID
										+ "=101;");
				StringTokenizer tok = new StringTokenizer(mapping, ";");
				String pattern = oldID.trim() + "=";
				String value;
				while (tok.hasMoreTokens()) {
					value = tok.nextToken().trim();
					if (value.startsWith(pattern)) {
						// For example, with oldID "dockA" and mapping "dockA=205;dockB=206", the
						// token "dockA=205" matches the pattern "dockA=", and the text after the
						// first six characters gives "205".
						newID = String.valueOf(Integer.parseInt(value
								.substring(oldID.length() + 1)));
						break;
					}
				}
			} catch (Exception ex1) {
				// The error is logged and not rethrown, so the caller still gets an ID.
				logger.error("Controller ID translation failed: "
						+ ex1.getMessage());
			}
		}

		logger.finer("Controller IF translation: Old controllerID = " + oldID
				+ ", new controllerID = " + newID);

		return newID;
	}
}
