/*
 * Local view of a category metadata attribute, with the same fields as the remote view plus the
 * relationship back to its EntityCategoryLocal.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import javax.ejb.EJBLocalObject;

public interface EntityCategoryMetadataLocal extends EJBLocalObject {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  public java.lang.String getEntity_category();
	  public void setEntity_category(java.lang.String entity_category);
	  public java.lang.String getAttrName();
	  public void setAttrName(java.lang.String attrName);
	  public java.lang.String getAttrValue();
	  public void setAttrValue(java.lang.String attrValue);
	  public java.lang.String getAttrDescription();
	  public void setAttrDescription(java.lang.String attrDescription);
	  /**
	   * The owning category is reachable here as a bean and through getEntity_category as a
	   * string.
	   */
	  public EntityCategoryLocal getEntitycategory();
	  public void setEntitycategory(EntityCategoryLocal entitycategory);
	}
