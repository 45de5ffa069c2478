/*
 * Seeds the test database with controller wc-ctrl, location wc-dock and its child wc-door, three
 * devices (a reader at the door, a printer at the dock, an RTLS hub with no location), two tag
 * history rows, and a zone with its zone class. It then binds an in-memory cache map and a
 * WSEAPIEJBBean under the JNDI names used by the access layer. Every test goes through the one
 * WSESystemAccessLocal singleton, so they share its database rows and bindings. Some tests bind
 * further beans, such as the print event service and the printer admin, just before they use them.
 */
package com.ibm.se.api.client.system.access;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.ibm.atlas.event.base.LASZoneEvent;
import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.se.api.client.print.PrintDetails;
import com.ibm.se.api.client.print.PrintTemplate;
import com.ibm.se.api.slsb.WSEAPIEJBBean;
import com.ibm.se.api.tag.query.HistoryForTagOutput;
import com.ibm.se.api.util.exception.DeviceException;
import com.ibm.se.client.wse.server.object.Controller;
import com.ibm.se.client.wse.server.object.Location;
import com.ibm.se.client.wse.server.object.LogicalPrinter;
import com.ibm.se.client.wse.server.object.PassiveRFIDReader;
import com.ibm.se.rt.admin.ejb.slsb.PrinterAdminBean;
import com.ibm.se.rt.sc.slsb.PrintEventServiceBean;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.test.ActiveRTLSZoneEventTester;
import com.ibm.websphere.cache.InMemoryDistributedMap;
import com.ibm.websphere.naming.WsnInitialContextFactory;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsQueueConnectionFactory;
import com.ibm.websphere.sib.api.jms.JmsTopic;
import com.ibm.websphere.sib.api.jms.JmsTopicConnectionFactory;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import javax.jms.ObjectMessage;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The system access API over the system access bean (ejb/WSEAPIEJB): the premises' controller,
 * locations and devices as the SAGE tables hold them, their metadata, tag history and commands.
 */
public class SystemAccessTest {

	/**
	 * A static field is set when the class loads, so the singleton is obtained before premises()
	 * seeds the data and binds the beans.
	 */
	private static final WSESystemAccess access = WSESystemAccessLocal.singleton();

	@BeforeClass
	public static void premises() throws Exception {
		// try-with-resources closes the statement and the connection once the rows are inserted.
		try (Connection c = TestDatabase.start().getConnection(); Statement s = c.createStatement()) {
			s.executeUpdate("INSERT INTO SAGE.CONTROLLER (CONTROLLER_ID, USERNAME) VALUES ('wc-ctrl', 'Dock controller')");
			s.executeUpdate("INSERT INTO SAGE.LOCATION (LOCATION_ID, LOCATION_ALIAS, CONTROLLER_CONTROLLER_ID, USERNAME) "
					+ "VALUES ('wc-dock', 'Dock 1', 'wc-ctrl', 'dock')");
			// wc-door has wc-dock as its container, which is the parent/child pair checked in the
			// location test.
			s.executeUpdate("INSERT INTO SAGE.LOCATION (LOCATION_ID, CONTROLLER_CONTROLLER_ID, CONTAINER_LOCATION_ID) "
					+ "VALUES ('wc-door', 'wc-ctrl', 'wc-dock')");
			// wc-hub has a NULL location; the command test issues its command to this device.
			s.executeUpdate("INSERT INTO SAGE.DEVICE (DEVICE_ID, LOCATION_ID, DEVICE_NAME, CATEGORY) VALUES "
					+ "('wc-reader', 'wc-door', 'Door reader', 'Reader'), ('wc-printer', 'wc-dock', 'Label printer', 'Printer'), "
					+ "('wc-hub', NULL, 'Unknown hub', 'RTLS')");
			// The two rows are a day apart. The history test asks from the start of the later day,
			// so only the door and reader row qualifies.
			s.executeUpdate("INSERT INTO SAGE.TAGHISTORY (TAGID, LOCATION_ID, READER_ID, DTS) VALUES "
					+ "('wc-tag', 'wc-dock', 'wc-printer', '2009-01-01 10:00:00'), ('wc-tag', 'wc-door', 'wc-reader', '2009-01-02 10:00:00')");
			// Zone 9101 and class 9102 are the ids the RTLS test sets on its event; the names
			// "Dock door" and "Doors" are what it expects back.
			s.executeUpdate("INSERT INTO IBMATLAS.ZONECLASSES (CLASSID, CLASSNAME) VALUES (9102, 'Doors')");
			s.executeUpdate("INSERT INTO IBMATLAS.ZONES (ZONEID, ZONENAME, ZCLASSID) VALUES (9101, 'Dock door', 9102)");
		}
		WsnInitialContextFactory.bind("cache/ibmseMaps", new InMemoryDistributedMap());
		WsnInitialContextFactory.bind("ejb/WSEAPIEJB", new WSEAPIEJBBean());
	}

