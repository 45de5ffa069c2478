/*
 * Stand-in for the service integration bus's JMS queue (the bus client may not be used here): a
 * queue name that the ActiveMQ session turns into its own queue.
 */
package com.ibm.websphere.sib.api.jms;

import javax.jms.Queue;

public class JmsQueue implements Queue {

	private final String queueName;

	JmsQueue(String queueName) {
		this.queueName = queueName;
	}

	public String getQueueName() {
		return queueName;
	}
}
