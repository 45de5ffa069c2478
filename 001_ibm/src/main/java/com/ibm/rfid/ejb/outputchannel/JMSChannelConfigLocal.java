/*
 * Adds a connection factory name and a queue name, both plain Strings, to the inherited
 * description and transform.
 */
package com.ibm.rfid.ejb.outputchannel;

public interface JMSChannelConfigLocal extends
		BaseChannelConfigLocal {
	
	final public String COPYRIGHT = 
		"Licensed Materials - Property of IBM " +
		"5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2003, 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";
	
	public String getConnectionFactory();

	public void setConnectionFactory(String value);

	/**
	 * getQueue has the same name and signature as MQChannelConfigLocal.getQueue, but the two
	 * interfaces share only their base.
	 */
	public String getQueue();

	public void setQueue(String value);

}
