/*
 * Stand-in for the service integration bus's JMS topic (the bus client may not be used here): a
 * topic in a topic space, which the ActiveMQ session turns into its topic "space.name", so the
 * same name in another space is another topic. Without a space the name stands alone.
 */
package com.ibm.websphere.sib.api.jms;

import javax.jms.JMSException;
import javax.jms.Topic;

public class JmsTopic implements Topic {

	private final String topicName;
	private String topicSpace;

	JmsTopic(String topicName) {
		this.topicName = topicName;
	}

	public void setTopicSpace(String topicSpace) throws JMSException {
		this.topicSpace = topicSpace;
	}

	public String getTopicName() {
		// Joins the topic space to the name, unlike the bus's topic, whose getTopicName gives the
		// name alone.
		return topicSpace == null ? topicName : topicSpace + "." + topicName;
	}
}
