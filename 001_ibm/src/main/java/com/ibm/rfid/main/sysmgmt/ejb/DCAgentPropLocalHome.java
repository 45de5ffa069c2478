package com.ibm.rfid.main.sysmgmt.ejb;

/**
 * Local home interface for Enterprise Bean: DCAgentProp
 */

public interface DCAgentPropLocalHome 
extends javax.ejb.EJBLocalHome
{
	/**
	 * Local home for agent properties, with finders that return Collections.
	 */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft 5724-Y62 WebSphere Sensor Events (c) Copyright Examplesoft Inc. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	/**
	 * Creates an instance from a key for Entity Bean: DCAgentProp
	 */
	public DCAgentPropLocal create(String agent_name, String agent_pid,  String prop_name)
	throws javax.ejb.CreateException;
	/**
	 * Finds an instance using a key for Entity Bean: DCAgentProp
	 */
	public DCAgentPropLocal findByPrimaryKey(DCAgentPropKey primaryKey)
	throws javax.ejb.FinderException;

  /**
   * Returns the properties of one agent, identified by both of its key fields.
   */
  public java.util.Collection findAllAgentProps(String agent_name, String agent_pid)
  throws javax.ejb.FinderException;
  
  /**
   * Returns the properties of every agent that shares agent_name, across all pids.
   */
  public java.util.Collection findByAgentName(String agent_name)
  throws javax.ejb.FinderException;
 
}
