/*
 * Local home for sub-locations. It returns SubLocationLocal views found by SubLocationKey or newly
 * created from a sub-location id, with no RemoteException because callers share the container's
 * JVM.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface SubLocationLocalHome extends EJBLocalHome {
	static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM 5724-Y62 " +
        "WebSphere Sensor Events (c) Copyright IBM Corp. 2009 " +
        " All rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";

	public SubLocationLocal findByPrimaryKey(SubLocationKey primaryKey)
	  throws FinderException;

	public SubLocationLocal create(String subloc_id) 
		throws CreateException;
}
