/*
 * Local home for update sites. It creates an entry from its string id, finds one by that same
 * string, which serves as the primary key without a separate key class, or returns every stored
 * site as a raw Collection.
 */
package com.ibm.rfid.main.updatesite.ejb.cmp;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface UpdateSiteLocalHome extends EJBLocalHome {

    public static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM 5724-Y62 " +
        "WebSphere Sensor Events (c) Copyright IBM Corp. 2007, 2009 " +
        " All rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";
	
	public UpdateSiteLocal create(String id)
	   throws CreateException;

	public UpdateSiteLocal findByPrimaryKey(String id)
	   throws FinderException;

    public Collection findAll()
		throws FinderException;
}
