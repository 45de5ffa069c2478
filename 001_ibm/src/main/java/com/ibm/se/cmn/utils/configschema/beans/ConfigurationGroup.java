/*
 * Models one configuration group with four string attributes: the group's category, description,
 * name and type. It also has a repeated config-group-metadata list of ConfigGroupMetadata beans.
 * Its single agentconfigurations child is an AgentConfigurations bean that holds the group's
 * Configuration entries. These beans nest as ConfigurationGroups, ConfigurationGroup,
 * AgentConfigurations, Configuration.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

public class ConfigurationGroup extends AnyType {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

public ConfigurationGroup() {
    
    super();
    // The keys registered here are what basicGet and basicSet look up, so each must match the
    // string in its accessor.
    addAttribute("config-group-category", java.lang.String.class);  
    addAttribute("config-group-description", java.lang.String.class);  
    addAttribute("config-group-name", java.lang.String.class);  
    addAttribute("config-group-type", java.lang.String.class);  
    // Both children are registered with addElement. Even so, config-group-metadata is handled as a
    // list, while agentconfigurations is handled as a single value at index 0.
    addElement("config-group-metadata", com.ibm.se.cmn.utils.configschema.beans.ConfigGroupMetadata.class);  
    addElement("agentconfigurations", com.ibm.se.cmn.utils.configschema.beans.AgentConfigurations.class);  
  }
  
  public java.lang.String getConfigGroupCategory() {
    return (java.lang.String) basicGet("config-group-category", 0);
  }
  
  public void setConfigGroupCategory(java.lang.String configGroupCategory) {
    basicSet("config-group-category", 0, configGroupCategory);
  }
  
  public java.lang.String getConfigGroupDescription() {
    return (java.lang.String) basicGet("config-group-description", 0);
  }
  
  public void setConfigGroupDescription(java.lang.String configGroupDescription) {
    basicSet("config-group-description", 0, configGroupDescription);
  }
  
  public java.lang.String getConfigGroupName() {
    return (java.lang.String) basicGet("config-group-name", 0);
  }
  
  public void setConfigGroupName(java.lang.String configGroupName) {
    basicSet("config-group-name", 0, configGroupName);
  }
  
  public java.lang.String getConfigGroupType() {
    return (java.lang.String) basicGet("config-group-type", 0);
  }
  
  public void setConfigGroupType(java.lang.String configGroupType) {
    basicSet("config-group-type", 0, configGroupType);
  }
  
  /**
   * The index picks one metadata entry; for example, index 1 returns the second
   * config-group-metadata child.
   */
  public com.ibm.se.cmn.utils.configschema.beans.ConfigGroupMetadata getConfigGroupMetadata(int index) {
    return (com.ibm.se.cmn.utils.configschema.beans.ConfigGroupMetadata) basicGet("config-group-metadata", index);
  }
  
  public void setConfigGroupMetadata(int index, com.ibm.se.cmn.utils.configschema.beans.ConfigGroupMetadata configGroupMetadata) {
    basicSet("config-group-metadata", index, configGroupMetadata);
  }
  
  /**
   * Sizes a ConfigGroupMetadata array to the stored list, so the cast to the typed array holds.
   */
  public com.ibm.se.cmn.utils.configschema.beans.ConfigGroupMetadata[] getConfigGroupMetadata() {
    java.util.List result = basicGet("config-group-metadata");
    return (com.ibm.se.cmn.utils.configschema.beans.ConfigGroupMetadata[]) basicToArray(result, new com.ibm.se.cmn.utils.configschema.beans.ConfigGroupMetadata[result.size()]);
  }
  
  public void setConfigGroupMetadata(com.ibm.se.cmn.utils.configschema.beans.ConfigGroupMetadata[] configGroupMetadata) {
    basicSet("config-group-metadata", basicToList(configGroupMetadata));
  }
  
  /**
   * Only one agentconfigurations child is read, always from index 0. Its Configuration entries are
   * reached through getConfiguration on the returned bean.
   */
  public com.ibm.se.cmn.utils.configschema.beans.AgentConfigurations getAgentconfigurations() {
    return (com.ibm.se.cmn.utils.configschema.beans.AgentConfigurations) basicGet("agentconfigurations", 0);
  }
  
  public void setAgentconfigurations(com.ibm.se.cmn.utils.configschema.beans.AgentConfigurations agentconfigurations) {
    basicSet("agentconfigurations", 0, agentconfigurations);
  }
  
  
}
