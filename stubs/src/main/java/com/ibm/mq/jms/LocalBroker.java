/*
 * Part of the stand-in for the vendor's MQ and service-bus JMS clients (not part of either API):
 * the queue managers and buses that the code reaches on this machine are embedded ActiveMQ
 * brokers, one per queue manager or bus name, kept in this JVM and reached over vm://. A broker
 * also listens on tcp://127.0.0.1:<port> for the port its clients name, so other programs on this
 * machine reach it; when another program already listens there, the clients go to that one. A
 * remote host is reached at tcp://host:port. With the system property host.jms.tcp=false (the
 * tests) no broker listens on tcp, and the clients of this machine stay in this JVM.
 */
package com.ibm.mq.jms;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import javax.jms.JMSException;

import org.apache.activemq.broker.BrokerService;

public final class LocalBroker {

	private static final String LOOPBACK = "127.0.0.1";
	private static final Map<String, BrokerService> BROKERS = new HashMap<String, BrokerService>();
	/** port -> name of the broker of this JVM that listens on it */
	private static final Map<Integer, String> PORTS = new HashMap<Integer, String>();

	private LocalBroker() {
	}

	/**
	 * @param host host of the queue manager or bus, null for this machine
	 * @param port its port, 0 for none
	 * @param name name of the queue manager or bus
	 * @return the ActiveMQ URL that reaches it
	 */
	public static synchronized String url(String host, int port, String name) throws JMSException {
		if (host != null && host.length() > 0 && !isLocal(host)) {
			return "tcp://" + host + ":" + port;
		}
		if (!Boolean.parseBoolean(System.getProperty("host.jms.tcp", "true"))) {
			port = 0;
		}
		String owner = PORTS.get(port);
		if (owner != null) {
			return "vm://" + owner + "?create=false";
		}
		if (port > 0 && !isFree(port)) {
			return "tcp://" + LOOPBACK + ":" + port;
		}
		String brokerName = (name == null || name.trim().length() == 0) ? "default" : name.trim().replaceAll("[^A-Za-z0-9._-]", "_");
		try {
			BrokerService broker = BROKERS.get(brokerName);
			if (broker == null) {
				broker = new BrokerService();
				broker.setBrokerName(brokerName);
				broker.setPersistent(false);
				broker.setUseJmx(false);
				broker.start();
				BROKERS.put(brokerName, broker);
			}
			if (port > 0) {
				broker.startTransportConnector(broker.addConnector("tcp://" + LOOPBACK + ":" + port));
				PORTS.put(port, brokerName);
			}
		}
		catch (Exception e) {
			JMSException jmsEx = new JMSException("Cannot start the messaging broker " + brokerName + ": " + e.getMessage());
			jmsEx.setLinkedException(e);
			throw jmsEx;
		}
		return "vm://" + brokerName + "?create=false";
	}

	private static boolean isLocal(String host) {
		try {
			InetAddress address = InetAddress.getByName(host);
			return address.isLoopbackAddress() || address.isAnyLocalAddress() || NetworkInterface.getByInetAddress(address) != null;
		}
		catch (IOException e) {
			return false;
		}
	}

	private static boolean isFree(int port) {
		try {
			new ServerSocket(port, 1, InetAddress.getByName(LOOPBACK)).close();
			return true;
		}
		catch (IOException e) {
			return false;
		}
	}
}
