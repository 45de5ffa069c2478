/*
 * Remote client view of a device entity: device id, location id, instance name, device name and
 * category, each read and written as a string. Every call can cross a process boundary and so
 * declares RemoteException. DeviceLocal has relationship accessors, such as location and entity
 * type instance, that are absent here because EJB 2.x allows them only on local views.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Device extends EJBObject{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  public java.lang.String getDevice_id() throws RemoteException;
	  public void setDevice_id(java.lang.String device_id) throws RemoteException;
	  public java.lang.String getLocation_id() throws RemoteException;
	  public void setLocation_id(java.lang.String location_id) throws RemoteException;
	  public java.lang.String getInstance_name() throws RemoteException;
	  public void setInstance_name(java.lang.String instance_name) throws RemoteException;
	  public java.lang.String getDevice_name() throws RemoteException;
	  public void setDevice_name(java.lang.String device_name) throws RemoteException;
	  public java.lang.String getCategory() throws RemoteException;
	  public void setCategory(java.lang.String category) throws RemoteException;
}
