/*
 * Runs the ImportCmd and ExportCmd command-line tools against a server started on a test database.
 * Each import writes its configuration to a fresh temporary file, runs ImportCmd and returns only
 * the log text that run appended, read from the log length recorded before the call. Results are
 * checked with SQL on the premises tables, through the properties and system access singletons,
 * and by exporting, validating the export against the schema and importing it again. Every test
 * shares the server and both logs, so the class-level start must run first. One test points
 * ImportCmd at a local HTTP server that asks for basic credentials.
 */
package com.ibm.se.cmn.utils.xmlconfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.se.api.client.system.access.WSESystemAccessLocal;
import com.ibm.se.client.wse.server.object.Location;
import com.ibm.se.cmn.utils.configschema.ConfigValidation;
import com.ibm.se.cmn.utils.configschema.beans.Controller;
import com.ibm.se.cmn.utils.configschema.beans.IBMRFIDConfigAdmin;
import com.ibm.se.cmn.utils.configschema.beans.Request;
import com.ibm.se.cmn.utils.configschema.beans.ServerConfigurations;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Base64;
import java.util.Collections;

import com.sun.net.httpserver.HttpServer;

import host.Server;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The XML configuration tools against the started server: ImportCmd posts a configuration that the
 * console's import (XMLConfigAdmin) applies to the premises tables through the server configuration
 * admin bean, ExportCmd has the console's export (XMLExport) write the configuration to a file.
 */
public class XMLConfigToolsTest {

	/**
	 * HEAD and TAIL wrap request elements into a complete configuration document, and the tests
	 * put one request between them.
	 */
	private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<c:configurationAdmin xmlns:c=\"http://www.ibm.com\" "
			+ "dts=\"2009-12-31T12:00:00\" edgein=\"false\"><requests>";

	private static final String TAIL = "</requests></c:configurationAdmin>";

	/**
	 * As a class rule the folder lasts for the whole class, so the shared logs and every import
	 * file stay until the last test has run.
	 */
	@ClassRule
	public static final TemporaryFolder folder = new TemporaryFolder();

	private static Server server;

	private static File importLog;

	private static File exportLog;

