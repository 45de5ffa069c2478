/*
 * Local home for DCControllerAgent entities. create builds one from the four values that make up
 * DCControllerAgentKey, findByPrimaryKey fetches one by that key, and the other finders return
 * collections selected by instance name, agent name or agent pid.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

/**
 * Local home interface for Enterprise Bean: DCControllerAgent
 */
public interface DCControllerAgentLocalHome extends javax.ejb.EJBLocalHome
{
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft 5724-Y62 WebSphere Sensor Events (c) Copyright Examplesoft Inc. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	/**
	 * Creates an instance from a key for Entity Bean: DCControllerAgent
	 */
	public DCControllerAgentLocal create(String agent_name, String agent_pid, String prop_name,String entity_type_instance_name)
		throws javax.ejb.CreateException;
	/**
	 * Finds an instance using a key for Entity Bean: DCControllerAgent
	 */
	public DCControllerAgentLocal findByPrimaryKey(DCControllerAgentKey primaryKey)
		throws javax.ejb.FinderException;

  /**
   * Each collection finder returns a raw java.util.Collection. Under EJB 2.x rules a collection
   * finder with no match returns an empty collection, whereas findByPrimaryKey throws
   * ObjectNotFoundException, a FinderException.
   */
  public java.util.Collection findAllInstances(String entity_type_instance_name)
		throws javax.ejb.FinderException;
  public java.util.Collection findAllforPid(String entity_type_instance_name, String agent_pid)
  	throws javax.ejb.FinderException;
 
 public java.util.Collection findByInstanceName(String entity_type_instance_name)
		throws javax.ejb.FinderException;
 
 public java.util.Collection findByAgentNameAndInstanceNane(String agent_name, String entity_type_instance_name)
throws javax.ejb.FinderException;

	public java.util.Collection findByAgentNameAndPidAndInstanceName(String agent_name, String agent_pid, String entity_type_instance_name)
				throws javax.ejb.FinderException;
}
