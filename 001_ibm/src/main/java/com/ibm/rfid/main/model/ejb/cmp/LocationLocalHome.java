/*
 * Local home for location entities keyed by a String location id. It offers bulk finders for all
 * locations and by configuration group, and single-object finders by alias and by user name.
 */
package com.ibm.rfid.main.model.ejb.cmp;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface LocationLocalHome extends EJBLocalHome {
  
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2003, 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";

  /**
   * A duplicate id fails with DuplicateKeyException, a CreateException subclass.
   */
  LocationLocal create(String locationid) throws CreateException;

  LocationLocal findByPrimaryKey(String p_locationId) throws FinderException;

  Collection findAllLocations() throws FinderException;
  /**
   * Returns an empty collection when the group matches no location.
   */
  Collection findAllLocationsForConfigGroup(String configGroup) throws FinderException;
  
  /**
   * Single-object finder: no match raises ObjectNotFoundException, and several matches raise
   * FinderException.
   */
  LocationLocal findByAlias(String location_alias) throws FinderException;
  
  LocationLocal findByUserName(String p_userName) throws FinderException;
}
