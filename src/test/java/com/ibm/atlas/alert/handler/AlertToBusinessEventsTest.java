/*
 * Checks the route from an alert or a sensor event to a packet on the business events topic.
 * bind() starts the test database, builds a topic connection factory on the "ibmsensorevent" bus,
 * binds it, the "eventTopic" topic, an in-memory cache map and a WBEBean under JNDI names, then
 * subscribes to that topic. Tests publish through AlertProcessor or WBEBean and read the packet
 * back through WBEConverter, or inspect the XML text that WBEBean generates. The agent properties
 * in the premises cache are shared state, so each test that sets them puts an empty map back
 * afterwards.
 */
package com.ibm.atlas.alert.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.atlas.event.AtlasAlertEvent;
import com.ibm.atlas.event.AtlasTagAlertEvent;
import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.wbe.ejb.slsb.WBEBean;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.WBEConverter;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.payload.IBMSensorEventPayload;
import com.ibm.websphere.cache.InMemoryDistributedMap;
import com.ibm.websphere.naming.WsnInitialContextFactory;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsTopicConnectionFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An alert reaches the business events server: the alert processor hands it to the WBE bean
 * (ejblocal:ejb/ruc/WBE), which publishes the connector packet on the business events topic, as
 * the server binds it.
 */
public class AlertToBusinessEventsTest {

	/**
	 * Opened once for the whole class in bind() and closed in close().
	 */
	private static TopicConnection connection;

	/**
	 * Shared by every test, so each receive takes the next packet published on the topic,
	 * whichever test sent it.
	 */
	private static TopicSubscriber subscriber;

	@BeforeClass
	public static void bind() throws Exception {
		TestDatabase.start();
		JmsFactoryFactory bus = JmsFactoryFactory.getInstance();
		JmsTopicConnectionFactory topics = bus.createTopicConnectionFactory();
		topics.setBusName("ibmsensorevent");
		Topic topic = bus.createTopic("eventTopic");
		// The bindings place these test objects under the JNDI names
		// jms/WbeTopicConnectionFactory, jms/eventTopic, cache/ibmseMaps and ejblocal:ejb/ruc/WBE,
		// so lookups of those names during the tests reach this in-process bus and bean.
		WsnInitialContextFactory.bind("cache/ibmseMaps", new InMemoryDistributedMap());
		WsnInitialContextFactory.bind("jms/WbeTopicConnectionFactory", topics);
		WsnInitialContextFactory.bind("jms/eventTopic", topic);
		WsnInitialContextFactory.bind("ejblocal:ejb/ruc/WBE", new WBEBean());
		connection = topics.createTopicConnection();
		TopicSession session = connection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
		// A nondurable subscriber only gets messages published after it exists, so it is made
		// here, before any test publishes.
		subscriber = session.createSubscriber(topic);
		// JMS delivers nothing to the subscriber until the connection is started.
		connection.start();
	}

	@AfterClass
	public static void close() throws Exception {
		connection.close();
	}

	@Test
	public void alertLoggedInCeiIsPublishedToTheBusinessEventsTopic() throws Exception {
		// The tag, alert type and battery level set here come back as the TagId, AlertType and
		// BatteryLevel fields of the event group, with battery 12 read back as the string "12".
		AtlasTagAlertEvent alert = new AtlasTagAlertEvent(AtlasAlertEvent.BATTERY_LOW);
		alert.setTag("tag-4711");
		alert.setBattery(12);
		alert.setLogInCEI(true);
		AlertProcessor.getInstance().processAlert(alert);

		// Waits up to 10000 ms and yields null on timeout, which the next assertion reports as a
		// missing packet.
		TextMessage message = (TextMessage) subscriber.receive(10000);
		assertNotNull("no packet on the business events topic", message);
		// The packet text is turned back into an ISensorEvent so the fields are checked by name
		// rather than by matching XML text.
		ISensorEvent event = new WBEConverter().toIBMSensorEvent(message.getText());
		assertEquals("WBEEvent", event.getHeader().getEventType());
		IGenericGroup fields = ((IBMSensorEventPayload) event.getPayload()).getEventGroup();
		assertEquals("tag-4711", fields.getStringAttributeValue("TagId"));
		assertEquals(AtlasAlertEvent.BATTERY_LOW, fields.getStringAttributeValue("AlertType"));
		assertEquals("12", fields.getStringAttributeValue("BatteryLevel"));
	}

