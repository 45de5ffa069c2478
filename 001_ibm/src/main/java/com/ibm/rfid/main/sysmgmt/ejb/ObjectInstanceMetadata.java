/*
 * Remote view of one attribute record for an object instance. The object instance name and
 * attribute name form its key, while the value and description are plain data. Each accessor is a
 * remote call that can throw RemoteException, and no link to another bean is exposed here.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public interface ObjectInstanceMetadata extends javax.ejb.EJBObject {
	
	public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	public java.lang.String getObject_instance_name()
		throws java.rmi.RemoteException;

	public void setObject_instance_name(java.lang.String value)
		throws java.rmi.RemoteException;

	public java.lang.String getAttrName()
		throws java.rmi.RemoteException;

	public void setAttrName(java.lang.String value)
		throws java.rmi.RemoteException;

	public java.lang.String getAttrValue()
		throws java.rmi.RemoteException;

	public void setAttrValue(java.lang.String value)
		throws java.rmi.RemoteException;

	public java.lang.String getAttrDescription()
		throws java.rmi.RemoteException;

	public void setAttrDescription(java.lang.String value)
		throws java.rmi.RemoteException;
}
