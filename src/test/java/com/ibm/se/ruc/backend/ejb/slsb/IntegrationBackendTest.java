/*
 * Seeds the test database once and then starts the server, since the server start loads the agent
 * backends from SAGE.DCAGENTPROP. Each test then builds agents directly, feeds them sensor events
 * made by events() or rows it inserts itself, and checks the results. The seeded area, zone and
 * tag ib-T1 serve the locating and search tests. All tests share one database for the whole class,
 * and most of their data uses the ib- prefix. The server is stopped once after the last test.
 */
package com.ibm.se.ruc.backend.ejb.slsb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.mdl.sdo.Subject;
import com.ibm.se.rt.epc.utils.EPCUtil;
import com.ibm.se.ruc.utils.agent.AggregationAgent;
import com.ibm.se.ruc.utils.agent.AssetManagementAgent;
import com.ibm.se.ruc.utils.agent.CommissioningAgent;
import com.ibm.se.ruc.utils.agent.EPCAgent;
import com.ibm.se.ruc.utils.agent.InferenceAgent;
import com.ibm.se.ruc.utils.agent.LocatingAgent;
import com.ibm.se.ruc.utils.agent.ObservationAgent;
import com.ibm.se.ruc.utils.agent.PrintingAgent;
import com.ibm.se.ruc.utils.agent.ReportingAgent;
import com.ibm.se.ruc.utils.agent.SearchAgent;
import com.ibm.se.ruc.utils.agent.ValidationAgent;
import com.ibm.se.ruc.utils.assets.Asset;
import com.ibm.se.ruc.utils.assets.AssetType;
import com.ibm.se.ruc.utils.assets.AssetTypeProperty;
import com.ibm.se.ruc.utils.exceptions.ObservationRUCException;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.ISensorEvent;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import host.Server;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The agents of the reusable components as the custom agents of the agent engine call them, with
 * their backend in SAGE.DCAGENTPROP, which the server start loads: the database (ruc.db) and this
 * server (ruc.wse); a test for each backend interface.
 */
public class IntegrationBackendTest {

	/**
	 * An SGTIN-96 tag URI. The commissioning test builds a second one that differs only in its
	 * last field.
	 */
	private static final String TAG = "urn:epc:tag:sgtin-96:3.0614141.081234.7";

	private static Server server;

