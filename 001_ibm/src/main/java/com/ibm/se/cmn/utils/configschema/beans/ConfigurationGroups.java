/*
 * Holds the collection of configuration groups as one repeated configurationgroup child of
 * ConfigurationGroup beans. The groups are read and written by index or as a whole array through
 * the AnyType base.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

public class ConfigurationGroups extends AnyType {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

public ConfigurationGroups() {
    
    super();
    // Unlike most keys in these beans, configurationgroup has no hyphen, and every accessor here
    // uses this exact spelling.
    addElement("configurationgroup", com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroup.class);  
  }
  
  public com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroup getConfigurationgroup(int index) {
    return (com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroup) basicGet("configurationgroup", index);
  }
  
  public void setConfigurationgroup(int index, com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroup configurationgroup) {
    basicSet("configurationgroup", index, configurationgroup);
  }
  
  /**
   * Builds a ConfigurationGroup array sized to the stored list, so three stored groups give an
   * array of length three.
   */
  public com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroup[] getConfigurationgroup() {
    java.util.List result = basicGet("configurationgroup");
    return (com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroup[]) basicToArray(result, new com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroup[result.size()]);
  }
  
  /**
   * Replaces all stored groups with the array's contents.
   */
  public void setConfigurationgroup(com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroup[] configurationgroup) {
    basicSet("configurationgroup", basicToList(configurationgroup));
  }
  
  
}
