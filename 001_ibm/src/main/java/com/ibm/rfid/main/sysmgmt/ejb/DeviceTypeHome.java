/*
 * Remote home that creates device types by name and finds one by DeviceTypeKey.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface DeviceTypeHome extends EJBHome {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  /**
	   * The name passed here is the only field of the key.
	   */
	  public DeviceType create(java.lang.String device_type_name) throws CreateException, RemoteException;
	  /**
	   * Under EJB 2.x rules, a primary-key finder with no matching row throws
	   * ObjectNotFoundException, a subclass of FinderException.
	   */
	  public DeviceType findByPrimaryKey(com.ibm.rfid.main.sysmgmt.ejb.DeviceTypeKey key) throws FinderException, RemoteException;
	}
