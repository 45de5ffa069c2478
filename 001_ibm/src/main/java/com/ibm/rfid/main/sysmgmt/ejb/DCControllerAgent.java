package com.ibm.rfid.main.sysmgmt.ejb;

/**
 * Remote interface for Enterprise Bean: DCControllerAgent
 */
public interface DCControllerAgent extends javax.ejb.EJBObject
{
	/**
	 * Remote view of one property for an agent as applied to a named entity type instance. Its key
	 * has four fields: agent_name, agent_pid, prop_name and entity_type_instance_name.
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
	 * Set accessor for persistent attribute: agent_pid
	 */
	public void setAgent_pid(String newAgent_pid)
		throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: prop_name
	 */
	public void setProp_name(String newProp_name)
	throws java.rmi.RemoteException;

  /**
     * Get accessor for persistent attribute: cardinality
     */
   public String getCardinality()
  throws java.rmi.RemoteException;

  /**
     * Set accessor for persistent attribute: cardinality
     */
   public void setCardinality(String newCardinality)
  throws java.rmi.RemoteException;
    
     /**
     * Get accessor for persistent attribute: isRequired
     */
   public String getIsRequired()
  throws java.rmi.RemoteException;

  /**
     * Set accessor for persistent attribute: isRequired
     */
   public void setIsRequired(String newIsRequired)
  throws java.rmi.RemoteException;
  
		  
   /**
    * Get accessor for persistent attribute: Entity_type_instance_name
    */
   public String getEntity_type_instance_name()
    throws java.rmi.RemoteException;
   
   /**
    * The included flag is a String, just like the required flag.
    */
   public String getIsIncluded()
		    throws java.rmi.RemoteException;
   
   public void setIsIncluded(String newIsIncluded)
		    throws java.rmi.RemoteException;
}
