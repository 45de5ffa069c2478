/*
 * Local home for e-mail channel configuration beans, keyed by the JNDI session name string. create
 * makes a new bean for a given key, findByPrimaryKey looks one up, and the all-configurations
 * finder returns its matches as a raw Collection.
 */
package com.ibm.rfid.ejb.outputchannel.session;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface EMailChannelConfigLocalHome extends EJBLocalHome {
	public EMailChannelConfigLocal create(String jndiSession) throws CreateException;
	public EMailChannelConfigLocal findByPrimaryKey(String jndiSession) throws FinderException;
	public Collection findAllEMailChannelConfigs() throws FinderException;

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) " +
	"Copyright IBM Corp. 2003, 2009  All rights reserved. US Government " +
	"Users Restricted Rights - Use, duplication or disclosure restricted " + 
	"by GSA ADP Schedule Contract with IBM Corp.";

}
