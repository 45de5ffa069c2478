/*
 * Local home for the agent-property entity. create builds one row from an agent name, pid,
 * property name and value. The finders return rows by key, or as collections filtered by agent
 * name, pid and instance name. Under EJB 2.x rules, a finder that returns a collection gives an
 * empty collection when nothing matches, while findByPrimaryKey throws ObjectNotFoundException.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface DCDeviceLocationAgentLocalHome extends EJBLocalHome {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public DCDeviceLocationAgentLocal create(String agentName, String agentPid, String propName, String propValue) throws CreateException;

	public DCDeviceLocationAgentLocal findByPrimaryKey(DCDeviceLocationAgentKey primaryKey) throws FinderException;

	/**
	 * Returns a raw Collection whose elements are DCDeviceLocationAgentLocal objects and must be
	 * cast.
	 */
	public Collection findAllInstances(String agentName) throws FinderException;

	public Collection findAllDCDeviceLocationAgents() throws FinderException;

	public Collection findAllforPid(String agentName, String agentPid) throws FinderException;

	public Collection findByInstanceName(String agentName) throws FinderException;

	public Collection findByAgentNameAndInstanceName(String agentName, String instanceName) throws FinderException;

	public Collection findByAgentNameAndPidAndInstanceName(String agentName, String agentPid, String instanceName)
			throws FinderException;

}
