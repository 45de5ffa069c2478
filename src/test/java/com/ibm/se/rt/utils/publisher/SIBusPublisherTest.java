/*
 * Subscribes to topic test/tagread on the bus and topic space named by SIBusPublisher's constants,
 * then publishes through SIBusPublisher and receives the message. The subscriber is created and
 * the connection is started before publish is called, because a non-durable JMS subscriber only
 * gets messages published while it exists.
 */
package com.ibm.se.rt.utils.publisher;

import java.util.HashMap;
import java.util.Map;

import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import junit.framework.TestCase;

import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsTopic;
import com.ibm.websphere.sib.api.jms.JmsTopicConnectionFactory;

/**
 * Publishing to the sensor event bus: a subscriber to a topic of the sensor event topic space
 * receives what the publisher puts there, with its message properties.
 */
public class SIBusPublisherTest extends TestCase {

	public void testTextPublishedToTopicReachesSubscriber() throws Exception {
		JmsTopicConnectionFactory factory = JmsFactoryFactory.getInstance().createTopicConnectionFactory();
		factory.setBusName(SIBusPublisher.IBMSENSOREVENT_BUS_NAME);
		TopicConnection connection = factory.createTopicConnection();
		try {
			TopicSession session = connection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
			JmsTopic topic = JmsFactoryFactory.getInstance().createTopic("test/tagread");
			topic.setTopicSpace(SIBusPublisher.IBMSENSOREVENT_TOPIC_SPACE_NAME);
			TopicSubscriber subscriber = session.createSubscriber(topic);
			connection.start();

			Map<String, Object> properties = new HashMap<String, Object>();
			properties.put("ibmse", "tagread");
			properties.put("ibmse_priority", Integer.valueOf(2));
			// The publisher reports success by returning 0.
			assertEquals(0, SIBusPublisher.getInstance().publish("test/tagread", "<event id='1'/>", properties));

			// Waits at most 5000 ms. On timeout receive returns null, and assertNotNull then
			// fails.
			TextMessage message = (TextMessage) subscriber.receive(5000);
			assertNotNull(message);
			assertEquals("<event id='1'/>", message.getText());
			assertEquals("tagread", message.getStringProperty("ibmse"));
			// The Integer property set before publishing is read back as an int.
			assertEquals(2, message.getIntProperty("ibmse_priority"));
		}
		finally {
			// Closing the connection also closes the session and subscriber created from it, and
			// this runs even when an assertion fails.
			connection.close();
		}
	}
}
