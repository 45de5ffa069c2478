/*
 * Remote home that creates entity categories by their category string and finds one by
 * EntityCategoryKey; each call declares RemoteException.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface EntityCategoryHome extends EJBHome {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  /**
	   * The category string given here is the single key field of EntityCategoryKey.
	   */
	  public EntityCategory create(java.lang.String entity_category) throws CreateException, RemoteException;
	  public EntityCategory findByPrimaryKey(com.ibm.rfid.main.sysmgmt.ejb.EntityCategoryKey key) throws FinderException, RemoteException;
	}
