package com.ibm.atlas.processor;

import static org.junit.Assert.assertEquals;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.constant.Global;
import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsQueueConnectionFactory;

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

import javax.jms.ObjectMessage;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.Session;

import org.junit.Test;

/**
 * Event intake from the server's start: the hub's receiver reads LAS lines from its provider's
 * socket, converts them with the hub's converter and runs the event processors, which keep the
 * tag's current location, its zones and their history in the database.
 */
public class EventIntakeTest {

	@Test
	public void tagMovingIntoAZone() throws Exception {
		try (ServerSocket provider = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
				Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement();
				PreparedStatement hub = c.prepareStatement("INSERT INTO IBMATLAS.HUBS (HUBID, NAME, SCALING, XY_PERMUTATION, SERVERID, CONN_TYPE, CONN_PARAM, CONV_CLASS)"
						+ " VALUES (902, 'hub 902', 1, 'N', ?, 'S', ?, 'com.ibm.atlas.event.conversion.LASEventConverter')")) {
			hub.setString(1, InetAddress.getLocalHost().getHostAddress());
			hub.setString(2, "IPAddress=127.0.0.1;Port=" + provider.getLocalPort());
			hub.executeUpdate();
			st.execute("INSERT INTO IBMATLAS.AREAS (AREAID, NAME, MINZ, MAXZ, COORDINATES) VALUES (1, 'hall', 0, 10, '0,0 100,0 100,100 0,100')");
			st.execute("INSERT INTO IBMATLAS.HUB2AREA (HUBID, AREAID) VALUES (902, 1)");
			st.execute("INSERT INTO IBMATLAS.ZONES (ZONEID, ZONENAME, ZCLASSID, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ)"
					+ " VALUES (11, 'dock', 0, 1, 'Y', '10,10 20,10 20,20 10,20', 0, 10)");
			st.execute("INSERT INTO IBMATLAS.SYSTEMPROPERTIES (PROPERTY, VALUE, PROPTYPE, CHANGEABLE) VALUES ('LogHistory', 'true', 'BOOLEAN', 'Y')");
			provider.setSoTimeout(30000);

			Server server = Server.start(0, TestDatabase.NAME);
			JmsQueueConnectionFactory bus = JmsFactoryFactory.getInstance().createQueueConnectionFactory();
			bus.setBusName(SIBusPublisher.IBMSENSOREVENT_BUS_NAME);
			QueueConnection persistence = bus.createQueueConnection();
			QueueReceiver history = persistence.createQueueSession(false, Session.AUTO_ACKNOWLEDGE).createReceiver(JmsFactoryFactory.getInstance().createQueue(Global.BUS_QUEUE_NAME));
			persistence.start();
			// the changes of current tags that earlier tests made in this JVM
			while (history.receive(500) != null) {
			}
			try (Socket receiver = provider.accept(); Writer out = new OutputStreamWriter(receiver.getOutputStream(), "UTF-8")) {
				long now = System.currentTimeMillis();
				out.write("L;1;" + (now - 60000) + ";TAG7;5.0;5.0;1.0;R1;3;2\n");
				out.flush();
				assertEquals("5.0 5.0", await(c, "SELECT X_COORD, Y_COORD FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'TAG7'", null));
				out.write("L;2;" + now + ";TAG7;15.0;15.0;1.0;R1;3;2\n");
				out.flush();
				assertEquals("15.0 15.0", await(c, "SELECT X_COORD, Y_COORD FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'TAG7'", "5.0 5.0"));
				assertEquals("11", await(c, "SELECT ZONEID FROM IBMATLAS.TAG2ZONES WHERE TAGID = 'TAG7'", null));
				assertEquals("C 11", await(c, "SELECT CRUD, ZONEID FROM HIST.TAG2ZONES WHERE TAGID = 'TAG7'", null));
				// the current tag's history goes to the persistence bus queue, as the cached tags are kept
				for (String change : new String[] {"create 5.0", "update 15.0"}) {
					ObjectMessage m = (ObjectMessage) history.receive(10000);
					assertEquals(change, m.getStringProperty("ibmse").replace(Global.TAG_HISTORY_EVENT_TYPE + "/", "") + " " + ((CurrentTag) m.getObject()).getX());
				}
			} finally {
				persistence.close();
				server.stop();
			}
		}
	}

	/** The values of that query's rows, joined by spaces, once they differ from before (or null after 10 s). */
	private static String await(Connection c, String query, String before) throws Exception {
		String rows = null;
		for (int i = 0; i < 100; i++) {
			StringBuilder text = new StringBuilder();
			try (Statement st = c.createStatement(); ResultSet row = st.executeQuery(query)) {
				while (row.next()) {
					for (int col = 1; col <= row.getMetaData().getColumnCount(); col++) {
						text.append(text.length() > 0 ? " " : "").append(row.getString(col));
					}
				}
			}
			rows = text.length() > 0 ? text.toString() : null;
			if (rows != null && !rows.equals(before)) {
				return rows;
			}
			Thread.sleep(100);
		}
		return rows;
	}
}
