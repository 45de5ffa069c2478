/*
 * Remote view of one attribute record for an entity type, keyed by attribute name plus entity type
 * name, with the value and description as plain data. Unlike the instance metadata, its key puts
 * the attribute name first. Each accessor is a remote call that can throw RemoteException.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public interface EntityTypeMetadata extends javax.ejb.EJBObject {
	
	public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	public java.lang.String getAttrName()
		throws java.rmi.RemoteException;

	public void setAttrName(java.lang.String value)
		throws java.rmi.RemoteException;

	public java.lang.String getEntity_type_name()
		throws java.rmi.RemoteException;

	public void setEntity_type_name(java.lang.String value)
		throws java.rmi.RemoteException;

	public java.lang.String getAttrDescription()
		throws java.rmi.RemoteException;

	public void setAttrDescription(java.lang.String value)
		throws java.rmi.RemoteException;

	public java.lang.String getAttrValue()
		throws java.rmi.RemoteException;
		
	public void setAttrValue(java.lang.String value)
		throws java.rmi.RemoteException;	
}
