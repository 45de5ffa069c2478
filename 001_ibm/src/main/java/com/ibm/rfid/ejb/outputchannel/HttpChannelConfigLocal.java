/*
 * Adds a URL to the description and XSL transform inherited from BaseChannelConfigLocal.
 */
package com.ibm.rfid.ejb.outputchannel;

public interface HttpChannelConfigLocal extends
		BaseChannelConfigLocal {
	final public String COPYRIGHT = 
		"Licensed Materials - Property of IBM " +
		"5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2003, 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

	public String getUrl();

	public void setUrl(String value);

}
