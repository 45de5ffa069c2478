package com.ibm.atlas.connection;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import junit.framework.TestCase;

import com.ibm.rfid.premises.adapter.core.JMSReportSender;

/**
 * The adapter-to-server path over messaging: the adapter framework's JMS report sender puts a
 * report on a hub queue, and the hub connection that the server's receiver makes for the hub's
 * connection type reads it.
 */
public class MQHubConnectionTest extends TestCase {

	private static final String REPORT = "<report tag='urn:epc:id:sgtin:1.2.3'/>";

	private static int freePort() throws Exception {
		ServerSocket probe = new ServerSocket(0);
		int port = probe.getLocalPort();
		probe.close();
		return port;
	}

	/** as the receiver thread makes it */
	private static AbstractHubConnection hubConnection(String connType, String parameters) throws Exception {
		AbstractHubConnection hub = (AbstractHubConnection) Class.forName(AbstractHubConnection.getConnectionClass(connType)).newInstance();
		hub.setParameters(parameters);
		return hub;
	}

	private static void assertReads(AbstractHubConnection hub, String expected) throws Exception {
		hub.connect(null);
		try {
			assertTrue(hub.isConnected());
			assertEquals(expected, hub.readEvent());
		}
		finally {
			hub.close(null);
		}
	}

	public void testReportThroughQueueManagerIsReadByMQHubConnection() throws Exception {
		int port = freePort();
		AbstractHubConnection hub = hubConnection("M", "HostName=localhost;QueueManager=QM.TEST;Queue=HUB.IN;Port=" + port
				+ ";Channel=SYSTEM.DEF.SVRCONN;TransportType=Client");
		JMSReportSender sender = new JMSReportSender("localhost", "QM.TEST", "SYSTEM.DEF.SVRCONN", port, "HUB.IN", null, null);
		sender.send("00000007", REPORT);
		sender.close();

		assertReads(hub, REPORT);
	}

	public void testReportThroughBusIsReadByInternalMessagingHubConnection() throws Exception {
		int port = freePort();
		AbstractHubConnection hub = hubConnection("I", "HostName=localhost;BusName=TestBus;Queue=HUB.BUS.IN;Port=" + port);
		JMSReportSender sender = new JMSReportSender("localhost", "TestBus", port, "HUB.BUS.IN");
		sender.send("00000008", REPORT);
		sender.close();

		assertReads(hub, REPORT);
	}

	/** a hub's UDP datagrams, in text mode: each event is the text of its own datagram */
	public void testShortDatagramAfterLongOneIsReadAlone() throws Exception {
		int port = freePort();
		AbstractHubConnection hub = hubConnection("S", "Port=" + port + ";UseUDP=true;BufferSize=256");
		hub.connect(null);
		try {
			DatagramSocket provider = new DatagramSocket();
			for (String line : new String[] {"L;1;1200000000;TAG1;1.5;2.5;0.0;R1;3;2", "H;2"}) {
				byte[] data = line.getBytes("US-ASCII");
				provider.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
			}
			provider.close();
			assertEquals("L;1;1200000000;TAG1;1.5;2.5;0.0;R1;3;2", hub.readEvent());
			assertEquals("H;2", hub.readEvent());
		}
		finally {
			hub.close(null);
		}
	}

	/** a UDP hub's start-up command goes to the hub's address and port, every byte of it */
	public void testDatagramCommandReachesHub() throws Exception {
		int port = freePort();
		// the hub at this host, on the port this connection also listens on, so the command comes back
		AbstractHubConnection hub = hubConnection("S", "IPAddress=127.0.0.1;Port=" + port + ";UseUDP=true;BufferSize=256");
		hub.connect(new String[] {"Küche"});
		try {
			assertEquals("Küche", hub.readEvent());
		}
		finally {
			hub.close(null);
		}
	}

	/** collecting ends after its time with what came, though the hub falls silent */
	public void testCollectingEndsWhileTheHubSendsNothing() throws Exception {
		int port = freePort();
		AbstractHubConnection hub = hubConnection("S", "IPAddress=127.0.0.1;Port=" + port + ";UseUDP=true;BufferSize=256");
		hub.connect(new String[] {"H;1"});
		try {
			FutureTask<List> collect = new FutureTask<List>(() -> hub.collectEvents(500));
			new Thread(collect).start();
			assertEquals(Arrays.asList("H;1"), collect.get(30, TimeUnit.SECONDS));
		}
		finally {
			hub.close(null);
		}
	}

	/** as the receiver thread does when it stops while its hub was never reached */
	public void testCloseWithoutConnect() throws Exception {
		int port = freePort();
		AbstractHubConnection mq = hubConnection("M", "HostName=localhost;QueueManager=QM.TEST;Queue=HUB.IN;Port=" + port
				+ ";Channel=SYSTEM.DEF.SVRCONN;TransportType=Client");
		mq.close(null);
		assertFalse(mq.isConnected());
		AbstractHubConnection bus = hubConnection("I", "HostName=localhost;BusName=TestBus;Queue=HUB.BUS.IN;Port=" + port);
		bus.close(null);
		assertFalse(bus.isConnected());
	}
}
