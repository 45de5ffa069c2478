/*
 * Remote home for device entities, used by clients outside the container's JVM.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface DeviceHome extends EJBHome {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  /**
	   * Takes only the device id, which is the single field of DeviceKey; the other fields are set
	   * afterwards through the Device setters.
	   */
	  public Device create(java.lang.String device_id) throws CreateException, RemoteException;
	  public Device findByPrimaryKey(DeviceKey key) throws FinderException, RemoteException;
	}
