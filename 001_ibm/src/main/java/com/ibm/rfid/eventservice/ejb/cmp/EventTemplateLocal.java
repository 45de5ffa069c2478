/*
 * Local EJB component interface for an event template entity. It carries a description and two
 * collection-valued relationships, one to event parameters and one to tasks. Both other sides also
 * hold collections, so both links are many-to-many.
 */
package com.ibm.rfid.eventservice.ejb.cmp;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

public interface EventTemplateLocal extends EJBLocalObject {
 
  
	 public static final String COPYRIGHT = 
	    	"Licensed Materials - Property of Northwind 5724-Y62 " +
	    	"WebSphere Sensor Events " +
	    	"(c) Copyright Northwind Ltd. 2009 " +
	    	" All rights reserved. US Government Users Restricted Rights " +
	    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
	    	"Contract with Northwind Ltd.";
  

  String getDescription();
  void setDescription(String value);
  public Collection getEventparameter();
  /**
   * Setting a container-managed relationship collection replaces the whole set, and the container
   * updates the other side to match.
   */
  public void setEventparameter(Collection eventParameters);
  public Collection getTask();
  /**
   * Pairs with TaskLocal.getEventtemplate. Changing either side is reflected in the other.
   */
  public void setTask(Collection tasks);
  
}
