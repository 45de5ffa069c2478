/*
 * Shared local view of an output-channel configuration: a description and an XSL transform string.
 * The HTTP, JMS queue, JMS topic and MQ channel interfaces all inherit these two fields.
 */
package com.ibm.rfid.ejb.outputchannel;

import javax.ejb.EJBLocalObject;

public interface BaseChannelConfigLocal extends EJBLocalObject {
	
	final public String COPYRIGHT = 
		"Licensed Materials - Property of IBM " +
		"5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2003, 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

	public String getDescription();

	public void setDescription(String value);

	public String getXslTransform();

	public void setXslTransform(String value);
}
