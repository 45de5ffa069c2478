/*
 * Tests outbound commands from end to end. start() opens a loopback command port whose daemon
 * thread reads one line per connection, hands it to the adapter's CommandHandler and queues the
 * line with its answer in delivered. It then inserts hubs dock and gate pointing at that port and
 * starts the server. Each test calls the bean through bean() and takes what reached the port from
 * the shared queue through next(), one entry per command sent.
 */
package com.ibm.atlas.outbound.cmdif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.atlas.outbound.cmdif.exceptions.CommunicationException;
import com.ibm.atlas.outbound.cmdif.exceptions.UnknownTargetException;
import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.rfid.premises.adapter.commands.SimpleSocketAdapterCommandProcessor;
import com.ibm.rfid.premises.adapter.commands.UserCommands;
import com.ibm.rfid.premises.adapter.core.CommandHandler;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;

import host.Server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Outbound commands: the command interface bean, looked up in the server's naming, converts a
 * command with the hub's converter and sends it through the hub's connection, here to a command port
 * that hands each line to the device adapter's command handler, as the adapter's command server does.
 */
public class CommandInterfaceBeanTest {

	/**
	 * The answer the registered command processor gives to an accepted command; each test compares
	 * the second element of a queued pair to it.
	 */
	private static final String SUCCESS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><success/>";

	/** What the adapter received on its command port and answered. */
	private static final BlockingQueue<String[]> delivered = new LinkedBlockingQueue<String[]>();

	private static Server server;

	/**
	 * Port 0 lets the system pick an unused port; the socket closes on return, so nothing listens
	 * there, and a hub pointing at it gets a refused connection.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		// the adapter's command port: one command line per connection, answered by its command handler
		final ServerSocket commandPort = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		// The processor must be registered before the port thread starts, or deliverMessage would
		// have no processor to answer a command.
		final CommandHandler adapter = new CommandHandler();
		adapter.register(new SimpleSocketAdapterCommandProcessor());
		// Only the first line of each connection is read, so a command must arrive as one line; an
		// IOException from accept or the read ends the thread.
		Thread port = new Thread(() -> {
			while (true) {
				try (Socket s = commandPort.accept()) {
					String command = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")).readLine();
					delivered.add(new String[] {command, adapter.deliverMessage(command).getResult()});
				} catch (IOException e) {
					return;
				}
			}
		});
		// As a daemon, the thread still blocked in accept does not keep the JVM alive after the
		// tests.
		port.setDaemon(true);
		port.start();

		// Both hubs, 911 dock and 912 gate, share the one command port, so every command for
		// either hub lands in the same queue.
		try (Connection c = TestDatabase.start().getConnection();
				PreparedStatement insert = c.prepareStatement("INSERT INTO IBMATLAS.HUBS (HUBID, NAME, XY_PERMUTATION, SERVERID, CONN_TYPE, CONN_PARAM, CONV_CLASS)"
						+ " VALUES (?, ?, 'N', 'another server', 'S', ?, 'com.ibm.atlas.event.conversion.LASEventConverter')")) {
			for (String hub : new String[] {"dock", "gate"}) {
				insert.setInt(1, hub.equals("dock") ? 911 : 912);
				insert.setString(2, hub);
				insert.setString(3, "IPAddress=127.0.0.1;Port=" + commandPort.getLocalPort());
				insert.executeUpdate();
			}
		}
		server = Server.start(0, TestDatabase.NAME);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** The bean as the system access API bean reaches it. */
	private static CommandInterface bean() throws Exception {
		return ((CommandInterfaceHome) WSEResourceLocator.singleton().getEJBRemoteInterface("ejb/com/ibm/atlas/outbound/cmdif/CommandInterfaceHome",
				CommandInterfaceHome.class)).create();
	}

	private static String[] next() throws InterruptedException {
		// Waits up to 30 seconds; null means nothing arrived and fails the test with that message.
		String[] command = delivered.poll(30, TimeUnit.SECONDS);
		assertNotNull("no command reached the adapter", command);
		return command;
	}

	@Test
	public void aCommandReachesTheHubAndIsAnsweredWithSuccess() throws Exception {
		bean().issueCommand("dock", "reader-1", null, "startProcessing", new HashMap(), true);

		String[] command = next();
		assertTrue(command[0], command[0].contains("<Target><Controller>dock</Controller><Device>reader-1</Device></Target>"));
		assertTrue(command[0], command[0].contains("<Command name=\"startProcessing\" reply=\"true\""));
		assertEquals(SUCCESS, command[1]);
		// The processor records the last command it handled, read back through the static
		// getCommand.
		assertEquals(UserCommands.START_CMD, UserCommands.getCommand());
	}

	@Test
	public void aBroadcastReachesEveryHub() throws Exception {
		bean().broadcastCommand(null, "stopProcessing", null);

		TreeSet<String> controllers = new TreeSet<String>();
		// One entry per hub arrives, in no fixed order, so the names are compared as a sorted set.
		for (int i = 0; i < 2; i++) {
			String[] command = next();
			assertEquals(SUCCESS, command[1]);
			// Keeps only the text between the Controller tags, e.g.
			// "<Target><Controller>gate</Controller>…" becomes "gate".
			controllers.add(command[0].replaceAll(".*<Controller>(.*)</Controller>.*", "$1"));
			assertEquals(UserCommands.STOP_CMD, UserCommands.getCommand());
		}
		assertEquals(new TreeSet<String>(Arrays.asList("dock", "gate")), controllers);
	}

	@Test
	public void anUnknownOrUnreachableHubIsReported() throws Exception {
		try {
			bean().issueCommand("nowhere", null, null, "startProcessing", null, false);
			fail("unknown hub accepted");
		} catch (UnknownTargetException expected) {
		}
		try (Connection c = TestDatabase.start().getConnection()) {
			c.createStatement().executeUpdate("INSERT INTO IBMATLAS.HUBS (HUBID, NAME, XY_PERMUTATION, SERVERID, CONN_TYPE, CONN_PARAM, CONV_CLASS) VALUES (913, 'yard',"
					+ " 'N', 'another server', 'S', 'IPAddress=127.0.0.1;Port=" + freePort() + "', 'com.ibm.atlas.event.conversion.LASEventConverter')");
			try {
				bean().issueCommand("yard", null, null, "startProcessing", null, false);
				fail("command to a hub that does not listen sent");
			} catch (CommunicationException expected) {
			} finally {
				// Removing hub 913 in finally keeps the hub table at dock and gate, the two hubs
				// the broadcast test expects.
				c.createStatement().executeUpdate("DELETE FROM IBMATLAS.HUBS WHERE HUBID = 913");
			}
		}
	}
}
