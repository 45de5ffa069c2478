/*
 * Local factory and finders for entity type instances. Besides create and findByPrimaryKey, two
 * finders return untyped Collections: one takes no argument, and the other takes an entity type
 * name. Each throws FinderException when the lookup fails.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public interface EntityTypeInstanceLocalHome extends javax.ejb.EJBLocalHome {
	public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	public EntityTypeInstanceLocal create(String instance_name)
		throws javax.ejb.CreateException;
	
	public EntityTypeInstanceLocal findByPrimaryKey(EntityTypeInstanceKey key)
		throws javax.ejb.FinderException;
		
	public java.util.Collection findAllInstanceName() throws javax.ejb.FinderException;
	
	public java.util.Collection findAllInstancesofType(String entityTypeName) throws javax.ejb.FinderException;	
}