	@BeforeClass
	public static void start() throws Exception {
		// The database is started before the server that is given its name. Port 0 is passed, and
		// the tests read the real port from server.port().
		TestDatabase.start();
		server = Server.start(0, TestDatabase.NAME);
		// Every run appends to these logs, so each check reads only what follows the length it
		// recorded before its own run.
		importLog = folder.newFile("import.log");
		exportLog = folder.newFile("export.log");
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void importedConfigurationIsKeptAndExported() throws Exception {
		// The request chains references: the device names its configuration group, the group names
		// its type and category, and the location names its controller and device. An ID is prefix
		// plus number, so prefix wq-ctrl with controllerid 1 is stored and referenced as wq-ctrl1.
		assertTrue(importFile(HEAD + "<request type=\"create\"><agentconfigurations>"
				+ "<configuration name=\"wq-agent\" pid=\"com.example.wq\"><properties><property key=\"interval\" value=\"5\"/></properties></configuration>"
				+ "</agentconfigurations><serverconfigurations><configurationgrouptype config-group-type=\"wq-device\"/>"
				+ "<categories><category name=\"Reader\" config-group-type=\"wq-device\"/></categories>"
				+ "<configurationgroups><configurationgroup config-group-name=\"wq-readers\" config-group-type=\"wq-device\" config-group-category=\"Reader\"/>"
				+ "</configurationgroups><devices><device deviceidprefix=\"wq-reader\" deviceid=\"1\" devicename=\"Dock reader\" config-group-name=\"wq-readers\"/>"
				+ "</devices><locations><location locationidprefix=\"wq-dock\" locationid=\"1\" aliasname=\"Dock 1\" controlleridref=\"wq-ctrl1\" "
				+ "deviceidref=\"wq-reader1\"><addressinfo city=\"Springfield\"/><location-category-metadata name=\"door\" value=\"north\"/></location>"
				+ "</locations><controllers><controller controlleridprefix=\"wq-ctrl\" controllerid=\"1\" controllername=\"Dock controller\"/></controllers>"
				+ "</serverconfigurations></request>" + TAIL).contains("The import was successful"));
		// row joins the six columns of the first row with single spaces in select order:
		// controller name, location alias, the location's controller, city, the device's location
		// and its category.
		assertEquals("Dock controller Dock 1 wq-ctrl1 Springfield wq-dock1 Reader", row("SELECT C.USERNAME, L.LOCATION_ALIAS, "
				+ "L.CONTROLLER_CONTROLLER_ID, L.CITY, D.LOCATION_ID, D.CATEGORY FROM SAGE.CONTROLLER C, SAGE.LOCATION L, SAGE.DEVICE D "
				+ "WHERE C.CONTROLLER_ID = 'wq-ctrl1' AND L.LOCATION_ID = 'wq-dock1' AND D.DEVICE_ID = 'wq-reader1'"));
		// The agent configuration's property is expected under the configuration name and property
		// key.
		assertEquals("5", PropertiesUtility.singleton().getPropertyFromDB("wq-agent", "interval"));
		Location dock = WSESystemAccessLocal.singleton().getLocation("wq-dock1");
		assertArrayEquals(new String[] {"wq-reader1"}, dock.getDeviceId());
		assertEquals(Collections.singletonMap("door", "north"), dock.getMetadata());
		assertEquals("Dock controller", WSESystemAccessLocal.singleton().getController("wq-ctrl1").getUserName());

		// The length is taken before the export so that the search below sees only this run's log
		// message.
		File exported = new File(folder.getRoot(), "exported.xml");
		long before = exportLog.length();
		// ExportCmd takes the host and the port as separate arguments, while ImportCmd takes them
		// as one host:port argument.
		ExportCmd.main(new String[] {"127.0.0.1", String.valueOf(server.port()), exported.getPath(), exportLog.getPath()});
		assertTrue(new String(Files.readAllBytes(exportLog.toPath())).substring((int) before).contains("exported to " + exported.getPath()));
		// The exported file is parsed through schema validation, and the server configuration is
		// read from its last request.
		Request[] requests = ConfigValidation.validate(new FileInputStream(exported)).getRequests().getRequest();
		ServerConfigurations configuration = requests[requests.length - 1].getServerconfigurations();
		Controller controller = null;
		// The loop keeps the last matching controller and leaves null when none matches, so a
		// missing controller fails the assertion below.
		for (Controller c : configuration.getControllers().getController()) {
			controller = "wq-ctrl".equals(c.getControlleridprefix()) && c.getControllerid() == 1 ? c : controller;
		}
		assertEquals("Dock controller", controller.getControllername());
		com.ibm.se.cmn.utils.configschema.beans.Location location = null;
		// A location matches on its prefix alone.
		for (com.ibm.se.cmn.utils.configschema.beans.Location l : configuration.getLocations().getLocation()) {
			location = "wq-dock".equals(l.getLocationidprefix()) ? l : location;
		}
		assertEquals("wq-ctrl1 wq-reader1 Springfield north", location.getControlleridref() + " " + location.getDeviceidref() + " "
				+ location.getAddressinfo().getCity() + " " + location.getLocationCategoryMetadata(0).getValue());
		// and it imports again
		assertTrue(importFile(new String(Files.readAllBytes(exported.toPath()), "UTF-8")).contains("The import was successful"));
	}

	/** Characters beyond ASCII reach the server as the file has them. */
	@Test
	public void nonAsciiNamesAreKept() throws Exception {
		// The file is written as UTF-8, and the query expects the non-ASCII name back character
		// for character.
		assertTrue(importFile(HEAD + "<request type=\"create\"><serverconfigurations><controllers><controller controlleridprefix=\"wq-yard\" "
				+ "controllerid=\"7\" controllername=\"T\u00fcr \u2192 Hof\"/></controllers></serverconfigurations></request>" + TAIL)
				.contains("The import was successful"));
		// Prefix wq-yard with controller ID 7 is stored as wq-yard7.
		assertEquals("T\u00fcr \u2192 Hof", row("SELECT USERNAME FROM SAGE.CONTROLLER WHERE CONTROLLER_ID = 'wq-yard7'"));
	}

	/** A configuration that the schema refuses, or that names a missing controller, is not kept. */
	@Test
	public void invalidConfigurationIsRefused() throws Exception {
		// An empty replace request is expected to fail, and the log reports a failure after
		// retries.
		assertTrue(importFile(HEAD + "<request type=\"replace\"/>" + TAIL).contains("The import failed after retries"));
		// The update names controller wq-none, which no test creates. The check after it expects
		// no wq-lost location, so row returns null.
		assertTrue(importFile(HEAD + "<request type=\"update\"><serverconfigurations><locations><location locationidprefix=\"wq-lost\" "
				+ "controlleridref=\"wq-none\"/></locations></serverconfigurations></request>" + TAIL).contains("The import failed after retries"));
		assertNull(row("SELECT LOCATION_ID FROM SAGE.LOCATION WHERE LOCATION_ID = 'wq-lost'"));
	}

	/** The delete of a controller that a location names is refused, unless it cascades to the location. */
	@Test
	public void deleteCascadesToWhatNamesTheDeleted() throws Exception {
		// Both counts come in one row from the one-row SYSIBM.SYSDUMMY1 table, so the result reads
		// "controllers locations": "1 1" before the cascading delete and "0 0" after it.
		String kept = "SELECT (SELECT COUNT(*) FROM SAGE.CONTROLLER WHERE CONTROLLER_ID = 'wq-gate'), "
				+ "(SELECT COUNT(*) FROM SAGE.LOCATION WHERE LOCATION_ID = 'wq-door') FROM SYSIBM.SYSDUMMY1";
		// gate ends a request for controller wq-gate. The create variant adds a wq-door location
		// that names the controller before the controllers element, and the delete variants use
		// gate unchanged.
		String gate = "<serverconfigurations><controllers><controller controlleridprefix=\"wq-gate\"/></controllers></serverconfigurations></request>";
		assertTrue(importFile(HEAD + "<request type=\"create\">" + gate.replace("<controllers>", "<locations><location "
				+ "locationidprefix=\"wq-door\" controlleridref=\"wq-gate\"/></locations><controllers>") + TAIL).contains("The import was successful"));
		// Without cascade the delete of a controller that a location still names is expected to
		// fail and to leave both rows.
		assertTrue(importFile(HEAD + "<request type=\"delete\">" + gate + TAIL).contains("The import failed after retries"));
		assertEquals("1 1", row(kept));
		assertTrue(importFile(HEAD + "<request type=\"delete\" cascade=\"true\">" + gate + TAIL).contains("The import was successful"));
		assertEquals("0 0", row(kept));
	}

	/** The user ID and password given to ImportCmd reach a server that asks for them. */
	@Test
	public void importSendsTheCredentials() throws Exception {
		// The handler answers 200 with a one-byte body only when the Authorization header carries
		// the expected basic credentials. Otherwise it answers 401, and length -1 sends no body.
		HttpServer secured = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		secured.createContext("/ibmse/console/XMLConfigAdmin", exchange -> {
			boolean known = ("Basic " + Base64.getEncoder().encodeToString("admin:secret".getBytes("UTF-8")))
					.equals(exchange.getRequestHeaders().getFirst("Authorization"));
			exchange.sendResponseHeaders(known ? 200 : 401, known ? 1 : -1);
			if (known) {
				exchange.getResponseBody().write(1);
			}
			exchange.close();
		});
		secured.start();
		try {
			// The file is left empty and the handler never reads the request body, so success
			// depends only on the credentials.
			File file = folder.newFile();
			long before = importLog.length();
			// The user ID and the password are the fourth and fifth arguments, after host:port,
			// the file and the log.
			ImportCmd.main(new String[] {"127.0.0.1:" + secured.getAddress().getPort(), file.getPath(), importLog.getPath(), "admin", "secret"});
			assertTrue(new String(Files.readAllBytes(importLog.toPath())).substring((int) before).contains("The import was successful"));
		} finally {
			// Stopping the server in finally releases its port even when the assertion fails.
			secured.stop(0);
		}
	}

	/** What ImportCmd logged for the file of that configuration. */
	private static String importFile(String xml) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), xml.getBytes("UTF-8"));
		long before = importLog.length();
		// Same argument order as below, without credentials, against the started server.
		ImportCmd.main(new String[] {"127.0.0.1:" + server.port(), file.getPath(), importLog.getPath()});
		return new String(Files.readAllBytes(importLog.toPath())).substring((int) before);
	}

	/** The values of the query's first row, joined by spaces; null for none. */
	private static String row(String query) throws Exception {
		// The connection comes from TestDatabase.start(), and try-with-resources closes the result
		// set, statement and connection even on an early return.
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(query)) {
			if (!rs.next()) {
				return null;
			}
			StringBuilder values = new StringBuilder();
			// JDBC columns count from 1. A SQL NULL gives getString null, which the builder
			// appends as the text "null".
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
				values.append(i > 1 ? " " : "").append(rs.getString(i));
			}
			return values.toString();
		}
	}
}
