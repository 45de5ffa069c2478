package com.ibm.rfid.main.sysmgmt.ejb;

/**
 * Local interface for Enterprise Bean: DCAgent
 */
public interface DCAgentLocal extends javax.ejb.EJBLocalObject
{
	/**
	 * Local view of the agent entity, with no RemoteException on its methods. It also exposes the
	 * relationships to its property collection and to its entity type, which are not on the remote
	 * interface.
	 */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft 5724-Y62 WebSphere Sensor Events (c) Copyright Examplesoft Inc. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	/**
	 * Get accessor for persistent attribute: agent_name
	 */
	public String getAgent_name();
	/**
	 * Set accessor for persistent attribute: agent_name
	 */
	public void setAgent_name(String newAgent_name);
	/**
	 * Get accessor for persistent attribute: agent_pid
	 */
	public String getAgent_pid();
	/**
	 * Set accessor for persistent attribute: agent_pid
	 */
	public void setAgent_pid(String newAgent_pid);

	/**
	 * Get accessor for persistent attribute: entity_type_name
	 */
	public String getEntity_type_name();
	/**
	 * Set accessor for persistent attribute: entity_type_name
	 */
	public void setEntity_type_name(String newEntity_type_name);

	/**
	 * Get accessor for persistent attribute: bundle_name
	 */
	public String getBundle_name();
	/**
	 * Set accessor for persistent attribute: bundle_name
	 */
	public void setBundle_name(String newBundle_name);
	
	/**
	 * Get accessor for persistent attribute: bundle_version
	 */
	public String getBundle_version();
	/**
	 * Set accessor for persistent attribute: bundle_version
	 */
	public void setBundle_version(String newBundle_version);

	/**
	 * Get accessor for persistent attribute: description
	 */
	public String getDescription();
	/**
	 * Set accessor for persistent attribute: description
	 */
	public void setDescription(String newDescription);

	/**
	 * Get accessor for persistent attribute: is_factory_pid
	 */
	public String getIs_factory_pid();
	/**
	 * Set accessor for persistent attribute: is_factory_pid
	 */
	public void setIs_factory_pid(String newIs_factory_pid);
	/**
	 * Get accessor for collection of dependant attribute: dcagentprop
	 */
	public java.util.Collection getDcagentprop();
	/**
	 * Set accessor for collection of dependant attribute: dcagentprop
	 */
	public void setDcagentprop(java.util.Collection newDcagentprop);
	/**
	 * Get accessor for dependant attribute: entitytype
	 */
	public EntityTypeLocal getEntitytype();
	/**
	 * Set accessor for dependant attribute: entitytype
	 */
	public void setEntitytype(EntityTypeLocal newEntitytype);
	/**
	 * Get accessor for persistent attribute: status
	 */
	public int getStatus();
	/**
	 * Set accessor for persistent attribute: status
	 */
	public void setStatus(int newStatus);
}
