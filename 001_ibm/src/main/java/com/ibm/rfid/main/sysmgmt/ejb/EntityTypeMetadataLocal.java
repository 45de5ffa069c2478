/*
 * Local view of an entity type metadata record: the same four strings as the remote view plus
 * getEntitytype, a link to the owning EntityTypeLocal bean. The interface does not keep that link
 * in step with the entity type name string.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public interface EntityTypeMetadataLocal extends javax.ejb.EJBLocalObject {
	public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	public java.lang.String getAttrName();
	public void setAttrName(java.lang.String value);	
	public java.lang.String getEntity_type_name();
	public void setEntity_type_name(java.lang.String value);	
	public java.lang.String getAttrDescription();
	public void setAttrDescription(java.lang.String value);	
	public java.lang.String getAttrValue();
	public void setAttrValue(java.lang.String value);	
	public EntityTypeLocal getEntitytype();
	public void setEntitytype(EntityTypeLocal value);
}
