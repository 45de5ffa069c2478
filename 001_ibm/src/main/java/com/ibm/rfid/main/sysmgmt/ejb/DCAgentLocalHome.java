package com.ibm.rfid.main.sysmgmt.ejb;

/**
 * Local home interface for Enterprise Bean: DCAgent
 */
public interface DCAgentLocalHome extends javax.ejb.EJBLocalHome
{
	/**
	 * Local home for the agent entity. Besides create and find-by-key, it offers finders that each
	 * return a Collection of matching agents.
	 */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft 5724-Y62 WebSphere Sensor Events (c) Copyright Examplesoft Inc. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	/**
	 * Creates an instance from a key for Entity Bean: DCAgent
	 */
	public DCAgentLocal create(String agent_name, String agent_pid)
		throws javax.ejb.CreateException;
	/**
	 * Finds an instance using a key for Entity Bean: DCAgent
	 */
	public DCAgentLocal findByPrimaryKey(DCAgentKey primaryKey)
		throws javax.ejb.FinderException;
	
	/**
	 * Returns every agent as a Collection.
	 */
	public java.util.Collection findAllAgents()
			throws javax.ejb.FinderException;
			
  /**
   * Returns the agents whose agent_name matches. A Collection is used because agent_name alone
   * does not identify a single key.
   */
  public java.util.Collection findAllAgentsWithName(String agent_name) 
			throws javax.ejb.FinderException;

	/**
	 * Returns the agents that match the given entity type.
	 */
	public java.util.Collection findAllAgentsWithType(String entityTYpe) 
			throws javax.ejb.FinderException;

	/**
	 * Takes both key fields but still returns a Collection, not a single local object.
	 */
	public java.util.Collection findAllAgentsWithNameAndPid(String agent_name, String agent_pid) 
			throws javax.ejb.FinderException;
	
}
