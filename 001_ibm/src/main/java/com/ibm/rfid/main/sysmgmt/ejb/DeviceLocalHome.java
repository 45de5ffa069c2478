/*
 * Local home that creates device entities by id. It looks them up by key, by instance-name prefix,
 * by config group, by location id or by name.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface DeviceLocalHome extends EJBLocalHome {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  public DeviceLocal create(java.lang.String device_id) throws CreateException;
	  public DeviceLocal findByPrimaryKey(DeviceKey key) throws FinderException;
	  public Collection findAllDevices() throws FinderException;
	  /**
	   * Each finder that returns a Collection gives DeviceLocal elements. Under EJB 2.x rules it
	   * returns an empty collection, not an exception, when nothing matches.
	   */
	  public Collection findDevicesLike(String instanceNamePrefix) throws FinderException;
	  public Collection findAllDevicesForConfigGroup(String localDomainName) throws FinderException;
	  public Collection findDeviceByLocationId(String locationId) throws FinderException;
	  public Collection findAllDevicesByName(String name) throws FinderException;
	}
