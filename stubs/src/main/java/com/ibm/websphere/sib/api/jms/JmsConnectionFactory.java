/*
 * Stand-in for the service integration bus's JMS connection factory (the bus client may not be
 * used here): an ActiveMQ connection factory whose bus name and provider endpoints
 * ("host:port:chain", the first of a comma-separated list) choose the broker (see
 * com.ibm.mq.jms.LocalBroker). Without endpoints the bus of this server is meant, at the default
 * bootstrap port 7276. The transport chain is kept but not needed; user and password are
 * ActiveMQ's own.
 */
package com.ibm.websphere.sib.api.jms;

import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;

import com.ibm.mq.jms.LocalBroker;

public class JmsConnectionFactory extends ActiveMQConnectionFactory {

	private static final int BOOTSTRAP_PORT = 7276;

	private String busName;
	private String providerEndpoints;
	private String targetTransportChain;

	JmsConnectionFactory() {
		// messages carry whatever the application puts in them, and a receiver gets each message from
		// the queue when it asks, as with the bus client
		setTrustAllPackages(true);
		getPrefetchPolicy().setQueuePrefetch(0);
	}

	public void setBusName(String busName) throws JMSException {
		this.busName = busName;
	}

	public void setProviderEndpoints(String providerEndpoints) throws JMSException {
		this.providerEndpoints = providerEndpoints;
	}

	public void setTargetTransportChain(String targetTransportChain) throws JMSException {
		this.targetTransportChain = targetTransportChain;
	}

	protected ActiveMQConnection createActiveMQConnection(String userName, String password) throws JMSException {
		String host = null;
		int port = BOOTSTRAP_PORT;
		if (providerEndpoints != null && providerEndpoints.trim().length() > 0) {
			// Only the first endpoint is used here; the bus client tries the listed endpoints in
			// turn.
			String[] endpoint = providerEndpoints.split(",")[0].trim().split(":");
			host = endpoint[0];
			if (endpoint.length > 1 && endpoint[1].length() > 0) {
				try {
					port = Integer.parseInt(endpoint[1]);
				}
				catch (NumberFormatException e) {
					throw new JMSException("Invalid provider endpoint: " + providerEndpoints);
				}
			}
		}
		setBrokerURL(LocalBroker.url(host, port, busName));
		return super.createActiveMQConnection(userName, password);
	}
}
