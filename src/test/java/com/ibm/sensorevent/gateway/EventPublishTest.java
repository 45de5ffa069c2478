/*
 * Exercises the sensor event gateway end to end against a started server and a test database.
 * Setup opens one topic connection to the sensor event bus, which both tests share. Each test
 * subscribes first, then publishes through the server's port, then waits up to 10 s for the
 * message on the subscribed topic.
 */
package com.ibm.sensorevent.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.rfid.premises.adapter.core.WebServicesReportSender;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsTopic;
import com.ibm.websphere.sib.api.jms.JmsTopicConnectionFactory;

import host.Server;

import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The sensor event gateway's publish service as the started server publishes it: what the device
 * adapter reports over the web service arrives on the sensor event bus.
 */
public class EventPublishTest {

	private static Server server;

	private static TopicConnection bus;

	@BeforeClass
	public static void start() throws Exception {
		// The database has to be running first, because the server is started against its name.
		TestDatabase.start();
		server = Server.start(0, TestDatabase.NAME);
		JmsTopicConnectionFactory factory = JmsFactoryFactory.getInstance().createTopicConnectionFactory();
		factory.setBusName(SIBusPublisher.IBMSENSOREVENT_BUS_NAME);
		bus = factory.createTopicConnection();
		// A JMS connection delivers nothing to its subscribers until it is started.
		bus.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		bus.close();
		server.stop();
	}

	/**
	 * Each call opens its own non-transacted, auto-acknowledged session, and the topic is looked
	 * up in the sensor event topic space.
	 */
	private static TopicSubscriber subscribe(String topicName) throws Exception {
		TopicSession session = bus.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
		JmsTopic topic = JmsFactoryFactory.getInstance().createTopic(topicName);
		topic.setTopicSpace(SIBusPublisher.IBMSENSOREVENT_TOPIC_SPACE_NAME);
		return session.createSubscriber(topic);
	}

	/** A location event the adapter sends through its web-service sender is published on ibmse/controller/event type. */
	@Test
	public void adapterReportArrivesOnItsTopic() throws Exception {
		// The subscriber is non-durable, so it has to exist before the send, or the message is
		// lost.
		TopicSubscriber subscriber = subscribe("ibmse/7/rtls/report/location");
		LASLocationEvent event = new LASLocationEvent();
		event.setControllerID("7");
		event.setEventTime(System.currentTimeMillis());
		event.setTagID("WP1");
		event.setX(4.5);
		new WebServicesReportSender("127.0.0.1", server.port()).send("WP1", event.lasEvent2CBE());

		// Returns null after 10000 ms of silence, which the next assert reports.
		Message message = subscriber.receive(10000);
		assertNotNull("nothing on the event's topic", message);
		ISensorEvent published = (ISensorEvent) ((ObjectMessage) message).getObject();
		assertEquals("rtls/report/location", published.getHeader().getEventType());
		LASLocationEvent received = new LASLocationEvent(published);
		assertEquals("WP1", received.getTagID());
		assertEquals(4.5, received.getX(), 0);
		// The source id matches the controller ID "7" that also forms the topic's second segment.
		assertEquals("7", message.getStringProperty("ibmse_sourceid"));
	}

	/** Text that is not a sensor event goes as it is to the topic given; no text answers -1. */
	@Test
	public void otherTextIsPublishedOnTheTopicGiven() throws Exception {
		TopicSubscriber subscriber = subscribe("ibmse/dock/door");
		EventPublishProxy client = new EventPublishProxy();
		// With JNDI off, the proxy calls the endpoint URL set below directly.
		client.useJNDI(false);
		client.setEndpoint("http://127.0.0.1:" + server.port() + "/ibmse/services/EventPublish");
		// 0 means published; the topic "/dock/door" arrives as "ibmse/dock/door".
		assertEquals(0, client.sensoreventPublish("door/open", "/dock/door", "door 3 open"));

		TextMessage message = (TextMessage) subscriber.receive(10000);
		assertNotNull("nothing on the topic", message);
		assertEquals("door 3 open", message.getText());
		assertEquals(-1, client.publish(""));
	}
}