	@Test
	public void locationIsFoundAndItsMetadataUpdated() throws Exception {
		Location dock = access.getLocation("wc-dock");
		assertEquals("Dock 1", dock.getAlias());
		// Only the printer sits directly at the dock. The reader at the child door is not listed
		// as a dock device.
		assertArrayEquals(new String[] {"wc-printer"}, dock.getDeviceId());
		assertArrayEquals(new String[] {"wc-door"}, dock.getAllChildLocation());
		assertArrayEquals(new String[] {"wc-dock"}, access.getLocation("wc-door").getAllParentLocation());

		// Trace: set gives {door, shift 1}; update overwrites shift and adds lane, giving {door,
		// shift 2, lane 3}; delete removes door, giving {shift 2, lane 3}. The later set of {lane
		// 4} replaces the whole map.
		dock.setLocationMetaData(map("door", "north", "shift", "1"));
		dock.updateLocationMetaData(map("shift", "2", "lane", "3"));
		dock.deleteLocationMetaData("door");
		assertEquals(map("shift", "2", "lane", "3"), access.getLocation("wc-dock").getMetadata());
		dock.setLocationMetaData(map("lane", "4"));
		assertEquals(map("lane", "4"), dock.getLocationMetaData());
	}

	@Test
	public void devicesAreFoundByCategoryWithTheirLocationAndController() throws Exception {
		// The upper-case id still finds "wc-reader", so this test expects the device lookup to
		// ignore case.
		PassiveRFIDReader reader = access.getPassiveRFIDReader("WC-READER");
		assertNotNull(reader);
		assertEquals("wc-door", reader.getLocationId());
		assertEquals("Door reader", reader.getUserName());
		assertEquals("wc-printer", access.getAllPrinter()[0].getID());
		Controller controller = access.getController("wc-ctrl");
		assertEquals("Dock controller", controller.getUserName());
		// Controller Readers is expected to hold both devices at the controller's locations, the
		// reader and the printer. Sets are compared so order does not matter, and the hub, which
		// has no location, is not expected.
		assertEquals(new HashSet<String>(Arrays.asList("wc-reader", "wc-printer")),
				new HashSet<Object>(Arrays.asList((Object[]) controller.getAsMap().get("Controller Readers"))));
		try {
			access.getDevice("wc-none");
			fail("an unknown device was found");
		} catch (WSESystemAccessException expected) {
			// The lookup failure is wrapped, so the message is read from the exception's cause.
			assertEquals("CWSES0351E: The device does not exist.", String.valueOf(expected.getCause()));
		}
	}

	@Test
	public void controllerMetadataIsReadBack() throws Exception {
		Controller controller = access.getController("wc-ctrl");
		controller.setControllerMetaData("wc-ctrl", map("mode", "auto"));
		assertEquals(map("mode", "auto"), controller.getControllerMetaData("wc-ctrl"));
	}

