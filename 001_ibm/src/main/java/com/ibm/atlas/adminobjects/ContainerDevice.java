/*
 * Extends TItem so a container device can be handled as an item while also holding its Devices
 * record and its Device2Item assignment; both are plain references stored and returned by the
 * accessors with no checks.
 */
package com.ibm.atlas.adminobjects;

import com.ibm.atlas.event.base.TItem;

/**
 * An object describing a container device
 */
public class ContainerDevice extends TItem {
   /**
    * class version
    */
   private static final long serialVersionUID = 7457585954243270826L;

   static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" +
		"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Example Vendor.\r\n";

   // Meta Data
   private Device2Item deviceAssignment = null; // assignment object for this device
   /**
    * Null until setDevice is called, so callers of getDevice must handle a null result.
    */
   private Devices device = null;
   
   /**
    * @return device
    */
   public Devices getDevice() {
	   return device;
   }
   public void setDevice(Devices d) {
       device = d;
   }
   
   /**
    * @return assignment
    */
   public Device2Item getDeviceAssignment() {
	   return deviceAssignment;
   }
   public void setDeviceAssignment(Device2Item da) {
       deviceAssignment = da;
   }
}
