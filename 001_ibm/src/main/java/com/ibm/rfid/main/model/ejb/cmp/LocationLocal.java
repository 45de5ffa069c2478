/*
 * Local EJB component interface for a location entity, at the centre of the model. It holds scalar
 * attributes: description, alias, user name, entity type instance name, an addressable flag and a
 * self-test flag. It links to one address, contact, controller, container location and entity type
 * instance. It also holds collections of readers, tasks, contained locations, antennas,
 * sublocations and devices. ReaderLocal and RFIDAntennaLocal each point back to a single location,
 * so those links are one-to-many.
 */
package com.ibm.rfid.main.model.ejb.cmp;

import com.ibm.rfid.main.sysmgmt.ejb.EntityTypeInstanceLocal;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

public interface LocationLocal extends EJBLocalObject {
 
  
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2003, 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";

  String getDescription();
  public void setDescription(String value);
  /**
   * Primitive boolean, so the value cannot be null and the caller always gets true or false.
   */
  public boolean getIsAddressable();
  public void setIsAddressable(boolean value);
  public Collection getReader();
  public void setReader(Collection readers);
  public Collection getTask();
  public void setTask(Collection tasks);
  /**
   * Together with getContainer this forms a self-relationship: each contained location names this
   * one as its container, building a tree.
   */
  public Collection getContained();
  public void setContained(Collection contained);
  /**
   * Null for a location at the top of the containment tree.
   */
  public LocationLocal getContainer();
  public void setContainer(LocationLocal container);
  /**
   * One-to-one with AddressLocal.getLocation.
   */
  public AddressLocal getAddress();
  public void setAddress(AddressLocal address);
  public ContactLocal getContact();
  public void setContact(ContactLocal contact);
  public Collection getRfidantenna();
  public void setRfidantenna(Collection antennas);
  /**
   * Many locations can share one controller, through ControllerLocal.getLocations.
   */
  public ControllerLocal getController();
  public void setController(ControllerLocal p_controller);
  
  /**
   * LocationLocalHome.findByAlias looks locations up by this value. More than one location with
   * the same alias makes that finder fail.
   */
  public String getLocation_alias();
  public void setLocation_alias(String location_alias);
  
  /**
   * Primitive boolean, so no null state is possible.
   */
  public boolean getIsInSelfTestMode();
  public void setIsInSelfTestMode(boolean isInSelfTestMode);
  
  /**
   * LocationLocalHome.findByUserName relies on this value, under the single-result finder rules.
   */
  public String getUserName();
  public void setUserName(String p_userName);
  
  public Collection getSublocation();
  public void setSublocation(Collection locations);
  
  
  public String getEntity_type_instance_name();
  public void setEntity_type_instance_name(String value);
public Collection getDevice();
public void setDevice(Collection devices);


public EntityTypeInstanceLocal getEntitytypeinstance();
public void setEntitytypeinstance(EntityTypeInstanceLocal entity_type_instance);

}
