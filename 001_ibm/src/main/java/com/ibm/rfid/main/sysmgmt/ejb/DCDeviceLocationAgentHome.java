package com.ibm.rfid.main.sysmgmt.ejb;

/**
 * Home interface for Enterprise Bean: DCDeviceLocationAgent
 */
public interface DCDeviceLocationAgentHome extends javax.ejb.EJBHome
{
	/**
	 * Remote home for device location agent rows. create takes the four key fields in the same
	 * order as DCDeviceLocationAgentKey.
	 */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft 5724-Y62 WebSphere Sensor Events (c) Copyright Examplesoft Inc. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	/**
	 * Creates an instance from a key for Entity Bean: DCDeviceLocationAgent
	 */
	public DCDeviceLocationAgent create(String agent_name, String agent_pid, String prop_name, String entity_type_instance_name)
		throws javax.ejb.CreateException, java.rmi.RemoteException;
	/**
	 * Finds an instance using a key for Entity Bean: DCDeviceLocationAgent
	 */
	public DCDeviceLocationAgent findByPrimaryKey(DCDeviceLocationAgentKey primaryKey)
		throws javax.ejb.FinderException, java.rmi.RemoteException;
}
