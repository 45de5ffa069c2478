/*
 * Remote factory and lookup for object instance metadata. create takes the object instance name
 * and then the attribute name, the order the constructor of ObjectInstanceMetadataKey expects.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public interface ObjectInstanceMetadataHome extends javax.ejb.EJBHome {
	public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	public ObjectInstanceMetadata create(String instanceName, String attrName)
		throws javax.ejb.CreateException,java.rmi.RemoteException;

	public ObjectInstanceMetadata findByPrimaryKey(ObjectInstanceMetadataKey key)
		throws javax.ejb.FinderException,java.rmi.RemoteException;	

}
