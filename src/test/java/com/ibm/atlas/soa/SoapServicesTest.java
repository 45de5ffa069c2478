package com.ibm.atlas.soa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException;
import com.ibm.atlas.soa.lasitemdetail.LasItem;
import com.ibm.atlas.soa.lasitemdetail.LasItemDetailProxy;
import com.ibm.atlas.soa.lasitemmetadata.LasItemClass;
import com.ibm.atlas.soa.lasitemmetadata.LasItemMetaDataProxy;
import com.ibm.atlas.soa.lasitemregistration.ItemIDWithTimeStamp;
import com.ibm.atlas.soa.lasitemregistration.LasItemRegistrationProxy;
import com.ibm.atlas.soa.laseventhandling.LasEventHandlingProxy;
import com.ibm.atlas.testdb.TestDatabase;

import host.Server;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The session beans' web services as the started server publishes them, called through their SOAP
 * clients (002) or, where the program has none, as a SOAP client posts its request, on the test
 * database: event handling (005), the time report (006), item registration, detail and class
 * metadata (007) and rule instances (009); the tag query (006) is called in host.ServerTest.
 */
public class SoapServicesTest {

	/**
	 * One server serves every test of the class. It is started after the fixture rows below are
	 * stored.
	 */
	private static Server server;

	@BeforeClass
	public static void start() throws Exception {
		// The database is started before the class is stored through DBCategory.
		TestDatabase.start();
		Category pallet = new Category();
		pallet.setCategoryName("Pallet");
		pallet.setAttributeSchema("<Class name='Pallet'><KeyProperties><KeyProperty name='serial' type='text' upropid='1'/></KeyProperties>"
				+ "<Properties><Property name='color' type='text' upropid='2' minOccurs='0' maxOccurs='1'/></Properties></Class>");
		new DBCategory().create(pallet);
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement()) {
			// This maps alert type ZoneExit to the event name LASZoneExit, which the issued
			// event's alert is expected to carry.
			st.execute("INSERT INTO IBMATLAS.CEI_EVENT_CONVERTER (ALERT_TYPE, EVENT_NAME, XML_TEMPLATE, CONVERTER_INDEX)"
					+ " VALUES ('ZoneExit', 'LASZoneExit', '<exit tag=\"$tagID$\"/>', 1)");
			// The template's $ZONE$ is filled from the ZONE attribute. With 7 it gives <zone
			// id="7" updateDefinition="add"/>.
			st.execute("INSERT INTO IBMATLAS.RULE_TYPES (ID, NAME, TEMPLATE, PARAMETERS) VALUES (1, 'ZoneRule',"
					+ " '<zone id=\"$ZONE$\" updateDefinition=\"add\"/>', '<RuleType><Parameters><Parameter name=\"ZONE\" type=\"integer\"/></Parameters></RuleType>')");
		}
		server = Server.start(0, TestDatabase.NAME);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	private static String address(String service) {
		return "http://127.0.0.1:" + server.port() + service;
	}

