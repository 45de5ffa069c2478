/*
 * Primary key for device types, wrapping the type name. Equality and hash code both come from that
 * single string, which keeps them consistent for hashed lookups.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.io.Serializable;

public class DeviceTypeKey implements Serializable {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	static final long serialVersionUID = 3206093459760846163L;
	public java.lang.String device_type_name;
	  public DeviceTypeKey() {
	  }
	  public DeviceTypeKey(java.lang.String device_type_name) {
	    this.device_type_name = device_type_name;
	  }
	  public boolean equals(java.lang.Object otherKey) {
	    if (otherKey instanceof com.ibm.rfid.main.sysmgmt.ejb.DeviceTypeKey) {
	      com.ibm.rfid.main.sysmgmt.ejb.DeviceTypeKey o = (com.ibm.rfid.main.sysmgmt.ejb.DeviceTypeKey) otherKey;
	      // Dereferences this key's device_type_name, so that field must be set before comparing
	      // or hashing.
	      return (device_type_name.equals(o.device_type_name));

	    }
	    return false;
	  }
	  public int hashCode() {
	    // Two keys built from the same name give the same String hash, so they land in one bucket
	    // and equals then confirms the match.
	    return (device_type_name.hashCode());
	  }
	  public java.lang.String getDevice_type_name() {
	    return device_type_name;
	  }
	  public void setDevice_type_name(java.lang.String newDevice_type_name) {
	    device_type_name = newDevice_type_name;
	  }
	}
