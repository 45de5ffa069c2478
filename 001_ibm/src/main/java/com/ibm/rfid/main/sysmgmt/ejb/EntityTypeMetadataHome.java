/*
 * Remote factory and lookup for entity type metadata. create takes the attribute name first and
 * the entity type name second, matching the constructor of EntityTypeMetadataKey.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public interface EntityTypeMetadataHome extends javax.ejb.EJBHome {
	public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	public EntityTypeMetadata create(String attrName, String entity_type_name)
		throws javax.ejb.CreateException,java.rmi.RemoteException;

	public EntityTypeMetadata findByPrimaryKey(EntityTypeMetadataKey key)
		throws javax.ejb.FinderException,java.rmi.RemoteException;	

}