	/** The tag's coordinates, a list with commas, are written with the decimal point under a German default locale too. */
	@Test
	public void tagCoordsKeepTheDecimalPoint() {
		// The old default is kept so the finally block can restore it and later tests run under
		// their usual locale.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			AtlasTagAlertEvent alert = new AtlasTagAlertEvent(AtlasAlertEvent.BATTERY_LOW);
			alert.setTagCoords(1.5, 0, 3.14159);
			// Each coordinate gets two decimals with a point, so 3.14159 becomes 3.14 and 0
			// becomes 0.00; plain default formatting under Locale.GERMANY would give 1,50 instead.
			assertEquals("1.50, 0.00, 3.14", alert.getHashMap().get("TagCoords"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void anEventWithoutSubjectsIsPublished() throws Exception {
		SensorEvents events = SensorEvents.create();
		events.setEventType("Shipment");
		events.setSourceId("dock 1");
		events.add(SensorEvent.create());
		Map<String, Object> agents = new HashMap<String, Object>();
		agents.put("WBEAgent", Collections.singletonMap("wbe.location", "local"));
		PropertiesUtility.singleton().setPremisesCache(PropertiesUtility.AGENTPROPSMAP, agents, -1, -1);
		try {
			new WBEBean().publishToWBEEvent(events);
		} finally {
			// Resetting in finally keeps the local location setting from reaching other tests even
			// when publishing throws.
			PropertiesUtility.singleton().setPremisesCache(PropertiesUtility.AGENTPROPSMAP, new HashMap<String, Object>(), -1, -1);
		}
		// Only the arrival of some packet is checked, not its content.
		assertNotNull("no packet on the business events topic", subscriber.receive(10000));
	}

	@Test
	public void mapWithRootNameAndNamespaceNamesTheEvent() throws Exception {
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("Door", "dock 1");
		String packet = new WBEBean().generateWBEXMLMap(fields, "urn:example:shipping", "Shipment");
		// The namespace argument appears as xmlns, and the root name as the connector-bundle name.
		assertTrue(packet, packet.contains("xmlns=\"urn:example:shipping\""));
		assertTrue(packet, packet.contains("<connector-bundle name=\"Shipment\" type=\"event\">"));
		ISensorEvent event = new WBEConverter().toIBMSensorEvent(packet);
		assertEquals("dock 1", ((IBMSensorEventPayload) event.getPayload()).getEventGroup().getStringAttributeValue("Door"));
	}

	@Test
	public void metadataArrayIsPacketedOnceInEachVersion() throws Exception {
		ISensorEvent event = IBMSensorEvent.getInstance("Shipment", new HashMap<String, Object>());
		event.getHeader().setSourceId("dock 1");
		event.getPayloadMetaData().addStringArrayAttribute("readers", new String[] {"r1", "r2"});
		String packet = new WBEBean().generateWBEXMLEvent(event);
		// Splitting on a tag and subtracting one counts its occurrences; one occurrence gives two
		// pieces, so the count is 1.
		assertEquals(packet, 1, packet.split("<IBMSE_PayloadMetaData_WSE_IBMSensorEvent>").length - 1);
		for (String reader : new String[] {"r1", "r2"}) {
			// A length of 2 means this reader's element occurs exactly once, with text on both
			// sides of it.
			assertEquals(packet, 2, packet.split("<IBMSE_PayloadMetaData_WSE_IBMSensorEvent_readers> <readers type=\"String\">" + reader
					+ "</readers> </IBMSE_PayloadMetaData_WSE_IBMSensorEvent_readers>").length);
		}
		Map<String, Object> agents = new HashMap<String, Object>();
		// With wbe.version set to 2.2 the same event is packeted as connector-object and field
		// elements, and the same once-only counts are checked in that form.
		agents.put("WBEAgent", Collections.singletonMap("wbe.version", "2.2"));
		PropertiesUtility.singleton().setPremisesCache(PropertiesUtility.AGENTPROPSMAP, agents, -1, -1);
		packet = new WBEBean().generateWBEXMLEvent(event);
		PropertiesUtility.singleton().setPremisesCache(PropertiesUtility.AGENTPROPSMAP, new HashMap<String, Object>(), -1, -1);
		assertEquals(packet, 1, packet.split("<connector-object name=\"IBMSE_PayloadMetaData_WSE_IBMSensorEvent\">").length - 1);
		for (String reader : new String[] {"r1", "r2"}) {
			assertEquals(packet, 2, packet.split("<connector-object name=\"IBMSE_PayloadMetaData_WSE_IBMSensorEvent_readers\"> <field name=\"readers\" type=\"String\">"
					+ reader + "</field>  </connector-object>").length);
		}
	}
}
