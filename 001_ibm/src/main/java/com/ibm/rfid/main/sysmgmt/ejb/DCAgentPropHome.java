package com.ibm.rfid.main.sysmgmt.ejb;

/**
 * Home interface for Enterprise Bean: DCAgentProp
 */
public interface DCAgentPropHome extends javax.ejb.EJBHome
{
	/**
	 * Remote home for agent properties. create takes all three key fields, in the same order as
	 * the DCAgentPropKey constructor.
	 */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft 5724-Y62 WebSphere Sensor Events (c) Copyright Examplesoft Inc. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	/**
	 * Creates an instance from a key for Entity Bean: DCAgentProp
	 */
	public DCAgentProp create(String agent_name, String agent_pid,  String prop_name)
		throws javax.ejb.CreateException, java.rmi.RemoteException;
	/**
	 * Finds an instance using a key for Entity Bean: DCAgentProp
	 */
	public DCAgentProp findByPrimaryKey(DCAgentPropKey primaryKey)
		throws javax.ejb.FinderException, java.rmi.RemoteException;
}
