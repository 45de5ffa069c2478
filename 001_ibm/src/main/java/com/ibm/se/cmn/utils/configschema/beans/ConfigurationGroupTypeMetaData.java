/*
 * Models one metadata entry of a configuration group type with three string attributes,
 * defaultvalue, description and name. Each is stored at index 0 of its key in the AnyType base.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

public class ConfigurationGroupTypeMetaData extends AnyType {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

public ConfigurationGroupTypeMetaData() {
    
    super();
    // Each key registered here must match the string that its getter and setter pass to the base
    // class.
    addAttribute("defaultvalue", java.lang.String.class);  
    addAttribute("description", java.lang.String.class);  
    addAttribute("name", java.lang.String.class);  
  }
  
  /**
   * The cast to String relies on defaultvalue being registered with the String type in the
   * constructor.
   */
  public java.lang.String getDefaultvalue() {
    return (java.lang.String) basicGet("defaultvalue", 0);
  }
  
  public void setDefaultvalue(java.lang.String defaultvalue) {
    basicSet("defaultvalue", 0, defaultvalue);
  }
  
  public java.lang.String getDescription() {
    return (java.lang.String) basicGet("description", 0);
  }
  
  public void setDescription(java.lang.String description) {
    basicSet("description", 0, description);
  }
  
  public java.lang.String getName() {
    return (java.lang.String) basicGet("name", 0);
  }
  
  public void setName(java.lang.String name) {
    basicSet("name", 0, name);
  }
  
  
}
