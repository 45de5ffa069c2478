/*
 * Local view of the device entity. It adds two container-managed relationships to the fields of
 * the remote Device: the location the device belongs to and its entity type instance. Calls run in
 * the caller's JVM, pass references directly and declare no RemoteException.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.rfid.main.model.ejb.cmp.LocationLocal;

import javax.ejb.EJBLocalObject;

public interface DeviceLocal extends EJBLocalObject {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  public java.lang.String getDevice_id();
	  public void setDevice_id(java.lang.String device_id);
	  /**
	   * Both a plain location_id string and the getLocation relationship are exposed, and nothing
	   * here ties one to the other.
	   */
	  public java.lang.String getLocation_id();
	  public void setLocation_id(java.lang.String location_id);
	  public LocationLocal getLocation();
	  public void setLocation(LocationLocal location);
	  public java.lang.String getInstance_name();
	  public void setInstance_name(java.lang.String instance_name);
	  public java.lang.String getDevice_name();
	  public void setDevice_name(java.lang.String device_name);
	  public EntityTypeInstanceLocal getEntitytypeinstance();
	  public void setEntitytypeinstance(EntityTypeInstanceLocal entitytypeinstance);
	  public java.lang.String getCategory();
	  public void setCategory(java.lang.String category);
	}
