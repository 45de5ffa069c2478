package host;

import static org.junit.Assert.assertEquals;

import com.ibm.atlas.testdb.TestDatabase;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.Test;

/**
 * The server start: the launcher binds the resources, starts the tag processing servlet with
 * cmd=start, and a receiver connects to each hub of this server in the database.
 */
public class ServerTest {

	@Test
	public void startsTagProcessingWithAReceiverPerHub() throws Exception {
		try (ServerSocket hub = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
				Connection c = TestDatabase.start().getConnection();
				PreparedStatement insert = c.prepareStatement("INSERT INTO IBMATLAS.HUBS (HUBID, NAME, XY_PERMUTATION, SERVERID, CONN_TYPE, CONN_PARAM, CONV_CLASS)"
						+ " VALUES (901, 'hub 901', 'N', ?, 'S', ?, 'com.ibm.atlas.event.conversion.LASEventConverter')")) {
			insert.setString(1, InetAddress.getLocalHost().getHostAddress());
			insert.setString(2, "IPAddress=127.0.0.1;Port=" + hub.getLocalPort());
			insert.executeUpdate();
			hub.setSoTimeout(30000);

			Server server = Server.start(0, TestDatabase.NAME);
			try {
				assertEquals("Started", server.get("/TagProcessingServlet?cmd=status"));
				try (Socket receiver = hub.accept()) {
					assertEquals(InetAddress.getByName("127.0.0.1"), receiver.getInetAddress());
				}
				assertEquals("OK", server.get("/TagProcessingServlet?cmd=stop"));
				assertEquals("Stopped", server.get("/TagProcessingServlet?cmd=status"));
			} finally {
				server.stop();
			}
		}
	}
}
