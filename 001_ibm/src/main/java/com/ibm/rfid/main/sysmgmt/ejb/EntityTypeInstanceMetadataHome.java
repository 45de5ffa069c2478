/*
 * Remote factory and lookup for instance metadata. create takes the instance name and then the
 * attribute name, the same order EntityTypeInstanceMetadataKey uses in its two-argument
 * constructor.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public interface EntityTypeInstanceMetadataHome extends javax.ejb.EJBHome {
	public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	public EntityTypeInstanceMetadata create(String entity_type_instance_name, String attrName)
		throws javax.ejb.CreateException,java.rmi.RemoteException;

	public EntityTypeInstanceMetadata findByPrimaryKey(EntityTypeInstanceMetadataKey key)
		throws javax.ejb.FinderException,java.rmi.RemoteException;
		
}
