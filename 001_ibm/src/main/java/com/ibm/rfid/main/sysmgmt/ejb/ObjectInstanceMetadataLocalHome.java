/*
 * Local home for the object-instance metadata entity, implemented by the EJB container. Callers
 * create a record from an object id and an instance id, look one up by its
 * ObjectInstanceMetadataKey, or fetch every record that shares one object id as a raw Collection.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface ObjectInstanceMetadataLocalHome extends EJBLocalHome {
	static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM 5724-Y62 " +
        "WebSphere Sensor Events (c) Copyright IBM Corp. 2009 " +
        " All rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";

	public ObjectInstanceMetadataLocal findByPrimaryKey(ObjectInstanceMetadataKey primaryKey)
	throws FinderException;

	public ObjectInstanceMetadataLocal create(String objid, String insttid)
	throws CreateException;

	public Collection findAllForObject(String objid)
	throws FinderException;
}
