/*
 * Remote view of one metadata attribute of an entity category. The category and the attribute name
 * together form the key, and the value and description are free strings.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface EntityCategoryMetadata extends EJBObject {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  public java.lang.String getEntity_category() throws RemoteException;
	  /**
	   * Category and attribute name are the two fields of EntityCategoryMetadataKey, so one
	   * category holds at most one row for each attribute name.
	   */
	  public void setEntity_category(java.lang.String entity_category) throws RemoteException;
	  public java.lang.String getAttrName() throws RemoteException;
	  public void setAttrName(java.lang.String attrName) throws RemoteException;
	  public java.lang.String getAttrValue() throws RemoteException;
	  public void setAttrValue(java.lang.String attrValue) throws RemoteException;
	  public java.lang.String getAttrDescription() throws RemoteException;
	  public void setAttrDescription(java.lang.String attrDescription) throws RemoteException;
	}