	@BeforeClass
	public static void start() throws Exception {
		// The try-with-resources closes the statements and the connection once seeding is done,
		// before the server starts.
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement();
				PreparedStatement agent = c.prepareStatement("INSERT INTO SAGE.DCAGENTPROP VALUES (?, 'ib', 'ruc.targetBackend', ?)")) {
			for (String name : new String[] {"ObservationAgent", "LocatingAgent", "ReportingAgent", "AggregationAgent", "InferenceAgent",
					"CommissioningAgent", "ValidationAgent", "SearchAgent", "AssetManagementAgent", "EPCAgent", "PrintingAgent"}) {
				agent.setString(1, name);
				// EPCAgent and PrintingAgent get ruc.wse; the other nine agents get ruc.db.
				agent.setString(2, name.startsWith("EPC") || name.startsWith("Print") ? "ruc.wse" : "ruc.db");
				agent.executeUpdate();
			}
			// Area and zone 801 are the same 10 by 10 square. Tag ib-T1 sits inside it at (4.5,
			// 5.5, 0) and is linked to the zone through TAG2ZONES.
			st.execute("INSERT INTO IBMATLAS.AREAS (AREAID, NAME, MINZ, MAXZ, COORDINATES) VALUES (801, 'ib-site', 0, 10, '0,0 10,0 10,10 0,10')");
			st.execute("INSERT INTO IBMATLAS.ZONES (ZONEID, ZONENAME, ZCLASSID, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ)"
					+ " VALUES (801, 'ib-yard', 0, 801, 'Y', '0,0 10,0 10,10 0,10', 0, 10)");
			st.execute("INSERT INTO IBMATLAS.CURRENTTAGS (TAGID, TAGTYPE, X_COORD, Y_COORD, Z_COORD) VALUES ('ib-T1', 'T', 4.5, 5.5, 0)");
			st.execute("INSERT INTO IBMATLAS.TAG2ZONES (TAGID, ZONEID) VALUES ('ib-T1', 801)");
		}
		// Started after the inserts so that the agent properties it loads are already present.
		server = Server.start(0, TestDatabase.NAME);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** Events of the location from a reader, its subjects the tags; the metadata as name, value, ... */
	private static SensorEvents events(String location, String[] tags, String... metadata) throws Exception {
		// The event time is fixed at 2009-06-01T10:00:00Z, so it falls inside the first reporting
		// window used below and outside the second.
		SensorEvents events = SensorEvents.create();
		events.setSourceId(location);
		events.setEventTime("2009-06-01T10:00:00Z");
		SensorEvent read = SensorEvent.create();
		read.setSourceId("ib-reader");
		for (String tag : tags) {
			Subject subject = Subject.create();
			subject.setEpcTagUri(tag);
			read.add(subject);
		}
		events.add(read);
		// Metadata must come in name, value pairs. An odd count makes metadata[i + 1] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < metadata.length; i += 2) {
			// Each pair sets one field on the user data element of the events.
			events.getUserDataElement(true).setField(metadata[i], metadata[i + 1]);
		}
		return events;
	}

	/**
	 * The agents' result maps carry the tag id under the key "tag".
	 */
	private static String tagOf(Map<String, Object> map) {
		return (String) map.get("tag");
	}

	@Test
	public void observedTagsAreLocatedAndReported() throws Exception {
		// Both tags are observed at location ib-dock by reader ib-reader.
		new ObservationAgent().observe(events("ib-dock", new String[] {TAG, "ib-T1"}));
		Map<String, Object> place = new LocatingAgent().locate(TAG);
		assertEquals("ib-dock ib-reader", place.get("location") + " " + place.get("reader"));
		// For ib-T1 the answer comes from the seeded coordinates and its zone link.
		place = new LocatingAgent().locate("ib-T1");
		assertEquals(Arrays.asList(4.5, 5.5, Collections.singletonList("ib-yard")), Arrays.asList(place.get("x"), place.get("y"), place.get("zones")));
		// The 2009-06-01 to 2009-06-02 window holds the one 10:00 observation.
		Map<String, Object>[] history = new ReportingAgent().getTagLocationHistory(TAG, "2009-06-01T00:00:00Z", "2009-06-02T00:00:00Z");
		assertEquals(1, history.length);
		assertEquals("ib-dock", history[0].get("location"));
		// Two because both tags were observed at ib-dock. The next day's window holds none.
		assertEquals(2, new ReportingAgent().getLocationTagHistory("ib-dock", "2009-06-01T00:00:00Z", "2009-06-02T00:00:00Z").length);
		assertEquals(0, new ReportingAgent().getLocationTagHistory("ib-dock", "2009-06-02T00:00:00Z", "2009-06-03T00:00:00Z").length);
	}

	@Test
	public void aNullEventIsRefusedWithItsText() throws Exception {
		try {
			// The cast picks the SensorEvents overload for the null argument.
			new ObservationAgent().observe((SensorEvents) null);
			fail();
		} catch (ObservationRUCException e) {
			assertEquals("The event parameter is null.", e.getMessage());
		}
	}

	@Test
	public void aggregatedTagsAreTheChildrenOfTheirParent() throws Exception {
		AggregationAgent aggregation = new AggregationAgent();
		// Events added between start and stop under ib-profile become children of ib-pallet.
		aggregation.start("ib-profile", "ib-pallet", null, null);
		aggregation.addToAggregation("ib-profile", events("ib-dock", new String[] {"ib-case1", "ib-case2"}));
		aggregation.stop("ib-profile");
		// With the fourth flag false only direct children come back, here the two cases in the
		// order they were added.
		Map<String, Object>[] children = new InferenceAgent().getChildren(false, false, false, false, new String[] {"ib-pallet"});
		assertEquals(Arrays.asList("ib-case1", "ib-case2"), Arrays.asList(tagOf(children[0]), tagOf(children[1])));
	}

	@Test
	public void anAgentStoreFetchedTwiceBeforeAWriteKeepsTheWrite() throws Exception {
		// Fetching the same store a second time before the write does not cut off the first map.
		// The put through it is seen by the third fetch.
		Map<String, Object> first = PropertiesUtility.singleton().getAgentStore("ib-profile", "ib-agent");
		PropertiesUtility.singleton().getAgentStore("ib-profile", "ib-agent");
		first.put("ib-key", "ib-value");
		assertEquals("ib-value", PropertiesUtility.singleton().getAgentStore("ib-profile", "ib-agent").get("ib-key"));
	}

	@Test
	public void inferenceGoesDownToTheLeavesAndUpToTheRoot() throws Exception {
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement()) {
			// The rows form the tree ib-crate → ib-box → ib-item1 and ib-crate → ib-item2.
			st.execute("INSERT INTO SAGE.AGGREGATION (CHILD_EPC, PARENT_EPC) VALUES ('ib-box', 'ib-crate'), ('ib-item1', 'ib-box'), ('ib-item2', 'ib-crate')");
		}
		InferenceAgent inference = new InferenceAgent();
		// With the fourth flag true, getChildren returns only leaves: ib-item2 and ib-item1, but
		// not ib-box. getParent returns the root ib-crate rather than the direct parent ib-box.
		Map<String, Object>[] leaves = inference.getChildren(false, false, false, true, new String[] {"ib-crate"});
		assertEquals(Arrays.asList("ib-item2", "ib-item1"), Arrays.asList(tagOf(leaves[0]), tagOf(leaves[1])));
		assertEquals("ib-crate", tagOf(inference.getParent(false, false, false, true, new String[] {"ib-item1"})[0]));
		assertEquals("ib-box", tagOf(inference.getParent(false, false, false, false, new String[] {"ib-item1"})[0]));
	}

	@Test
	public void commissionedEPCsAreValid() throws Exception {
		// Never commissioned, so a batch that contains it fails validation even though TAG passes
		// on its own.
		String other = "urn:epc:tag:sgtin-96:3.0614141.081234.8";
		new CommissioningAgent().commission(events("ib-dock", new String[] {TAG}));
		assertTrue(new ValidationAgent().validate(events("ib-dock", new String[] {TAG})));
		assertFalse(new ValidationAgent().validate(events("ib-dock", new String[] {TAG, other})));
	}

	@Test
	public void searchFindsTheTagsInTheZone() throws Exception {
		SearchAgent search = new SearchAgent();
		// No tags; the pattern ib-% covers zone ib-yard, whose only linked tag is ib-T1.
		search.startSearching(events("ib-dock", new String[0], "SearchKey", "ZONE_NAME", "SearchValue", "ib-%", "SearchReport", "ib-search"));
		assertArrayEquals(new String[] {"ib-T1"}, search.getOngoingSearchReport().getExpectedTagIds());
	}

	@Test
	public void anOldFormatSearchTakesItsKeyWithItsValue() throws Exception {
		// The older event model, with search parameters as payload metadata attributes instead of
		// user data fields.
		ISensorEvent start = IBMSensorEvent.getInstance("search", new HashMap<String, Object>());
		start.getPayloadMetaData().addStringAttribute("SearchKey", "ZONE_NAME");
		start.getPayloadMetaData().addStringAttribute("SearchValue", "ib-y%");
		start.getPayloadMetaData().addStringAttribute("SearchReport", "ib-old-search");
		// a store of its own, beside the reports of the other searches
		SearchAgent search = new SearchAgent() {{ setProfileid("ib-old-format"); }};
		search.startSearching(start);
		assertArrayEquals(new String[] {"ib-T1"}, search.getOngoingSearchReport().getExpectedTagIds());
	}

	@Test
	public void assetTypesAreKeptByTheAssetManagement() throws Exception {
		// A String property with default M; its data type id 1 is set separately.
		AssetTypeProperty size = new AssetTypeProperty("size", "String", "M", null, null, false, false);
		size.setPropertyDataTypeId(1);
		AssetManagementAgent assets = new AssetManagementAgent();
		// addAssetType returns the new id, and getAssetTypeId must give back that same id.
		int id = assets.addAssetType(new AssetType("ib-Crate", null, "crates", new ArrayList<AssetTypeProperty>(), Collections.singletonList(size)), 0);
		assertEquals(id, assets.getAssetTypeId("ib-Crate"));
		assertEquals("size", assets.getAssetType("ib-Crate").getAssetTypeProperties().get(0).getPropertyName());
	}

	@Test
	public void assetsAreKeptByTheAssetManagement() throws Exception {
		AssetManagementAgent assets = new AssetManagementAgent();
		Asset asset = new Asset();
		// The asset gets the id of a type created just before it.
		asset.setAssetTypeId(assets.addAssetType(new AssetType("ib-Box", null, "boxes", new ArrayList<AssetTypeProperty>(),
				new ArrayList<AssetTypeProperty>()), 0));
		asset.setTagIds(Collections.singletonList("ib-box-tag"));
		// The tag id alone must be enough to find the asset again under this id.
		int id = assets.addAsset(asset, 0);
		assertEquals(id, assets.getAssetByTagId("ib-box-tag").getAssetId());
	}

	@Test
	public void epcsAreMadeWithTheSerialsOfTheirCounter() throws Exception {
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement()) {
			// Counter for this unserialized pure id: current value 500, range 500 to 600, step 1.
			st.execute("INSERT INTO SAGE.EPC_SERIALNUMBER (UNSERIALIZEDPUREID, DISCRIMINATOR, CURRENTCOUNTER, STARTRANGE, ENDRANGE, INCREMENT) "
					+ "VALUES ('urn:epc:id:sgtin:0614141.077777.', '', 500, 500, 600, 1)");
		}
		EPCAgent agent = new EPCAgent();
		// Asking for two tags takes serials 500 and 501 from the seeded counter, as the expected
		// URIs show.
		String[] epcs = agent.epcgen(events("ib-dock", new String[0], "epcGTIN14", EPCUtil.generateInput("0", "0614141", "77777"),
				"epcEncodingFormat", "sgtin-96", "epcCompanyPrefix", "0614141", "epcFilterValue", "011", "epcPackType", "case", "epcTagQuantity", "2"));
		assertArrayEquals(new String[] {"urn:epc:tag:sgtin-96:3.0614141.077777.500", "urn:epc:tag:sgtin-96:3.0614141.077777.501"}, epcs);
		// Round trip: decoding the tag URI gives its "hex", and decoding that hex gives back the
		// same tagURI.
		assertEquals(epcs[1], agent.epcdecode(agent.epcdecode(epcs[1]).get("hex")).get("tagURI"));
	}

	@Test
	public void aPrintIsAPrintJobSubmitted() throws Exception {
		// One label with template T for printer ib-printer. PrintingAgent is on the ruc.wse
		// backend and returns the job id.
		String request = "<request type='sc_submitprint'><sc_labelprint printername='ib-printer' label-print-job-desc='Pallets'>"
				+ "<SC_Labels def-templatename='T'><SC_Label quantity='1'/></SC_Labels></sc_labelprint></request>";
		String job = new PrintingAgent().print(events("ib-dock", new String[0], "printerId", "ib-printer", "labelData", request));
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("SELECT STATUS FROM SAGE.PRINTJOBS WHERE JOBID = '" + job + "'")) {
			assertTrue(rs.next());
			assertEquals("PRINT: Submitted Job", rs.getString(1));
		}
	}
}
