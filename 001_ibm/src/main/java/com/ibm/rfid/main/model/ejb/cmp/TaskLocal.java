/*
 * Local EJB component interface for a task entity. It holds a description and channel id, and
 * collections of locations, controllers and event templates. Each of those holds a collection of
 * tasks in return, so all three links are many-to-many.
 */
package com.ibm.rfid.main.model.ejb.cmp;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

public interface TaskLocal extends EJBLocalObject {
 
  
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2003, 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";

  String getDescription();
  void setDescription(String value);
  /**
   * TaskLocalHome.findChannelTasks selects tasks by this value.
   */
  public String getChannelid();
  public void setChannelid(String value);
  public Collection getLocation();
  public void setLocation(Collection locations);
  public Collection getController();
  public void setController(Collection controllers);
  public Collection getEventtemplate();
  /**
   * Pairs with EventTemplateLocal.getTask. Replacing this set updates the templates' side too.
   */
  public void setEventtemplate(Collection eventtemplates);
  
}
