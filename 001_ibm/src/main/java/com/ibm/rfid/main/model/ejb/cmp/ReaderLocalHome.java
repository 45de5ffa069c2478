/*
 * Local home for reader entities keyed by a String reader id. It offers bulk finders for all
 * readers, by search key and by channel, and a single-object finder by user name.
 */
package com.ibm.rfid.main.model.ejb.cmp;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface ReaderLocalHome extends EJBLocalHome {
  
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2003, 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";

  ReaderLocal create(String readerId) throws CreateException;
  ReaderLocal findByPrimaryKey(String readerId) throws FinderException;
  
  /**
   * Returns an empty collection when there are no readers.
   */
  Collection findAllReaders() throws FinderException;
  
  /**
   * Multi-object finder: no match yields an empty collection, not an exception.
   */
  Collection findReadersLike(String searchKey) throws FinderException;
  Collection findChannelReaders(String channel_id) throws FinderException;
  /**
   * Zero matches raise ObjectNotFoundException, and more than one raise FinderException.
   */
  ReaderLocal findByUserName(String p_userName)throws FinderException;
}
