/*
 * Serves a session bean's remote and local calls over the premises, printing and location-system
 * data. Controllers, locations, devices and their metadata are read and written with plain JDBC
 * through the query and update helpers, which open and close a connection per statement. Commands
 * become sensor events that send, outbound or publish put on topics whose "~" placeholders are
 * filled with the target and location. Hub commands instead go through the outbound command
 * interface, and printing, EPC and profile calls go to other beans looked up by JNDI name. The
 * static NAMES map caches looked-up zone, class and group names across all instances and is the
 * only shared mutable state.
 */
package com.ibm.se.api.slsb;

import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.dbaccess.DBZone;
import com.ibm.atlas.outbound.cmdif.CommandInterfaceHome;
import com.ibm.rfid.epcg.tds.EPC;
import com.ibm.rfid.epcg.tds.EPCFactory;
import com.ibm.se.api.controller.ControllerBase;
import com.ibm.se.api.device.DeviceBase;
import com.ibm.se.api.device.printer.BasePrinter;
import com.ibm.se.api.device.printer.BasePrinterImpl;
import com.ibm.se.api.location.LocationBase;
import com.ibm.se.api.print.sc.BasePackType;
import com.ibm.se.api.print.sc.BasePackTypeImpl;
import com.ibm.se.api.print.sc.BaseSupplyChainProfile;
import com.ibm.se.api.print.sc.BaseSupplyChainProfileImpl;
import com.ibm.se.api.print.template.BasePrintTemplate;
import com.ibm.se.api.print.template.BasePrintTemplateImpl;
import com.ibm.se.api.tag.query.HistoryForTagOutput;
import com.ibm.se.api.tag.query.TagHistoriesForLocationOutput;
import com.ibm.se.api.tag.query.TagHistoriesForReaderOutput;
import com.ibm.se.api.util.exception.DeviceException;
import com.ibm.se.api.zone.ZoneBase;
import com.ibm.se.cmn.utils.cache.AbstractCacheMgr;
import com.ibm.se.cmn.utils.constants.EPCConstants;
import com.ibm.se.cmn.utils.constants.LabelPrintEvent;
import com.ibm.se.cmn.utils.constants.SensorEventConstants;
import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.cmn.utils.dto.PackTypeDTO;
import com.ibm.se.cmn.utils.dto.ProfileDTO;
import com.ibm.se.cmn.utils.logger.ApiLogger;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;
import com.ibm.se.rt.admin.ejb.slsb.PrinterAdminRemote;
import com.ibm.se.rt.epc.utils.EPCUtil;
import com.ibm.se.rt.profile.packtype.slsb.ProfilePackTypeManagerRemote;
import com.ibm.se.rt.sc.slsb.PrintEventServiceRemote;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;
import com.ibm.se.rt.utils.publisher.WSEGatewayMessageHandler;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.IConverter;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * System access API bean (ejb/WSEAPIEJB, ejblocal:ejb/WSEAPIEJB), behind the client classes of
 * com.ibm.se.api.client.system.access.
 * <ul>
 * <li>The premises: its controllers, locations and devices (SAGE.CONTROLLER, SAGE.LOCATION,
 * SAGE.DEVICE), the metadata of each (SAGE.OBJECTINSTANCEMETADATA), the tags read there
 * (SAGE.TAGHISTORY) and the zones of the location system (IBMATLAS.ZONES). A device's category
 * (Reader, RTLS, Printer, Logical Printer, ...) sorts the devices for the client.</li>
 * <li>Commands to the edge controllers, readers and lights are sensor events on the sensor event
 * bus; the commands of an RTLS device (a hub of the location system, named by the device id) go
 * through the outbound command interface.</li>
 * <li>Printing, print jobs and EPC data are the print event service's and printer admin's, the
 * supply chain profiles the profile pack type manager's.</li>
 * <li>The status of a device, location or controller is kept in the premises cache.</li>
 * </ul>
 */
public class WSEAPIEJBBean implements SessionBean, WSEAPIEJBLocal, WSEAPIEJBRemote {

	private static final long serialVersionUID = 1L;

	private static final String RTLS_CATEGORY = "RTLS";

	private static final String ITEM_REFERENCE = "ItemReference";

	/**
	 * The left outer join keeps devices whose location is missing or unset, with a null controller
	 * id; callers append WHERE clauses that use the D and L aliases.
	 */
	private static final String DEVICES = "SELECT D.DEVICE_ID, D.LOCATION_ID, D.DEVICE_NAME, D.INSTANCE_NAME, D.CATEGORY, "
			+ "L.CONTROLLER_CONTROLLER_ID FROM SAGE.DEVICE D LEFT OUTER JOIN SAGE.LOCATION L ON D.LOCATION_ID = L.LOCATION_ID";

	private static final String LOCATIONS = "SELECT LOCATION_ID, LOCATION_ALIAS, DESCRIPTION, CONTROLLER_CONTROLLER_ID, USERNAME, "
			+ "CONTAINER_LOCATION_ID, ENTITY_TYPE_INSTANCE_NAME FROM SAGE.LOCATION";

	private static final String CONTROLLERS = "SELECT CONTROLLER_ID, ENTITY_TYPE_INSTANCE_NAME, USERNAME FROM SAGE.CONTROLLER";

	/**
	 * Only direct children; getAllChildAndParentLocation repeats it level by level to reach deeper
	 * ones.
	 */
	private static final String CHILD_LOCATIONS = "SELECT LOCATION_ID FROM SAGE.LOCATION WHERE CONTAINER_LOCATION_ID = ?";

	private static final String METADATA = "SELECT ATTRNAME, ATTRVALUE FROM SAGE.OBJECTINSTANCEMETADATA WHERE OBJECT_INSTANCE_NAME = ?";

	private static final String UPDATE_METADATA = "UPDATE SAGE.OBJECTINSTANCEMETADATA SET ATTRVALUE = ? WHERE OBJECT_INSTANCE_NAME = ? AND ATTRNAME = ?";

	private static final String INSERT_METADATA = "INSERT INTO SAGE.OBJECTINSTANCEMETADATA (ATTRVALUE, OBJECT_INSTANCE_NAME, ATTRNAME) VALUES (?, ?, ?)";

	private static final String DELETE_METADATA = "DELETE FROM SAGE.OBJECTINSTANCEMETADATA WHERE OBJECT_INSTANCE_NAME = ?";

	/**
	 * DTS >= ? makes the start time inclusive, and rows come oldest first.
	 */
	private static final String TAGS_AT_LOCATION = "SELECT TAGID, READER_ID FROM SAGE.TAGHISTORY WHERE LOCATION_ID = ? AND DTS >= ? ORDER BY DTS";

