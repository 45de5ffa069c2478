/*
 * Local EJB component interface for an address entity. It has four street, city, state and zip
 * string attributes and a single-valued link to a location.
 */
package com.ibm.rfid.main.model.ejb.cmp;

import javax.ejb.EJBLocalObject;

public interface AddressLocal extends EJBLocalObject {
 
  
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2003, 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";

  String getStreet1();
  void setStreet1(String value);
  String getStreet2();
  void setStreet2(String value);
  String getCity();
  void setCity(String value);
  String getState();
  void setState(String value);
  String getZip();
  void setZip(String value);
  /**
   * LocationLocal.getAddress also returns a single address, so each address pairs with exactly one
   * location.
   */
  LocationLocal getLocation();
  void setLocation(LocationLocal p_location);
}
