/*
 * Models one configuration group type with a config-group-type string attribute and a repeated
 * config-group-type-metadata list of ConfigurationGroupTypeMetaData beans. Both are stored in the
 * AnyType base under the keys registered in the constructor.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

public class ConfigurationGroupType extends AnyType {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

public ConfigurationGroupType() {
    
    super();
    addAttribute("config-group-type", java.lang.String.class);  
    // The hyphenated key config-group-type-metadata is the string the accessors below pass, so it
    // must be spelled exactly the same in each of them.
    addElement("config-group-type-metadata", com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroupTypeMetaData.class);  
  }
  
  public java.lang.String getConfigGroupType() {
    return (java.lang.String) basicGet("config-group-type", 0);
  }
  
  public void setConfigGroupType(java.lang.String configGroupType) {
    basicSet("config-group-type", 0, configGroupType);
  }
  
  /**
   * Indexed access to one metadata entry, unlike config-group-type, which is always stored at
   * index 0.
   */
  public com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroupTypeMetaData getConfigGroupTypeMetadata(int index) {
    return (com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroupTypeMetaData) basicGet("config-group-type-metadata", index);
  }
  
  public void setConfigGroupTypeMetadata(int index, com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroupTypeMetaData configGroupTypeMetadata) {
    basicSet("config-group-type-metadata", index, configGroupTypeMetadata);
  }
  
  /**
   * The typed array is sized from the stored list, so the cast to ConfigurationGroupTypeMetaData[]
   * holds.
   */
  public com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroupTypeMetaData[] getConfigGroupTypeMetadata() {
    java.util.List result = basicGet("config-group-type-metadata");
    return (com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroupTypeMetaData[]) basicToArray(result, new com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroupTypeMetaData[result.size()]);
  }
  
  /**
   * Replaces the entire metadata list with the array's contents.
   */
  public void setConfigGroupTypeMetadata(com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroupTypeMetaData[] configGroupTypeMetadata) {
    basicSet("config-group-type-metadata", basicToList(configGroupTypeMetadata));
  }
  
  
}
