package com.ibm.atlas.event.conversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.event.AtlasNotificationEvent;
import com.ibm.atlas.event.AtlasTelemetryEvent;
import com.ibm.atlas.event.base.LASDiagnosticEvent;
import com.ibm.atlas.event.base.ExtendedLocationInfo;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.atlas.util.BinaryData;
import com.ibm.atlas.util.DMTools;
import com.ibm.se.sm.startup.ejb.slsb.StartupRtlsCacheBeanBean;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.websphere.cache.InMemoryDistributedMap;
import com.ibm.websphere.naming.WsnInitialContextFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The device converters, each fed its provider's input as a hub connection hands it on, give the
 * sensor events that the event processors take (coordinates: a location event; none: a choke point
 * read, location type 3).
 */
public class EventConverterTest {

	private static final String UNIFIED = "<?xml version='1.0' encoding='UTF-8'?><p:ibm-premises-unified-format xmlns:p='urn:premises'>"
			+ "<event location='%s' type='tag_read'>%s<rfid-tag-data antenna='0' count='1' discovered='1127396259506' reader='R1' tagid='a5a5'/></event>"
			+ "</p:ibm-premises-unified-format>";

	/** What the processors read of a location event: tag, source, x y z, location type. */
	private static String location(ISensorEvent event) throws Exception {
		LASLocationEvent e = new LASLocationEvent(event);
		return e.getTagID() + " " + e.getEventSourceID() + " " + e.getX() + " " + e.getY() + " " + e.getZ() + " " + e.getLocationType();
	}

	private static ISensorEvent only(List events) {
		assertEquals(1, events.size());
		return (ISensorEvent) events.get(0);
	}

	/** LAS lines dated in epoch seconds, as the adapter's provider writes them: every kind of event is dated in milliseconds. */
	@Test
	public void lasLinesInSeconds() throws Exception {
		LASEventConverter converter = new LASEventConverter(7);
		assertEquals(1200000000000L, converter.convert("L;1;1200000000;TAG1;1.5;2.5;0.0;R1;3;2").get(0).getTimeStamp());
		assertEquals(1200000000000L, converter.convert("D;2;1200000000;3;M1;R1;TAG1;low;20").get(0).getTimeStamp());
		assertEquals(1200000000000L, ((AtlasNotificationEvent) converter.convert("N;3;1200000000;TAG1;R1;101").get(0)).getEventTime());
		assertEquals(1200000000000L, converter.convert("T;4;1200000000;R1;<TelemetricData><Sensors/></TelemetricData>").get(0).getTimeStamp());
	}

