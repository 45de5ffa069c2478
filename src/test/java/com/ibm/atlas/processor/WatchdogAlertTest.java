package com.ibm.atlas.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.atlas.testdb.TestDatabase;

import host.Server;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/**
 * The tag-not-responsive rule from the server's start: tags reach their zones through the hub's
 * receiver, and the watchdog of the tag processing alerts a tag that stopped reporting in a zone
 * (its alert flag is set, and cleared when it reports again), but not a tag that goes on reporting,
 * nor one that was last seen in an exit zone, which is taken out of that zone.
 */
public class WatchdogAlertTest {

	@Test
	public void tagSilentInAZoneIsAlerted() throws Exception {
		// The test plays the hub's location provider. The server's receiver connects to this
		// loopback socket, whose port goes into the hub's CONN_PARAM.
		try (ServerSocket provider = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
				Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement();
				PreparedStatement hub = c.prepareStatement("INSERT INTO IBMATLAS.HUBS (HUBID, NAME, SCALING, XY_PERMUTATION, SERVERID, CONN_TYPE, CONN_PARAM, CONV_CLASS)"
						+ " VALUES (903, 'hub 903', 1, 'N', ?, 'S', ?, 'com.ibm.atlas.event.conversion.LASEventConverter')")) {
			hub.setString(1, InetAddress.getLocalHost().getHostAddress());
			hub.setString(2, "IPAddress=127.0.0.1;Port=" + provider.getLocalPort());
			hub.executeUpdate();
			// The hall spans 0 to 100 on both axes. A tag at (x, x) is in dock for x from 10 to 20
			// (12, 15, 16) and in gate for 55.
			st.execute("INSERT INTO IBMATLAS.AREAS (AREAID, NAME, MINZ, MAXZ, COORDINATES) VALUES (1, 'hall', 0, 10, '0,0 100,0 100,100 0,100')");
			st.execute("INSERT INTO IBMATLAS.AREAHIERARCHY (PARENTID, CHILDID) VALUES (1, 1)");
			st.execute("INSERT INTO IBMATLAS.HUB2AREA (HUBID, AREAID) VALUES (903, 1)");
			st.execute("INSERT INTO IBMATLAS.ZONES (ZONEID, ZONENAME, ZCLASSID, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ)"
					+ " VALUES (11, 'dock', 0, 1, 'Y', '10,10 20,10 20,20 10,20', 0, 10)");
			st.execute("INSERT INTO IBMATLAS.ZONES (ZONEID, ZONENAME, ZCLASSID, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ)"
					+ " VALUES (12, 'gate', 2, 1, 'Y', '50,50 60,50 60,60 50,60', 0, 10)");
			// Zone class 2, that of gate, is given the type exit.
			st.execute("INSERT INTO IBMATLAS.ZONE_PROPERTIES (ZONEPROPPOS, ZONECLASSID, ATTR_ORDER, ATTRIBUTE, VALUE) VALUES (1, 2, 1, 'zonetype', 'exit')");
			// the rule: a tag unseen for 2 s is not responsive (watchdog every second); an unmoved tag is stored each second
			for (String property : new String[] {"WatchdogDelay 1", "MissingReadsTolerance 2", "UpdateEnforcementInterval 1",
					"TagNotResponsiveAlertAction Display"}) {
				// "WatchdogDelay 1" becomes the values 'WatchdogDelay', '1', 'STRING', 'Y'.
				st.execute("INSERT INTO IBMATLAS.SYSTEMPROPERTIES (PROPERTY, VALUE, PROPTYPE, CHANGEABLE) VALUES ('"
						+ property.replace(" ", "', '") + "', 'STRING', 'Y')");
			}
			// accept() gives up after 30 s with a SocketTimeoutException if the receiver never
			// connects.
			provider.setSoTimeout(30000);

			Server server = Server.start(0, TestDatabase.NAME);
			// The server is started first, since it is the side that connects.
			try (Socket receiver = provider.accept(); Writer out = new OutputStreamWriter(receiver.getOutputStream(), "UTF-8")) {
				report(out, "SILENT", 15);
				report(out, "GONE", 55);
				// BUSY goes on reporting until the watchdog has dealt with the others, and a round more
				for (int i = 0, more = 5; i < 60 && more > 0; i++) {
					report(out, "BUSY", 12);
					Thread.sleep(300);
					if ("Y".equals(query(c, "SELECT ALERT FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'SILENT'"))
							&& query(c, "SELECT ZONEID FROM IBMATLAS.TAG2ZONES WHERE TAGID = 'GONE'") == null) {
						more--;
					}
				}
				assertEquals("Y", query(c, "SELECT ALERT FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'SILENT'"));
				assertEquals("11", query(c, "SELECT ZONEID FROM IBMATLAS.TAG2ZONES WHERE TAGID = 'SILENT'"));
				assertEquals("N", query(c, "SELECT ALERT FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'BUSY'"));
				assertEquals("N", query(c, "SELECT ALERT FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'GONE'"));
				assertNull("left the exit zone", query(c, "SELECT ZONEID FROM IBMATLAS.TAG2ZONES WHERE TAGID = 'GONE'"));
				// SILENT reports again: the watchdog takes its alert back
				for (int i = 0; i < 40 && "Y".equals(query(c, "SELECT ALERT FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'SILENT'")); i++) {
					report(out, "SILENT", 16);
					Thread.sleep(300);
				}
				assertEquals("reports again", "N", query(c, "SELECT ALERT FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'SILENT'"));

			} finally {
				server.stop();
			}
		}
	}

	/** A LAS location line of the tag at (x, x). */
	private static void report(Writer out, String tag, int x) throws Exception {
		// The current time is sent, so the tag counts as seen now.
		out.write("L;1;" + System.currentTimeMillis() + ";" + tag + ";" + x + ".0;" + x + ".0;1.0;R1;3;2\n");
		out.flush();
	}

	/** The first column of the query's first row, or null. */
	private static String query(Connection c, String query) throws Exception {
		try (Statement st = c.createStatement(); ResultSet row = st.executeQuery(query)) {
			return row.next() ? row.getString(1) : null;
		}
	}
}