	private static final String TAGS_OF_READER = "SELECT TAGID FROM SAGE.TAGHISTORY WHERE READER_ID = ? AND DTS >= ? ORDER BY DTS";

	/**
	 * DISTINCT returns a tag read several times in the interval only once.
	 */
	private static final String TAGS_SINCE = "SELECT DISTINCT TAGID FROM SAGE.TAGHISTORY WHERE DTS >= ?";

	/**
	 * Removes every history row of the reader, whatever its time.
	 */
	private static final String DELETE_READER_TAGS = "DELETE FROM SAGE.TAGHISTORY WHERE READER_ID = ?";

	/** Names of zones, zone classes, classes and groups, with the time each was read. */
	private static final Map<String, Object[]> NAMES = new HashMap<String, Object[]>();

	private SessionContext mySessionCtx;

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	/**
	 * No state beyond the session context is held, so the lifecycle callbacks do nothing; NAMES is
	 * static and unaffected by them.
	 */
	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	// ---------------------------------------------------------------- devices, controllers, locations

	public DeviceBase[] getAllDevices() throws Exception {
		// The empty array fills the varargs, so the query runs with no WHERE clause and no
		// parameters.
		return devices("", new Object[0]);
	}

	public DeviceBase[] getAllDevicesByCategoryName(String categoryName) throws Exception {
		return devices(" WHERE D.CATEGORY = ?", categoryName);
	}

	public String[] getDeviceIDByCategoryName(String categoryName) throws Exception {
		// Derived from the full device objects, so each id still costs a metadata query.
		DeviceBase[] devices = getAllDevicesByCategoryName(categoryName);
		String[] ids = new String[devices.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = devices[i].getID();
		}
		return ids;
	}

	public DeviceBase getDevice(String deviceId) throws Exception {
		DeviceBase[] devices = devices(" WHERE D.DEVICE_ID = ?", deviceId);
		if (devices.length == 0) {
			// An empty result for the id ends the call with this coded DeviceException rather than
			// null.
			throw new DeviceException("CWSES0351E");
		}
		return devices[0];
	}

	public ControllerBase[] getAllController() throws Exception {
		// Each controller row costs further queries in controller() for its locations, devices and
		// metadata.
		List<Map<String, Object>> rows = query(CONTROLLERS);
		ControllerBase[] controllers = new ControllerBase[rows.size()];
		for (int i = 0; i < controllers.length; i++) {
			controllers[i] = controller(rows.get(i));
		}
		return controllers;
	}

	/**
	 * Unlike getDevice, a missing controller is a plain Exception with the id in its message.
	 */
	public ControllerBase getController(String controllerId) throws Exception {
		List<Map<String, Object>> rows = query(CONTROLLERS + " WHERE CONTROLLER_ID = ?", controllerId);
		if (rows.isEmpty()) {
			throw new Exception("No controller " + controllerId);
		}
		return controller(rows.get(0));
	}

	public LocationBase[] getAllLocation() throws Exception {
		// Each location row triggers a device query and a metadata query in location().
		List<Map<String, Object>> rows = query(LOCATIONS);
		LocationBase[] locations = new LocationBase[rows.size()];
		for (int i = 0; i < locations.length; i++) {
			locations[i] = location(rows.get(i));
		}
		return locations;
	}

	public LocationBase getLocation(String locationId) throws Exception {
		List<Map<String, Object>> rows = query(LOCATIONS + " WHERE LOCATION_ID = ?", locationId);
		if (rows.isEmpty()) {
			throw new Exception("No location " + locationId);
		}
		return location(rows.get(0));
	}

	/**
	 * The locations that contain the location, innermost first (parents), or else all the
	 * locations inside it.
	 */
	public String[] getAllChildAndParentLocation(String loc_id, boolean parents) {
		// Both branches keep ids in insertion order and skip ids already seen, so a loop in the
		// container links cannot spin forever; for example, if A holds B and B holds C, parents of
		// C give [B, A] and children of A give [B, C].
		try {
			List<String> ids = new ArrayList<String>();
			if (parents) {
				// Climbs one CONTAINER_LOCATION_ID at a time until parent() finds no row, a null
				// or a blank value, or an id already collected.
				for (String parent = parent(loc_id); parent != null && !ids.contains(parent); parent = parent(parent)) {
					ids.add(parent);
				}
			} else {
				List<String> todo = new ArrayList<String>();
				todo.add(loc_id);
				// Breadth-first: the oldest pending id is queried first, and each new child is
				// queued so its own children are found later.
				while (!todo.isEmpty()) {
					for (Map<String, Object> row : query(CHILD_LOCATIONS, todo.remove(0))) {
						String child = (String) row.get("LOCATION_ID");
						if (!ids.contains(child)) {
							ids.add(child);
							todo.add(child);
						}
					}
				}
			}
			return ids.toArray(new String[ids.size()]);
		} catch (Exception e) {
			// Checked database errors surface as EJBException because this method declares none.
			throw new EJBException(e);
		}
	}

