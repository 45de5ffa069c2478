/*
 * Remote view of an entity category, keyed by the category string. It names the entity type it
 * belongs to through entity_type_name.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface EntityCategory extends EJBObject {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  public java.lang.String getEntity_category() throws RemoteException;
	  public void setEntity_category(java.lang.String entity_category) throws RemoteException;
	  /**
	   * Remotely, only the type's name is reachable; EntityCategoryLocal also offers the
	   * EntityTypeLocal relationship.
	   */
	  public java.lang.String getEntity_type_name() throws RemoteException;
	  public void setEntity_type_name(java.lang.String entity_type_name) throws RemoteException;
	}
