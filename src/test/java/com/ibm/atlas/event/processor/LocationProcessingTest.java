package com.ibm.atlas.event.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.datamanager.DeviceManager;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.conversion.LASEventConverter;
import com.ibm.atlas.processor.SensoryDataStorer;
import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.atlas.uod.adapter.AbstractUoDAdapter;
import com.ibm.se.sm.startup.ejb.slsb.StartupRtlsCacheBeanBean;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.websphere.cache.InMemoryDistributedMap;
import com.ibm.websphere.naming.WsnInitialContextFactory;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The branches of location processing that a hub's receiver runs (its converter, then the 001
 * event processor): the initial filter, choke point reads, smoothing. Hub 903 smooths with weighted
 * updates (factor 0.5) and refreshes a reading after a second; zone 11 is the square 10..20, zone
 * 12 is entered at gate GATE1 and left at gate GATE2.
 */
public class LocationProcessingTest {

	private static LASEventConverter converter;

	private static EventProcessor processor;

	@BeforeClass
	public static void start() throws Exception {
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement()) {
			st.execute("INSERT INTO IBMATLAS.HUBS (HUBID, NAME, SCALING, XY_PERMUTATION, SMOOTHING_CLASS, SMOOTHING_PARAMETERS) VALUES (903, 'hub 903', 1, 'N',"
					+ " 'com.ibm.atlas.smoothing.SmoothingWeightedUpdate', '<SmoothingParameters><AveragingFactor>0.5</AveragingFactor></SmoothingParameters>')");
			st.execute("INSERT INTO IBMATLAS.AREAS (AREAID, NAME, MINZ, MAXZ, COORDINATES) VALUES (1, 'hall', 0, 10, '0,0 100,0 100,100 0,100')");
			// hub 904 reports 100 left of the hall's coordinates
			st.execute("INSERT INTO IBMATLAS.HUBS (HUBID, NAME, SCALING, X_OFFSET, XY_PERMUTATION) VALUES (904, 'hub 904', 1, 100, 'N')");
			st.execute("INSERT INTO IBMATLAS.HUB2AREA (HUBID, AREAID) VALUES (903, 1), (904, 1)");
			st.execute("INSERT INTO IBMATLAS.ZONES (ZONEID, ZONENAME, ZCLASSID, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ) VALUES"
					+ " (11, 'dock', 0, 1, 'Y', '10,10 20,10 20,20 10,20', 0, 10), (12, 'store', 0, 1, 'Y', '50,50 60,50 60,60 50,60', 0, 10)");
			// readings of a tag closer than one second are filtered
			st.execute("INSERT INTO IBMATLAS.SYSTEMPROPERTIES (PROPERTY, VALUE, PROPTYPE, CHANGEABLE) VALUES ('UpdateEnforcementInterval', '1', 'INTEGER', 'Y')");
			// containers take in the items around them
			st.execute("INSERT INTO IBMATLAS.SYSTEMPROPERTIES (PROPERTY, VALUE, PROPTYPE, CHANGEABLE) VALUES ('ContainerSupportOn', 'true', 'BOOLEAN', 'Y'),"
					+ " ('DynamicContainerSupportOn', 'true', 'BOOLEAN', 'Y')");
			// a reading after more than a second of silence is not smoothed
			st.execute("INSERT INTO IBMATLAS.SYSTEMPROPERTIES (PROPERTY, VALUE, PROPTYPE, CHANGEABLE) VALUES ('MaxTagSignalAge', '1', 'INTEGER', 'Y')");
			st.execute("INSERT INTO IBMATLAS.DEVICE2ZONES (HUBID, DEVICEID, ZONEID, TYPE) VALUES (903, 'GATE1', 12, 'I'), (903, 'GATE2', 12, 'O')");
		}
		// what the server binds and its start-up bean loads
		for (String cache : new String[] {"cache/ibmseMaps", "cache/rtls", "atlas/maps/smoothing"}) {
			WsnInitialContextFactory.bind(cache, new InMemoryDistributedMap());
		}
		assertEquals(true, new StartupRtlsCacheBeanBean().start());
		converter = new LASEventConverter();
		converter.setControllerId(903);
		converter.setParameters(null);
		processor = new EventProcessor(DeviceManager.getInstance().getHubById(903));
	}

	/** A LAS line as the hub's receiver hands it on: converted, then processed. */
	private static void receive(String tag, double x, double y, String reader, int dimensionality) throws Exception {
		receive(converter, processor, tag, x, y, reader, dimensionality);
	}

	private static void receive(LASEventConverter hubConverter, EventProcessor hubProcessor, String tag, double x, double y, String reader, int dimensionality) throws Exception {
		for (Object event : hubConverter.convertToIBMSensorEvent("L;1;" + System.currentTimeMillis() + ";" + tag + ";" + x + ";" + y + ";1.0;" + reader + ";" + dimensionality + ";2")) {
			hubProcessor.process((ISensorEvent) event);
		}
	}

	private static String query(String sql) throws Exception {
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement(); ResultSet row = st.executeQuery(sql)) {
			return row.next() ? row.getString(1) + (row.getMetaData().getColumnCount() > 1 ? " " + row.getString(2) : "") : null;
		}
	}

	/** A move below MaxUnrecognizedMovement (1) within the refresh interval is neither stored nor zone checked. */
	@Test
	public void smallMoveDroppedByTheInitialFilter() throws Exception {
		receive("TAG21", 9.6, 15, "R1", 3);
		receive("TAG21", 10.2, 15, "R1", 3);
		assertEquals("9.6 15.0", query("SELECT X_COORD, Y_COORD FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'TAG21'"));
		assertNull(query("SELECT ZONEID FROM IBMATLAS.TAG2ZONES WHERE TAGID = 'TAG21'"));
	}

	/** A tag that moves inside a zone, more than MaxUnrecognizedMovement (not set: 1), stays in it. */
	@Test
	public void moveInsideAZoneKeepsTheTagInIt() throws Exception {
		receive("TAG26", 12, 12, "R1", 3);
		receive("TAG26", 15, 15, "R1", 3);
		assertEquals("11", query("SELECT ZONEID FROM IBMATLAS.TAG2ZONES WHERE TAGID = 'TAG26'"));
	}

	/** A tag in a zone whose (smoothed) position moves 0.3 past its edge, within half of MaxUnrecognizedMovement, stays in it. */
	@Test
	public void moveJustPastTheEdgeKeepsTheTagInTheZone() throws Exception {
		receive("TAG28", 12, 15, "R1", 3);
		receive("TAG28", 18, 15, "R1", 3);
		receive("TAG28", 22.6, 15, "R1", 3);
		assertEquals("20.3 15.0", query("SELECT X_COORD, Y_COORD FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'TAG28'"));
		assertEquals("11", query("SELECT ZONEID FROM IBMATLAS.TAG2ZONES WHERE TAGID = 'TAG28'"));
	}

	/** A read without coordinates at an entry gate puts the tag into the gate's zone, one at an exit gate takes it out. */
	@Test
	public void chokepointPassesEnterAndLeaveTheZone() throws Exception {
		receive("TAG22", 0, 0, "GATE1", 0);
		assertEquals("12", query("SELECT ZONEID FROM IBMATLAS.TAG2ZONES WHERE TAGID = 'TAG22'"));
		Thread.sleep(1100);
		receive("TAG22", 0, 0, "GATE2", 0);
		assertNull(query("SELECT ZONEID FROM IBMATLAS.TAG2ZONES WHERE TAGID = 'TAG22'"));
	}

	private static TItem item(String className, boolean container, String tag) throws Exception {
		Category category = new Category();
		category.setCategoryName(className);
		category.setContainer(container);
		new DBCategory().create(category);
		TItem item = new TItem();
		item.setClassId(category.getCategoryId());
		item.setTagId(tag);
		item.setEdgeLength(2);
		new DBTItem().create(item);
		return item;
	}

	/** The tag of an item of a container class is container checked: the items located within its edge length go into it. */
	@Test
	public void containerTakesInTheItemsAroundIt() throws Exception {
		TItem crate = item("Crate", true, "TAG24");
		TItem box = item("Box", false, "TAG25");
		receive("TAG25", 70, 70, "R1", 3);
		receive("TAG24", 71, 70, "R1", 3);
		assertEquals("1", query("SELECT CONTAINER FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'TAG24'"));
		assertEquals(Integer.valueOf(crate.getItemId()), new DBTItem().findByItemID(box.getItemId()).getParentItemId());
	}

	/** The items in a container read by a hub with an offset are located where the container is, offset once. */
	@Test
	public void containedItemsTakeTheContainersPositionOffsetOnce() throws Exception {
		LASEventConverter offsetConverter = new LASEventConverter();
		offsetConverter.setControllerId(904);
		offsetConverter.setParameters(null);
		EventProcessor offsetProcessor = new EventProcessor(DeviceManager.getInstance().getHubById(904));
		item("Cart", true, "TAG31");
		item("Parcel", false, "TAG32");
		item("Sack", false, "TAG33");
		for (String tag : new String[] {"TAG32", "TAG33", "TAG31"}) {
			receive(offsetConverter, offsetProcessor, tag, -20, 80, "R1", 3);
		}
		assertEquals("80.0 80.0", query("SELECT X_COORD, Y_COORD FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'TAG31'"));
		assertEquals("80.0 80.0", query("SELECT X_COORD, Y_COORD FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'TAG32'"));
		assertEquals("80.0 80.0", query("SELECT X_COORD, Y_COORD FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'TAG33'"));
	}

	/** A container tag read at a reader assigned to a container item with "Associate" goes into that container. */
	@Test
	public void chokepointReadPutsTheTagsItemIntoTheReadersContainer() throws Exception {
		TItem forklift = item("Forklift", true, "TAG28");
		TItem pallet = item("Pallet", true, "TAG27");
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement()) {
			st.execute("INSERT INTO IBMATLAS.DEVICES (GENDEVID, DEVICEID, HUBID) VALUES (903, 'GATE3', 903)");
			st.execute("INSERT INTO IBMATLAS.DEVICE2ITEMS (D2IID, HUBID, DEVICEID, ITEMID, TYPE) VALUES (903, 903, 903, " + forklift.getItemId() + ", 'Associate')");
		}
		receive("TAG27", 0, 0, "GATE3", 0);
		assertEquals(Integer.valueOf(forklift.getItemId()), new DBTItem().findByItemID(pallet.getItemId()).getParentItemId());
	}

	/** Fresh readings of a located tag are smoothed: the weighted update of its last two positions. */
	@Test
	public void readingsSmoothedByTheHubsSmoother() throws Exception {
		receive("TAG23", 30, 30, "R1", 3);
		receive("TAG23", 40, 40, "R1", 3);
		receive("TAG23", 50, 50, "R1", 3);
		assertEquals("45.0 45.0", query("SELECT X_COORD, Y_COORD FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'TAG23'"));
	}

	/** A reading after the tag was silent for longer than MaxTagSignalAge (1 s) replaces its position, unsmoothed. */
	@Test
	public void staleReadingReplacesThePosition() throws Exception {
		receive("TAG27", 30, 30, "R1", 3);
		receive("TAG27", 40, 40, "R1", 3);
		Thread.sleep(2500);
		receive("TAG27", 50, 50, "R1", 3);
		assertEquals("50.0 50.0", query("SELECT X_COORD, Y_COORD FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'TAG27'"));
	}

	/** A telemetry event is reported as stored when any of its readings changed, not only its last one. */
	@Test
	public void telemetryWithAnEarlierReadingChangedIsStored() throws Exception {
		SensoryDataStorer storer = new SensoryDataStorer();
		assertNotNull(storer.store(telemetry("20")));
		assertNull(storer.store(telemetry("20")));
		assertNotNull(storer.store(telemetry("21")));
	}

	private static LASTelemetryEvent telemetry(String temperature) {
		LASTelemetryEvent event = new LASTelemetryEvent();
		event.setControllerID("903");
		event.setTelemetricData("S1", "temperature", "C", "double", temperature);
		event.setTelemetricData("S1", "humidity", "%", "double", "50");
		return event;
	}

	/** The base adapter of the universe of discourse answers a zone lookup through the database adapter. */
	@Test
	public void baseAdapterFindsAZone() throws Exception {
		assertEquals("dock", new AbstractUoDAdapter(null, null, null).getZoneDetails("11").getName());
	}
}
