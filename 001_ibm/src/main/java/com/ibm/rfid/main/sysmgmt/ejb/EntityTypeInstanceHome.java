/*
 * Remote factory and lookup for EntityTypeInstance beans. create takes only the instance name, and
 * findByPrimaryKey needs an EntityTypeInstanceKey built from that same name.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public interface EntityTypeInstanceHome extends javax.ejb.EJBHome {
	public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	public EntityTypeInstance create(String instance_name)
		throws javax.ejb.CreateException,java.rmi.RemoteException;

	public EntityTypeInstance findByPrimaryKey(EntityTypeInstanceKey key)
		throws javax.ejb.FinderException,java.rmi.RemoteException;
	
}
