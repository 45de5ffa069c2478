/*
 * Holds the three-part primary key (agent_name, agent_pid, prop_name) used by findByPrimaryKey on
 * DCAgentPropHome and DCAgentPropLocalHome, comparing and hashing all three parts so that keys
 * equals accepts hash alike.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

/**
 * Key class for Entity Bean: DCAgentProp
 */
public class DCAgentPropKey implements java.io.Serializable
{
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft 5724-Y62 WebSphere Sensor Events (c) Copyright Examplesoft Inc. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	
	static final long serialVersionUID = 3206093459760846163L;

	public java.lang.String agent_name;
	public java.lang.String agent_pid;
  public java.lang.String prop_name;
	
	public String getAgent_name()
	{
		return agent_name;
	}
	
	public String getAgent_pid()
	{
		return agent_pid;
	}
	
	public DCAgentPropKey()
	{
		super();
	}
	
	public DCAgentPropKey(String pKey1, String pKey2, String pKey3)
	{
		super();
		agent_name = pKey1;
		agent_pid = pKey2;
    prop_name = pKey3;
		
	}
	
	public void setAgent_name(String newAgent_name) 
	{
		agent_name = newAgent_name;
		
	}
	
	public void setAgent_pid(String newAgent_pid) 
	{
		agent_pid = newAgent_pid;
	}
  
  public String getProp_name()
  {
    return prop_name;
  }
  
  public void setProp_name(String prop_name)
  {
    this.prop_name = prop_name;
  }
	
	/**
	 * The nested checks return true only when all three fields match; a differing field, another
	 * type or null falls through to false.
	 */
	public boolean equals(Object otherKey)
	{
		if(otherKey instanceof DCAgentPropKey)
		{
			DCAgentPropKey o = (DCAgentPropKey)otherKey;
			if(agent_name.equals(o.agent_name))
				if(agent_pid.equals(o.agent_pid))
          if(prop_name.equals(o.prop_name))
            return true;
			return false;
		}
		return false;
	}
	
	/**
	 * Summing the three String hashes gives equal keys equal hashes, and int addition wraps
	 * silently on overflow. Example: "a", "b", "c" give 97+98+99=294, as does any reordering of
	 * them, which equals then tells apart.
	 */
	public int hashCode()
	{
		return agent_name.hashCode() + agent_pid.hashCode() + prop_name.hashCode();
	}
}
