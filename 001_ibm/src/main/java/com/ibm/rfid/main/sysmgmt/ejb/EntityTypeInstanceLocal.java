/*
 * Local view of the same entity-type-instance bean. It has the four string fields of the remote
 * view plus relationships the remote view does not expose. Single-valued links return
 * EntityTypeLocal and EntityCategoryLocal, and the others are untyped Collections. Calls declare
 * no RemoteException, so callers must run in the same container as the bean.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public interface EntityTypeInstanceLocal extends javax.ejb.EJBLocalObject {
	public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	public java.lang.String getInstance_name();
	public void setInstance_name(java.lang.String value);	
	public java.lang.String getDescription();
	public void setDescription(java.lang.String value);	
	
	/**
	 * @return Returns the dccontrolleragent.
	 */
	public java.util.Collection getDccontrolleragent();
	/**
	 * @param agent The dccontrolleragent to set.
	 */
	public void setDccontrolleragent(java.util.Collection agent);
	/**
	 * @return Returns the dcdevicelocationagent.
	 */
	public java.util.Collection getDcdevicelocationagent();
    /**
     * @param agent The dcdevicelocationagent to set.
     */
    public void setDcdevicelocationagent(java.util.Collection agent);
	/**
	 * The entity type appears twice: as this related bean and as the plain name returned by
	 * getEntity_type_name. Nothing in the interface keeps the two in step, and the same holds for
	 * the category bean and getEntity_category.
	 */
	public EntityTypeLocal getEntitytype();
	public void setEntitytype(EntityTypeLocal value);	
	public EntityCategoryLocal getEntitycategory();
	public void setEntitycategory(EntityCategoryLocal value);
	
	public java.lang.String getEntity_type_name();
	public void setEntity_type_name(java.lang.String value);
	public java.lang.String getEntity_category();
	public void setEntity_category(java.lang.String value);
	
	public java.util.Collection getController();
	public void setController(java.util.Collection controller);
	
	public java.util.Collection getLocation();
	public void setLocation(java.util.Collection location);
	
	/**
	 * These are the metadata records for this instance, and EntityTypeInstanceMetadataLocal points
	 * back here through getEntitytypeinstance.
	 */
	public java.util.Collection getEntitytypeinstancemetadata();
	public void setEntitytypeinstancemetadata(java.util.Collection metadata);
	
	public java.util.Collection getDevice();	
	public void setDevice(java.util.Collection device);	
}
