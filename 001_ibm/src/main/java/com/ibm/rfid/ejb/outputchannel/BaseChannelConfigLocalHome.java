/*
 * Creates and finds base channel configurations keyed by a channel id string. The Collection
 * finder lists all of them.
 */
package com.ibm.rfid.ejb.outputchannel;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface BaseChannelConfigLocalHome extends EJBLocalHome {
	
	final public String COPYRIGHT = 
		"Licensed Materials - Property of IBM " +
		"5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2003, 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * create takes a parameter named channelId and findByPrimaryKey one named primaryKey, but both
	 * are the same String key type.
	 */
	public BaseChannelConfigLocal create(String channelId)
			throws CreateException;

	public BaseChannelConfigLocal findByPrimaryKey(String primaryKey)
			throws FinderException;

	/**
	 * Returns an empty raw Collection when no channels exist; callers cast the elements to
	 * BaseChannelConfigLocal.
	 */
	public Collection findAllChannels() throws FinderException;
}
