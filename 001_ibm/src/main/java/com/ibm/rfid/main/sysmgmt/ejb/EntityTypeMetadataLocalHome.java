/*
 * Local factory and primary key lookup for entity type metadata. create takes the attribute name
 * before the entity type name, and a key with no matching bean surfaces as FinderException.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public interface EntityTypeMetadataLocalHome extends javax.ejb.EJBLocalHome {
	public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	public EntityTypeMetadataLocal create(String attrName, String entity_type_name)
		throws javax.ejb.CreateException;

	public EntityTypeMetadataLocal findByPrimaryKey(EntityTypeMetadataKey key)
		throws javax.ejb.FinderException;
		
}
