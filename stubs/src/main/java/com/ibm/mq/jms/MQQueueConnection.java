/*
 * Stand-in for the vendor MQ client's queue connection (the client may not be used here): an
 * ActiveMQ connection whose queue sessions are MQQueueSessions.
 */
package com.ibm.mq.jms;

import javax.jms.JMSException;
import javax.jms.QueueSession;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.management.JMSStatsImpl;
import org.apache.activemq.transport.Transport;
import org.apache.activemq.util.IdGenerator;

public class MQQueueConnection extends ActiveMQConnection {

	protected MQQueueConnection(Transport transport, IdGenerator clientIdGenerator, IdGenerator connectionIdGenerator, JMSStatsImpl stats) throws Exception {
		super(transport, clientIdGenerator, connectionIdGenerator, stats);
	}

	public QueueSession createQueueSession(boolean transacted, int acknowledgeMode) throws JMSException {
		checkClosedOrFailed();
		ensureConnectionInfoSent();
		return new MQQueueSession(this, getNextSessionId(), transacted ? Session.SESSION_TRANSACTED : acknowledgeMode, isDispatchAsync(), isAlwaysSessionAsync());
	}
}
