/*
 * Local factory and finders for entity types. create and findByPrimaryKey work from the entity
 * type name, and findAllAgentTypes takes no argument and returns an untyped Collection or throws
 * FinderException.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public interface EntityTypeLocalHome extends javax.ejb.EJBLocalHome {
	public static final String COPYRIGHT=Copyright.COPYRIGHT;

    public EntityTypeLocal create(String entity_type_name)
        throws javax.ejb.CreateException;

    public EntityTypeLocal findByPrimaryKey(EntityTypeKey key)
        throws javax.ejb.FinderException;
        
    public java.util.Collection findAllAgentTypes() throws javax.ejb.FinderException;
}
