package com.ibm.rfid.main.sysmgmt.ejb;

/**
 * Remote interface for Enterprise Bean: DCAgentProp
 */
public interface DCAgentProp extends javax.ejb.EJBObject
{
	/**
	 * Remote view of one named property that belongs to an agent. Its key is agent_name, agent_pid
	 * and prop_name.
	 */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft 5724-Y62 WebSphere Sensor Events (c) Copyright Examplesoft Inc. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	/**
	 * Get accessor for persistent attribute: agent_name
	 */
	public String getAgent_name()
		throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: agent_name
	 */
	public void setAgent_name(String newAgent_name)
		throws java.rmi.RemoteException;
	/**
	 * Get accessor for persistent attribute: agent_pid
	 */
	public String getAgent_pid()
		throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: agent_pid
	 */
	public void setAgent_pid(String newAgent_pid)
		throws java.rmi.RemoteException;
	/**
	 * Get accessor for persistent attribute: prop_name
	 */
	public String getProp_name()
		throws java.rmi.RemoteException;
	/**
	 * Get accessor for persistent attribute: prop_value
	 */
	public String getProp_value()
		throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: prop_value
	 */
	public void setProp_value(String newProp_value)
		throws java.rmi.RemoteException;
	/**
	 * Get accessor for persistent attribute: prop_type
	 */
	public String getProp_type()
		throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: prop_type
	 */
	public void setProp_type(String newProp_type)
		throws java.rmi.RemoteException;
	/**
	 * Get accessor for persistent attribute: prop_description
	 */
	public String getProp_description()
		throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: prop_description
	 */
	public void setProp_description(String newProp_description)
		throws java.rmi.RemoteException;    
  
  /**
   * Changes prop_name, which is part of this bean's key.
   */
  public void setProp_name(String newProp_name)
  throws java.rmi.RemoteException;
  
  /**
   * Cardinality, required and included flags are stored as Strings, not as numbers or booleans.
   */
  public String getCardinality()
  throws java.rmi.RemoteException;
  
  public void setCardinality(String newCardinality)
  throws java.rmi.RemoteException;
    
  public String getIsRequired()
  throws java.rmi.RemoteException;
  
  public void setIsRequired(String newIsRequired)
  throws java.rmi.RemoteException;

  public String getIsIncluded()
		  throws java.rmi.RemoteException;
  
  public void setIsIncluded(String newIsIncluded)
		  throws java.rmi.RemoteException;
	
}