	public ZoneBase[] getAllZone() {
		try {
			// Every zone from the location system's zone table is copied into a ZoneBase by
			// zone().
			List zones = new DBZone().findAll();
			ZoneBase[] result = new ZoneBase[zones.size()];
			for (int i = 0; i < result.length; i++) {
				result[i] = zone((Zone) zones.get(i));
			}
			return result;
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	public ZoneBase getZone(int zoneId) {
		try {
			Zone zone = new DBZone().findByZoneID(zoneId);
			// An unknown zone id gives null rather than an exception.
			return zone == null ? null : zone(zone);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	/** A property of the system agent. */
	public String getPropertiesKeyValue(String key) {
		return AbstractCacheMgr.getSystemProperty(key);
	}

	// ---------------------------------------------------------------- metadata

	public Map getLocationMetaData(String loc_id) {
		return metaData(loc_id);
	}

	/** The location's metadata becomes the given one. */
	public void setLocationMetaData(String loc_id, HashMap metaDataMap) {
		// replace=true deletes every existing entry of the location before writing the map, so
		// keys absent from the map disappear.
		storeMetaData(loc_id, metaDataMap, true);
	}

	/** The given entries are set in the location's metadata; the others stay. */
	public void updateLocationMetaData(String loc_id, HashMap metaDataMap) {
		// replace=false upserts each entry and leaves keys not in the map untouched.
		storeMetaData(loc_id, metaDataMap, false);
	}

	public void deleteLocationMetaData(String loc_id, String mark) {
		// mark is used as the attribute name, so only that single entry of the location is
		// deleted.
		deleteMetaData(loc_id, mark);
	}

	public Map getControllerMetaData(String ctrlid) {
		return metaData(ctrlid);
	}

	public void setControllerMetaData(String ctrlid, HashMap metaDataMap) {
		storeMetaData(ctrlid, metaDataMap, true);
	}

	public void updateControllerMetaData(String ctrlid, HashMap metaDataMap) {
		storeMetaData(ctrlid, metaDataMap, false);
	}

	public void deleteControllerMetaData(String ctrlid, String loc_mark) {
		deleteMetaData(ctrlid, loc_mark);
	}

	/** Sends the metadata to the location's controller (data extensions; none: cleared). */
	public void sendLocationMetaData(String loc_id, HashMap metaDataMap) {
		// A location without a controller row is addressed by its own id, as controllerOf returns
		// it.
		String controller = controllerOf(loc_id);
		send(SensorEventConstants.SET_LOCATION_META_DATA_TOPIC_NAME, SensorEventConstants.SET_LOCATION_META_DATA_EVENT, controller,
				loc_id, metaDataMap);
	}

	public void setLocationMetaDataAndStartLocation(String loc_id, HashMap metaDataMap, String category) {
		// Stores first, then tells the controller, then starts reading with the location as both
		// target and source; a failure in an earlier step throws before the later ones run.
		setLocationMetaData(loc_id, metaDataMap);
		sendLocationMetaData(loc_id, metaDataMap);
		startLocation(category, loc_id, loc_id);
	}

	// ---------------------------------------------------------------- status and tag history

	public String getStatus(String keyName) throws Exception {
		// Reads the status map from the premises cache each time; no copy is held in the bean.
		return (String) PropertiesUtility.singleton().getMap(SensorEventConstants.STATUS_CACHE_MAP_KEY).get(keyName);
	}

	public void setStatus(String keyName, String keyValue) throws Exception {
		PropertiesUtility cache = PropertiesUtility.singleton();
		// The whole map is copied, changed and written back, so the class lock keeps two setStatus
		// calls in this class loader from each writing a map that lacks the other's key.
		synchronized (WSEAPIEJBBean.class) {
			Map<String, Object> status = new HashMap<String, Object>(cache.getMap(SensorEventConstants.STATUS_CACHE_MAP_KEY));
			status.put(keyName, keyValue);
			// The two -1 arguments are passed to the cache as given with the new map.
			cache.setPremisesCache(SensorEventConstants.STATUS_CACHE_MAP_KEY, status, -1, -1);
		}
	}

	/** The tags read at the location since that time (milliseconds), with their readers. */
	public TagHistoriesForLocationOutput[] getTagHistoriesForLocation(long since, String locationId) throws Exception {
		// since is converted to a Timestamp so the database compares times, for example 0 returns
		// the whole history of the location.
		List<Map<String, Object>> rows = query(TAGS_AT_LOCATION, locationId, new Timestamp(since));
		TagHistoriesForLocationOutput[] result = new TagHistoriesForLocationOutput[rows.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = new TagHistoriesForLocationOutput((String) rows.get(i).get("TAGID"), (String) rows.get(i).get("READER_ID"));
		}
		return result;
	}

	/** The tags the reader read since that time (milliseconds). */
	public TagHistoriesForReaderOutput[] getTagHistoriesForReader(long since, String readerId) throws Exception {
		List<Map<String, Object>> rows = query(TAGS_OF_READER, readerId, new Timestamp(since));
		TagHistoriesForReaderOutput[] result = new TagHistoriesForReaderOutput[rows.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = new TagHistoriesForReaderOutput((String) rows.get(i).get("TAGID"));
		}
		return result;
	}

	/** Where and by which reader the tag was read since that time (milliseconds). */
	public HistoryForTagOutput[] getHistoryForTag(long since, String epc_id) throws Exception {
		List<HistoryForTagOutput> result = new ArrayList<HistoryForTagOutput>();
		// The time filter is applied here rather than in SQL: rows with a null DTS are dropped and
		// DTS equal to since is kept.
		for (Map<String, Object> row : query(SensorEventConstants.FINDALLENTRIES, epc_id)) {
			Timestamp dts = (Timestamp) row.get("DTS");
			if (dts != null && dts.getTime() >= since) {
				result.add(new HistoryForTagOutput((String) row.get("LOCATION_ID"), (String) row.get("READER_ID"), dts.toString()));
			}
		}
		return result.toArray(new HistoryForTagOutput[result.size()]);
	}

	/** The tags read in the last interval. */
	public String[] getALEData(String intervalInMilliSeconds) throws Exception {
		// The interval string must parse as a long or NumberFormatException escapes; "60000"
		// returns the distinct tags read in the last minute.
		List<Map<String, Object>> rows = query(TAGS_SINCE, new Timestamp(System.currentTimeMillis() - Long.parseLong(intervalInMilliSeconds)));
		String[] tags = new String[rows.size()];
		for (int i = 0; i < tags.length; i++) {
			tags[i] = (String) rows.get(i).get("TAGID");
		}
		return tags;
	}

	/** Forgets the reads of the reader. */
	public void clearALEData(String logical_reader_name) throws Exception {
		update(DELETE_READER_TAGS, logical_reader_name);
	}

	// ---------------------------------------------------------------- commands

	public void sendAcceptToLightStack(String doorId) {
		// Both light methods build the same one-action event and differ only in topic and value;
		// the door's controller is the target.
		light(SensorEventConstants.GPIO_COMMAND_ACCEPT_TOPIC_NAME, doorId, SensorEventConstants.ACCEPTEDVALUE);
	}

	public void sendRejectToLightStack(String doorId) throws Exception {
		light(SensorEventConstants.GPIO_COMMAND_REJECTED_TOPIC_NAME, doorId, SensorEventConstants.REJECTEDVALUE);
	}

	/** Writes the device's output bits (b1, b2, ... to true or false). */
	public void startAndStopDevice(String deviceId, Map arguments) {
		// Published to the device id on the START_STOP_GPIO event type's outbound topic, the
		// argument map becoming the event's attributes.
		outbound(deviceId, SensorEventConstants.START_STOP_GPIO_COMMAND_EVENT_TYPE, arguments);
	}

	public void setGPIO(String deviceid, String endpoint, Map arguments) {
		// Same path as startAndStopDevice with the GPIO event type; the target is the device id.
		outbound(deviceid, SensorEventConstants.GPIO_COMMAND_EVENT_TYPE, arguments);
	}

	/** Starts reading: an RTLS device (its hub) by command, another location by portal control. */
	public void startLocation(String category, String targetId, String sourceId) {
		activation(category, targetId, sourceId, true);
	}

	public void stopLocation(String category, String targetId, String sourceId) {
		activation(category, targetId, sourceId, false);
	}

	public void queryAdapterStatus(String category, String targetId, String sourceId) {
		// Always a hub command with no device, tag or parameters, and a reply requested.
		issueCommand(targetId, null, null, SensorEventConstants.RTLS_QUERY_STATUS_COMMAND, new HashMap(), true);
	}

	/**
	 * Issues the command of the map (category, targetid: the hub, sourceid, deviceID, tagID,
	 * commandName) with those parameters to the RTLS device; isControl asks for a reply.
	 */
	public void buildAndissueCommandFromMap(Map map, Map param, boolean isControl) throws DeviceException {
		try {
			// Only the target, device, tag and command name are read from the map; the parameters
			// are copied into a new HashMap, or an empty one for null, because issueCommand takes
			// a HashMap.
			issueCommand((String) map.get(SensorEventConstants.RTLS_ISSUE_COMMAND_TARGET_ID),
					(String) map.get(SensorEventConstants.RTLS_ISSUE_COMMAND_DEVICE_ID),
					(String) map.get(SensorEventConstants.RTLS_ISSUE_COMMAND_TAG_ID),
					(String) map.get(SensorEventConstants.RTLS_ISSUE_COMMAND_NAME), param == null ? new HashMap() : new HashMap(param),
					isControl);
		} catch (EJBException e) {
			// Any failure of the command interface, already wrapped by issueCommand, reaches the
			// caller as this coded DeviceException.
			throw new DeviceException("CWSES0353E");
		}
	}

	/** Has the controller reload its configuration. */
	public void reloadConfig(String category, String controllerId, String endpoint) {
		// An empty attribute map is sent, so the event carries no settings, only the reload
		// request to the controller id.
		outbound(controllerId, SensorEventConstants.ReloadCommand_Event_Name, new HashMap());
	}

	/** Publishes a sensor event (its XML) on its topic, ibmse/source/event type. */
	public void publish(String eventJson) {
		// The whole text is handed to the gateway handler with the other arguments null.
		WSEGatewayMessageHandler.singleton().handleMessageFromWebSvcGateway(null, null, eventJson, null);
	}

	/** Publishes a sensor event (its XML) to its target, on ibmse/target/event type/outbound. */
	public void publishOutBound(String eventJson) {
		try {
			// The event is parsed first because its header supplies both the target and the event
			// type of the topic.
			ISensorEvent event = WSEResourceLocator.singleton().getEventConverter().toIBMSensorEvent(eventJson);
			publish(event, event.getHeader().getTargetId(), event.getHeader().getEventType() + SensorEventConstants.OUTBOUND);
		} catch (EJBException e) {
			// Rethrown as is so an EJBException from publish is not wrapped a second time.
			throw e;
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	/** Answers an application ping. */
	public void sendApplicationPongPayload(String payload) {
		Map<String, String> value = new HashMap<String, String>();
		value.put(SensorEventConstants.COMMAND_KEY, payload);
		// The internal source id is the target and no location is given, so send fills only the
		// first "~" and keeps the event type unchanged.
		send(SensorEventConstants.IBMSENSOREVENT_TOPIC_PREFIX + SensorEventConstants.ApplicationPong_Event_Name,
				SensorEventConstants.ApplicationPong_Event_Name, SensorEventConstants.IBMSENSOREVENT_INTERNAL_SOURCEID, null, value);
	}

	public void testString(String string) {
		ApiLogger.singleton().trace(this, "testString", string);
	}

	// ---------------------------------------------------------------- printing, EPC, profiles

	/**
	 * Submits a print job of the label print request (its unified message XML, which also holds
	 * the description) on the printer: the job is recorded as submitted, and the request goes to
	 * the print task queue.
	 */
	public String printJob(String locationId, String printerId, String description, String requestXML) throws Exception {
		// A random UUID names the job; the caller keeps it for getPrintJobStatus and the other job
		// lookups.
		String jobId = UUID.randomUUID().toString();
		// The job is recorded as submitted before the request is queued, so it already exists when
		// the print task reads it.
		printEventService().createPrintJob(jobId, LabelPrintEvent.LABEL_PRINT_STATUS_SUBMITTED_JOB);
		Map<String, String> properties = new HashMap<String, String>();
		properties.put(SensorEventConstants.INBOUND_PRINT_PRINTJOB_JOBID, jobId);
		properties.put(SensorEventConstants.INBOUND_PRINT_PRINTJOB_PRINTERID, printerId);
		// The location property is sent only when given; job and printer ids always travel with
		// the request.
		if (locationId != null) {
			properties.put(SensorEventConstants.LOCATION_ID, locationId);
		}
		// A non-zero result from queuePublish means the request was not queued and ends the call
		// with an exception.
		if (SIBusPublisher.getInstance().queuePublish(SIBusPublisher.IBMSENSOREVENT_BUS_NAME, SensorEventConstants.PRINT_TASK_QUEUE_NAME,
				requestXML, properties) != 0) {
			throw new Exception("Print request " + jobId + " not queued");
		}
		return jobId;
	}

	public String getPrintJobIdByUrn(String urn) throws Exception {
		return printEventService().getPrintJobIdByUrn(urn);
	}

	public String getItemReferenceByUrn(String urn) throws Exception {
		return printEventService().getItemReferenceByUrn(urn);
	}

	public String getPrintJobDescription(String printJobId) throws Exception {
		return printEventService().getPrintJobDescription(printJobId);
	}

	public String[] getPrintJobs() throws Exception {
		Map jobs = printEventService().getPrintJobs();
		// Only the job ids, the map's keys, are returned; a null map gives an empty array.
		return jobs == null ? new String[0] : (String[]) jobs.keySet().toArray(new String[jobs.size()]);
	}

	public String getPrintJobDetails(String printJobId) throws Exception {
		return printEventService().getPrintJobDetails(printJobId);
	}

	public String[] getPrintJobDetailsByBusinessRef(String businessRef) throws Exception {
		return printEventService().getPrintJobDetailsByBusinessRefId(businessRef);
	}

	public String getPrintJobStatus(String key) throws Exception {
		return printEventService().getPrintJobStatus(key);
	}

	public String[] getEpcTagData(String epcId) throws Exception {
		return printEventService().getEpcTagData(epcId);
	}

	/** The EPC data of all the print jobs of the business reference. */
	public String[] getEpcTagDataByBusinessRef(String businessRef) throws Exception {
		PrintEventServiceRemote service = printEventService();
		List<String> data = new ArrayList<String>();
		// Jobs are visited in the order returned and their tag data concatenated; a null job list
		// or null tag array adds nothing.
		String[] jobs = service.getPrintJobIdsByBusinessRef(businessRef);
		for (int i = 0; jobs != null && i < jobs.length; i++) {
			String[] tags = service.getEpcTagData(jobs[i]);
			for (int j = 0; tags != null && j < tags.length; j++) {
				data.add(tags[j]);
			}
		}
		return data.toArray(new String[data.size()]);
	}

	public BasePrintTemplate[] getAllPrintTemplates() throws Exception {
		PrinterAdminRemote admin = printerAdmin();
		List<BasePrintTemplate> templates = new ArrayList<BasePrintTemplate>();
		// One details call per template name; the URL and printer type come from that detail map.
		for (Iterator it = admin.getAllPrintTemplates().iterator(); it.hasNext();) {
			String name = String.valueOf(it.next());
			Map details = admin.getPrintTemplateDetails(name);
			templates.add(new BasePrintTemplateImpl((String) details.get(LabelPrintEvent.PRINT_TEMPLATE_LOCATION_URL), name,
					(String) details.get(LabelPrintEvent.PRINTER_PRINTERTYPE)));
		}
		return templates.toArray(new BasePrintTemplate[templates.size()]);
	}

	public BasePrinter[] getAllPrinters() throws Exception {
		List<BasePrinter> printers = new ArrayList<BasePrinter>();
		// Each id goes through getPrinter, so one printer without details ends the whole call with
		// its DeviceException.
		for (Iterator it = printerAdmin().getAllPrinterIds().iterator(); it.hasNext();) {
			printers.add(getPrinter(String.valueOf(it.next())));
		}
		return printers.toArray(new BasePrinter[printers.size()]);
	}

	public BasePrinter getPrinter(String printerId) throws Exception {
		Map details = printerAdmin().getPrinterDetails(printerId);
		// Null details mean the printer id is unknown to printer admin.
		if (details == null) {
			throw new DeviceException("CWSES0352E");
		}
		return new BasePrinterImpl(printerId, (String) details.get(LabelPrintEvent.PRINTER_LOCATION),
				(String) details.get(LabelPrintEvent.PRINTER_IP_ADDRESS), (String) details.get(LabelPrintEvent.PRINTER_IP_PORT),
				(String) details.get(LabelPrintEvent.PRINTER_PRINTERTYPE), (String) details.get(LabelPrintEvent.PRINTER_CHANNELID),
				(String) details.get(LabelPrintEvent.PRINTER_USER_NAME));
	}

	/** An empty pack type, the type of the profiles' pack types. */
	public BasePackType getBasePackType() {
		return new BasePackType();
	}

	/** The supply chain profiles with their pack types. */
	public BaseSupplyChainProfile[] getAllProfiles() throws Exception {
		ProfilePackTypeManagerRemote manager = (ProfilePackTypeManagerRemote) WSEResourceLocator.singleton().getEJBRemoteInterface(
				"ejb/ProfilePackTypeManager", ProfilePackTypeManagerRemote.class);
		List profiles = manager.getAllSCProfiles();
		// A null profile list gives an empty array rather than an exception.
		BaseSupplyChainProfile[] result = new BaseSupplyChainProfile[profiles == null ? 0 : profiles.size()];
		for (int i = 0; i < result.length; i++) {
			ProfileDTO profile = (ProfileDTO) profiles.get(i);
			HashMap<String, BasePackType> packTypes = new HashMap<String, BasePackType>();
			// The pack type list is read again on each pass; a null list leaves the profile with
			// no pack types.
			for (int j = 0; profile.getPacktypes() != null && j < profile.getPacktypes().size(); j++) {
				PackTypeDTO pt = (PackTypeDTO) profile.getPacktypes().get(j);
				// The input type string is split on commas, so "a,b" gives {"a","b"}; null gives
				// an empty array.
				String[] inputTypes = pt.getInputtype() == null ? new String[0] : pt.getInputtype().split(",");
				// Pack types are keyed by pack id, so a repeated id keeps the last one.
				packTypes.put(pt.getPackId(), new BasePackTypeImpl(pt.getPackId(), pt.getName(), pt.getFiltervalue(), pt.getEncodingtype(),
						pt.getIndicator_ext(), pt.getDefault_template(), inputTypes, pt.getHierarchyString()));
			}
			// The company prefix is taken from the profile's properties under "companyprefix",
			// null when there are none.
			String companyPrefix = profile.getProperties() == null ? null : (String) profile.getProperties().get("companyprefix");
			result[i] = new BaseSupplyChainProfileImpl(profile.getName(), profile.getDescription(), companyPrefix, packTypes);
		}
		return result;
	}

	/**
	 * The fields of an EPC (tag URI or hex), by the EPC codec: TagType (encoding), TagHeader and the fields of its
	 * tag URI (Filter, CompanyPrefix, SerialNumber, ...).
	 */
	public Map epcDecode(String uri) {
		try {
			// A value starting with the tag URI prefix is encoded from the URI; anything else is
			// read as hex bytes and decoded, and both paths are turned back into a tag URI below.
			EPC epc = uri.startsWith(EPCConstants.URI_TAG_PREFIX) ? EPCFactory.encodeStandard(uri)
					: EPCFactory.decodeStandard(EPCUtil.hexStringToBytes(uri));
			String tagUri = epc.toTagUri();
			// For a body such as sgtin-96:3.0614141.812345.6789 the encoding is sgtin-96, the
			// scheme sgtin, and the values 3, 0614141, 812345 and 6789 are matched in order to
			// that scheme's names.
			String body = tagUri.substring(EPCConstants.URI_TAG_PREFIX.length());
			String encoding = body.substring(0, body.indexOf(':'));
			String[] values = body.substring(encoding.length() + 1).split("\\.");
			// An encoding without "-" makes indexOf return -1 and substring throw, which ends up
			// as an EJBException.
			String scheme = encoding.substring(0, encoding.indexOf('-'));
			String[] names;
			if (EPCConstants.SGTIN_URI_NAME.equals(scheme)) {
				names = new String[] {EPCConstants.TAG_DECODE_FILTER, EPCConstants.TAG_DECODE_COMPANY_PREFIX, ITEM_REFERENCE,
						EPCConstants.TAG_DECODE_SERIAL_NUMBER};
			} else if (EPCConstants.SSCC_URI_NAME.equals(scheme)) {
				names = new String[] {EPCConstants.TAG_DECODE_FILTER, EPCConstants.TAG_DECODE_COMPANY_PREFIX,
						EPCConstants.TAG_DECODE_SERIAL_NUMBER_REF};
			} else if (EPCConstants.SGLN_URI_NAME.equals(scheme)) {
				names = new String[] {EPCConstants.TAG_DECODE_FILTER, EPCConstants.TAG_DECODE_COMPANY_PREFIX,
						EPCConstants.TAG_DECODE_LOCATION_REF, EPCConstants.TAG_DECODE_EXT_COMP};
			} else if (EPCConstants.GRAI_URI_NAME.equals(scheme)) {
				names = new String[] {EPCConstants.TAG_DECODE_FILTER, EPCConstants.TAG_DECODE_COMPANY_PREFIX,
						EPCConstants.TAG_DECODE_ASSET_TYPE, EPCConstants.TAG_DECODE_SERIAL_NUMBER};
			} else if (EPCConstants.GIAI_URI_NAME.equals(scheme)) {
				names = new String[] {EPCConstants.TAG_DECODE_FILTER, EPCConstants.TAG_DECODE_COMPANY_PREFIX,
						EPCConstants.TAG_DECODE_INDIVIDUALASSET_REF};
			} else if (EPCConstants.GID_URI_NAME.equals(scheme)) {
				names = new String[] {EPCConstants.TAG_DECODE_GM_NUMBER, EPCConstants.TAG_DECODE_OBJ_CLASS,
						EPCConstants.TAG_DECODE_SERIAL_NUMBER};
			} else {
				names = new String[] {EPCConstants.TAG_DECODE_FILTER, EPCConstants.TAG_DECODE_DOD_CAGE_CODE,
						EPCConstants.TAG_DECODE_SERIAL_NUMBER};
			}
			Map<String, String> fields = new HashMap<String, String>();
			fields.put(EPCConstants.TAG_ENCODING_TYPE, encoding);
			// The header becomes at least two upper-case hex digits, for example 48 gives "30".
			fields.put(EPCConstants.TAG_HEADER, String.format("%02X", Integer.valueOf(epc.getHeader())));
			// Only as many fields as both arrays have are set; surplus names or values are
			// dropped.
			for (int i = 0; i < names.length && i < values.length; i++) {
				fields.put(names[i], values[i]);
			}
			return fields;
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	// ---------------------------------------------------------------- RTLS events

	/** The RTLS event (its XML) with the names of its zones and zone types. */
	public String getAugmentedZoneInfoForRTLSEvent(String RTLSZoneId) throws Exception {
		// Long.MAX_VALUE as the refresh interval means a cached zone name is reused until the
		// class is unloaded.
		return augment(RTLSZoneId, true, Long.MAX_VALUE);
	}

	/**
	 * The RTLS event (its XML) with the names of the classes and groups of its items; names read
	 * longer ago than the refresh interval (milliseconds) are read again.
	 */
	public String getAugmentedAssetInfoForRTLSEvent(String RTLSAssetId, long timestamp) throws Exception {
		// The timestamp argument is the refresh interval in milliseconds, not a point in time;
		// 60000 re-reads names cached over a minute ago.
		return augment(RTLSAssetId, false, timestamp);
	}

	private String augment(String eventXml, boolean zones, long refresh) throws Exception {
		IConverter converter = WSEResourceLocator.singleton().getEventConverter();
		ISensorEvent event = converter.toIBMSensorEvent(eventXml);
		// The payload is changed in place and then written back to XML with the same converter.
		augment(event.getPayload(), zones, refresh);
		return converter.toXMLString(event);
	}

	private void augment(IGenericGroup group, boolean zones, long refresh) throws Exception {
		if (zones) {
			// Zone events get names for zone and zone type ids; asset events take the other branch
			// for class and group ids.
			nameOf(group, "zoneID", "zoneName", SensorEventConstants.QUERY_ZONE_NAME_FROM_ZONES_TABLE, refresh);
			nameOf(group, "zoneTypeID", "zoneTypeName", SensorEventConstants.QUERY_ZONE_CLASS_NAME_FROM_ZONES_TABLE, refresh);
		} else {
			nameOf(group, "classes", "classNames", SensorEventConstants.QUERY_CLASS_NAME_FROM_CLASSES_TABLE, refresh);
			nameOf(group, "groups", "groupNames", SensorEventConstants.QUERY_GROUP_NAME_FROM_GROUPS_TABLE, refresh);
		}
		// Recurses into every nested group, so ids at any depth get their names; a null group list
		// ends the recursion.
		for (Iterator it = group.getGroups() == null ? new ArrayList().iterator() : group.getGroups().iterator(); it.hasNext();) {
			augment((IGenericGroup) it.next(), zones, refresh);
		}
	}

	/** Sets the names of the ids of one attribute (an id, or an array of ids) in another, when all are known. */
	private void nameOf(IGenericGroup group, String idAttribute, String nameAttribute, String sql, long refresh) throws Exception {
		IGenericAttribute ids = group.getAttribute(idAttribute);
		if (ids == null || ids.getValue() == null) {
			return;
		}
		// An array attribute gets an array of names in the same order; a single value gets a
		// single name.
		Object[] values = ids.getArrayValue();
		if (values != null) {
			String[] names = new String[values.length];
			for (int i = 0; i < names.length; i++) {
				names[i] = name(sql, values[i], refresh);
				// One unknown id leaves the whole array unnamed rather than adding a partial list.
				if (names[i] == null) {
					return;
				}
			}
			group.addStringArrayAttribute(nameAttribute, names);
		} else {
			String name = name(sql, ids.getValue(), refresh);
			if (name != null) {
				group.addStringAttribute(nameAttribute, name);
			}
		}
	}

	private String name(String sql, Object id, long refresh) throws Exception {
		// The SQL text plus the id is the key, so the same id in different tables is cached
		// separately.
		String key = sql + id;
		synchronized (NAMES) {
			Object[] known = NAMES.get(key);
			// A cached entry is reused while younger than refresh; null names are cached too, so
			// an unknown id is not queried again until it expires.
			if (known != null && System.currentTimeMillis() - ((Long) known[1]).longValue() < refresh) {
				return (String) known[0];
			}
		}
		// The lock is released during the query, so two callers may both query a missing name; the
		// later put wins with the same result.
		List<Map<String, Object>> rows = query(sql, Integer.valueOf(String.valueOf(id)));
		// The first column of the first row is the name; no row gives null.
		String name = rows.isEmpty() ? null : (String) rows.get(0).values().iterator().next();
		synchronized (NAMES) {
			NAMES.put(key, new Object[] {name, Long.valueOf(System.currentTimeMillis())});
		}
		return name;
	}

	// ---------------------------------------------------------------- helpers

	private DeviceBase[] devices(String where, Object... params) throws Exception {
		// One metadata query per device follows this query, so large results cost one extra round
		// trip each.
		List<Map<String, Object>> rows = query(DEVICES + where, params);
		DeviceBase[] devices = new DeviceBase[rows.size()];
		for (int i = 0; i < devices.length; i++) {
			Map<String, Object> row = rows.get(i);
			String id = (String) row.get("DEVICE_ID");
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(SensorEventConstants.ID, id);
			map.put(SensorEventConstants.CATEGORY, row.get("CATEGORY"));
			map.put(SensorEventConstants.CONFIGURATIONGROUP, row.get("INSTANCE_NAME"));
			map.put(SensorEventConstants.LOCATION_ID, row.get("LOCATION_ID"));
			// A device with no location or controller gets no CONTROLLER_ID entry rather than a
			// null one.
			if (row.get("CONTROLLER_CONTROLLER_ID") != null) {
				// The controller id is wrapped in a one-element array for fromMap.
				map.put(SensorEventConstants.CONTROLLER_ID, new String[] {(String) row.get("CONTROLLER_CONTROLLER_ID")});
			}
			map.put(SensorEventConstants.METADATA, metaData(id));
			devices[i] = new DeviceBase();
			devices[i].fromMap(map);
			devices[i].setName((String) row.get("DEVICE_NAME"));
		}
		return devices;
	}

	private ControllerBase controller(Map<String, Object> row) throws Exception {
		String id = (String) row.get("CONTROLLER_ID");
		ArrayList<String> locations = new ArrayList<String>();
		// The controller's locations come from SAGE.LOCATION and its device list from every device
		// at those locations, whatever their category.
		for (Map<String, Object> location : query(LOCATIONS + " WHERE CONTROLLER_CONTROLLER_ID = ?", id)) {
			locations.add((String) location.get("LOCATION_ID"));
		}
		ArrayList<String> readers = new ArrayList<String>();
		DeviceBase[] devices = devices(" WHERE L.CONTROLLER_CONTROLLER_ID = ?", id);
		for (int i = 0; i < devices.length; i++) {
			readers.add(devices[i].getID());
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(SensorEventConstants.CONTROLLER_ID, id);
		map.put(SensorEventConstants.CONTROLLER_USER_NAME, row.get("USERNAME"));
		map.put(SensorEventConstants.CONTROLLER_CONFIG_GROUP, row.get("ENTITY_TYPE_INSTANCE_NAME"));
		map.put(SensorEventConstants.CONTROLLER_LOCATIONS, locations);
		map.put(SensorEventConstants.CONTROLLER_READERS, readers);
		map.put(SensorEventConstants.METADATA, metaData(id));
		ControllerBase controller = new ControllerBase();
		controller.fromMap(map);
		return controller;
	}

	private LocationBase location(Map<String, Object> row) throws Exception {
		String id = (String) row.get("LOCATION_ID");
		DeviceBase[] devices = devices(" WHERE D.LOCATION_ID = ?", id);
		String[] deviceIds = new String[devices.length];
		for (int i = 0; i < devices.length; i++) {
			deviceIds[i] = devices[i].getID();
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(SensorEventConstants.ID, id);
		map.put(SensorEventConstants.LOCATION_USER_NAME, row.get("USERNAME"));
		map.put(SensorEventConstants.LOCATION_LOCATION_TYPE, row.get("ENTITY_TYPE_INSTANCE_NAME"));
		map.put(SensorEventConstants.DESCRIPTION, row.get("DESCRIPTION"));
		map.put(SensorEventConstants.LOCATION_CONTROLLER, row.get("CONTROLLER_CONTROLLER_ID"));
		map.put(SensorEventConstants.LOCATION_ALIAS, row.get("LOCATION_ALIAS"));
		map.put(SensorEventConstants.LOCATION_PARENT, row.get("CONTAINER_LOCATION_ID"));
		// Device ids go in under the literal key "deviceid" alongside the constant keys.
		map.put("deviceid", deviceIds);
		map.put(SensorEventConstants.METADATA, metaData(id));
		LocationBase location = new LocationBase();
		location.fromMap(map);
		return location;
	}

	private static ZoneBase zone(Zone zone) {
		ZoneBase result = new ZoneBase();
		result.setZoneId(zone.getZoneId());
		// A null area id becomes 0.
		result.setAreaID(zone.getAreaID() == null ? 0 : zone.getAreaID().intValue());
		result.setBoundingArea(zone.getBoundingArea());
		result.setCoordinates(zone.getCoordinates());
		result.setMaxZ(zone.getMaxZ());
		result.setMinZ(zone.getMinZ());
		result.setName(zone.getName());
		result.setZoneClassID(zone.getZoneClassID());
		return result;
	}

	/** The location's parent, or null. */
	private String parent(String locationId) throws Exception {
		List<Map<String, Object>> rows = query(LOCATIONS + " WHERE LOCATION_ID = ?", locationId);
		String parent = rows.isEmpty() ? null : (String) rows.get(0).get("CONTAINER_LOCATION_ID");
		// A blank or null container id is treated as no parent, which ends the climb in
		// getAllChildAndParentLocation.
		return parent == null || parent.trim().length() == 0 ? null : parent;
	}

	/** The controller of the location, or the location itself when it has none. */
	private String controllerOf(String locationId) {
		try {
			List<Map<String, Object>> rows = query(LOCATIONS + " WHERE LOCATION_ID = ?", locationId);
			String controller = rows.isEmpty() ? null : (String) rows.get(0).get("CONTROLLER_CONTROLLER_ID");
			// No location row or a null controller falls back to the location id, so the event is
			// then addressed to the location itself.
			return controller == null ? locationId : controller;
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	private HashMap<String, String> metaData(String id) {
		try {
			HashMap<String, String> metaData = new HashMap<String, String>();
			// Every attribute of the instance name becomes one map entry; an instance with none
			// gives an empty map.
			for (Map<String, Object> row : query(METADATA, id)) {
				metaData.put((String) row.get("ATTRNAME"), (String) row.get("ATTRVALUE"));
			}
			return metaData;
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	private void storeMetaData(String id, Map metaData, boolean replace) {
		try {
			if (replace) {
				// The full delete before the loop is what makes set* replace while update* merges.
				update(DELETE_METADATA, id);
			}
			for (Iterator it = metaData.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				// Parameter order matches both UPDATE_METADATA and INSERT_METADATA; a null value
				// is stored as null and the key as its string form.
				Object[] params = {entry.getValue() == null ? null : String.valueOf(entry.getValue()), id, String.valueOf(entry.getKey())};
				// Zero rows updated means the attribute did not exist, so it is inserted; each
				// statement runs on its own connection.
				if (update(UPDATE_METADATA, params) == 0) {
					update(INSERT_METADATA, params);
				}
			}
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	private void deleteMetaData(String id, String name) {
		try {
			// Appending the attribute name narrows the instance-wide delete to one entry.
			update(DELETE_METADATA + " AND ATTRNAME = ?", id, name);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	private void light(String topic, String doorId, String value) {
		Map<String, String> action = new HashMap<String, String>();
		action.put(SensorEventConstants.SE_COMMAND_ACTION, value);
		// The event type is the topic with the prefix's length cut off, so the topic must begin
		// with text as long as the prefix.
		String eventType = topic.substring(SensorEventConstants.IBMSENSOREVENT_TOPIC_PREFIX.length());
		send(topic, eventType, controllerOf(doorId), doorId, action);
	}

	private void activation(String category, String targetId, String sourceId, boolean start) {
		// The comparison ignores case, so "rtls" also routes to the hub command.
		if (RTLS_CATEGORY.equalsIgnoreCase(category)) {
			issueCommand(targetId, null, null, start ? SensorEventConstants.RTLS_START_COMMAND : SensorEventConstants.RTLS_STOP_COMMAND,
					new HashMap(), false);
		} else {
			Map<String, String> value = new HashMap<String, String>();
			// The command value switches reading on or off at the target, addressed through its
			// controller.
			value.put(SensorEventConstants.COMMAND_KEY, start ? SensorEventConstants.ONVALUE : SensorEventConstants.OFFVALUE);
			send(SensorEventConstants.START_STOP_READ_READ_TOPIC_NAME, SensorEventConstants.START_STOP_READ_EVENT, controllerOf(targetId),
					targetId, value);
		}
	}

	/** A command of the RTLS device: the hub of that name, through the outbound command interface. */
	private void issueCommand(String hub, String deviceId, String tagId, String command, HashMap parameters, boolean reply) {
		try {
			CommandInterfaceHome home = (CommandInterfaceHome) WSEResourceLocator.singleton().getEJBRemoteInterface(
					"ejb/com/ibm/atlas/outbound/cmdif/CommandInterfaceHome", CommandInterfaceHome.class);
			// A new command interface bean is created on each call from the looked-up home.
			home.create().issueCommand(hub, deviceId, tagId, command, parameters, reply);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	/** A command to the device or controller, on ibmse/target/event type/outbound. */
	private void outbound(String target, String eventType, Map attributes) {
		try {
			// The outbound topic is built by publish from the target and this event type plus the
			// outbound suffix.
			publish(event(eventType, target, attributes), target, eventType + SensorEventConstants.OUTBOUND);
		} catch (EJBException e) {
			throw e;
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	/**
	 * A command whose topic and event type name the target ("ibmse/~/...", first "~") and the
	 * location ("~/...", the next one).
	 */
	private void send(String topic, String eventType, String target, String locationId, Map attributes) {
		try {
			// With a location the event type's first "~" is filled with it; without one the type
			// is used as given.
			String type = locationId == null ? eventType : fill(eventType, locationId);
			// The target fills the topic's first "~" and the location the next, so a topic
			// ibmse/~/~/x with target C1 and location L1 becomes ibmse/C1/L1/x.
			String name = locationId == null ? fill(topic, target) : fill(fill(topic, target), locationId);
			HashMap<String, String> properties = new HashMap<String, String>();
			properties.put(SensorEventConstants.IBMSENSOREVENT_TARGETID, target);
			// The target id also travels as a message property; a non-zero publish result throws.
			if (SIBusPublisher.getInstance().publish(type, name, event(type, target, attributes), properties) != 0) {
				throw new EJBException("Not published: " + type);
			}
		} catch (EJBException e) {
			throw e;
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	private static String fill(String template, String value) {
		// quoteReplacement keeps "$" or "\" in the value literal, and "~" has no regex meaning so
		// only the first one is matched.
		return template.replaceFirst("~", Matcher.quoteReplacement(value));
	}

	private static ISensorEvent event(String eventType, String target, Map attributes) throws Exception {
		// A null attribute map becomes an empty one so the event can still be built.
		ISensorEvent event = IBMSensorEvent.getInstance(eventType, attributes == null ? new HashMap() : attributes);
		// Every command event carries the internal source id, and the target is set in the header
		// as well as in the topic.
		event.getHeader().setSourceId(SensorEventConstants.IBMSENSOREVENT_INTERNAL_SOURCEID);
		event.getHeader().setTargetId(target);
		return event;
	}

	/** Publishes the event to its target on ibmse/target/topic. */
	private static void publish(ISensorEvent event, String target, String eventType) throws Exception {
		HashMap<String, String> properties = new HashMap<String, String>();
		properties.put(SensorEventConstants.IBMSENSOREVENT_TARGETID, target);
		// The prefix's "~" takes the target and the event type follows it; a non-zero result means
		// not published.
		if (SIBusPublisher.getInstance().publish(eventType, fill(SensorEventConstants.IBMSENSOREVENT_TOPIC_PREFIX, target) + eventType,
				event, properties) != 0) {
			throw new EJBException("Not published: " + eventType);
		}
	}

	private static PrintEventServiceRemote printEventService() throws Exception {
		// Looked up on every call; nothing is cached in the bean.
		return (PrintEventServiceRemote) WSEResourceLocator.singleton().getEJBRemoteInterface("ejb/PrintEventService",
				PrintEventServiceRemote.class);
	}

	private static PrinterAdminRemote printerAdmin() throws Exception {
		return (PrinterAdminRemote) WSEResourceLocator.singleton().getEJBRemoteInterface("ejb/PrinterAdmin", PrinterAdminRemote.class);
	}

	/** The rows of the query, each a map of column name to value. */
	private static List<Map<String, Object>> query(String sql, Object... params) throws Exception {
		// Try-with-resources closes the result set, statement and connection in that order even
		// when reading fails.
		try (Connection connection = DBUtils.getDataSource().getConnection();
				PreparedStatement statement = prepare(connection, sql, params);
				ResultSet rs = statement.executeQuery()) {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			ResultSetMetaData columns = rs.getMetaData();
			while (rs.next()) {
				Map<String, Object> row = new HashMap<String, Object>();
				// JDBC columns start at 1; rows are keyed by column label, which the callers read
				// back by the names in the SQL.
				for (int i = 1; i <= columns.getColumnCount(); i++) {
					row.put(columns.getColumnLabel(i), rs.getObject(i));
				}
				rows.add(row);
			}
			return rows;
		}
	}

	private static int update(String sql, Object... params) throws Exception {
		try (Connection connection = DBUtils.getDataSource().getConnection();
				PreparedStatement statement = prepare(connection, sql, params)) {
			// Returns the affected row count, which storeMetaData uses to choose between update
			// and insert.
			return statement.executeUpdate();
		}
	}

	private static PreparedStatement prepare(Connection connection, String sql, Object... params) throws Exception {
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			// Parameters bind by 1-based index in the order given, so callers must pass them in
			// the order of the "?" marks.
			statement.setObject(i + 1, params[i]);
		}
		return statement;
	}
}
