/*
 * Local view of an instance metadata record. It carries the same four strings as the remote view
 * plus a link back to the owning EntityTypeInstanceLocal bean.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public interface EntityTypeInstanceMetadataLocal extends javax.ejb.EJBLocalObject {
	public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	public java.lang.String getEntity_type_instance_name();
	public void setEntity_type_instance_name(java.lang.String value);	
	public java.lang.String getAttrName();
	public void setAttrName(java.lang.String value);	
	public java.lang.String getAttrValue();
	public void setAttrValue(java.lang.String value);	
	public java.lang.String getAttrDescription();
	public void setAttrDescription(java.lang.String value);	
	/**
	 * This link is the relationship form of the instance name string above, and the interface does
	 * not keep the two in step.
	 */
	public EntityTypeInstanceLocal getEntitytypeinstance();
	public void setEntitytypeinstance(EntityTypeInstanceLocal value);	
	
}
