/*
 * Composite primary key for category metadata, made of the category string and the attribute name.
 * Two keys are equal only when both strings match.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.io.Serializable;

public class EntityCategoryMetadataKey implements Serializable {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	static final long serialVersionUID = 3206093459760846163L;
	public java.lang.String entity_category;
	public java.lang.String attrName;
	  public EntityCategoryMetadataKey() {
	  }
	  public EntityCategoryMetadataKey(java.lang.String entity_category, java.lang.String attrName) {
	    this.entity_category = entity_category;
	this.attrName = attrName;
	  }
	  /**
	   * Both fields are dereferenced, so each must be set before comparing; the no-argument
	   * constructor leaves both null.
	   */
	  public boolean equals(java.lang.Object otherKey) {
	    if (otherKey instanceof com.ibm.rfid.main.sysmgmt.ejb.EntityCategoryMetadataKey) {
	      com.ibm.rfid.main.sysmgmt.ejb.EntityCategoryMetadataKey o = (com.ibm.rfid.main.sysmgmt.ejb.EntityCategoryMetadataKey) otherKey;
	      return (entity_category.equals(o.entity_category) && attrName.equals(o.attrName));

	    }
	    return false;
	  }
	  public int hashCode() {
	    // Adding the two String hashes keeps equal keys hashing alike, but the order of the fields
	    // does not matter. For example, key("a","b") and key("b","a") both give 97+98=195 even
	    // though they are not equal, and equals then tells them apart.
	    return (entity_category.hashCode() + attrName.hashCode());
	  }
	  public java.lang.String getEntity_category() {
	    return entity_category;
	  }
	  public void setEntity_category(java.lang.String newEntity_category) {
	    entity_category = newEntity_category;
	  }
	  public java.lang.String getAttrName() {
	    return attrName;
	  }
	  public void setAttrName(java.lang.String newAttrName) {
	    attrName = newAttrName;
	  }
	}
