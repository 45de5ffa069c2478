/*
 * Local factory and finders for instance metadata records. findAllMetaDataForInstance takes an
 * instance name and returns an untyped Collection, throwing FinderException when the lookup fails.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public interface EntityTypeInstanceMetadataLocalHome extends javax.ejb.EJBLocalHome {
	
	public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	public EntityTypeInstanceMetadataLocal create(String entity_type_instance_name, String attrName)
		throws javax.ejb.CreateException;

	public EntityTypeInstanceMetadataLocal findByPrimaryKey(EntityTypeInstanceMetadataKey key)
		throws javax.ejb.FinderException;
	
	public java.util.Collection findAllMetaDataForInstance (String instance_name) 
		throws javax.ejb.FinderException;
		
}
