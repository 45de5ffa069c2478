/*
 * Local home that creates and finds event parameter entities keyed by a String name. Callers get
 * an EventParameterLocal from create or findByPrimaryKey, or a collection from the bulk finder.
 */
package com.ibm.rfid.eventservice.ejb.cmp;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface EventParameterLocalHome extends EJBLocalHome {
  
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";

  /**
   * Under EJB rules a duplicate name raises DuplicateKeyException, a subclass of CreateException.
   */
  EventParameterLocal create(String name) throws CreateException;

  /**
   * Throws ObjectNotFoundException, a FinderException, when no entity has this name.
   */
  EventParameterLocal findByPrimaryKey(String name) throws FinderException;

  /**
   * Multi-object finder: it returns an empty collection rather than throwing when nothing matches.
   */
  Collection findAllEventParameterIds() throws FinderException;
}
