/*
 * Remote view of a device type entity, keyed by its type name and carrying manufacturer, model,
 * description and profile strings. Each accessor can cross a process boundary and declares
 * RemoteException, so reading several fields costs one remote call per field.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface DeviceType extends EJBObject {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  public java.lang.String getDevice_type_name() throws RemoteException;
	  public void setDevice_type_name(java.lang.String device_type_name) throws RemoteException;
	  public java.lang.String getManufacturer() throws RemoteException;
	  public void setManufacturer(java.lang.String manufacturer) throws RemoteException;
	  public java.lang.String getModel() throws RemoteException;
	  public void setModel(java.lang.String model) throws RemoteException;
	  public java.lang.String getDescription() throws RemoteException;
	  public void setDescription(java.lang.String description) throws RemoteException;
	  /**
	   * The profile is held as a plain string, and this interface enforces no format on it.
	   */
	  public java.lang.String getProfile() throws RemoteException;
	  public void setProfile(java.lang.String profile) throws RemoteException;
	}