	@Test
	public void readerStatusIsTheOneKeptForIt() throws Exception {
		PassiveRFIDReader reader = access.getPassiveRFIDReader("wc-reader");
		// The status is written through the reader's bean and must be read back unchanged through
		// the reader.
		reader.getWSEAPIEJBRemote().setStatus("wc-reader", "started");
		assertEquals("started", reader.getStatus());
	}

	@Test
	public void commandThatCannotBeIssuedIsRefusedWithItsMessage() throws Exception {
		try {
			// Issuing queryStatus to the hub is expected to throw DeviceException with this
			// message.
			access.getRTLSDevice("wc-hub").issueCommand(null, null, "queryStatus", new HashMap<String, Object>(), false);
			fail("a command that could not be issued went through");
		} catch (DeviceException expected) {
			assertEquals("CWSES0353E: The command could not be issued to the RTLS device.", expected.toString());
		}
	}

	@Test
	public void publishThatFailsIsReported() throws Exception {
		try {
			// A string that is not a sensor event makes publishOutBound throw. A WSESystemCommand
			// built with null throws on publish.
			access.getWSESystemCommandAccess().publishOutBound("no sensor event");
			fail("an outbound publish of no event went through");
		} catch (WSESystemAccessException expected) {
		}
		try {
			new WSESystemCommand(null).publish("<event/>");
			fail("a publish without the bean went through");
		} catch (WSESystemAccessException expected) {
		}
	}

	@Test
	public void controllerIsReachedByHostAndPort() throws Exception {
		// Reaching the system by host and port must give the same controller data as the local
		// singleton.
		assertEquals("Dock controller", WSESystemContext.getWSESystemAccess("127.0.0.1", "9080").getController("wc-ctrl").getUserName());
	}

	@Test
	public void tagHistoryStartsAtTheGivenTime() throws Exception {
		// Timestamp.valueOf reads local time, so the cutoff and the stored row times use the same
		// zone.
		long secondDay = java.sql.Timestamp.valueOf("2009-01-02 00:00:00").getTime();
		HistoryForTagOutput[] history = access.getWSEEPCManagerAccess().getHistoryForTag(secondDay, "wc-tag");
		assertEquals(1, history.length);
		assertEquals("wc-door", history[0].getLocation());
		assertEquals("wc-reader", history[0].getReader());
	}

	@Test
	public void acceptGoesToTheLightStackOfTheDoorsController() throws Exception {
		// The subscriber is created and the connection started before the accept is sent, because
		// a non-durable subscriber only receives messages published after it exists.
		JmsTopicConnectionFactory factory = JmsFactoryFactory.getInstance().createTopicConnectionFactory();
		factory.setBusName("ibmsensorevent");
		TopicConnection connection = factory.createTopicConnection();
		try {
			TopicSession session = connection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
			// The topic path is made of the controller, the door location and the light command
			// path, all under the ibmse topic space.
			JmsTopic topic = JmsFactoryFactory.getInstance().createTopic("ibmse/wc-ctrl/wc-door/dccontroller/command/light/accepted");
			topic.setTopicSpace("ibmse");
			TopicSubscriber subscriber = session.createSubscriber(topic);
			connection.start();
			access.getLocation("wc-door").sendAcceptToLightStack();
			ObjectMessage message = (ObjectMessage) subscriber.receive(10000);
			assertNotNull("no command on the light stack's topic", message);
			ISensorEvent event = (ISensorEvent) message.getObject();
			assertEquals("wc-ctrl", event.getHeader().getTargetId());
			// The payload group name is the topic path without its ibmse/wc-ctrl/ prefix.
			assertEquals("ACCEPTED", event.getPayload().getGroup("wc-door/dccontroller/command/light/accepted").getStringAttributeValue("action"));
		} finally {
			connection.close();
		}
	}

