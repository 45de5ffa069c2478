/*
 * Local EJB component interface for a contact entity. It holds phone, email, pager and mobile
 * strings and a collection of locations.
 */
package com.ibm.rfid.main.model.ejb.cmp;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

public interface ContactLocal extends EJBLocalObject {
 
  
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2003, 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";

  String getPhone();
  void setPhone(String value);
  String getEmail();
  void setEmail(String value);
  String getPager();
  void setPager(String value);
  String getMobile();
  void setMobile(String value);
  /**
   * LocationLocal.getContact returns one contact, so one contact can serve many locations.
   */
  public Collection getLocation();
  public void setLocation(Collection location);
}
