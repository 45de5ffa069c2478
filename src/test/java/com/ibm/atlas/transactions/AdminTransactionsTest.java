/*
 * Drives the admin transactions through a TransactionHandler on the shared in-memory database that
 * the class-wide server runs on. It then checks the tables, read with plain JDBC queries, and the
 * caches of the singleton data managers. An asynchronous call returns before its work is done, so
 * each one is followed by a poll of the database for up to ten seconds. Cache checks go through
 * synchronize, which runs one manager's synchronization Work on its own thread until the cache
 * agrees. Zones and areas, whose ids could collide with other tests, are deleted at the end of the
 * tests that make them.
 */
package com.ibm.atlas.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.atlas.adminobjects.Area;
import com.ibm.atlas.adminobjects.Boundary;
import com.ibm.atlas.adminobjects.CRReports;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Device2Zones;
import com.ibm.atlas.adminobjects.Devices;
import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.adminobjects.SystemProperty;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.datamanager.CacheSynchronizationThread;
import com.ibm.atlas.datamanager.DataManager;
import com.ibm.atlas.datamanager.DeviceManager;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.datamanager.ZoneManager;
import com.ibm.atlas.dbaccess.DBAlerts;
import com.ibm.atlas.dbaccess.DBArea;
import com.ibm.atlas.dbaccess.DBCRReports;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBDevice2Zones;
import com.ibm.atlas.dbaccess.DBDevices;
import com.ibm.atlas.dbaccess.DBHub;
import com.ibm.atlas.dbaccess.DBTag2Zone;
import com.ibm.atlas.dbaccess.DBZone;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.testdb.TestDatabase;

import host.Server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The admin transactions run by the transaction handler on the server's work manager (or in the
 * caller's thread), on the server's database; the data managers' caches follow after their
 * synchronization.
 */
public class AdminTransactionsTest {

	/**
	 * Shared by all tests of the class; started before the first test and stopped after the last.
	 */
	private static Server server;

