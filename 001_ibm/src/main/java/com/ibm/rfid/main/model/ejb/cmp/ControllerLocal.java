/*
 * Local EJB component interface for a controller entity. It exposes string settings: channel id,
 * alert agent threshold, MAC address, user name, on-premises flag and agent type. It also has
 * relationships to readers, locations, tasks and one entity type instance. ReaderLocal and
 * LocationLocal each point back to one controller, so those links are one-to-many. TaskLocal holds
 * a collection of controllers, so tasks are many-to-many.
 */
package com.ibm.rfid.main.model.ejb.cmp;

import com.ibm.rfid.main.sysmgmt.ejb.EntityTypeInstanceLocal;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

public interface ControllerLocal extends EJBLocalObject {
 
  
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2003, 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";

  /**
   * Each reader in this collection sees this controller through ReaderLocal.getController.
   */
  public Collection getReader();
  public void setReader(Collection readers);
  public Collection getLocations();
  public void setLocations(Collection locations);
  public String getChannelid();
  public void setChannelid(String value);
  /**
   * The threshold is a String, so this interface does no numeric parsing or range checking.
   */
  public String getAlertAgentThreshold();
  public void setAlertAgentThreshold(String value);
  /**
   * The home's create and findByPrimaryKey both take a MAC address string.
   */
  public String getMacAddress();
  public void setMacAddress(String p_macAddress);
  /**
   * Many-to-many with TaskLocal.getController.
   */
  public Collection getTask();
  public void setTask(Collection task);
  public String getUserName();
  public void setUserName(String p_userName);
  public String getEdgeOnPremises();
  public void setEdgeOnPremises(String value);
  public String getAgentType();
  public void setAgentType(String value);
  
  /**
   * A plain string attribute, separate from the entity type instance relationship below. The
   * interface does not keep the two consistent.
   */
  public String getEntity_type_instance_name();
  public void setEntity_type_instance_name(String value);
  public EntityTypeInstanceLocal getEntitytypeinstance();
  public void setEntitytypeinstance(EntityTypeInstanceLocal entity_type_instance);
  
}
