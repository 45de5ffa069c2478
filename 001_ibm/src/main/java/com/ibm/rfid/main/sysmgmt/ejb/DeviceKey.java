/*
 * Primary key for device entities, wrapping the device id. Equality and hash code both come from
 * that one string, so two keys with the same id match in maps and finder lookups.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.io.Serializable;

public class DeviceKey implements Serializable {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Fixed so that serialized keys stay readable as long as the class shape stays compatible.
	 */
	static final long serialVersionUID = 3206093459760846163L;
	public java.lang.String device_id;
	  public DeviceKey() {
	  }
	  public DeviceKey(java.lang.String device_id) {
	    this.device_id = device_id;
	  }
	  /**
	   * Calls equals on this key's own device_id, so that field must be set first; the no-argument
	   * constructor leaves it null until setDevice_id runs.
	   */
	  public boolean equals(java.lang.Object otherKey) {
	    if (otherKey instanceof com.ibm.rfid.main.sysmgmt.ejb.DeviceKey) {
	      com.ibm.rfid.main.sysmgmt.ejb.DeviceKey o = (com.ibm.rfid.main.sysmgmt.ejb.DeviceKey) otherKey;
	      return (device_id.equals(o.device_id));

	    }
	    return false;
	  }
	  public int hashCode() {
	    return (device_id.hashCode());
	  }
	  public java.lang.String getDevice_id() {
	    return device_id;
	  }
	  public void setDevice_id(java.lang.String newDevice_id) {
	    device_id = newDevice_id;
	  }
	}
