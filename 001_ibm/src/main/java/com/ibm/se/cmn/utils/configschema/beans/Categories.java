/*
 * Holds a list of category children and reads or writes them, by index or as a whole array,
 * through the AnyType base under the key category.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

public class Categories extends AnyType {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

public Categories() {
    
    super();
    // Registers category as a Category element. Every accessor below depends on this exact key.
    addElement("category", com.ibm.se.cmn.utils.configschema.beans.Category.class);  
  }
  
  public com.ibm.se.cmn.utils.configschema.beans.Category getCategory(int index) {
    return (com.ibm.se.cmn.utils.configschema.beans.Category) basicGet("category", index);
  }
  
  public void setCategory(int index, com.ibm.se.cmn.utils.configschema.beans.Category category) {
    basicSet("category", index, category);
  }
  
  /**
   * Builds a Category array sized from the stored list before converting, so the cast to
   * Category[] matches the array's runtime type.
   */
  public com.ibm.se.cmn.utils.configschema.beans.Category[] getCategory() {
    java.util.List result = basicGet("category");
    return (com.ibm.se.cmn.utils.configschema.beans.Category[]) basicToArray(result, new com.ibm.se.cmn.utils.configschema.beans.Category[result.size()]);
  }
  
  public void setCategory(com.ibm.se.cmn.utils.configschema.beans.Category[] category) {
    basicSet("category", basicToList(category));
  }
  
  
}
