/*
 * Integration tests that drive the data-access classes through whole lifecycles, from create
 * through find, update and delete, against one shared database. Most tests then check the stored
 * rows, or the CRUD letters the HIST tables record for each change, through `history` or direct
 * queries on the static connection `db`. `createSchema` must run first, because `history` and the
 * direct queries read through `db`. Every test writes into the same database and none clears it,
 * so each uses its own ids (9101, 9300, 9400…) and names to keep its rows apart. Tests that need
 * session-scoped temporary tables, a second lock holder, or a connection to close open their own
 * through `TestDatabase.start()`.
 */
package com.ibm.atlas.dbaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.atlas.adminobjects.Area;
import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Device2Zones;
import com.ibm.atlas.adminobjects.Devices;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.adminobjects.GroupProperty;
import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.adminobjects.SensoryData;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.constant.SQLQueries;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.testdb.TestDatabase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Creates the shipped schema (db/*.sql) in a fresh in-memory Derby database, binds it as the data
 * source jdbc/ibmse that ConnectionManager looks up, and runs the DAOs against it.
 */
public class DatabaseTest {

	/**
	 * Shared by every test and set once before them, it is used for raw checks and is never closed
	 * in this class.
	 */
	private static Connection db;

	@BeforeClass
	public static void createSchema() throws Exception {
		// The other connections that tests open through `TestDatabase.start()` reach this same
		// database: the lock test depends on that, since its second connection must block a row
		// that the DAOs also use.
		db = TestDatabase.start().getConnection();
	}

	/** The CRUD column of the history rows of one key, oldest first. */
	private static List<String> history(String table, String key, Object value) throws Exception {
		// Only the literal table and column names from this class are spliced into the SQL, while
		// the key value is bound. Sorting by CREDAT makes a create, update, delete sequence come
		// back as C, U, D.
		PreparedStatement ps = db.prepareStatement("SELECT CRUD FROM HIST." + table + " WHERE " + key + " = ? ORDER BY CREDAT");
		ps.setObject(1, value);
		ResultSet rs = ps.executeQuery();
		List<String> crud = new ArrayList<String>();
		while (rs.next()) {
			crud.add(rs.getString(1));
		}
		// Closing the statement also closes its result set, so no cursor stays open on `db`.
		ps.close();
		return crud;
	}

	@Test
	public void hubIsCreatedFoundUpdatedAndDeletedWithHistory() throws Exception {
		DBHub dbHub = new DBHub();
		Hub hub = new Hub();
		hub.setName("dock");
		hub.setIp("localhost");
		hub.setPort(4711);
		hub.setConnType("socket");
		hub.setStatus("A");
		hub.setSmoothingParams("<SmoothingParameters><AveragingFactor>0.5</AveragingFactor></SmoothingParameters>");
		dbHub.create(hub);
		// `create` writes the generated id back into the passed object, and later lookups rely on
		// that.
		assertTrue("id from IBMATLAS.HUBID_SEQID", hub.getHubId() > 0);

		Hub found = dbHub.findByHubName("dock");
		assertEquals(hub.getHubId(), found.getHubId());
		assertEquals(4711, found.getPort());
		// No connection parameter was set, so it reads back as SQL NULL rather than an empty
		// string.
		assertNull(found.getConnParam());

		found.setPort(4712);
		found.setConnParam("<conn timeout='5'/>");
		// `update` returns the number of rows changed, so 1 means the row was matched by its key.
		assertEquals(1, dbHub.update(found));
		Hub updated = dbHub.findByHubID(hub.getHubId());
		assertEquals(4712, updated.getPort());
		assertEquals("<conn timeout='5'/>", updated.getConnParam());

		dbHub.delete(updated);
		assertNull(dbHub.findByHubID(hub.getHubId()));
		// Exactly three history rows, one per change, in the order they were made.
		assertEquals(Arrays.asList("C", "U", "D"), history("HUBS", "HUBID", hub.getHubId()));
	}

	@Test
	public void zoneIsCreatedFoundUpdatedAndDeletedWithHistory() throws Exception {
		DBZone dbZone = new DBZone();
		Zone zone = new Zone();
		zone.setName("Dock");
		zone.setZoneClassID(1);
		zone.setActive(true);
		zone.setCoordinates("0,0;10,0;10,10;0,10");
		zone.setMaxZ(3.0);
		dbZone.create(zone);
		assertTrue("id from IBMATLAS.ZONES_SEQID", zone.getZoneId() > 0);

		Zone found = dbZone.findByZoneID(zone.getZoneId());
		assertEquals("Dock", found.getName());
		assertTrue(found.isActive());
		assertEquals(3.0, found.getMaxZ(), 0.0);

		found.setName("Gate");
		dbZone.update(found);
		assertEquals("Gate", dbZone.findByZoneID(zone.getZoneId()).getName());
		// `found` still holds the CREDAT it was read with. The first update changed the stored
		// CREDAT, so this second update no longer matches and must throw instead of overwriting.
		try {
			// the row was changed since 'found' was read, so its CREDAT no longer matches
			dbZone.update(found);
			fail("stale update accepted");
		} catch (AtlasDBConcurrentException expected) {
		}
		// The rejected update leaves no history row: still only C and U.
		assertEquals(Arrays.asList("C", "U"), history("ZONES", "ZONEID", zone.getZoneId()));

		dbZone.delete(zone.getZoneId());
		assertNull(dbZone.findByZoneID(zone.getZoneId()));
		assertEquals(Arrays.asList("C", "U", "D"), history("ZONES", "ZONEID", zone.getZoneId()));
	}

	@Test
	public void deletedAreaIsGoneAsOfLaterTimes() throws Exception {
		DBArea dbArea = new DBArea();
		Area area = new Area();
		area.setName("Yard");
		area.setCoordinates("0,0;10,0;10,10;0,10");
		dbArea.create(area);
		dbArea.delete(area.getAreaId());
		// The lookup is as of one second after the delete, so the deleted area's history must not
		// show it as still present.
		assertNull(new DBArea().findByAreaId(new Timestamp(System.currentTimeMillis() + 1000), area.getAreaId()));
	}

	@Test
	public void childMovedToAnotherParentGetsTheNewAncestors() throws Exception {
		// The table keeps one row per ancestor of each node, the node itself included, so 9103
		// lists itself among its own ancestors.
		DBTreeHierarchy tree = new DBTreeHierarchy("DEVICESHIERARCHY", true);
		// Arguments are new parent, child, then former parent, with null meaning the child had
		// none: here 9102 goes under 9101.
		tree.modifyTree(9101, 9102, null);
		tree.modifyTree(9102, 9103, null);
		tree.modifyTree(9105, 9104, null);
		// 9103 moves from 9102 (under 9101) to 9104 (under 9105)
		tree.modifyTree(9104, 9103, 9102);
		PreparedStatement ps = db.prepareStatement("SELECT PARENTID FROM IBMATLAS.DEVICESHIERARCHY WHERE CHILDID = 9103 ORDER BY PARENTID");
		ResultSet rs = ps.executeQuery();
		List<Integer> ancestors = new ArrayList<Integer>();
		while (rs.next()) {
			ancestors.add(rs.getInt(1));
		}
		ps.close();
		assertEquals(Arrays.asList(9103, 9104, 9105), ancestors);
	}

	@Test
	public void deviceIsCreatedFoundUpdatedAndDeletedWithHistory() throws Exception {
		DBDevices dbDevices = new DBDevices();
		Devices device = new Devices();
		device.setHubID(7);
		device.setDeviceID("reader-1");
		device.setName("Dock door reader");
		device.setStatus("A");
		device.setXCoord(1.5);
		dbDevices.create(device);
		assertTrue("id from IBMATLAS.DEVICES_SEQID", device.getGenDevID() > 0);

		Devices found = dbDevices.findByHubIDDeviceID(7, "reader-1");
		assertNotNull(found);
		assertEquals(device.getGenDevID(), found.getGenDevID());
		assertEquals("Dock door reader", found.getName());
		// No device type was set, so it reads back as -1 rather than null.
		assertEquals(-1, found.getDevTypeId().intValue());

		found.setName("Gate reader");
		assertEquals(1, dbDevices.update(found));
		Devices updated = dbDevices.findByDeviceID(device.getGenDevID());
		assertEquals("Gate reader", updated.getName());

		assertEquals(1, dbDevices.delete(updated));
		assertNull(dbDevices.findByHubIDDeviceID(7, "reader-1"));
		assertEquals(Arrays.asList("C", "U", "D"), history("DEVICES", "GENDEVID", device.getGenDevID()));
	}

	@Test
	public void everyZoneOfADeviceIsDeletedWithHistory() throws Exception {
		for (int zoneId : new int[] {9301, 9302}) {
			Device2Zones gate = new Device2Zones();
			gate.setHubID(9300);
			gate.setDeviceID("gate");
			gate.setZoneID(zoneId);
			gate.setType('I');
			new DBDevice2Zones().create(gate);
		}
		// One call removes every zone link of hub 9300 and device "gate" and returns the count,
		// here 2.
		assertEquals(2, new DBDevice2Zones().delete(9300, "gate"));
		assertTrue(new DBDevice2Zones().findByHubAndDeviceID(9300, "gate").isEmpty());
		// Keyed on the hub alone, the history holds both creates and both deletes.
		assertEquals(Arrays.asList("C", "C", "D", "D"), history("DEVICE2ZONES", "HUBID", 9300));
	}

	@Test
	public void hubDeleteThatFailsIsReported() throws Exception {
		Hub hub = new Hub();
		hub.setName("locked");
		new DBHub().create(hub);
		// A second connection with autocommit off keeps the row lock of its uncommitted update
		// until it rolls back.
		Connection other = TestDatabase.start().getConnection();
		other.setAutoCommit(false);
		other.createStatement().executeUpdate("UPDATE IBMATLAS.HUBS SET PORT = 1 WHERE NAME = 'locked'");
		// The lock wait timeout is set for the whole database, to 1 second, so the delete gives up
		// quickly instead of blocking the test.
		db.createStatement().execute("CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.locks.waitTimeout', '1')");
		try {
			// The lock timeout must reach the caller as an `AtlasDBException`, not be swallowed.
			new DBHub().deleteOnly("locked");
			fail("the delete waited for the lock in vain and reported nothing");
		} catch (AtlasDBException expected) {
		} finally {
			// Resetting the property to NULL and rolling back release the lock and the setting, so
			// later tests wait and write normally.
			db.createStatement().execute("CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.locks.waitTimeout', NULL)");
			other.rollback();
			other.close();
		}
		// The failed delete and the rolled-back update both leave the hub row in place.
		assertNotNull(new DBHub().findByHubName("locked"));
	}

	@Test
	public void recursiveDeleteOfOneTagLeavesTheOtherTagsInTheZone() throws Exception {
		DBTreeHierarchy areas = new DBTreeHierarchy("AREAHIERARCHY", true);
		areas.create(null, 9601);
		// The zone's area 9602 is a child of 9601, so a recursive delete started at 9601 must
		// reach the zone below it.
		areas.create(9601, 9602);
		Zone zone = new Zone();
		zone.setName("Bay");
		zone.setZoneClassID(1);
		zone.setAreaID(9602);
		zone.setCoordinates("0,0;10,0;10,10;0,10");
		new DBZone().create(zone);
		DBTag2ZoneWithDB tag2Zone = new DBTag2ZoneWithDB();
		tag2Zone.create("leaving", zone.getZoneId());
		tag2Zone.create("staying", zone.getZoneId());
		tag2Zone.deleteRecursively("leaving", 9601);
		// Rows with a null LEAVEDAT are the tags still present in the zone. After the recursive
		// delete, only "staying" may remain.
		PreparedStatement ps = db.prepareStatement("SELECT TAGID FROM HIST.AREAZONELIST WHERE ZONEID = ? AND LEAVEDAT IS NULL");
		ps.setInt(1, zone.getZoneId());
		ResultSet rs = ps.executeQuery();
		List<String> present = new ArrayList<String>();
		while (rs.next()) {
			present.add(rs.getString(1));
		}
		ps.close();
		assertEquals(Arrays.asList("staying"), present);
	}

	@Test
	public void pastReadingsOfATagOutlastNewerReadingsOfOtherDevices() throws Exception {
		Devices thermometer = new Devices();
		thermometer.setHubID(9400);
		thermometer.setDeviceID("thermo");
		thermometer.setTagID("urn:tag:thermo");
		// Only the thermometer device carries the tag, so only its readings belong to
		// "urn:tag:thermo".
		new DBDevices().create(thermometer);
		for (String deviceId : new String[] {"thermo", "other"}) {
			SensoryData reading = new SensoryData();
			reading.setHubID(9400);
			reading.setDeviceID(deviceId);
			reading.setDeviceType("temperature");
			reading.setValue("21");
			new DBSensoryData().create(reading);
			// The pause gives each reading its own time, so the other device's reading is the
			// newer of the two.
			Thread.sleep(10);
		}
		// Queried as of one second later, the tag's older reading must still be found although a
		// newer reading exists on the same hub.
		List found = new DBSensoryData().findByTagID(new Timestamp(System.currentTimeMillis() + 1000), "urn:tag:thermo");
		assertEquals(1, found.size());
		assertEquals("thermo", ((SensoryData) found.get(0)).getDeviceID());
	}

	@Test
	public void replayZoneCountsOfATagShowZonesWithOnlyOtherTags() throws Exception {
		// Declared temporary tables live only in the session that declares them, so the table and
		// the query share this connection. ON COMMIT PRESERVE ROWS keeps the inserted rows through
		// autocommit's commits.
		Connection c = TestDatabase.start().getConnection();
		c.createStatement().execute("DECLARE GLOBAL TEMPORARY TABLE RP_TEMP_ZONE_DATA (ZONEID INTEGER NOT NULL, ZONENAME VARCHAR(32) NOT NULL, "
				+ "AREAID INTEGER NOT NULL, CREDAT TIMESTAMP) ON COMMIT PRESERVE ROWS NOT LOGGED");
		c.createStatement().execute("INSERT INTO SESSION.RP_TEMP_ZONE_DATA (ZONEID, ZONENAME, AREAID) VALUES (9501, 'Dock', 1), (9502, 'Yard', 1)");
		c.createStatement().execute("INSERT INTO SLOTR1.TAG2ZONES (TAGID, ZONEID) VALUES ('mine', 9501), ('other', 9502)");
		// The query names its schema through the @@SCHEMA@@ placeholder, filled in here with
		// SLOTR1.
		PreparedStatement ps = c.prepareStatement(SQLQueries.REPLAY_TABLE_TAG_COUNTS_BY_ZONEID_TAGID.replaceAll("@@SCHEMA@@", "SLOTR1"));
		// Every parameter gets the tag id, whatever number of placeholders the query has.
		for (int i = 1; i <= ps.getParameterMetaData().getParameterCount(); i++) {
			ps.setString(i, "mine");
		}
		ResultSet rs = ps.executeQuery();
		List<String> counts = new ArrayList<String>();
		while (rs.next()) {
			// Column 1 is the count and column 2 the zone name. Yard is listed with 0 because only
			// another tag is in it.
			counts.add(rs.getString(2) + "=" + rs.getInt(1));
		}
		c.close();
		assertEquals(Arrays.asList("Dock=1", "Yard=0"), counts);
	}

	@Test
	public void replayOfTheSameTimeWithOtherFiltersShowsTheirTags() throws Exception {
		Connection c = TestDatabase.start().getConnection();
		c.createStatement().execute("INSERT INTO SLOTR1.CURRENTTAGS (TAGID, TAGTYPE, CRUD) VALUES ('dock-1', 'L', 'C'), ('yard-1', 'L', 'C')");
		c.createStatement().execute("INSERT INTO SLOTR1.TAG2ZONES (TAGID, ZONEID) VALUES ('dock-1', 9601), ('yard-1', 9602)");
		c.close();
		DBReplayTables replay = new DBReplayTables();
		Timestamp now = new Timestamp(System.currentTimeMillis());
		List<List<String>> found = new ArrayList<List<String>>();
		// Each row holds a zone id, plus a tag id or null, and all three reads use the same time.
		// Zone 9602 with "dock-1" must be empty, because that tag is in 9601.
		for (Object[] filters : new Object[][] {{9601, null}, {9602, null}, {9602, "dock-1"}}) {
			List<String> tagIds = new ArrayList<String>();
			for (Object tag : replay.getHistoricalTags(now, (Integer) filters[0], null, (String) filters[1], false, "SLOT1")) {
				tagIds.add(((CurrentTag) tag).getTagId());
			}
			found.add(tagIds);
		}
		assertEquals(Arrays.asList(Arrays.asList("dock-1"), Arrays.asList("yard-1"), Arrays.asList()), found);
		// the next time of the replay reads on a connection of its own and closes the one of the time before
		Connection before = replay.dbTempReplayData.conn;
		// A read at a later time must close the previous connection rather than reuse it.
		replay.getHistoricalTags(new Timestamp(now.getTime() + 1000), 9601, null, null, false, "SLOT1");
		assertTrue(before.isClosed());
	}

	/** A search node of the tag search: the link and one property of each name and value. */
	private static Element searchNode(String... nameValues) {
		// Arguments come in name/value pairs, so an odd count runs past the array's end.
		Element node = new Element("Tag").setAttribute("link", "and");
		for (int i = 0; i < nameValues.length; i += 2) {
			node.addContent(new Element("Property").setAttribute("name", nameValues[i]).setAttribute("value", nameValues[i + 1]));
		}
		return node;
	}

	@Test
	public void tagSearchFindsTheTagsOfAnAreaNameAndOfEachNode() throws Exception {
		Connection c = TestDatabase.start().getConnection();
		// This temporary table exists only on `c`, so each strategy is built with `c` to read it.
		c.createStatement().execute("DECLARE GLOBAL TEMPORARY TABLE TEMP_TAG_DATA (TAGID VARCHAR(32), AREAID INTEGER, AREANAME VARCHAR(32)) ON COMMIT PRESERVE ROWS NOT LOGGED");
		c.createStatement().execute("INSERT INTO SESSION.TEMP_TAG_DATA VALUES ('hall-tag', 1, 'Hall'), ('dock-tag', 2, 'Dock')");
		// The tags exist only in the HIST table, created before the query time of 2001-01-02.
		c.createStatement().execute("INSERT INTO HIST.CURRENTTAGS (TAGID, TAGTYPE, CREDAT, CRUD) VALUES "
				+ "('hall-tag', 'L', '2001-01-01 00:00:01', 'C'), ('dock-tag', 'L', '2001-01-01 00:00:02', 'C')");
		for (DBCurrentTagStrategy strategy : new DBCurrentTagStrategy[] {new DBCurrentTagWithDB(c), new DBCurrentTagWithCache(c), new DBCurrentTagWithCacheAndDB(c)}) {
			// The fragment must be valid SQL after WHERE. It matches nothing in the current-tags
			// table, because these tags were written only to HIST.
			ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM IBMATLAS.CURRENTTAGS WHERE"
					+ strategy.getSQLStatement(Arrays.asList(searchNode("Tag ID", "dock-tag"), searchNode("Tag ID", "hall-tag"))));
			rs.next();
			assertEquals(0, rs.getInt(1));
			List<List<String>> found = new ArrayList<List<String>>();
			// Each criteria case, by its assertion: "hall" finds the tag in area "Hall", so the
			// name match ignores case. The properties of one node must all hold, and no tag is
			// both dock-tag and in Hall. Separate nodes add up their results, giving both tags.
			for (List<Element> criteria : Arrays.asList(Arrays.asList(searchNode("Area Name", "hall")),
					Arrays.asList(searchNode("Tag ID", "dock-tag", "Area Name", "Hall")),
					Arrays.asList(searchNode("Tag ID", "dock-tag"), searchNode("Area Name", "Hall")))) {
				List<String> tagIds = new ArrayList<String>();
				for (Object tag : strategy.findHistoricalTags(criteria, "2001-01-02 00:00:00", null)) {
					tagIds.add(((CurrentTag) tag).getTagId());
				}
				// Sorted because the strategies do not promise an order.
				Collections.sort(tagIds);
				found.add(tagIds);
			}
			assertEquals(Arrays.asList(Arrays.asList("hall-tag"), Arrays.asList(), Arrays.asList("dock-tag", "hall-tag")), found);
		}
		c.close();
	}

	@Test
	public void groupWithPropertyIsCreatedFoundUpdatedAndDeletedWithHistory() throws Exception {
		DBGroup dbGroup = new DBGroup();
		Group group = new Group("Pallets", 0, "returnable pallets");
		group.setStatus("A");
		dbGroup.create(group);
		int id = group.getGroupId();
		assertTrue("id from IBMATLAS.GROUPS_SEQID", id > 0);
		DBGroupProperties dbProperties = new DBGroupProperties();
		GroupProperty property = new GroupProperty();
		property.setGrpId(id);
		property.setAttribute("owner");
		property.setType("String");
		property.setValue("ACME");
		property.setComperator("=");
		dbProperties.create(property);

		Group found = dbGroup.findByGroupName("Pallets");
		assertEquals(id, found.getGroupId());
		found.setGroupName("Crates");
		assertEquals(1, dbGroup.update(found));
		assertEquals("Crates", dbGroup.findByGrpID(id).getGroupName());
		// as of its creation, the history still holds the old name
		assertEquals("Pallets", dbGroup.findByGrpID(id, group.getCredat()).getGroupName());
		assertEquals("Pallets", ((Group) dbGroup.findAll(group.getCredat()).get(0)).getGroupName());

		GroupProperty stored = (GroupProperty) dbProperties.findByGroupId(id).get(0);
		stored.setValue("ACME Corp");
		dbProperties.update(stored);
		assertEquals("ACME Corp", ((GroupProperty) dbProperties.findByGroupId(id).get(0)).getValue());
		assertEquals(Arrays.asList("C", "U"), history("GROUP_PROPERTIES", "GRPID", id));

		// The properties go first, then the group itself.
		dbProperties.delete(id);
		dbGroup.delete(dbGroup.findByGrpID(id));
		assertNull(dbGroup.findByGrpID(id));
		assertTrue(dbProperties.findByGroupId(id).isEmpty());
		// The group's history has C, U, D, while its property's history above showed C, U.
		assertEquals(Arrays.asList("C", "U", "D"), history("GROUPS", "GRPID", id));
	}

	@Test
	public void itemInTwoGroupsIsFoundInBothAndSavedWithThem() throws Exception {
		Category box = new Category();
		box.setCategoryName("Box");
		box.setAttributeSchema("<Class name='Box'><KeyProperties><KeyProperty name='serial' type='String'/></KeyProperties><Properties/></Class>");
		new DBCategory().create(box);
		TItem item = new TItem();
		item.setClassId(box.getCategoryId());
		for (String name : new String[] {"Gate", "Shelf"}) {
			Group group = new Group(name, 0, name);
			group.setStatus("A");
			new DBGroup().create(group);
			// The groups map is keyed by group id, and `create` stores one link per entry.
			item.getGroups().put(group.getGroupId(), group);
		}
		new DBTItem().create(item);
		assertEquals(2, new DBGroup().findByTItemId(item.getItemId()).size());
		// The groups have no parent groups, so the recursive lookup finds the same 2.
		assertEquals(2, new DBGroup().findByTItemIdRecursive(item.getItemId()).size());
		// saving the item's groups leaves the item with the CREDAT stored for it
		TItem stored = new DBTItem().findByItemID(item.getItemId());
		new DBItem2Group().updateOrCreate(stored);
		// `updateOrCreate` must leave the item's CREDAT equal to the stored one, or the next
		// optimistic update of `stored` would be taken as stale.
		assertEquals(new DBTItem().findByItemID(item.getItemId()).getCredat(), stored.getCredat());
	}

	@Test
	public void classAndItemInAGroupAreKeptThroughTheAssetManagementBean() throws Exception {
		DBCategory dbCategory = new DBCategory();
		Category pallet = new Category();
		pallet.setCategoryName("Pallet");
		pallet.setDescription("returnable pallets");
		pallet.setAttributeSchema("<Class name='Pallet'><KeyProperties><KeyProperty name='serial' type='String'/></KeyProperties>"
				+ "<Properties><Property name='owner' type='String'/></Properties></Class>");
		// The container flag must survive the round trip, as `isContainer` checks below.
		pallet.setContainer(true);
		dbCategory.create(pallet);
		int classId = pallet.getCategoryId();
		assertTrue("id from SAGE.ASSETTYPES_SEQUENCE", classId > 0);
		Category found = dbCategory.findByClassName("Pallet");
		assertEquals(classId, found.getCategoryId());
		assertTrue(found.isContainer());
		found.setDescription("EUR pallets");
		assertEquals(1, dbCategory.update(found));
		assertEquals("EUR pallets", dbCategory.findByCategoryId(classId).getDescription());

		Group dock = new Group("Dock", 0, "at the dock");
		dock.setStatus("A");
		new DBGroup().create(dock);
		DBTItem dbItem = new DBTItem();
		TItem item = new TItem();
		item.setClassId(classId);
		item.setTagId("urn:epc:id:sgtin:0614141.107346.1");
		item.setIconLabel("P1");
		TItemProperty serial = new TItemProperty();
		serial.setAttribute("serial");
		serial.setValue("4711");
		// "serial" is the class's key property, whose value the property search below uses.
		item.getItemProperties().add(serial);
		item.getGroups().put(dock.getGroupId(), dock);
		dbItem.create(item);
		assertTrue("id from SAGE.ASSETS_SEQUENCE", item.getItemId() > 0);

		TItem stored = dbItem.findByTagId("urn:epc:id:sgtin:0614141.107346.1");
		assertEquals(item.getItemId(), stored.getItemId());
		assertEquals(classId, stored.getClassId());
		assertEquals("P1", stored.getIconLabel());
		// read back as from the item tables: a stored item, with its class's properties in their order
		assertFalse(stored.isNew());
		assertEquals(Arrays.asList("serial", "owner"), stored.getPropertyNames());
		assertEquals("4711", stored.getPropertyValues("serial"));
		assertTrue(stored.isMemberOfGroup(dock.getGroupId()));
		// The item is also reachable through its group's member list.
		assertEquals(item.getItemId(), ((TItem) dbItem.findByGroupId(dock.getGroupId()).get(0)).getItemId());
		List properties = new DBTItemProperty().findByTItemId(item.getItemId());
		// Checked through the list's text, so it only asks that the value 4711 appears.
		assertTrue(properties.toString(), properties.toString().contains("4711"));
		// the portlet's filter finds the item by the value of its key property
		assertEquals(item.getItemId(), ((TItem) dbItem.findByPropertyValue(classId, "4711", true).get(0)).getItemId());
		// and lists the items of the class by their tags, an item without tag last
		TItem untagged = new TItem();
		// Created without a tag, this item must come after the tagged one when the class's items
		// are listed by tag.
		untagged.setClassId(classId);
		dbItem.create(untagged);
		List byTag = dbItem.findByCategoryId(classId, true);
		assertEquals(Arrays.asList(item.getItemId(), untagged.getItemId()), Arrays.asList(((TItem) byTag.get(0)).getItemId(), ((TItem) byTag.get(1)).getItemId()));
		// It is deleted again so that only the first item remains for the update checks.
		assertEquals(1, dbItem.delete(dbItem.findByItemID(untagged.getItemId())));

		stored.setTagId("urn:epc:id:sgtin:0614141.107346.2");
		for (Object property : stored.getItemProperties()) {
			if ("serial".equals(((TItemProperty) property).getAttribute())) {
				((TItemProperty) property).setValue("4712");
			}
		}
		// Read before the update, this copy keeps the old CREDAT.
		TItem stale = dbItem.findByItemID(item.getItemId());
		assertEquals(1, dbItem.update(stored));
		// The item moved to the new tag, so its old tag no longer finds it.
		assertNull(dbItem.findByTagId("urn:epc:id:sgtin:0614141.107346.1"));
		TItem updated = dbItem.findByItemID(item.getItemId());
		assertEquals("urn:epc:id:sgtin:0614141.107346.2", updated.getTagId());
		assertEquals("4712", updated.getPropertyValues("serial"));
		// The stale copy updates no rows and returns 0, with no exception thrown.
		assertEquals(0, dbItem.update(stale));

		assertEquals(1, dbItem.delete(updated));
		assertNull(dbItem.findByItemID(item.getItemId()));
		// The class is deleted only after its items, and afterwards no longer resolves by name.
		assertEquals(1, dbCategory.delete(dbCategory.findByCategoryId(classId)));
		assertNull(dbCategory.findByClassName("Pallet"));
	}
}
