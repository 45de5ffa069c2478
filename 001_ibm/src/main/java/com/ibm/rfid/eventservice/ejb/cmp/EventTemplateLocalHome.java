/*
 * Local home for event template entities keyed by a String template id, offering create, lookup by
 * key and a bulk finder.
 */
package com.ibm.rfid.eventservice.ejb.cmp;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface EventTemplateLocalHome extends EJBLocalHome {
  
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";

  /**
   * A duplicate id fails with DuplicateKeyException, which is a CreateException.
   */
  EventTemplateLocal create(String p_templateid) throws CreateException;
  /**
   * An unknown id raises ObjectNotFoundException.
   */
  EventTemplateLocal findByPrimaryKey(String p_templateid) throws FinderException;
  /**
   * Returns an empty collection, not an exception, when no templates exist.
   */
  Collection findAllEventTemplateIds() throws FinderException;
}
