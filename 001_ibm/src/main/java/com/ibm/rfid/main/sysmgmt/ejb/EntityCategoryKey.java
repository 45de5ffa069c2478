/*
 * Primary key for entity categories, wrapping the category string. equals and hashCode both use
 * only that string, so keys with equal text are interchangeable in maps and lookups.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.io.Serializable;

public class EntityCategoryKey implements Serializable {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	static final long serialVersionUID = 3206093459760846163L;
	public java.lang.String entity_category;
	  public EntityCategoryKey() {
	  }
	  public EntityCategoryKey(java.lang.String entity_category) {
	    this.entity_category = entity_category;
	  }
	  /**
	   * Dereferences this key's entity_category, so that field must be non-null; the no-argument
	   * constructor leaves it null until setEntity_category runs.
	   */
	  public boolean equals(java.lang.Object otherKey) {
	    if (otherKey instanceof com.ibm.rfid.main.sysmgmt.ejb.EntityCategoryKey) {
	      com.ibm.rfid.main.sysmgmt.ejb.EntityCategoryKey o = (com.ibm.rfid.main.sysmgmt.ejb.EntityCategoryKey) otherKey;
	      // The comparison is case-sensitive String equality.
	      return (entity_category.equals(o.entity_category));

	    }
	    return false;
	  }
	  public int hashCode() {
	    return (entity_category.hashCode());
	  }
	  public java.lang.String getEntity_category() {
	    return entity_category;
	  }
	  public void setEntity_category(java.lang.String newEntity_category) {
	    entity_category = newEntity_category;
	  }
	}
