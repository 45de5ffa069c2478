/*
 * Local EJB component interface for a reader type entity. It holds description, manufacturer and
 * model strings, and the collection of readers of this type.
 */
package com.ibm.rfid.main.model.ejb.cmp;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

public interface ReaderTypeLocal extends EJBLocalObject {
 
  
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
   * One-to-many: each reader here returns this type from ReaderLocal.getReadertype.
   */
  public Collection getReader();
  public void setReader(Collection readers);
  String getManufacturer();
  void setManufacturer(String value);
  String getModel();
  void setModel(String value);
}
