/*
 * Stand-in for the vendor MQ client's queue (the client may not be used here): a queue name that
 * the ActiveMQ session turns into its own queue when it sends or receives.
 */
package com.ibm.mq.jms;

import javax.jms.Queue;

public class MQQueue implements Queue {

	private final String queueName;

	public MQQueue(String queueName) {
		this.queueName = queueName;
	}

	public String getQueueName() {
		return queueName;
	}
}
