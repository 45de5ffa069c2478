/*
 * Local home for device types: create one by name, find one by key, or list all of them.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface DeviceTypeLocalHome extends EJBLocalHome {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  public com.ibm.rfid.main.sysmgmt.ejb.DeviceTypeLocal create(java.lang.String device_type_name) throws CreateException;
	  public com.ibm.rfid.main.sysmgmt.ejb.DeviceTypeLocal findByPrimaryKey(com.ibm.rfid.main.sysmgmt.ejb.DeviceTypeKey key) throws FinderException;
	  /**
	   * Returns DeviceTypeLocal elements in a raw Collection. Under EJB 2.x finder rules, the
	   * collection is empty when no device types exist.
	   */
	  public Collection findAllDeviceTypes() throws FinderException;

	  }
