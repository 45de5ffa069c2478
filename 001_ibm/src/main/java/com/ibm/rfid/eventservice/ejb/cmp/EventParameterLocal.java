/*
 * Local EJB component interface for an event parameter entity. It exposes a description attribute
 * and a collection-valued relationship to event templates, used by callers in the same JVM.
 */
package com.ibm.rfid.eventservice.ejb.cmp;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

public interface EventParameterLocal extends EJBLocalObject {
 
  
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";

  String getDescription();
  void setDescription(String value);
  /**
   * Raw Collection, so the element type is not checked at compile time. EventTemplateLocal also
   * holds a collection of parameters, which makes this link many-to-many.
   */
  public Collection getEventtemplate();
  public void setEventtemplate(Collection p_eventtemplates);
}
