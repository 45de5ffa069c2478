/*
 * Holds the four-part primary key (agent_name, agent_pid, prop_name, entity_type_instance_name)
 * taken by findByPrimaryKey on the DCControllerAgent homes, whose create takes the same four
 * values. equals and hashCode read all four fields, so each must be set, by the four-argument
 * constructor or the setters, before the key is compared or hashed.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

/**
 * Key class for Entity Bean: DCControllerAgent
 */
public class DCControllerAgentKey implements java.io.Serializable
{
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft 5724-Y62 WebSphere Sensor Events (c) Copyright Examplesoft Inc. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	
	/**
	 * Fixes the serialization stream identity so that serialized keys stay readable after
	 * recompiling, as long as the fields stay compatible.
	 */
	static final long serialVersionUID = 3206093459760846163L;

	public java.lang.String agent_name;
	public java.lang.String agent_pid;
  public java.lang.String prop_name;
  public java.lang.String entity_type_instance_name;
	
	public String getAgent_name()
	{
		return agent_name;
	}
	
	public DCControllerAgentKey()
	{
		super();
	}
	
	public DCControllerAgentKey(String pKey1, String pKey2, String pKey3, String pKey4)
	{
		super();
		agent_name = pKey1;
		agent_pid = pKey2;
    prop_name = pKey3;
    entity_type_instance_name = pKey4;
		
	}
	
	public void setAgent_name(String newAgent_name) 
	{
		agent_name = newAgent_name;
		
	}
	
	/**
	 * Returns true only when all four fields match by String.equals; a null field on this key
	 * throws NullPointerException.
	 */
	public boolean equals(Object otherKey)
	{
		if(otherKey instanceof DCControllerAgentKey)
		{
			DCControllerAgentKey o = (DCControllerAgentKey)otherKey;
			if(agent_name.equals(o.agent_name))
				if(agent_pid.equals(o.agent_pid))
          if(prop_name.equals(o.prop_name))
            if(entity_type_instance_name.equals(o.entity_type_instance_name))            
  						return true;
			return false;
		}
		return false;
	}
	
	/**
	 * Sums the four String hashes, so any two keys that equals accepts hash alike.
	 */
	public int hashCode()
	{
		return agent_name.hashCode() + agent_pid.hashCode() + prop_name.hashCode() + entity_type_instance_name.hashCode();
	}
  public String getAgent_pid()
  {
    return agent_pid;
  }
  public void setAgent_pid(String agent_pid)
  {
    this.agent_pid = agent_pid;
  }
  public String getProp_name()
  {
    return prop_name;
  }
  public void setProp_name(String prop_name)
  {
    this.prop_name = prop_name;
  }
  public String getEntity_type_instance_name()
  {
    return entity_type_instance_name;
  }
  public void setEntity_type_instance_name(String entity_type_instance_name)
  {
    this.entity_type_instance_name = entity_type_instance_name;
  }
}
