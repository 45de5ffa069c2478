/*
 * Local home for task entities keyed by a String task id, with create, lookup by key, a bulk
 * finder and a finder by channel id.
 */
package com.ibm.rfid.main.model.ejb.cmp;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface TaskLocalHome extends EJBLocalHome {
  
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2003, 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";

	/**
	 * A duplicate task id fails with DuplicateKeyException.
	 */
	TaskLocal create(String taskid) throws CreateException;

	TaskLocal findByPrimaryKey(String taskid) throws FinderException;

	/**
	 * Returns an empty collection when no tasks exist.
	 */
	Collection findAllTasks() throws FinderException;
	
	/**
	 * Multi-object finder: a channel with no tasks yields an empty collection.
	 */
	Collection findChannelTasks(String channel_id)throws FinderException;

}
