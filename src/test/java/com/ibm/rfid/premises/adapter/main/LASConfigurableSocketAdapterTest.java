package com.ibm.rfid.premises.adapter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.atlas.connection.AbstractHubConnection;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.sensorevent.model.converter.CBEConverter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

import org.junit.Test;

/**
 * The adapter program as a user starts it: its main class with the shipped configuration file
 * (ports moved to free ones), a provider that writes LAS text lines, the server's socket hub
 * connection reading the converted events, and a command sent to the command port.
 */
public class LASConfigurableSocketAdapterTest {

	private static final String CONFIG = "023_adapter/src/main/resources/socketadapter.properties";

	private static int freePort() throws Exception {
		ServerSocket probe = new ServerSocket(0);
		int port = probe.getLocalPort();
		probe.close();
		return port;
	}

	/** the server's side, as its receiver thread makes it; the adapter may still be starting */
	private static AbstractHubConnection connectServer(int port) throws Exception {
		AbstractHubConnection hub = (AbstractHubConnection) Class.forName(AbstractHubConnection.getConnectionClass("S")).newInstance();
		hub.setParameters("IPAddress=127.0.0.1;Port=" + port);
		for (int i = 0; !hub.isConnected(); i++) {
			try {
				hub.connect(null);
			} catch (Exception notYet) {
				if (i > 150) throw notYet;
				Thread.sleep(200);
			}
		}
		return hub;
	}

	private static String readUntil(BufferedReader in, String end) throws Exception {
		StringBuilder text = new StringBuilder();
		String line;
		while ((line = in.readLine()) != null && text.append(line).append('\n').indexOf(end) < 0) {
		}
		return text.toString();
	}

	@Test(timeout = 120000)
	public void providerLinesReachServerConvertedAndCommandsReachProvider() throws Exception {
		ServerSocket provider = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int reportPort = freePort();
		int commandPort = freePort();
		Properties config = new Properties();
		try (FileInputStream in = new FileInputStream(CONFIG)) {
			config.load(in);
		}
		config.setProperty("socketAdapterPort", String.valueOf(provider.getLocalPort()));
		config.setProperty("socketListenerPort", String.valueOf(reportPort));
		config.setProperty("commandsListenerPort", String.valueOf(commandPort));
		File file = File.createTempFile("socketadapter", ".properties");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			config.store(out, null);
		}

		Process adapter = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				LASConfigurableSocketAdapter.class.getName(), file.getPath()).redirectErrorStream(true)
				.redirectOutput(new File(System.getProperty("java.io.tmpdir"), "socketadapter-test.log")).start();
		try {
			Writer console = new OutputStreamWriter(adapter.getOutputStream());
			console.write("start\n");
			console.flush();
			AbstractHubConnection server = connectServer(reportPort);
			Socket providerSide = provider.accept();
			new PrintStream(providerSide.getOutputStream(), true).println("L;0;1200000000;TAG-1;1.5;2.5;0.0;READER-1;2;1");

			StringBuilder xml = new StringBuilder();
			while (xml.indexOf("</CommonBaseEvent>") < 0) {
				xml.append(server.readEvent()).append('\n');
			}
			LASLocationEvent event = new LASLocationEvent(new CBEConverter().toIBMSensorEvent(xml.toString()));
			assertEquals("TAG-1", event.getTagID());
			assertEquals("READER-1", event.getEventSourceID());
			assertEquals(1.5, event.getX(), 0);
			assertEquals(2.5, event.getY(), 0);

			try (Socket command = new Socket("127.0.0.1", commandPort)) {
				new PrintStream(command.getOutputStream(), true).println("<LASCommands><LASCommand><Target><Device>READER-1</Device></Target>"
						+ "<Command name=\"issueCommand\" reply=\"false\"><Parameter name=\"text\">hello</Parameter></Command></LASCommand></LASCommands>");
				String reply = new BufferedReader(new InputStreamReader(command.getInputStream())).readLine();
				assertTrue(reply, reply.endsWith("<success/>"));
			}
			String forwarded = readUntil(new BufferedReader(new InputStreamReader(providerSide.getInputStream())), "</LASCommands>");
			assertTrue(forwarded, forwarded.contains("<Device>READER-1</Device>"));
			assertTrue(forwarded, forwarded.contains("<Parameter name=\"text\">hello</Parameter>"));

			console.write("exit\n");
			console.flush();
			assertEquals(0, adapter.waitFor());
			server.close(null);
		} finally {
			adapter.destroy();
			provider.close();
		}
	}
}
