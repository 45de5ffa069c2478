package com.ibm.rfid.main.sysmgmt.ejb;

/**
 * Home interface for Enterprise Bean: DCAgent
 */
public interface DCAgentHome extends javax.ejb.EJBHome
{
	/**
	 * Remote home for the agent entity. create takes exactly the two key fields, agent_name and
	 * agent_pid, and findByPrimaryKey looks an instance up by a DCAgentKey built from those same
	 * two values.
	 */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft 5724-Y62 WebSphere Sensor Events (c) Copyright Examplesoft Inc. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	
	/**
	 * Creates an instance from a key for Entity Bean: DCAgent
	 */
	public DCAgent create(String agent_name, String agent_pid)
		throws javax.ejb.CreateException, java.rmi.RemoteException;
	/**
	 * Finds an instance using a key for Entity Bean: DCAgent
	 */
	public DCAgent findByPrimaryKey(DCAgentKey primaryKey)
		throws javax.ejb.FinderException, java.rmi.RemoteException;
}
