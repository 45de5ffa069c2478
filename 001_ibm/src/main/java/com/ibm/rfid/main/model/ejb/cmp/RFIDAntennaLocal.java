/*
 * Local EJB component interface for an antenna entity. Each antenna belongs to one reader and one
 * location, and both of those hold collections of antennas.
 */
package com.ibm.rfid.main.model.ejb.cmp;

import javax.ejb.EJBLocalObject;

public interface RFIDAntennaLocal extends EJBLocalObject {
 
  
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2003, 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";

  /**
   * The reverse side is ReaderLocal.getRfidantenna.
   */
  public ReaderLocal getReader();
  public void setReader(ReaderLocal reader);
  public LocationLocal getLocation();
  public void setLocation(LocationLocal location);
  
}