	/** A line whose telemetry XML does not parse fails, as a line whose number does not, instead of giving readings that are not its own. */
	@Test
	public void telemetryXmlThatDoesNotParseFailsTheLine() {
		LASEventConverter converter = new LASEventConverter(7);
		String[] lines = { "T;4;1200000000;R1;<TelemetricData><Sensors>", "L;1;1200000000;TAG1;1.5;2.5;0.0;R1;3;2;000;<TelemetricData><Sensors>" };
		for (int i = 0; i < lines.length; i++) {
			try {
				fail(lines[i] + " converted to " + converter.convert(lines[i]));
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	/** A notification event gives its attribute map: the tag and a flag per button; a telemetry event its tags. */
	@Test
	public void notificationAndTelemetryEventMaps() throws Exception {
		AtlasNotificationEvent event = new AtlasNotificationEvent();
		event.setTagID("TAG1");
		event.setButtons(new boolean[] {true, false, true});
		Map map = event.getHashMap();
		assertEquals("TAG1 [true, false, true]", map.get("tagID") + " " + map.get("buttons"));
		assertEquals("[]", new AtlasTelemetryEvent().getHashMap().get("forTagID").toString());
	}

	/** Sonitor: blocks of records after a type line, ended by an empty line; detections located at their detector. */
	@Test
	public void sonitorDetectionsAtTheirDetectorsAndDetectorStatus() throws Exception {
		SonitorEventConverter converter = new SonitorEventConverter();
		converter.setControllerId(7);
		converter.setParameters("floorOffsets=Ground:0,First:3.5");
		for (String line : new String[] {"MAPS", "2,First,first.png", "", "DETECTORS", "192.168.0.150,0,Door,6.04,0.86,2,3.0", "", "DETECTION"}) {
			assertNull(converter.convertToIBMSensorEvent(line));
		}
		ISensorEvent event = only(converter.convertToIBMSensorEvent("2007,3,27,11,29,53,280,42,192.168.0.150,0,6.0,0.8,0,0,0,0,0,0,1"));
		assertEquals("42 192.168.0.150-0 6.04 0.86 3.5 1", location(event));
		// an unselected detection is dropped; the empty line ends the block
		assertNull(converter.convertToIBMSensorEvent("2007,3,27,11,29,54,0,42,192.168.0.150,0,6.0,0.8,0,0,0,0,0,0,0"));
		assertNull(converter.convertToIBMSensorEvent(""));
		assertNull(converter.convertToIBMSensorEvent("DETECTORSTATUS"));
		LASDiagnosticEvent status = new LASDiagnosticEvent(only(converter.convertToIBMSensorEvent("192.168.0.150,0,0")));
		assertEquals("192.168.0.150-0 SONITOR02E 3", status.getEventSourceID() + " " + status.getErrorID() + " " + status.getSeverity());
	}

	/** Sonitor with an ID prefix and a provider locale: a detection keeps its detector's coordinates; one of the invalid detector is dropped. */
	@Test
	public void sonitorWithPrefixAndLocale() throws Exception {
		SonitorEventConverter converter = new SonitorEventConverter();
		converter.setControllerId(7);
		converter.setParameters("IDPrefix=S-;providerLocale=de");
		for (String line : new String[] {"DETECTORS", "192.168.0.150,0,Door,6.04,0.86,2,3.0", "", "DETECTION"}) {
			assertNull(converter.convertToIBMSensorEvent(line));
		}
		assertEquals("S-42 S-192.168.0.150-0 6.04 0.86 1.0 1", location(only(converter.convertToIBMSensorEvent("2007,3,27,11,29,53,280,42,192.168.0.150,0,6.0,0.8,0,0,0,0,0,0,1"))));
		assertNull(converter.convertToIBMSensorEvent("2007,3,27,11,29,54,0,42,0.0.0.0,0,0,0,0,0,0,0,0,0,1"));
	}

	/** Ubisense: binary packets, a location message carries its coordinates as network-order floats. */
	@Test
	public void ubisenseLocationPacket() throws Exception {
		DMTools tools = new DMTools();
		byte[] packet = new byte[52];
		tools.int2ByteArray(58008 << 16 | 618, packet, 0);
		tools.int2ByteArray(0x81020304, packet, 8); // the top bit marks the ident mode
		tools.floatToByteArray(1.5f, packet, 16, true);
		tools.floatToByteArray(2.5f, packet, 20, true);
		tools.floatToByteArray(0.5f, packet, 24, true);
		tools.int2ByteArray(9, packet, 48);
		UbisenseV2EventConverter converter = new UbisenseV2EventConverter(7);
		converter.setParameters("IDPrefix=U-");
		assertEquals("U-001-002-003-004 9 1.5 2.5 0.5 1", location(only(converter.convertToIBMSensorEvent(new BinaryData(packet, packet.length)))));
		assertNull(converter.convertToIBMSensorEvent(new BinaryData(packet, 51)));
	}

	/** WRDI: tag reads of the unified format; a reader with coordinates gives a location, else a choke point read. */
	@Test
	public void wrdiTagReads() throws Exception {
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement()) {
			st.execute("INSERT INTO IBMATLAS.DEVICES (GENDEVID, DEVICEID, HUBID, X_COORD, Y_COORD, Z_COORD) VALUES (1, 'W-R1', 7, 4, 5, 6)");
		}
		WRDIEventConverter converter = new WRDIEventConverter();
		converter.setControllerId(7);
		converter.setParameters("IDPrefix=W-;addReaderCoordinates=true");
		assertEquals("W-a5a5 W-R1 4.0 5.0 6.0 3", location(only(converter.convertToIBMSensorEvent(String.format(UNIFIED, "P1", "")))));
		converter.setParameters("IDPrefix=X-");
		assertEquals("X-a5a5 X-R1 0.0 0.0 -2.147483648E9 3", location(only(converter.convertToIBMSensorEvent(String.format(UNIFIED, "P1", "")))));
		assertNull(converter.convertToIBMSensorEvent(String.format(UNIFIED, "P1", "").replace("tag_read", "tag_lost")));
	}

	/** The mains of the unified-format converters print the reading of their sample. */
	@Test
	public void unifiedFormatMainsPrintTheirReading() throws Exception {
		TestDatabase.start(); // as host.Run runs them
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			WRDIEventConverter.main(new String[0]);
			ForkliftScenarioEventConverter.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals(3, printed.toString().split(";WRDI-a5a5510114341813;").length);
	}

	/** Forklift: tag reads at a reader are choke point reads, with the container actions the direction argument asks for. */
	@Test
	public void forkliftPickup() throws Exception {
		ForkliftScenarioEventConverter converter = new ForkliftScenarioEventConverter();
		converter.setControllerId(7);
		converter.setParameters(null);
		ISensorEvent event = only(converter.convertToIBMSensorEvent(String.format(UNIFIED, "P1", "<argument name='direction' value='world2forklift'/>")));
		assertEquals("a5a5 R1 0.0 0.0 -2.147483648E9 3", location(event));
		ExtendedLocationInfo info = new LASLocationEvent(event).getExtendedLocationInfo();
		assertEquals(true, info.isActionSet(ExtendedLocationInfo.ACTION_ADD_TO_CONTAINER) && !info.isActionSet(ExtendedLocationInfo.ACTION_REMOVE_FROM_CONTAINER));
	}

	/** Mobile reader: a tag read by a reader that is itself a tag takes that tag's current location. */
	@Test
	public void mobileReaderAtItsTagsLocation() throws Exception {
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement()) {
			st.execute("INSERT INTO IBMATLAS.CURRENTTAGS (TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD) VALUES ('FORK1', 'B', 'N', 7.5, 8.5, 1)");
		}
		// the current tags are read from the cache that the server's start-up bean loads
		WsnInitialContextFactory.bind("cache/ibmseMaps", new InMemoryDistributedMap());
		WsnInitialContextFactory.bind("cache/rtls", new InMemoryDistributedMap());
		assertEquals(true, new StartupRtlsCacheBeanBean().start());
		MobileReaderScenarioEventConverter converter = new MobileReaderScenarioEventConverter();
		converter.setControllerId(7);
		converter.setParameters("useTagIDInLocationAttribute=true");
		assertEquals("a5a5 FORK1 7.5 8.5 1.0 3", location(only(converter.convertToIBMSensorEvent(String.format(UNIFIED, "FORK1", "")))));

		// or, its reader assigned to the item that carries that tag, the location of the item's tag
		Category forklifts = new Category();
		forklifts.setCategoryName("Forklift");
		new DBCategory().create(forklifts);
		TItem forklift = new TItem();
		forklift.setClassId(forklifts.getCategoryId());
		forklift.setTagId("FORK1");
		new DBTItem().create(forklift);
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement()) {
			st.execute("INSERT INTO IBMATLAS.DEVICES (GENDEVID, DEVICEID, HUBID) VALUES (2, 'R1', 7)");
			st.execute("INSERT INTO IBMATLAS.DEVICE2ITEMS (D2IID, HUBID, DEVICEID, ITEMID) VALUES (1, 7, 2, " + forklift.getItemId() + ")");
		}
		converter.setParameters("useTagIDInLocationAttribute=false");
		assertEquals("a5a5 R1 7.5 8.5 1.0 3", location(only(converter.convertToIBMSensorEvent(String.format(UNIFIED, "P1", "")))));
	}
}
