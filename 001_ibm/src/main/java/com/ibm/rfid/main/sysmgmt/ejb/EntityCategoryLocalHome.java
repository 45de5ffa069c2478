/*
 * Local home that creates entity categories by category string, finds one by key, and lists
 * categories through findByEntityTypeName.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface EntityCategoryLocalHome extends EJBLocalHome {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  public com.ibm.rfid.main.sysmgmt.ejb.EntityCategoryLocal create(java.lang.String entity_category) throws CreateException;
	  public com.ibm.rfid.main.sysmgmt.ejb.EntityCategoryLocal findByPrimaryKey(com.ibm.rfid.main.sysmgmt.ejb.EntityCategoryKey key) throws FinderException;
	  /**
	   * Takes no argument, so what it selects is fixed by its query definition and not by the
	   * caller.
	   */
	  public Collection findByEntityTypeName() throws FinderException;
	  
	}
