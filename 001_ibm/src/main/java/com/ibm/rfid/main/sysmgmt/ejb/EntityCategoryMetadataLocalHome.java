/*
 * Local home for category metadata: create an attribute by category and attribute name, find one
 * by composite key, or list every attribute of a category.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface EntityCategoryMetadataLocalHome extends EJBLocalHome {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  public com.ibm.rfid.main.sysmgmt.ejb.EntityCategoryMetadataLocal create(java.lang.String entity_category, java.lang.String attrName) throws CreateException;
	  public com.ibm.rfid.main.sysmgmt.ejb.EntityCategoryMetadataLocal findByPrimaryKey(com.ibm.rfid.main.sysmgmt.ejb.EntityCategoryMetadataKey key) throws FinderException;
	  
	/**
	 * Returns EntityCategoryMetadataLocal elements for the given category. Under EJB 2.x finder
	 * rules, it returns an empty collection when the category has none.
	 */
	public Collection findAllAttributesForCategory(String entity_category)
			throws FinderException;
	  
	}
