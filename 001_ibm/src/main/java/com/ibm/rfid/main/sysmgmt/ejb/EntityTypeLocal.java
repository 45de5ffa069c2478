/*
 * Local view of an entity type bean: a name and a description, plus the untyped Collections
 * returned by getEntitycategory, getEntitytypeinstance, getDcagent and getEntitytypemetadata.
 * EntityTypeInstanceLocal and EntityTypeMetadataLocal each hold a single EntityTypeLocal link back
 * to this bean.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public interface EntityTypeLocal extends javax.ejb.EJBLocalObject {
	public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	public java.lang.String getEntity_type_name();
	public void setEntity_type_name(java.lang.String value);	
	public java.lang.String getDescription();
	public void setDescription(java.lang.String value);	
	public java.util.Collection getEntitycategory();
	public void setEntitycategory(java.util.Collection value);	
	public java.util.Collection getEntitytypeinstance();
	public void setEntitytypeinstance(java.util.Collection value);	
	public java.util.Collection getDcagent();
	public void setDcagent(java.util.Collection value);
	public java.util.Collection getEntitytypemetadata();
	public void setEntitytypemetadata(java.util.Collection value);	
}
