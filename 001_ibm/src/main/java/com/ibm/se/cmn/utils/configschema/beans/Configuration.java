/*
 * Models one configuration entry with nine single-valued string attributes, among them bundlename,
 * bundleversion, pid, factoryPid and filter, plus one properties child held as a Properties bean.
 * AgentConfigurations holds these beans in its configuration list. Every value lives in the
 * AnyType base under the key registered in the constructor.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

public class Configuration extends AnyType {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

public Configuration() {
    
    super();
    // Each key must be spelled the same as in its matching accessor, since the base class looks
    // values up by this string.
    addAttribute("bundlename", java.lang.String.class);  
    addAttribute("bundleversion", java.lang.String.class);  
    // Hyphenated XML names such as config-group-name map to camel-case accessors such as
    // getConfigGroupName.
    addAttribute("config-group-name", java.lang.String.class);  
    addAttribute("config-group-type", java.lang.String.class);  
    addAttribute("description", java.lang.String.class);  
    // Unlike the hyphenated names, factoryPid keeps its mixed-case spelling as the key.
    addAttribute("factoryPid", java.lang.String.class);  
    addAttribute("filter", java.lang.String.class);  
    addAttribute("name", java.lang.String.class);  
    addAttribute("pid", java.lang.String.class);  
    addElement("properties", com.ibm.se.cmn.utils.configschema.beans.Properties.class);  
  }
  
  /**
   * Every attribute getter casts to String, matching the String type each attribute is registered
   * with.
   */
  public java.lang.String getBundlename() {
    return (java.lang.String) basicGet("bundlename", 0);
  }
  
  public void setBundlename(java.lang.String bundlename) {
    basicSet("bundlename", 0, bundlename);
  }
  
  public java.lang.String getBundleversion() {
    return (java.lang.String) basicGet("bundleversion", 0);
  }
  
  public void setBundleversion(java.lang.String bundleversion) {
    basicSet("bundleversion", 0, bundleversion);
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
  
  public java.lang.String getDescription() {
    return (java.lang.String) basicGet("description", 0);
  }
  
  public void setDescription(java.lang.String description) {
    basicSet("description", 0, description);
  }
  
  public java.lang.String getFactoryPid() {
    return (java.lang.String) basicGet("factoryPid", 0);
  }
  
  public void setFactoryPid(java.lang.String factoryPid) {
    basicSet("factoryPid", 0, factoryPid);
  }
  
  public java.lang.String getFilter() {
    return (java.lang.String) basicGet("filter", 0);
  }
  
  public void setFilter(java.lang.String filter) {
    basicSet("filter", 0, filter);
  }
  
  public java.lang.String getName() {
    return (java.lang.String) basicGet("name", 0);
  }
  
  public void setName(java.lang.String name) {
    basicSet("name", 0, name);
  }
  
  public java.lang.String getPid() {
    return (java.lang.String) basicGet("pid", 0);
  }
  
  public void setPid(java.lang.String pid) {
    basicSet("pid", 0, pid);
  }
  
  /**
   * properties is a single child, so like the attributes it uses index 0 and takes no index
   * parameter.
   */
  public com.ibm.se.cmn.utils.configschema.beans.Properties getProperties() {
    return (com.ibm.se.cmn.utils.configschema.beans.Properties) basicGet("properties", 0);
  }
  
  public void setProperties(com.ibm.se.cmn.utils.configschema.beans.Properties properties) {
    basicSet("properties", 0, properties);
  }
  
  
}
