/*
 * Holds the two-part primary key (agent_name, agent_pid) that DCAgentHome and DCAgentLocalHome
 * take in findByPrimaryKey, with equality and hashing over both parts so the container can match
 * keys.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

/**
 * Key class for Entity Bean: DCAgent
 */
public class DCAgentKey implements java.io.Serializable
{
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft 5724-Y62 WebSphere Sensor Events (c) Copyright Examplesoft Inc. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
		
	static final long serialVersionUID = 3206093459760846163L;

	public java.lang.String agent_name;
	public java.lang.String agent_pid;
	
	public String getAgent_name()
	{
		return agent_name;
	}
	
	public String getAgent_pid()
	{
		return agent_pid;
	}
	
	public DCAgentKey()
	{
		super();
	}
	
	public DCAgentKey(String pKey1, String pKey2)
	{
		super();
		agent_name = pKey1;
		agent_pid = pKey2;
		
		
	}
	
	public void setAgent_name(String newAgent_name) 
	{
		agent_name = newAgent_name;
		
	}
	
	public void setAgent_pid(String newAgent_pid) 
	{
		agent_pid = newAgent_pid;
	}
	
	/**
	 * Returns true only when both fields match by String.equals; another type or null gives false.
	 * Both fields of this key must be non-null, since this method and hashCode dereference them.
	 */
	public boolean equals(Object otherKey)
	{
		if(otherKey instanceof DCAgentKey)
		{
			DCAgentKey o = (DCAgentKey)otherKey;
			if(agent_name.equals(o.agent_name))
				if(agent_pid.equals(o.agent_pid)) return true;
			return false;
		}
		return false;
	}
	
	public int hashCode()
	{
		return agent_name.hashCode() + agent_pid.hashCode();
	}
}
