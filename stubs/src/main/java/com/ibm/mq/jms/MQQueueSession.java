/*
 * Stand-in for the vendor MQ client's queue session (the client may not be used here): an
 * ActiveMQ session that reads MQ queue URIs (queue://QMGR/NAME?options, queue:///NAME) as the
 * queue NAME and hands out the MQ client's sender and message types.
 */
package com.ibm.mq.jms;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueSender;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQMessageTransformation;
import org.apache.activemq.ActiveMQSession;
import org.apache.activemq.command.SessionId;

import com.ibm.jms.JMSObjectMessage;
import com.ibm.jms.JMSTextMessage;

public class MQQueueSession extends ActiveMQSession {

	private static final String QUEUE_URI = "queue://";

	protected MQQueueSession(ActiveMQConnection connection, SessionId sessionId, int acknowledgeMode, boolean asyncDispatch, boolean sessionAsyncDispatch) throws JMSException {
		super(connection, sessionId, acknowledgeMode, asyncDispatch, sessionAsyncDispatch);
	}

	public Queue createQueue(String queueName) throws JMSException {
		checkClosed();
		String name = queueName;
		if (name.startsWith(QUEUE_URI)) {
			name = name.substring(QUEUE_URI.length());
			name = name.substring(name.indexOf('/') + 1);
			// Options after '?' are dropped here, whereas the MQ client applies them to the queue
			// it makes.
			if (name.indexOf('?') >= 0) {
				name = name.substring(0, name.indexOf('?'));
			}
		}
		return new MQQueue(name);
	}

	public QueueSender createSender(Queue queue) throws JMSException {
		checkClosed();
		return new MQQueueSender(this, ActiveMQMessageTransformation.transformDestination(queue), connection.getSendTimeout());
	}

	public TextMessage createTextMessage(String text) throws JMSException {
		JMSTextMessage message = new JMSTextMessage();
		configureMessage(message);
		message.setText(text);
		return message;
	}

	public ObjectMessage createObjectMessage(Serializable object) throws JMSException {
		JMSObjectMessage message = new JMSObjectMessage();
		configureMessage(message);
		message.setObject(object);
		return message;
	}
}
