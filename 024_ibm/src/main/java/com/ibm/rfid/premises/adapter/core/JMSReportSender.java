/*
 * Opens a point-to-point JMS queue and sends report payloads to it, either as text messages or as
 * object messages. One constructor connects as a remote MQ client over TCP through a queue manager
 * and channel. The other connects to a messaging bus through a provider endpoint. Both
 * constructors run the same steps: connect, start, open a session, resolve the queue and create a
 * sender. Every later send reuses that one session and sender, and close releases them.
 */
package com.ibm.rfid.premises.adapter.core;

import com.ibm.mq.jms.JMSC;
import com.ibm.mq.jms.MQQueueConnectionFactory;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsQueueConnectionFactory;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.log4j.Logger;

public class JMSReportSender implements IReportSender {
	
	static final String cpr = 
		"Licensed Materials - Property of IBM\r\n" +
		"\r\n" +
		"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"IBM Corp.\r\n";
	
	
	/**
	 * Connection, session, queue and sender are created once in a constructor and shared by every
	 * send; close releases them.
	 */
	private QueueConnection	connection	= null;
	private QueueSession	session		= null;
	private Queue			queue		= null;
	private QueueSender		qSender		= null;
	private Logger			logger		= Logger.getLogger(getClass());

	public JMSReportSender(String hostName, String queueManager, String channel, int port, String queueName, String user, String password) throws CommunicationException {

		try {
			// Create a connection factory
			MQQueueConnectionFactory factory = new MQQueueConnectionFactory();

			// Set the properties
			factory.setHostName(hostName);
			factory.setQueueManager(queueManager);
			factory.setChannel(channel);
			// A bad port is logged here and rethrown, then caught by the general catch below and
			// replaced by CommunicationException.
			try {
				factory.setPort(port);
			}
			catch (Exception e) {
				logger.error("Property 'port' not  set or value isn't an integer");
				throw e;
			}
			// Client TCP transport makes the factory reach the queue manager over the network at
			// hostName:port through the named channel.
			factory.setTransportType(JMSC.MQJMS_TP_CLIENT_MQ_TCPIP);

			// Create JMS objects
			if (user == null) {
				// A null user connects with the default identity; otherwise user and password are
				// passed as given.
				connection = factory.createQueueConnection();
			}
			else {
				connection = factory.createQueueConnection(user, password);
			}

			connection.start();

			// false means not transacted, so each send takes effect at once with no commit.
			session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			queue = session.createQueue(queueName);
			qSender = session.createSender(queue);

		}
		catch (JMSException jmsex) {
			logger.error(
					"JMSException: "
							+ jmsex.getMessage()
							+ "; error code = "
							+ jmsex.getErrorCode());

			// The linked exception holds the provider's own error detail, which the JMS message
			// alone may not show.
			if (jmsex.getLinkedException() != null) {
				logger.error(jmsex.getLinkedException().getMessage());
			}
			throw new CommunicationException();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw new CommunicationException();
		}
	}
	
	public JMSReportSender(String hostName, String busName, int port, String queueName) throws CommunicationException {

		try {
			 JmsQueueConnectionFactory jmsCF = JmsFactoryFactory.getInstance().createQueueConnectionFactory();
			 jmsCF.setBusName(busName);
			 // The endpoint string has the form host:port:chain, for example
			 // "localhost:7276:BootstrapBasicMessaging".
			 jmsCF.setProviderEndpoints(hostName+":"+port+":BootstrapBasicMessaging");
			 
			 
			// Create JMS objects
			connection = jmsCF.createQueueConnection();
			connection.start();
			session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
			queue = session.createQueue(queueName);
			qSender = session.createSender(queue);
			 

		}
		catch (JMSException jmse) {
			// Only JMSException is mapped to CommunicationException here; runtime exceptions from
			// the factory reach the caller unchanged.
			jmse.printStackTrace();
			throw new CommunicationException();
		}

	}

	/**
	 * The id is not placed on the message; only the text body is sent.
	 */
	public void send(String id, String message) throws Exception {
		TextMessage textMsg = session.createTextMessage();
		textMsg.setText(message);
		qSender.send(textMsg);
	}
	
	public void send(String id, Serializable obj) throws Exception {
		ObjectMessage objMsg = session.createObjectMessage();
		objMsg.setObject(obj);
		qSender.send(objMsg);
	}

	public static void main(String[] args) throws Exception {

		// Connects with no credentials, sends one text message and exits without calling close.
		JMSReportSender jmsClient = new JMSReportSender("localhost", "QM_b99t74hf", "SYSTEM.DEF.SVRCONN", 1414, "TOWASQ", null, null);
		System.out.println("Connected.");
		jmsClient.send("00000007", "<TESTING>for the SECOND time my Bean is working</TESTING>");
		System.out.println("Message sent. Terminated.");

	}
	
	/**
	 * Closes sender, session and connection in that order; if one close throws, the later ones are
	 * skipped and only a warning is logged.
	 */
	public void close() {
		try {
			logger.debug("Closing JMSQueueClient...");
			qSender.close();
			session.close();
			connection.close();
			logger.debug("JMSQueueClient closed properly.");
		}
		catch (JMSException e) {
			logger.warn("Could not close JMSQueue connection: " + e.getLocalizedMessage());
		}
	}

}