	@BeforeClass
	public static void startServer() throws Exception {
		// The database has to be opened and bound before the server starts on it; start returns
		// the same data source on every later call, so it doesn't matter which test class calls it
		// first.
		TestDatabase.start();
		server = Server.start(0, TestDatabase.NAME);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/**
	 * Runs the manager's synchronization Work (every 10 ms here) until its cache shows the change
	 * (asked of the cache alone, while the Work reads the database), and lets it end.
	 */
	static void synchronize(DataManager manager, Callable<Boolean> changeSeen) throws Exception {
		CacheSynchronizationThread sync = new CacheSynchronizationThread(manager, 10L);
		// A plain thread runs the Work, so join below can wait for it to finish.
		Thread worker = new Thread(sync);
		worker.start();
		try {
			// Polls every 10 ms and gives up after 10 seconds; the loop stops at the first true
			// answer, so a quick change costs only a round or two.
			for (long end = System.currentTimeMillis() + 10000; !changeSeen.call() && System.currentTimeMillis() < end;) {
				Thread.sleep(10);
			}
		} finally {
			// release ends the Work's loop and join waits for it, so no synchronization of this
			// manager still runs during the next test step; the finally does this even when
			// changeSeen throws.
			sync.release();
			worker.join();
		}
		// The change is asked once more after the Work has ended, so a timeout fails the test here
		// instead of passing silently.
		assertTrue("cache synchronized", changeSeen.call());
	}

	/** The first column of the first row of the query, null without rows. */
	static Object value(String sql, Object... args) throws Exception {
		// Each call takes its own connection from the shared data source and closes it with the
		// statement on the way out; the result set closes with the statement.
		try (Connection c = TestDatabase.start().getConnection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				// JDBC parameters are numbered from 1, so args[0] fills the first question mark.
				ps.setObject(i + 1, args[i]);
			}
			ResultSet rs = ps.executeQuery();
			// Only the first row is read, so a query matching several rows, like the history query
			// ordered by CREDAT DESC, yields the newest.
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	/**
	 * Builds an unsaved hub; only the name differs between calls, and the checks find hubs by
	 * name, so each test picks a name of its own.
	 */
	private static Hub hub(String name) {
		Hub hub = new Hub();
		hub.setName(name);
		hub.setIp("127.0.0.1");
		hub.setPort(5030);
		hub.setConnType("S");
		hub.setStatus("A");
		hub.setServerID("no such server");
		hub.setSmoothingParams("<SmoothingParameters><AveragingFactor>0.5</AveragingFactor></SmoothingParameters>");
		return hub;
	}

	/**
	 * Writes the zone straight through DBZone, not through a transaction; a null area id leaves
	 * the zone without an area.
	 */
	private static Zone zone(String name, Integer areaId) throws Exception {
		Zone zone = new Zone();
		zone.setName(name);
		zone.setZoneClassID(1);
		zone.setActive(true);
		zone.setAreaID(areaId);
		zone.setCoordinates("0,0;10,0;10,10;0,10");
		new DBZone().create(zone);
		return zone;
	}

	@Test
	public void hubWithDeviceGroupGatesAndBoundaryIsSavedAndDeleted() throws Exception {
		final DeviceManager devices = DeviceManager.getInstance();
		final ZoneManager zones = ZoneManager.getInstance();
		TransactionHandler handler = new TransactionHandler(true);
		Area area = new Area();
		area.setName("yard");
		area.setCoordinates("0,0;100,0;100,100;0,100");
		// Stored directly, so the hub below can be associated with it.
		new DBArea().create(area);
		final Zone dock = zone("dock door", area.getAreaId());

		// the hub with its area, saved on the work manager
		final Hub hub = hub("yard hub");
		hub.setAssociatedAreas(Collections.singletonList(area));
		// The async call hands the save to the work manager and returns at once, so the loop polls
		// the HUBS table for the new row for up to 10 seconds.
		handler.processTransactionAsync(13, new Object[] {hub});
		for (long end = System.currentTimeMillis() + 10000; value("SELECT HUBID FROM IBMATLAS.HUBS WHERE NAME = 'yard hub'") == null
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(10);
		}
		// If the poll timed out, unboxing the null into an int throws here and fails the test.
		final int hubId = (Integer) value("SELECT HUBID FROM IBMATLAS.HUBS WHERE NAME = 'yard hub'");
		// The area given with setAssociatedAreas must reach HUB2AREA through the same save.
		assertEquals(area.getAreaId(), value("SELECT AREAID FROM IBMATLAS.HUB2AREA WHERE HUBID = ?", hubId));

		// a device group and a reader, then the reader put into the group
		Devices group = new Devices();
		group.setHubID(hubId);
		group.setDeviceID("G1");
		group.setName("dock readers");
		group.setStatus("A");
		group.setDevTypeId(3);
		Devices reader = new Devices();
		reader.setHubID(hubId);
		reader.setDeviceID("R1");
		reader.setName("dock reader");
		reader.setStatus("A");
		reader.setDevTypeId(2);
		// The sync calls run in this thread and return after the transaction, so the tables can be
		// checked right after; with null first, both devices are saved, and with the stored group
		// first, the reader is put under it.
		handler.processTransactionSync(34, new Object[] {null, Arrays.asList(group, reader)});
		DBDevices stored = new DBDevices();
		reader = stored.findByHubIDDeviceID(hubId, "R1");
		reader.forceNewFlag();
		handler.processTransactionSync(34, new Object[] {stored.findByHubIDDeviceID(hubId, "G1"), Arrays.asList(reader)});
		// PARENTID <> CHILDID leaves out rows where a device is its own parent, so the query
		// returns the group link.
		assertEquals(group.getGenDevID(), value("SELECT PARENTID FROM IBMATLAS.DEVICESHIERARCHY WHERE CHILDID = ? AND PARENTID <> CHILDID", reader.getGenDevID()));

		// the reader is the way into the dock zone, the zone has a boundary (after a reading of the hub, and checks that saw every change)
		zones.getZonesForHub(hubId);
		// Empty loop: repeats isUpdateAvailable until it returns false, so the check has seen
		// every change before the gate is added.
		while (zones.isUpdateAvailable()) {
		}
		Device2Zones gate = new Device2Zones();
		gate.setHubID(hubId);
		gate.setDeviceID("R1");
		gate.setGenDevID(reader.getGenDevID());
		gate.setZoneID(dock.getZoneId());
		gate.setName("dock entry");
		gate.setStatus("A");
		gate.setType('I');
		handler.processTransactionSync(14, new Object[] {gate});
		final Boundary boundary = new Boundary();
		boundary.setZoneId(dock.getZoneId());
		boundary.setRelZoneId(dock.getZoneId());
		boundary.setHubId(hubId);
		boundary.setGenDevID(reader.getGenDevID());
		boundary.setBoundaryType('B');
		// SaveBoundary runs directly on this thread, not through the handler; the assert reads the
		// boundary id it set on the object.
		new SaveBoundary(boundary).run();
		assertEquals(dock.getZoneId(), value("SELECT ZONEID FROM IBMATLAS.BOUNDARIES WHERE BOUNDID = ?", boundary.getBoundaryId()));
		// another reading of the hub before the next check
		zones.getZonesForHub(hubId);

		// The device cache must show both the hub and its one virtual reader group before the
		// readers map is checked.
		synchronize(devices, () -> devices.getHubByName("yard hub") != null && devices.getVirtualReaderGroupsByHubId(hubId).size() == 1);
		// Readers of virtual groups are keyed by hub id, a dot and device id: hub 5 gives 5.R1.
		assertTrue(devices.getReadersOfVirtualGroups().containsKey(hubId + ".R1"));
		synchronize(zones, () -> zones.getDeviceToZoneAssociations().size() > 0);
		assertEquals(dock.getZoneId(), ((Device2Zones) zones.getDeviceToZoneAssociations().get(0)).getZoneID());
		// getBoundariesByHub maps zone ids to lists of boundaries; the dock's list holds the one
		// boundary saved above.
		assertEquals(boundary.getBoundaryId(), ((Boundary) ((List) zones.getBoundariesByHub(hubId).get(dock.getZoneId())).get(0)).getBoundaryId());

		// taken down again: the gate, the boundary, the reader, then the hub with all it has
		Device2Zones storedGate = (Device2Zones) new DBDevice2Zones().findByHubID(hubId).get(0);
		storedGate.setDeleted(true);
		handler.processTransactionSync(16, new Object[] {storedGate});
		new DeleteBoundary(boundary).run();
		Devices storedReader = stored.findByHubIDDeviceID(hubId, "R1");
		storedReader.setDeleted(true);
		handler.processTransactionSync(35, new Object[] {storedReader});
		assertNull(value("SELECT GENDEVID FROM IBMATLAS.DEVICES WHERE DEVICEID = 'R1' AND HUBID = ?", hubId));
		// With the gate and boundary gone from the tables, the zone cache has to drop both on its
		// next synchronization.
		synchronize(zones, () -> zones.getDeviceToZoneAssociations().isEmpty());
		assertTrue(zones.getBoundariesByHub(hubId).isEmpty());

		Hub storedHub = new DBHub().findByHubID(hubId);
		storedHub.setDeleted(true);
		// Deleting the hub takes its devices and area links with it, and the hub's history gets a
		// row marked D, checked below as the newest by CREDAT.
		handler.processTransactionSync(15, new Object[] {storedHub});
		assertNull(value("SELECT NAME FROM IBMATLAS.HUBS WHERE HUBID = ?", hubId));
		assertNull(value("SELECT DEVICEID FROM IBMATLAS.DEVICES WHERE HUBID = ?", hubId));
		assertNull(value("SELECT AREAID FROM IBMATLAS.HUB2AREA WHERE HUBID = ?", hubId));
		assertEquals("D", value("SELECT CRUD FROM HIST.HUBS WHERE HUBID = ? ORDER BY CREDAT DESC", hubId));
		// The hub must also be gone from the device cache, both from its virtual reader groups and
		// from its hub list.
		synchronize(devices, () -> devices.getVirtualReaderGroupsByHubId(hubId).isEmpty() && !devices.getHubList().toString().contains("yard hub"));
		// the zone and area ids come from the sequence that other tests' fixed ids may take
		new DBZone().delete(dock.getZoneId());
		new DBArea().delete(area.getAreaId());
	}

	@Test
	public void staleHubIsRefusedAndBadCallsAreTold() throws Exception {
		TransactionHandler handler = new TransactionHandler(true);
		Hub hub = hub("gate hub");
		// Saving a hub with no id creates it; the reads below use the id the save leaves on the
		// object.
		handler.processTransactionSync(13, new Object[] {hub});
		// Two copies read from the same stored state stand for two editors.
		Hub mine = new DBHub().findByHubID(hub.getHubId());
		Hub theirs = new DBHub().findByHubID(hub.getHubId());
		theirs.setPort(5031);
		// Saving theirs first changes the stored row, which makes mine stale.
		handler.processTransactionSync(13, new Object[] {theirs});
		mine.setPort(5032);
		try {
			// mine still carries the state from before theirs was saved, so the save must throw
			// AtlasDBConcurrentException and leave port 5031 in place.
			handler.processTransactionSync(13, new Object[] {mine});
			fail("a hub changed since it was read was saved");
		} catch (AtlasDBConcurrentException expected) {
		}
		assertEquals(5031, value("SELECT PORT FROM IBMATLAS.HUBS WHERE HUBID = ?", hub.getHubId()));
		// A fresh read picks up the current state, so this save goes through.
		theirs = new DBHub().findByHubID(hub.getHubId());
		theirs.setConnParam("IPAddress=127.0.0.1;Port=5033");
		handler.processTransactionSync(13, new Object[] {theirs});
		assertEquals("IPAddress=127.0.0.1;Port=5033", new DBHub().findByHubID(hub.getHubId()).getConnParam());

		try {
			// Two arguments where one is taken are refused with ATL04001E by the call itself,
			// before anything runs on the work manager.
			handler.processTransactionAsync(13, new Object[] {hub, hub});
			fail("two arguments taken for one");
		} catch (AtlasException expected) {
			assertEquals(MessageCode.ATL04001E, expected.getMessageCode());
		}
		try {
			// An unknown transaction number is answered with the INTERNAL message code.
			handler.processTransactionSync(99, new Object[0]);
			fail("unknown transaction run");
		} catch (AtlasException expected) {
			assertEquals(MessageCode.INTERNAL, expected.getMessageCode());
		}
	}

	@Test
	public void alertsAreAcknowledgedByTagAndByZone() throws Exception {
		TransactionHandler handler = new TransactionHandler(true);
		// Zones without an area; only their ids are needed for the tag links.
		Zone first = zone("alert zone 1", null);
		Zone second = zone("alert zone 2", null);
		// Both tags start with alert Y and one alert row each.
		for (String tagId : new String[] {"tag-1", "tag-2"}) {
			CurrentTag tag = new CurrentTag();
			tag.setTagId(tagId);
			tag.setTagType('R');
			tag.setAlert('Y');
			new DBCurrentTag().create(tag);
			new DBAlerts().create(tagId, "zone rule", "entered", "1", "now");
		}
		// tag-1 lies in the first zone and tag-2 in the second, so each acknowledgement below
		// touches one tag.
		new DBTag2Zone().create("tag-1", first.getZoneId());
		new DBTag2Zone().create("tag-2", second.getZoneId());

		// Acknowledged by tag with the tag id, the new alert value and the user: tag-1's flag
		// becomes N and its alert rows go, while tag-2 keeps Y.
		handler.processTransactionSync(10, new Object[] {"tag-1", "N", "admin"});
		assertEquals("N", value("SELECT ALERT FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'tag-1'"));
		assertEquals('N', new DBCurrentTag().findByTagId("tag-1").getAlert());
		assertTrue(new DBAlerts().findAlertsByTagId("tag-1").isEmpty());
		assertEquals('Y', new DBCurrentTag().findByTagId("tag-2").getAlert());

		// Acknowledging by zone runs on the work manager, so the loop waits up to 10 seconds for
		// tag-2's flag.
		handler.processTransactionAsync(11, new Object[] {second.getZoneId(), "admin"});
		for (long end = System.currentTimeMillis() + 10000; !"N".equals(value("SELECT ALERT FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'tag-2'"))
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(10);
		}
		assertEquals("N", value("SELECT ALERT FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'tag-2'"));
		assertEquals('N', new DBCurrentTag().findByTagId("tag-2").getAlert());
		assertTrue(new DBAlerts().findAlertsByTagId("tag-2").isEmpty());
		// The zones are removed so that their ids don't clash with other tests.
		new DBZone().delete(first.getZoneId());
		new DBZone().delete(second.getZoneId());
	}

	@Test
	public void systemPropertiesAndReportsAreSaved() throws Exception {
		final SystemPropertiesManager properties = SystemPropertiesManager.getInstance();
		TransactionHandler handler = new TransactionHandler(true);
		SystemProperty interval = new SystemProperty();
		interval.setProperty("wj.interval");
		interval.setProptype("Integer");
		interval.setValue("7");
		SystemProperty label = new SystemProperty();
		label.setProperty("wj.label");
		label.setProptype("String");
		label.setValue("dock");
		// One call saves both properties, given as a list.
		handler.processTransactionSync(12, new Object[] {Arrays.asList(interval, label)});
		assertEquals("7", value("SELECT VALUE FROM IBMATLAS.SYSTEMPROPERTIES WHERE PROPERTY = 'wj.interval'"));
		// With an int default, getSystemProperty yields the value as a number, 7 for the stored
		// text 7.
		synchronize(properties, () -> properties.getSystemProperty("wj.interval", 0) == 7);

		interval.setValue("9");
		// Renaming the label's property and saving the list replaces the wj.label row by wj.name,
		// as the null below shows.
		label.setProperty("wj.name");
		handler.processTransactionAsync(12, new Object[] {Arrays.asList(interval, label)});
		synchronize(properties, () -> properties.getSystemProperty("wj.interval", 0) == 9 && "dock".equals(properties.getSystemProperty("wj.name", null)));
		assertNull(value("SELECT VALUE FROM IBMATLAS.SYSTEMPROPERTIES WHERE PROPERTY = 'wj.label'"));

		// With the deleted flag set, the same transaction removes the property.
		label.setDeleted(true);
		handler.processTransactionSync(12, new Object[] {Arrays.asList(label)});
		synchronize(properties, () -> properties.getSystemProperty("wj.name", null) == null);

		CRReports report = new CRReports();
		report.setReportName("tags per zone");
		report.setReportFileName("tags.rpt");
		report.setReportFilePath("reports");
		report.setUserID("admin");
		handler.processTransactionSync(26, new Object[] {report});
		// The first of the admin's reports, which is this one while no other test stores reports
		// for admin.
		CRReports stored = (CRReports) new DBCRReports().findAll("admin").get(0);
		assertEquals("tags.rpt", stored.getReportFileName());
		stored.setDeleted(true);
		handler.processTransactionSync(27, new Object[] {stored});
		assertTrue(new DBCRReports().findAll("admin").isEmpty());
	}
}
