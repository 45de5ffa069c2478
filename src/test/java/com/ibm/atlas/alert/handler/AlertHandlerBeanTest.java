package com.ibm.atlas.alert.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.atlas.alert.customization.CustomizedAlertNotificationException;
import com.ibm.atlas.alert.customization.ICustomizedAlertNotification;
import com.ibm.atlas.testdb.TestDatabase;

import host.Server;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Alerts of the rules that the complex event processing engine (another program) runs, handed to
 * the alert handler bean the server binds (ejb/AlertHandler) as the engine does: the alert is
 * recorded for its tag, the tag is flagged for display and the customized notification plug-ins
 * configured in IBMATLAS.PLUGINS are called; a failed notification is kept as an alerting error.
 */
public class AlertHandlerBeanTest {

	/**
	 * Both tests share this list and it is never cleared. Test order does not matter because
	 * "broken" throws before anything is added.
	 */
	static final List<String> notified = new Vector<String>();

	/** A notification plug-in that fails for the rule "broken". */
	public static class Notification implements ICustomizedAlertNotification {
		public void sendNotification(String alertType, Map alertAttributes, String messageID, String message)
				throws CustomizedAlertNotificationException {
			if ("broken".equals(alertAttributes.get("ruleName"))) {
				throw new CustomizedAlertNotificationException();
			}
			// Each entry is "alertType messageID hasTag", e.g. "LasZoneEntry LasZoneEntry true"
			// when the message names tag T1.
			notified.add(alertType + " " + messageID + " " + message.contains("<tagID>T1</tagID>"));
		}
	}

	private static Server server;

	@BeforeClass
	public static void start() throws Exception {
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement()) {
			// The tag starts with ALERT 'N', so reading 'Y' later shows that the handler flagged
			// it.
			st.execute("INSERT INTO IBMATLAS.CURRENTTAGS (TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, BAT, ICONLINK, ICONLABEL)"
					+ " VALUES ('T1', 'T', 'N', 1.5, 2.5, 3.0, 80, 'tag.gif', 'Pallet 1')");
			// The plug-in is registered by class name, so the server can only create it if
			// Notification is a public static nested class.
			st.execute("INSERT INTO IBMATLAS.PLUGINS (PLUGIN_TYPE, PLUGIN_NAME, PLUGIN_CLASS) VALUES ('CustomizedNotification', 'test', '"
					+ Notification.class.getName() + "')");
		}
		server = Server.start(0, TestDatabase.NAME);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** The engine's alert of a rule of the given name: to CEI, display and customized targets. */
	private static void alert(String rule) throws Exception {
		HashMap<String, Object> attributes = new HashMap<String, Object>();
		attributes.put("type", "LasZoneEntry");
		attributes.put("tagID", "T1");
		attributes.put("ruleName", rule);
		attributes.put("zoneId", "7");
		attributes.put("targets", Integer.valueOf(7));
		((AlertHandlerHome) new InitialContext().lookup("ejb/AlertHandler")).create().processAlert("LasZoneEntry", attributes);
	}

	@Test
	public void ruleAlertIsRecordedFlaggedAndNotified() throws Exception {
		alert("dock rule");
		assertEquals("T1 dock rule LasZoneEntry 7", query("SELECT TAG_ID, RULE_NAME, ALERT_NAME, ZONE_ID FROM IBMATLAS.ALERTS WHERE RULE_NAME = 'dock rule'"));
		assertEquals("Y", query("SELECT ALERT FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'T1'"));
		assertEquals("[LasZoneEntry LasZoneEntry true]", notified.toString());
	}

	@Test
	public void failedNotificationIsKeptAsAlertingError() throws Exception {
		alert("broken");
		String error = query("SELECT ALERT_TYPE, ERROR, ATTRIBUTES FROM IBMATLAS.ALERTING_ERRORS");
		// The stored error starts with the alert type, and the attributes are kept as XML elements
		// such as <ruleName>.
		assertTrue(error, error.startsWith("LasZoneEntry Customized Alert Notification failed") && error.contains("<ruleName>broken</ruleName>"));
	}

	/** The columns of the query's first row, joined by spaces. */
	private static String query(String query) throws Exception {
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement(); ResultSet row = st.executeQuery(query)) {
			if (!row.next()) {
				// A missing row gives an empty string, so assertions fail with a readable mismatch
				// rather than an exception.
				return "";
			}
			StringBuilder text = new StringBuilder(row.getString(1));
			for (int col = 2; col <= row.getMetaData().getColumnCount(); col++) {
				text.append(' ').append(row.getString(col));
			}
			return text.toString();
		}
	}
}
