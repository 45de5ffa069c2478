/*
 * Opens a JMS queue connection and sends text messages to one queue. Each constructor builds a
 * connection from its own factory type, starts it, and creates a non-transacted auto-acknowledge
 * session, the queue and a sender. send then reuses that sender for every message. A constructor
 * either finishes all these steps or prints the failure's stack trace and rethrows it.
 */
package com.ibm.rfid.premises.adapter.core;

import com.ibm.mq.jms.JMSC;
import com.ibm.mq.jms.MQQueueConnectionFactory;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsQueueConnectionFactory;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.log4j.Logger;

public class JMSClient {
	static final String cpr = 
		"Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";
	private QueueConnection connection = null;
	private QueueSession session = null;
	private Queue queue = null;
	private QueueSender qSender = null;
	private org.apache.log4j.Logger logger = Logger.getLogger(this.getClass());
	
	/**
	 * Connects through a queue manager and a named channel over the client TCP/IP transport.
	 */
	public JMSClient(String hostName, String queueManager, String channel, int port, String queueName) throws Exception {
		try {
			MQQueueConnectionFactory factory = new MQQueueConnectionFactory();
			factory.setHostName(hostName);
            factory.setQueueManager(queueManager);
            factory.setChannel(channel);
            // A failing port setter is logged here, then also printed and rethrown by the outer
            // catch.
            try {
				factory.setPort(port);
			} catch (Exception ex) {
				logger.error("Property 'port' not  set or value isn't an integer");
				throw ex;
			}
            
            factory.setTransportType(JMSC.MQJMS_TP_CLIENT_MQ_TCPIP);
           
            connection = factory.createQueueConnection();
            connection.start();
            session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            queue = session.createQueue(queueName);
            qSender = session.createSender(queue);
        } catch (Exception ex){
        	ex.printStackTrace();
        	throw ex;
        }
	}
	
	public JMSClient(String hostName, String busName, int port, String queueName) throws Exception {
		try {
			JmsQueueConnectionFactory jmsCF = JmsFactoryFactory.getInstance().createQueueConnectionFactory();
			jmsCF.setBusName(busName);
			// The endpoint is host, port and bootstrap chain joined by colons, e.g. localhost and
			// 7276 give "localhost:7276:BootstrapBasicMessaging".
			jmsCF.setProviderEndpoints(hostName + ":" + port + ":BootstrapBasicMessaging");
			connection = jmsCF.createQueueConnection();
	        connection.start();
	        session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
	        queue = session.createQueue(queueName);
	        qSender = session.createSender(queue);	
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
			
		}		
	}
	/**
	 * Wraps the text in a new TextMessage on each call and sends it through the sender the
	 * constructor created.
	 */
	public void send(String message) throws Exception {
		TextMessage textMsg = session.createTextMessage();
        textMsg.setText(message);
        qSender.send(textMsg);
	}
	
	/**
	 * Sends one test message through the bus constructor and prints its progress to standard
	 * output.
	 */
	public static void main(String args[]) throws Exception {
		JMSClient jmsClient = new JMSClient("localhost", "BeanBus", 7276, "BeanQ");
		System.out.println("Connected.");
		jmsClient.send("<TESTING>for the first time my Bean is working</TESTING>");
		System.out.println("Message sent. Terminated.");
	}
	
}
