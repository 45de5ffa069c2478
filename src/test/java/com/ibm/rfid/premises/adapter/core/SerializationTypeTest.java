/*
 * Builds an adapter framework context from a copy of the shipped socket adapter properties, with
 * its listener ports moved to free ones, then chooses a serialization and checks what a reports
 * instance sends. LAS text lines are read back through a plain socket reader, and an object
 * serialization is read back as an ObjectMessage from an MQ queue. Each test sets the
 * serialization, and for JMS the report sender, before it calls newReportsInstance. The last test
 * finds the aggregator's worker among all live threads and checks that close ends it.
 */
package com.ibm.rfid.premises.adapter.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.mq.jms.JMSC;
import com.ibm.mq.jms.MQQueueConnectionFactory;
import com.ibm.rfid.premises.adapter.event.aggregator.AggregationWorkThread;
import com.ibm.rfid.premises.adapter.event.aggregator.EventAggregator;
import com.ibm.rfid.premises.adapter.reports.IReports;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Timestamp;
import java.util.Properties;

import javax.jms.ObjectMessage;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;

import org.junit.Test;

/**
 * A serialization chosen through the adapter framework's context, as AdapterTester's
 * serialization element chooses it, and a report then sent to a reader of the socket sender
 * or, as an object, to a JMS queue.
 */
public class SerializationTypeTest {

	/**
	 * Port 0 lets the system pick a free port. The try block closes the probe before the number is
	 * used, so the adapter can bind that port afterwards.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket probe = new ServerSocket(0)) {
			return probe.getLocalPort();
		}
	}

	private static PremisesLASAdapterFWContext newContext(int port) throws Exception {
		Properties config = new Properties();
		// The path is relative, so the tests must run from the directory that contains
		// 023_adapter.
		try (FileInputStream in = new FileInputStream("023_adapter/src/main/resources/socketadapter.properties")) {
			config.load(in);
		}
		config.setProperty("socketListenerPort", String.valueOf(port));
		// The command listener gets its own free port, so it cannot clash with the report port
		// chosen by the caller.
		config.setProperty("commandsListenerPort", String.valueOf(freePort()));
		File file = File.createTempFile("adapter", ".properties");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			config.store(out, null);
		}
		// The context reads the copy by path, and the temporary file is deleted when the JVM
		// exits.
		return new PremisesLASAdapterFWContext(file.getPath());
	}

	/** The adapter's report socket, once it listens. */
	private static Socket connect(int port) throws Exception {
		Socket reader = null;
		// The adapter may still be opening its socket, so connecting is retried. i runs from 0 and
		// throws once i exceeds 50, which gives 52 attempts with 100 ms sleeps between them, about
		// five seconds in all.
		for (int i = 0; reader == null; i++) {
			try {
				reader = new Socket("127.0.0.1", port);
			} catch (Exception notYet) {
				if (i > 50) throw notYet;
				Thread.sleep(100);
			}
		}
		// With a 20 second read timeout, a report that never arrives fails readLine instead of
		// hanging the test.
		reader.setSoTimeout(20000);
		return reader;
	}

	@Test
	public void aReportIsSentInTheChosenSerialization() throws Exception {
		int port = freePort();
		PremisesLASAdapterFWContext context = newContext(port);
		context.setSerializationType(AdapterFWSerializationType.LASEVENT);
		IReports reports = context.newReportsInstance();
		Socket reader = connect(port);
		// The expected line shows the mapping: x 1.5 and y 2.5 are followed by the third number,
		// 0, printed as 0.0, and then by reader R1. The fields before TAG1 are not pinned.
		reports.sendLocationData("R1", "TAG1", 1, 1.5, 2.5, 0, 1, 2, 3);
		String line = new BufferedReader(new InputStreamReader(reader.getInputStream())).readLine();
		assertTrue(line, line.startsWith("L;") && line.contains(";TAG1;1.5;2.5;0.0;R1;"));
		reader.close();
	}

	/** the button states go as the LAS line's digits, which the server's converter reads */
	@Test
	public void aNotificationIsSentWithItsButtons() throws Exception {
		int port = freePort();
		PremisesLASAdapterFWContext context = newContext(port);
		context.setSerializationType(AdapterFWSerializationType.LASEVENT);
		IReports reports = context.newReportsInstance();
		Socket reader = connect(port);
		// The buttons {true, false, true} become the digits "101", and the timestamp goes out as
		// its raw millisecond value 1200000000000, after the tag and the reader id.
		reports.sendNotificationData("R1", 7, new Timestamp(1200000000000L), "TAG1", new boolean[] {true, false, true}, false, false);
		assertEquals("N;7;1200000000000;TAG1;R1;101", new BufferedReader(new InputStreamReader(reader.getInputStream())).readLine());
		reader.close();
	}

	@Test
	public void aLocationIsSentAsAnObjectToAJmsQueue() throws Exception {
		PremisesLASAdapterFWContext context = newContext(freePort());
		context.setSerializationType(AdapterFWSerializationType.IBMSENSOREVENTOBJECT);
		context.setJMSReportSender("127.0.0.1", "QM_LAS", "SYSTEM.DEF.SVRCONN", 1414, "LAS.EVENTS", null, null);
		context.newReportsInstance().sendLocationData("R1", "TAG1", 1, 1.5, 2.5, 0, 1, 2, 3);
		MQQueueConnectionFactory factory = new MQQueueConnectionFactory();
		factory.setHostName("127.0.0.1");
		factory.setQueueManager("QM_LAS");
		factory.setTransportType(JMSC.MQJMS_TP_CLIENT_MQ_TCPIP);
		QueueConnection connection = factory.createQueueConnection();
		connection.start();
		QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
		// receive returns null after 20 seconds with no message, and the test then fails at
		// getObject.
		ObjectMessage message = (ObjectMessage) session.createReceiver(session.createQueue("LAS.EVENTS")).receive(20000);
		LASLocationEvent event = (LASLocationEvent) message.getObject();
		assertEquals("TAG1", event.getTagID());
		assertEquals(1.5, event.getX(), 0);
		assertEquals(2.5, event.getY(), 0);
		connection.close();
	}

	/** the worker that sends an event aggregator's reports on every latency tick ends when the aggregator is closed */
	@Test
	public void aClosedAggregatorsWorkerEnds() throws Exception {
		EventAggregator aggregator = new EventAggregator(10, 50, "1");
		Thread worker = null;
		// The constructor must already have started the worker. If no AggregationWorkThread is
		// found, worker stays null and join throws. If there are several, the last one found is
		// checked.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread instanceof AggregationWorkThread) worker = thread;
		aggregator.close();
		// join waits at most five seconds, so a worker that ignores close makes the assertion fail
		// instead of blocking the test.
		worker.join(5000);
		assertFalse(worker.isAlive());
	}
}
