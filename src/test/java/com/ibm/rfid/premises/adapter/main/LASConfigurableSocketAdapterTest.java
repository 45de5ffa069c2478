package com.ibm.rfid.premises.adapter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.atlas.connection.AbstractHubConnection;
import com.ibm.atlas.event.conversion.IEventConverter;
import com.ibm.atlas.event.conversion.LASEventConverter;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.CBEConverter;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The adapter program as a user starts it: its main class with a copy of the shipped configuration
 * file (ports moved to free ones), a provider that writes LAS text lines, the server's socket hub
 * connection reading the events, and a command sent to the command port.
 */
public class LASConfigurableSocketAdapterTest {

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

	private ServerSocket provider;

	private int reportPort;

	private int commandPort;

	private Process adapter;

	private Writer console;

	/** the adapter on a copy of the shipped file with the given keys set to the values that follow them, started at its console */
	private void startAdapter(String... keysAndValues) throws Exception {
		provider = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		reportPort = freePort();
		commandPort = freePort();
		List<String> settings = new ArrayList<String>(Arrays.asList("socketAdapterPort", String.valueOf(provider.getLocalPort()),
				"socketListenerPort", String.valueOf(reportPort), "commandsListenerPort", String.valueOf(commandPort)));
		settings.addAll(Arrays.asList(keysAndValues));

		adapter = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				LASConfigurableSocketAdapter.class.getName(), SocketAdapterConfigParametersTest.copy(settings.toArray(new String[0]))).redirectErrorStream(true)
				.redirectOutput(new File(System.getProperty("java.io.tmpdir"), "socketadapter-test.log")).start();
		console = new OutputStreamWriter(adapter.getOutputStream());
		console.write("start\n");
		console.flush();
	}

	private String command(String device) throws Exception {
		try (Socket command = new Socket("127.0.0.1", commandPort)) {
			new PrintStream(command.getOutputStream(), true).println("<LASCommands><LASCommand><Target><Device>" + device + "</Device></Target>"
					+ "<Command name=\"issueCommand\" reply=\"false\"><Parameter name=\"text\">hello</Parameter></Command></LASCommand></LASCommands>");
			return new BufferedReader(new InputStreamReader(command.getInputStream())).readLine();
		}
	}

	@After
	public void stop() throws Exception {
		adapter.destroy();
		provider.close();
	}

	/** the shipped configuration hands the provider's lines on as they are, which the README's hub row reads */
	@Test(timeout = 120000)
	public void shippedConfigurationGivesServersHubTheProvidersLines() throws Exception {
		startAdapter();
		AbstractHubConnection server = connectServer(reportPort);
		Socket providerSide = provider.accept();
		new PrintStream(providerSide.getOutputStream(), true).println("L;0;1200000000;TAG-1;1.5;2.5;0.0;READER-1;2;1");

		// the hub's CONV_CLASS, as the receiver runs it on what it reads
		IEventConverter converter = new LASEventConverter();
		converter.setControllerId(1);
		LASLocationEvent event = new LASLocationEvent((ISensorEvent) converter.convertToIBMSensorEvent((String) server.readEvent()).get(0));
		assertEquals("TAG-1", event.getTagID());
		assertEquals(1.5, event.getX(), 0);
		assertEquals(2.5, event.getY(), 0);

		// provider events convert nothing, so no converter turns commands into provider lines
		assertTrue(command("READER-1").endsWith("<exception type=\"NotSupportedException\"/>"));
		server.close(null);
	}

	/** a provider that sends its lines as UDP datagrams, with the shipped buffer size */
	@Test(timeout = 120000)
	public void providersDatagramsReachServer() throws Exception {
		startAdapter("socketAdapterUseUDP", "true");
		AbstractHubConnection server = connectServer(reportPort);
		byte[] line = "L;0;1200000000;TAG-1;1.5;2.5;0.0;READER-1;2;1".getBytes();
		DatagramSocket providerSide = new DatagramSocket();
		Thread sender = new Thread(() -> {
			// the adapter binds its datagram port once its work thread runs
			try {
				while (!providerSide.isClosed()) {
					providerSide.send(new DatagramPacket(line, line.length, InetAddress.getByName("127.0.0.1"), provider.getLocalPort()));
					Thread.sleep(200);
				}
			} catch (Exception closed) {
			}
		});
		sender.start();
		assertEquals(new String(line), server.readEvent());
		providerSide.close();
		server.close(null);
	}

	/** an empty line at the console is no command: the adapter says so and goes on until exit */
	@Test(timeout = 120000)
	public void emptyLineAtConsoleDoesNotEndAdapter() throws Exception {
		startAdapter();
		AbstractHubConnection server = connectServer(reportPort);
		Socket providerSide = provider.accept();
		new PrintStream(providerSide.getOutputStream(), true).println("L;0;1200000000;TAG-1;1.5;2.5;0.0;READER-1;2;1");
		server.readEvent();
		console.write("\n");
		console.flush();
		File output = new File(System.getProperty("java.io.tmpdir"), "socketadapter-test.log");
		while (!new String(Files.readAllBytes(output.toPath())).contains("Invalid command '' received")) {
			assertTrue("the adapter ended", adapter.isAlive());
			Thread.sleep(200);
		}
		console.write("exit\n");
		console.flush();
		assertEquals(0, adapter.waitFor());
		server.close(null);
	}

	@Test(timeout = 120000)
	public void providerLinesReachServerConvertedAndCommandsReachProvider() throws Exception {
		// a serialization with a converter: sensor-event XML, and commands converted for the provider
		startAdapter("serializationType", "IBMSENSOREVENT");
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

		String reply = command("READER-1");
		assertTrue(reply, reply.endsWith("<success/>"));
		String forwarded = readUntil(new BufferedReader(new InputStreamReader(providerSide.getInputStream())), "</LASCommands>");
		assertTrue(forwarded, forwarded.contains("<Device>READER-1</Device>"));
		assertTrue(forwarded, forwarded.contains("<Parameter name=\"text\">hello</Parameter>"));

		console.write("exit\n");
		console.flush();
		assertEquals(0, adapter.waitFor());
		server.close(null);
	}
}
