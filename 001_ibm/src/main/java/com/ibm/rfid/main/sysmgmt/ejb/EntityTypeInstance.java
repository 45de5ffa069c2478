/*
 * Remote client view of an entity bean whose state is four strings: an instance name, a
 * description, an entity type name and a category. Each accessor is a remote call and can throw
 * RemoteException.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public interface EntityTypeInstance extends javax.ejb.EJBObject {
	public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	/**
	 * The instance name is the value that EntityTypeInstanceKey wraps, so it is the identity the
	 * home looks beans up by.
	 */
	public java.lang.String getInstance_name()
	throws java.rmi.RemoteException;

	public void setInstance_name(java.lang.String value)
	throws java.rmi.RemoteException;

	public java.lang.String getDescription()
	throws java.rmi.RemoteException;

	public void setDescription(java.lang.String value)
	throws java.rmi.RemoteException;

	public java.lang.String getEntity_type_name()
	throws java.rmi.RemoteException;
	
	public void setEntity_type_name(java.lang.String value)
	throws java.rmi.RemoteException;

	public java.lang.String getEntity_category()
	throws java.rmi.RemoteException;

	public void setEntity_category(java.lang.String value)
	throws java.rmi.RemoteException;

}
