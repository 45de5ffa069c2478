package com.ibm.rfid.main.sysmgmt.ejb;

/**
 * Remote interface for Enterprise Bean: DCAgent
 */
public interface DCAgent extends javax.ejb.EJBObject
{
	/**
	 * Remote view of the agent entity, where every accessor may throw RemoteException. The key
	 * fields agent_name and agent_pid can be set here like any other attribute, and status is the
	 * only attribute held as an int rather than a String.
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
	 * Get accessor for persistent attribute: entity_type_name
	 */
	public String getEntity_type_name()
		throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: entity_type_name
	 */
	public void setEntity_type_name(String newEntity_type_name)
		throws java.rmi.RemoteException;
		
	/**
	 * Get accessor for persistent attribute: bundle_name
	 */
	public String getBundle_name()
		throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: bundle_name
	 */
	public void setBundle_name(String newBundle_name)
		throws java.rmi.RemoteException;
	
	/**
	 * Get accessor for persistent attribute: bundle_version
	 */
	public String getBundle_version()
		throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: bundle_version
	 */
	public void setBundle_version(String newBundle_version)
		throws java.rmi.RemoteException;

	/**
	 * Get accessor for persistent attribute: description
	 */
	public String getDescription()
		throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: description
	 */
	public void setDescription(String newDescription)
		throws java.rmi.RemoteException;

	/**
	 * Get accessor for persistent attribute: is_factory_pid
	 */
	public String getIs_factory_pid()
		throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: is_factory_pid
	 */
	public void setIs_factory_pid(String newIs_factory_pid)
		throws java.rmi.RemoteException;

	/**
	 * Get accessor for persistent attribute: status
	 */
	public int getStatus()
		throws java.rmi.RemoteException;
	/**
	 * Set accessor for persistent attribute: status
	 */
	public void setStatus(int newStatus)
		throws java.rmi.RemoteException;
}
