/*
 * Remote home for category metadata attributes; it creates them by category and attribute name and
 * finds one by composite key.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface EntityCategoryMetadataHome extends EJBHome {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  /**
	   * Both arguments go into the composite key; the value and description are set afterwards
	   * through the remote setters.
	   */
	  public EntityCategoryMetadata create(java.lang.String entity_category, java.lang.String attrName) throws CreateException, RemoteException;
	  public EntityCategoryMetadata findByPrimaryKey(com.ibm.rfid.main.sysmgmt.ejb.EntityCategoryMetadataKey key) throws FinderException, RemoteException;
	}
