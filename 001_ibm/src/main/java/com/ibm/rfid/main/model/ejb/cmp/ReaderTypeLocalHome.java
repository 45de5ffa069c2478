/*
 * Local home for reader type entities keyed by a String type id, with create, lookup by key and a
 * bulk finder.
 */
package com.ibm.rfid.main.model.ejb.cmp;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface ReaderTypeLocalHome extends EJBLocalHome {
  
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2003, 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";

  /**
   * A duplicate type id fails with DuplicateKeyException.
   */
  ReaderTypeLocal create(String readertype) throws CreateException;

  /**
   * Throws ObjectNotFoundException for an unknown type.
   */
  ReaderTypeLocal findByPrimaryKey(String readertype)
    throws FinderException;

  /**
   * Returns an empty collection when no types exist.
   */
  Collection findAllReaderTypes() throws FinderException;

}