	@Test
	public void rtlsEventGetsTheNamesOfItsZoneAndZoneType() throws Exception {
		// The names are cleared, so the augmented event can only get "Dock door" and "Doors" by
		// looking up ids 9101 and 9102.
		LASZoneEvent event = ActiveRTLSZoneEventTester.generateSampleEvent("LASZoneEntryEvent");
		event.setZoneID(9101);
		event.setZoneTypeID(9102);
		event.setZoneName(null);
		event.setZoneTypeName(null);
		LASZoneEvent augmented = new LASZoneEvent(access.getWSESystemCommandAccess().getRTLSEventWithZoneDetails(event.lasEvent2CBE()));
		assertEquals("Dock door", augmented.getZoneName());
		assertEquals("Doors", augmented.getZoneTypeName());
	}

	@Test
	public void printJobIsRecordedAndQueuedForThePrintTask() throws Exception {
		// The print event service is bound before the job is submitted.
		WsnInitialContextFactory.bind("ejb/PrintEventService", new PrintEventServiceBean());
		JmsQueueConnectionFactory factory = JmsFactoryFactory.getInstance().createQueueConnectionFactory();
		factory.setBusName("ibmsensorevent");
		QueueConnection connection = factory.createQueueConnection();
		try {
			// The receiver exists and the connection is started before printJob, so the request is
			// waiting when receive is called.
			QueueReceiver receiver = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE).createReceiver(
					JmsFactoryFactory.getInstance().createQueue("print.task.bus.q"));
			connection.start();
			PrintDetails details = new PrintDetails("<request type='sc_submitprint'><sc_labelprint printername='wc-printer' "
					+ "label-print-job-desc='Pallets'><SC_Labels def-templatename='T'><SC_Label quantity='1'/></SC_Labels></sc_labelprint></request>");
			WSEPrintJobManager jobs = access.getWSEPrintJobManagerAccess();
			String jobId = jobs.printJob("wc-dock", "wc-printer", details);
			assertEquals("PRINT: Submitted Job", jobs.getPrintJobStatus(jobId));
			TextMessage request = (TextMessage) receiver.receive(10000);
			assertNotNull("no request on the print task queue", request);
			// The request carries the job id and the printer as string properties, and its text
			// parses back to the label description "Pallets".
			assertEquals(jobId, request.getStringProperty("JOBID"));
			assertEquals("wc-printer", request.getStringProperty("PRINTERID"));
			assertEquals("Pallets", new PrintDetails(request.getText()).getLabelPrint().getDescription());
			// a printer and a logical printer made of a device send the device's location with the job
			access.getPrinter("wc-printer").printJob(details);
			LogicalPrinter logical = new LogicalPrinter(new WSEAPIEJBBean().getDevice("wc-printer"));
			// The logical printer is given a bean before printJob is called on it.
			logical.setWSEAPIEJBRemote(new WSEAPIEJBBean());
			logical.printJob(details);
			for (int i = 0; i < 2; i++) {
				assertEquals("wc-dock", receiver.receive(10000).getStringProperty("locationid"));
			}
		} finally {
			connection.close();
		}
	}

	@Test
	public void printTemplatesAreFoundByTheirPrinterType() throws Exception {
		PrinterAdminBean admin = new PrinterAdminBean();
		WsnInitialContextFactory.bind("ejb/PrinterAdmin", admin);
		admin.createPrintTemplate("wc-pallet", "file:/labels/pallet.lwl", "wc-zebra");
		admin.createPrintTemplate("wc-case", "file:/labels/case.lwl", "wc-lps");
		// The upper-case type still matches "wc-zebra", and only the pallet template is returned.
		PrintTemplate[] templates = access.getWSEPrintJobManagerAccess().getPrintTemplatesOfType("WC-ZEBRA");
		assertEquals(1, templates.length);
		assertEquals("file:/labels/pallet.lwl", templates[0].getUrl());
	}

	/**
	 * Entries are read as key, value pairs; an odd count makes the last key read past the array
	 * end.
	 */
	private static HashMap<String, String> map(String... entries) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < entries.length; i += 2) {
			map.put(entries[i], entries[i + 1]);
		}
		return map;
	}
}
