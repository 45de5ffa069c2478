/*
 * Local home for contact entities keyed by a String contact id, with create, lookup by key and a
 * bulk finder.
 */
package com.ibm.rfid.main.model.ejb.cmp;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface ContactLocalHome extends EJBLocalHome {
  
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
  ContactLocal create(String contact_id) throws CreateException;

  /**
   * Throws ObjectNotFoundException when the id is unknown.
   */
  ContactLocal findByPrimaryKey(String contact_id) throws FinderException;

  /**
   * Returns an empty collection when there are no contacts.
   */
  Collection findAllContacts() throws FinderException;
}
