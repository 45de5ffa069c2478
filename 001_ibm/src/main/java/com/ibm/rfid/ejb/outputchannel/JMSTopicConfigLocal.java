/*
 * Adds a topic factory name and a topic name to the inherited base channel fields, in the same
 * shape as the JMS queue variant.
 */
package com.ibm.rfid.ejb.outputchannel;

public interface JMSTopicConfigLocal extends
		BaseChannelConfigLocal {
	
	final public String COPYRIGHT = 
		"Licensed Materials - Property of IBM " +
		"5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2003, 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

	public String getTopicFactory();

	public void setTopicFactory(String value);

	/**
	 * The topic is stored as a plain String name, not as a JMS Topic object.
	 */
	public String getTopic();

	public void setTopic(String value);

}
