/*
 * Adds queue manager, queue, channel, host name, port, user id and password to the inherited base
 * channel fields. All of them are Strings.
 */
package com.ibm.rfid.ejb.outputchannel;

public interface MQChannelConfigLocal extends
		BaseChannelConfigLocal {
	
	final public String COPYRIGHT = 
		"Licensed Materials - Property of IBM " +
		"5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2003, 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

	public String getQmanager();

	public void setQmanager(String value);

	public String getQueue();

	public void setQueue(String value);

	public String getChannel();

	public void setChannel(String value);

	public String getHostname();

	public void setHostname(String value);

	/**
	 * The port is a String, so this interface does no numeric parsing or range check on it.
	 */
	public String getPort();

	public void setPort(String value);

	public String getUid();

	public void setUid(String value);

	/**
	 * Like the other fields, the password is read and written as a plain String property.
	 */
	public String getPwd();

	public void setPwd(String value);

}
