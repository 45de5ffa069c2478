package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.atlas.exception.webservices.lasquery.AtlasSOAException;
import com.ibm.atlas.soa.lasquery.LasQueryProxy;
import com.ibm.atlas.soa.lasquery.TagDetail;
import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.websphere.naming.WsnInitialContextFactory;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server start: the launcher binds the resources, loads the caches through the start-up bean,
 * starts the tag processing servlet with cmd=start (a receiver connects to each hub of this server
 * in the database and hands what it reads to the event processing), publishes the session beans'
 * web services and runs the item import on its queue.
 */
public class ServerTest {

	private static ServerSocket hub;

	private static ServerSocket hub2;

	private static Server server;

	@BeforeClass
	public static void start() throws Exception {
		// Listens as a hub on a free loopback port with a backlog of 1. accept gives up after 30 s
		// instead of hanging.
		hub = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		hub.setSoTimeout(30000);
		hub2 = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		hub2.setSoTimeout(30000);
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement();
				PreparedStatement insert = c.prepareStatement("INSERT INTO IBMATLAS.HUBS (HUBID, NAME, SCALING, XY_PERMUTATION, SERVERID, CONN_TYPE, CONN_PARAM, CONV_CLASS)"
						+ " VALUES (?, 'hub', 1, 'N', ?, 'S', ?, 'com.ibm.atlas.event.conversion.LASEventConverter')")) {
			for (ServerSocket provider : new ServerSocket[] {hub, hub2}) {
				// Hub IDs 901 and 902, which HUB2AREA below refers to.
				insert.setInt(1, provider == hub ? 901 : 902);
				// The server ID is this host's address, so the started server takes both hubs as
				// its own.
				insert.setString(2, InetAddress.getLocalHost().getHostAddress());
				// The receiver connects to the listening socket's port.
				insert.setString(3, "IPAddress=127.0.0.1;Port=" + provider.getLocalPort());
				insert.executeUpdate();
			}
			// T1 has battery 80 and label "Pallet 1", which the tag query service must return.
			st.execute("INSERT INTO IBMATLAS.CURRENTTAGS (TAGID, TAGTYPE, X_COORD, Y_COORD, Z_COORD, BAT, TIME, ICONLINK, ICONLABEL)"
					+ " VALUES ('T1', 'T', 1.5, 2.5, 3.0, 80, TIMESTAMP('2024-05-06 07:08:09'), 'tag.gif', 'Pallet 1')");
			// the hub's area with zone 11, the square 10..20; changes are kept in the history
			st.execute("INSERT INTO IBMATLAS.AREAS (AREAID, NAME, MINZ, MAXZ, COORDINATES) VALUES (1, 'hall', 0, 10, '0,0 100,0 100,100 0,100')");
			st.execute("INSERT INTO IBMATLAS.HUB2AREA (HUBID, AREAID) VALUES (901, 1), (902, 1)");
			st.execute("INSERT INTO IBMATLAS.ZONES (ZONEID, ZONENAME, ZCLASSID, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ)"
					+ " VALUES (11, 'dock', 0, 1, 'Y', '10,10 20,10 20,20 10,20', 0, 10)");
			st.execute("INSERT INTO IBMATLAS.SYSTEMPROPERTIES (PROPERTY, VALUE, PROPTYPE, CHANGEABLE) VALUES ('LogHistory', 'true', 'BOOLEAN', 'Y')");
		}
		// Started only after the rows exist, since the start-up loads the caches from them.
		server = Server.start(0, TestDatabase.NAME);
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
		hub.close();
		hub2.close();
	}

	/**
	 * The hub's receiver connects, and the locations it reads become the tag's current location, its
	 * zone and their history; the readings of two hubs at the same moment all get their zone.
	 */
	@Test
	public void tagProcessingStartsAReceiverPerHub() throws Exception {
		assertEquals("Started", server.get("/TagProcessingServlet?cmd=status"));
		try (Socket receiver = hub.accept(); Writer out = new OutputStreamWriter(receiver.getOutputStream(), "UTF-8")) {
			// The third field is the time in whole seconds.
			out.write("L;1;" + System.currentTimeMillis() / 1000 + ";TAG42;1.5;2.5;0.0;R1;3;2\n");
			out.flush();
			assertEquals("1.5 2.5", await("SELECT X_COORD, Y_COORD FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'TAG42'", null));
			// a line whose number does not parse is dropped, and the receiver reads on
			out.write("L;2;" + System.currentTimeMillis() / 1000 + ";TAGE;1x5;2.5;0.0;R1;3;2\n");
			// 15.0, 15.0 lies inside zone 11's square 10..20, unlike 1.5, 2.5.
			out.write("L;3;" + System.currentTimeMillis() / 1000 + ";TAG42;15.0;15.0;1.0;R1;3;2\n");
			out.flush();
			// Passing the old value makes await wait until the move is applied.
			assertEquals("15.0 15.0", await("SELECT X_COORD, Y_COORD FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'TAG42'", "1.5 2.5"));
			assertEquals("11", await("SELECT ZONEID FROM IBMATLAS.TAG2ZONES WHERE TAGID = 'TAG42'", null));
			assertEquals("C 11", await("SELECT CRUD, ZONEID FROM HIST.TAG2ZONES WHERE TAGID = 'TAG42'", null));
			// the current tag's changes, through the persistence bus queue and the history bean
			assertEquals("C 1.5 U 15.0", await("SELECT CRUD, X_COORD FROM HIST.CURRENTTAGS WHERE TAGID = 'TAG42' ORDER BY CREDAT", "C 1.5"));
			// readings of both hubs at the same moment, each a new tag in zone 11, enough that the two
			// receivers meet in the zone check
			try (Socket receiver2 = hub2.accept(); Writer out2 = new OutputStreamWriter(receiver2.getOutputStream(), "UTF-8")) {
				// 150 lines per hub with distinct tags A0..A149 and B0..B149. Each hub's lines are
				// numbered on from that hub's last.
				for (int i = 0; i < 150; i++) {
					out.write("L;" + (4 + i) + ";" + System.currentTimeMillis() / 1000 + ";A" + i + ";15.0;15.0;1.0;R1;3;2\n");
					out2.write("L;" + (1 + i) + ";" + System.currentTimeMillis() / 1000 + ";B" + i + ";15.0;15.0;1.0;R1;3;2\n");
				}
				out.flush();
				out2.flush();
				// HAVING makes the query return no row until all 300 exist, so await keeps polling
				// instead of stopping at a partial count.
				assertEquals("300", await("SELECT COUNT(*) FROM IBMATLAS.TAG2ZONES WHERE ZONEID = 11 AND TAGID <> 'TAG42' HAVING COUNT(*) = 300", null));
			}
		}
		// Stopping must answer OK and leave the servlet stopped.
		assertEquals("OK", server.get("/TagProcessingServlet?cmd=stop"));
		assertEquals("Stopped", server.get("/TagProcessingServlet?cmd=status"));
	}

	/** The item import takes a request from its queue and answers it on the response queue. */
	@Test
	public void importAnswersARequestFromItsQueue() throws Exception {
		QueueConnection connection = ((QueueConnectionFactory) WsnInitialContextFactory.lookup("jms/AtlasImportConnectionFactoryRef")).createQueueConnection();
		try {
			connection.start();
			QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			TextMessage request = session.createTextMessage("<export/>");
			// The selector below takes only the reply with this correlation ID.
			request.setJMSCorrelationID("request 1");
			session.createSender(session.createQueue(Server.IMPORT_QUEUE)).send(request);
			TextMessage reply = (TextMessage) session.createReceiver((Queue) WsnInitialContextFactory.lookup("jms/AtlasImportResponseQueueRef"),
					"JMSCorrelationID = 'request 1'").receive(20000);
			assertEquals("request 1", reply.getJMSCorrelationID());
			// The reply text is the failure message, so a mismatch shows what came back.
			assertTrue(reply.getText(), reply.getText().contains("<msg code=\"5003\""));
		} finally {
			connection.close();
		}
	}

	/** The values of that query's rows, joined by spaces, once they differ from before (or as they are after 10 s). */
	static String await(String query, String before) throws Exception {
		// Up to 100 tries 100 ms apart, about 10 s. After that the last rows are returned, even if
		// unchanged or null.
		String rows = null;
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement()) {
			for (int i = 0; i < 100; i++) {
				StringBuilder text = new StringBuilder();
				try (ResultSet row = st.executeQuery(query)) {
					while (row.next()) {
						for (int col = 1; col <= row.getMetaData().getColumnCount(); col++) {
							// Columns of all rows are joined by single spaces: rows (C, 1.5) and
							// (U, 15.0) give "C 1.5 U 15.0". A SQL NULL appears as "null".
							text.append(text.length() > 0 ? " " : "").append(row.getString(col));
						}
					}
				}
				// No rows gives null, so a null before keeps waiting for the first row.
				rows = text.length() > 0 ? text.toString() : null;
				if (rows != null && !rows.equals(before)) {
					break;
				}
				Thread.sleep(100);
			}
		}
		return rows;
	}

	/**
	 * The tag query service answers from the current tags that the start-up bean put in the RTLS
	 * cache; an unknown tag comes back as the service fault with its message code.
	 */
	@Test
	public void tagQueryServiceAnswers() throws Exception {
		LasQueryProxy client = new LasQueryProxy();
		client.useJNDI(false);
		client.setEndpoint("http://127.0.0.1:" + server.port() + "/LasQueryEJBHttpRouter/services/LasQuery");
		TagDetail detail = client.getTagDetail("T1", null, null);
		assertEquals(80, detail.getBattery());
		assertEquals("Pallet 1", detail.getItemLabel());
		try {
			client.getTagDetail("nowhere", null, null);
			fail("an unknown tag has no detail");
		} catch (AtlasSOAException e) {
			// An unknown tag is reported by this code, with the tag's ID in the text.
			assertEquals("ATL02009E", e.getCode());
			assertTrue(e.getText(), e.getText().contains("nowhere"));
		}
	}
}
