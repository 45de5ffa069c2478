/*
 * Stand-in for the service integration bus's JMS factory (the bus client may not be used here):
 * makes the bus connection factories, queues and topics, which hand on to ActiveMQ.
 */
package com.ibm.websphere.sib.api.jms;

import javax.jms.JMSException;

public class JmsFactoryFactory {

	private static final JmsFactoryFactory INSTANCE = new JmsFactoryFactory();

	public static JmsFactoryFactory getInstance() throws JMSException {
		return INSTANCE;
	}

	public JmsQueueConnectionFactory createQueueConnectionFactory() throws JMSException {
		return new JmsQueueConnectionFactory();
	}

	public JmsTopicConnectionFactory createTopicConnectionFactory() throws JMSException {
		return new JmsTopicConnectionFactory();
	}

	public JmsQueue createQueue(String name) throws JMSException {
		return new JmsQueue(name);
	}

	public JmsTopic createTopic(String name) throws JMSException {
		return new JmsTopic(name);
	}
}
