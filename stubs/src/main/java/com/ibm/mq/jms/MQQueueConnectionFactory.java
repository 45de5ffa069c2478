/*
 * Stand-in for the vendor MQ client's queue connection factory (the client may not be used here):
 * an ActiveMQ connection factory whose host, port, queue manager and transport type choose the
 * broker (see LocalBroker). A bindings connection, or a client one to this machine, goes to the
 * embedded broker named after the queue manager; channel and CCSID are kept but not needed.
 */
package com.ibm.mq.jms;

import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.management.JMSStatsImpl;
import org.apache.activemq.transport.Transport;

public class MQQueueConnectionFactory extends ActiveMQConnectionFactory {

	private String hostName = "localhost";
	private int port = 1414;
	private String queueManager = "";
	private String channel;
	private int transportType = JMSC.MQJMS_TP_BINDINGS_MQ;
	private int ccsid;

	public MQQueueConnectionFactory() {
		// messages carry whatever the application puts in them, and a receiver gets each message from
		// the queue when it asks (receiveNoWait sees what is queued), as with the MQ client
		setTrustAllPackages(true);
		getPrefetchPolicy().setQueuePrefetch(0);
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setQueueManager(String queueManager) {
		this.queueManager = queueManager;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setTransportType(int transportType) {
		this.transportType = transportType;
	}

	public void setCCSID(int ccsid) {
		this.ccsid = ccsid;
	}

	protected ActiveMQConnection createActiveMQConnection(String userName, String password) throws JMSException {
		String host = transportType == JMSC.MQJMS_TP_CLIENT_MQ_TCPIP ? hostName : null;
		setBrokerURL(LocalBroker.url(host, port, queueManager));
		return super.createActiveMQConnection(userName, password);
	}

	protected ActiveMQConnection createActiveMQConnection(Transport transport, JMSStatsImpl stats) throws Exception {
		return new MQQueueConnection(transport, getClientIdGenerator(), getConnectionIdGenerator(), stats);
	}
}