	/** The rows of that query, their values joined by spaces and the rows by semicolons. */
	private static String rows(String query) throws Exception {
		// Two rows of two columns give "a b;c d", and no rows give "".
		StringBuilder text = new StringBuilder();
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement(); ResultSet row = st.executeQuery(query)) {
			while (row.next()) {
				text.append(text.length() > 0 ? ";" : "").append(row.getString(1));
				for (int col = 2; col <= row.getMetaData().getColumnCount(); col++) {
					text.append(" ").append(row.getString(col));
				}
			}
		}
		return text.toString();
	}

	/** The answer of that service to a document/literal request whose body is that operation element. */
	private static String post(String service, String operation) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(address(service)).openConnection();
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		// A SOAP 1.1 request carries text/xml and a quoted SOAPAction, here empty.
		http.setRequestProperty("SOAPAction", "\"\"");
		http.getOutputStream().write(("<e:Envelope xmlns:e='http://schemas.xmlsoap.org/soap/envelope/'><e:Body>" + operation
				+ "</e:Body></e:Envelope>").getBytes("UTF-8"));
		// A fault comes with an error status, so its body is read from the error stream.
		try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
				Scanner answer = new Scanner(in, "UTF-8")) {
			return answer.useDelimiter("\\A").next();
		}
	}

	private static Map<String, String> pairs(com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair[] pairs) {
		Map<String, String> values = new HashMap<String, String>();
		// A null array gives an empty map.
		for (int i = 0; pairs != null && i < pairs.length; i++) {
			values.put(pairs[i].getKeyword(), pairs[i].getValue());
		}
		return values;
	}

	private static KeywordValuePair[] pair(String keyword, String value) {
		KeywordValuePair pair = new KeywordValuePair();
		pair.setKeyword(keyword);
		pair.setValue(value);
		return new KeywordValuePair[] { pair };
	}

	/**
	 * An issued event is recorded as an alert of its tag, at the current time when it names no detection
	 * time; acknowledging the tag's events removes it.
	 */
	@Test
	public void eventIsIssuedAndAcknowledgedForItsTag() throws Exception {
		LasEventHandlingProxy events = new LasEventHandlingProxy();
		events.useJNDI(false);
		events.setEndpoint(address("/LasEventHandlingEJBHttpRouter/services/LasEventHandling"));
		com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[] event = new com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[3];
		String[][] values = { { "AlertType", "ZoneExit" }, { "tagID", "T7" }, { "ruleName", "Gate" } };
		for (int i = 0; i < values.length; i++) {
			event[i] = new com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair();
			event[i].setKeyword(values[i][0]);
			event[i].setValue(values[i][1]);
		}
		// No detection time is given, so the alert is stamped with the current time.
		events.issueEvent(event, null);
		assertEquals("Gate LASZoneExit", rows("SELECT RULE_NAME, ALERT_NAME FROM IBMATLAS.ALERTS WHERE TAG_ID = 'T7'"));
		String time = rows("SELECT ALERT_TIME FROM IBMATLAS.ALERTS WHERE TAG_ID = 'T7'");
		assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		events.acknowledgeEventForTag("T7", "operator", null);
		assertEquals("", rows("SELECT RULE_NAME FROM IBMATLAS.ALERTS WHERE TAG_ID = 'T7'"));
	}

	/**
	 * An item registered with its key and optional properties is viewed by its id and by its key,
	 * updated by its key and deleted by its id with the time of its last update.
	 */
	@Test
	public void itemIsRegisteredViewedUpdatedAndDeleted() throws Exception {
		LasItemRegistrationProxy registration = new LasItemRegistrationProxy();
		registration.useJNDI(false);
		registration.setEndpoint(address("/AtlasImportEJBHttpRouter/services/LasItemRegistration"));
		LasItemDetailProxy detail = new LasItemDetailProxy();
		detail.useJNDI(false);
		detail.setEndpoint(address("/AtlasImportEJBHttpRouter/services/LasItemDetail"));

		ItemIDWithTimeStamp created = registration.createItem("Pallet", pair("serial", "4711"), pair("color", "red"), null, null);
		// Registering the tag needs the last update time from the creation. 00A7 then shows among
		// the optional pairs as tagID.
		registration.registerItem(created.getItemID(), "00A7", created.getLastUpdateTime(), null);
		LasItem item = detail.viewItemById(created.getItemID(), null, null);
		assertEquals("Pallet", item.getClassName());
		// An item without groups gets null, not an empty array.
		assertNull(item.getGroups());
		assertEquals("{serial=4711}", pairs(item.getKeyPairs()).toString());
		Map<String, String> optional = pairs(item.getOptPairs());
		assertEquals("red", optional.get("color"));
		assertEquals("00A7", optional.get("tagID"));
		// iconLabel is listed even though the item was created without it.
		assertTrue(optional.containsKey("iconLabel"));

		com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair key = new com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair();
		key.setKeyword("serial");
		key.setValue("4711");
		// The item is updated by its key alone. The returned time must match the one the detail
		// service reports.
		ItemIDWithTimeStamp updated = registration.updateItem("Pallet", pair("serial", "4711"), pair("color", "blue"), null, null);
		item = detail.viewItem("Pallet", new com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair[] { key }, null, null);
		assertEquals(created.getItemID(), item.getItemId());
		assertEquals("blue", pairs(item.getOptPairs()).get("color"));
		assertEquals(item.getLastUpdateTime(), updated.getLastUpdateTime());

		// The delete passes the time of the latest update, the one updateItem returned.
		registration.deleteItemById(created.getItemID(), updated.getLastUpdateTime(), null);
		try {
			detail.viewItemById(created.getItemID(), null, null);
			fail("a deleted item has no detail");
		} catch (com.ibm.atlas.exception.webservices.lasitemdetail.AtlasSOAException e) {
			// The detail service reports a missing item with ATL05002E.
			assertEquals("ATL05002E", e.getCode());
		}
	}

	/** The classes are listed with their key properties and properties. */
	@Test
	public void itemClassDefinitionsListTheClassProperties() throws Exception {
		LasItemMetaDataProxy metadata = new LasItemMetaDataProxy();
		metadata.useJNDI(false);
		metadata.setEndpoint(address("/AtlasImportEJBHttpRouter/services/LasItemMetaData"));
		LasItemClass[] classes = metadata.getItemClassDefinitions(null);
		assertEquals(1, classes.length);
		assertEquals("Pallet", classes[0].getName());
		assertEquals("serial", classes[0].getKeyProperties()[0].getName());
		assertEquals("color", classes[0].getProperties()[0].getName());
		// This comes from maxOccurs='1' in the class schema.
		assertEquals(1, classes[0].getProperties()[0].getMaxOccurs());
	}

	/** The time report of a tag in a zone answers with an empty response (the report is not handed back). */
	@Test
	public void timeReportOfATagAnswers() throws Exception {
		String answer = post("/services/LasReport", "<q:getTimeReportByTagId xmlns:q='http://soa.atlas.ibm.com'><tagID>T7</tagID>"
				+ "<zoneName>dock</zoneName><startTime>2024-01-01 00:00:00</startTime><endTime>2024-02-01 00:00:00</endTime>"
				+ "<maxHits>10</maxHits></q:getTimeReportByTagId>");
		assertTrue(answer, answer.contains("<getTimeReportByTagIdResponse xmlns=\"http://soa.atlas.ibm.com\"/>"));
	}

	/** A rule instance is built from the template of its type with the given attributes, and deployed. */
	@Test
	public void ruleInstanceIsCreatedFromItsType() throws Exception {
		post("/services/RuleInstantiationWS", "<q:createRuleInstance xmlns:q='http://soa.atlas.ibm.com'><type>ZoneRule</type>"
				+ "<name>Dock</name><description>d</description><attributes><KeywordValuePair><keyword>ZONE</keyword><value>7</value>"
				+ "</KeywordValuePair></attributes><deploy>true</deploy></q:createRuleInstance>");
		assertEquals("A <zone id=\"7\" updateDefinition=\"add\"/>", rows("SELECT STATUS, RULE_DEFINITION FROM IBMATLAS.RULES WHERE NAME = 'Dock'"));
	}

	/** A refused call is answered with the service fault carrying the message code of its cause. */
	@Test
	public void refusalsAreFaultsWithTheirMessageCode() throws Exception {
		LasItemRegistrationProxy registration = new LasItemRegistrationProxy();
		registration.useJNDI(false);
		registration.setEndpoint(address("/AtlasImportEJBHttpRouter/services/LasItemRegistration"));
		try {
			// With no key pairs at all the call is refused with ATL05001E, and the text names the
			// key properties.
			registration.createItem("Pallet", null, null, null, null);
			fail("an item needs its key properties");
		} catch (AtlasSOAException e) {
			assertEquals("ATL05001E", e.getCode());
			assertTrue(e.getText(), e.getText().contains("key properties"));
		}
		// a refusal of the rule instantiation bean, by the name of its exception
		String answer = post("/services/RuleInstantiationWS", "<q:deployRuleInstance xmlns:q='http://soa.atlas.ibm.com'>"
				+ "<type>NoSuchType</type><name>x</name></q:deployRuleInstance>");
		// This checks the fault's code element, with the prefix the server gives it.
		assertTrue(answer, answer.contains("<ns1:code>ATL05006E</ns1:code>"));
	}
}
