/*
 * Home for HTTP channel configs. It extends EJBLocalHome directly, not BaseChannelConfigLocalHome,
 * so its create and finders return HttpChannelConfigLocal.
 */
package com.ibm.rfid.ejb.outputchannel;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface HttpChannelConfigLocalHome extends
		EJBLocalHome {
	final public String COPYRIGHT = 
		"Licensed Materials - Property of IBM " +
		"5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2003, 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

	public HttpChannelConfigLocal create(String channelId)
			throws CreateException;

	/**
	 * No match raises ObjectNotFoundException, a FinderException subclass.
	 */
	public HttpChannelConfigLocal findByPrimaryKey(String primaryKey)
			throws FinderException;

	/**
	 * Returns an empty collection, not null, when no HTTP configs exist.
	 */
	public Collection findAllHttpChannelConfigs() throws FinderException;

}
