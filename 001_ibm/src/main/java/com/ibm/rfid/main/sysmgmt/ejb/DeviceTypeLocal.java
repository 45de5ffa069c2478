/*
 * Local view of the device type entity with the same five string fields as the remote DeviceType,
 * called in-process without RemoteException.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import javax.ejb.EJBLocalObject;

public interface DeviceTypeLocal extends EJBLocalObject {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  public java.lang.String getDevice_type_name();
	  public void setDevice_type_name(java.lang.String device_type_name);
	  public java.lang.String getManufacturer();
	  public void setManufacturer(java.lang.String manufacturer);
	  public java.lang.String getModel();
	  public void setModel(java.lang.String model);
	  public java.lang.String getDescription();
	  public void setDescription(java.lang.String description);
	  /**
	   * Unlike the device and category local views, this one declares no relationship accessors.
	   */
	  public java.lang.String getProfile();
	  public void setProfile(java.lang.String profile);
	}
