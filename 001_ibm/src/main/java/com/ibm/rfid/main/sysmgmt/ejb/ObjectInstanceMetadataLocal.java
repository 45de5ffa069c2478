/*
 * Local view of an object instance metadata record. It offers the same four string accessors as
 * the remote view without RemoteException and, unlike the other metadata local views, no link to
 * an owning bean.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public interface ObjectInstanceMetadataLocal extends javax.ejb.EJBLocalObject {
	public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	public java.lang.String getObject_instance_name();
	public void setObject_instance_name(java.lang.String value);	
	public java.lang.String getAttrName();
	public void setAttrName(java.lang.String value);	
	public java.lang.String getAttrValue();
	public void setAttrValue(java.lang.String value);	
	public java.lang.String getAttrDescription();
	public void setAttrDescription(java.lang.String value);	
}
