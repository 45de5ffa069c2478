/*
 * Local view of an entity category that links three relationships: one entity type, a collection
 * of entity type instances and a collection of metadata rows. It also keeps the plain
 * entity_type_name string alongside them.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

public interface EntityCategoryLocal extends EJBLocalObject {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  public java.lang.String getEntity_category();
	  public void setEntity_category(java.lang.String entity_category);
	  public EntityTypeLocal getEntitytype();
	  public void setEntitytype(EntityTypeLocal entitytype);
	  public Collection getEntitytypeinstance();
	  /**
	   * Under EJB 2.x relationship rules, setting a collection-valued relationship replaces the
	   * whole set of linked beans with the contents of the given collection.
	   */
	  public void setEntitytypeinstance(Collection entitytypeinstance);
	  public java.lang.String getEntity_type_name();
	  public void setEntity_type_name(java.lang.String entity_type_name);
	  public Collection getEntitycategorymetadata();
	  public void setEntitycategorymetadata(Collection entitycategorymetadata);
	}
