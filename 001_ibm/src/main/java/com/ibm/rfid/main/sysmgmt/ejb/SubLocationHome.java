/*
 * Remote home for sub-locations. A bean is found by its SubLocationKey or created from a bare
 * sub-location id string, and each call can fail with RemoteException as well as the usual finder
 * or create exception.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface SubLocationHome extends EJBHome {
	static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM 5724-Y62 " +
        "WebSphere Sensor Events (c) Copyright IBM Corp. 2009 " +
        " All rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";

	public SubLocation findByPrimaryKey(SubLocationKey primaryKey)
	  throws FinderException, java.rmi.RemoteException;

	public SubLocation create(String subloc_id) 
		throws CreateException, java.rmi.RemoteException;
}
