/*
 * Models one category with two single-valued string attributes, config-group-type and name, and a
 * repeated category-metadata child of CategoryMetaData beans. All of them are stored in the
 * AnyType base under the keys registered in the constructor.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

public class Category extends AnyType {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

public Category() {
    
    super();
    // Attribute and element keys here are the XML names, and each accessor must pass the same
    // string.
    addAttribute("config-group-type", java.lang.String.class);  
    addAttribute("name", java.lang.String.class);  
    addElement("category-metadata", com.ibm.se.cmn.utils.configschema.beans.CategoryMetaData.class);  
  }
  
  /**
   * Every single-valued attribute in this class is read and written at index 0 of its key.
   */
  public java.lang.String getConfigGroupType() {
    return (java.lang.String) basicGet("config-group-type", 0);
  }
  
  public void setConfigGroupType(java.lang.String configGroupType) {
    basicSet("config-group-type", 0, configGroupType);
  }
  
  public java.lang.String getName() {
    return (java.lang.String) basicGet("name", 0);
  }
  
  public void setName(java.lang.String name) {
    basicSet("name", 0, name);
  }
  
  /**
   * The index selects one of possibly several category-metadata children, unlike the fixed index 0
   * used for attributes.
   */
  public com.ibm.se.cmn.utils.configschema.beans.CategoryMetaData getCategoryMetadata(int index) {
    return (com.ibm.se.cmn.utils.configschema.beans.CategoryMetaData) basicGet("category-metadata", index);
  }
  
  public void setCategoryMetadata(int index, com.ibm.se.cmn.utils.configschema.beans.CategoryMetaData categoryMetadata) {
    basicSet("category-metadata", index, categoryMetadata);
  }
  
  public com.ibm.se.cmn.utils.configschema.beans.CategoryMetaData[] getCategoryMetadata() {
    java.util.List result = basicGet("category-metadata");
    return (com.ibm.se.cmn.utils.configschema.beans.CategoryMetaData[]) basicToArray(result, new com.ibm.se.cmn.utils.configschema.beans.CategoryMetaData[result.size()]);
  }
  
  /**
   * Replaces the whole category-metadata list with the array's contents, converting the array to a
   * list first.
   */
  public void setCategoryMetadata(com.ibm.se.cmn.utils.configschema.beans.CategoryMetaData[] categoryMetadata) {
    basicSet("category-metadata", basicToList(categoryMetadata));
  }
  
  
}
