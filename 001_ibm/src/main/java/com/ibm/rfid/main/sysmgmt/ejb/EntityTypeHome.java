/*
 * Remote home that creates entity types by name and finds one by EntityTypeKey; each call can
 * throw RemoteException.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface EntityTypeHome extends EJBHome {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  public EntityType create(java.lang.String entity_type_name) throws CreateException, RemoteException;
	  /**
	   * Only a primary-key lookup is declared. When no row matches, it throws
	   * ObjectNotFoundException, a subclass of FinderException.
	   */
	  public EntityType findByPrimaryKey(EntityTypeKey key) throws FinderException, RemoteException;
	}
