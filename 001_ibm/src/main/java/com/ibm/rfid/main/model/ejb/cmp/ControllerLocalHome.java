/*
 * Local home for controller entities keyed by MAC address. It offers bulk finders by configuration
 * group and by channel id, and single-object finders by location id and by user name.
 */
package com.ibm.rfid.main.model.ejb.cmp;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface ControllerLocalHome extends EJBLocalHome {
  
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2003, 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";

  ControllerLocal create(String macaddress) throws CreateException;
  ControllerLocal findByPrimaryKey(String p_macAddress) throws FinderException;
  
  Collection findAllControllers() throws FinderException;
  /**
   * Multi-object finder: returns an empty collection when nothing matches.
   */
  Collection findAllControllersForConfigGroup(String config_group) throws FinderException;
  Collection findChannelControllers(String channel_id) throws FinderException;
  
  /**
   * Single-object finder: under EJB rules no match raises ObjectNotFoundException, and more than
   * one match raises FinderException.
   */
  ControllerLocal findControllerByLocation(String locationId) throws FinderException;
  
  /**
   * Same single-result rule as the location finder: zero or several controllers with this user
   * name fail with a FinderException.
   */
  ControllerLocal findByUserName(String p_userName)throws FinderException;
  
}
