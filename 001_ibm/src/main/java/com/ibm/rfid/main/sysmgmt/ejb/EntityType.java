/*
 * Remote view of an entity type entity, holding its name and a description as strings; each
 * accessor declares RemoteException.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface EntityType extends EJBObject {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  public java.lang.String getEntity_type_name() throws RemoteException;
	  public void setEntity_type_name(java.lang.String entity_type_name) throws RemoteException;
	  /**
	   * The description is free text, and this interface enforces no format on it.
	   */
	  public java.lang.String getDescription() throws RemoteException;
	  public void setDescription(java.lang.String description) throws RemoteException;
	}
