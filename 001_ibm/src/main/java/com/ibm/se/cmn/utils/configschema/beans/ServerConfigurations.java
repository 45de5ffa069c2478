/*
 * Typed container for the server-side configuration tree. The constructor registers seven child
 * elements, each with its own bean class, and each getter/setter pair reads or writes index 0 of
 * one of them through the inherited AnyType store. Repeated entries live inside the child beans,
 * such as Locations with its indexed getLocation. The element name strings in the constructor and
 * in the accessors must match exactly.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

public class ServerConfigurations extends AnyType {
    public ServerConfigurations() {
        super();
        // Each name is paired here with a class, and the matching getter below casts to that
        // class, so the two must change together.
        this.addElement("configurationgrouptype", ConfigurationGroupType.class);
        
        this.addElement("categories", Categories.class);
        
        this.addElement("configurationgroups", ConfigurationGroups.class);
        
        this.addElement("devices", Devices.class);
        
        this.addElement("locations", Locations.class);
        
        this.addElement("contacts", Contacts.class);
        
        this.addElement("controllers", Controllers.class);
    }
    
    public ConfigurationGroupType getConfigurationgrouptype() {
        return (ConfigurationGroupType)this.basicGet("configurationgrouptype", 0);
    }
    
    public void setConfigurationgrouptype(ConfigurationGroupType value) {
        this.basicSet("configurationgrouptype", 0, value);
    }
    
    public Categories getCategories() {
        return (Categories)this.basicGet("categories", 0);
    }
    
    public void setCategories(Categories value) {
        this.basicSet("categories", 0, value);
    }
    
    public ConfigurationGroups getConfigurationgroups() {
        return (ConfigurationGroups)this.basicGet("configurationgroups", 0);
    }
    
    public void setConfigurationgroups(ConfigurationGroups value) {
        this.basicSet("configurationgroups", 0, value);
    }
    
    public Devices getDevices() {
        return (Devices)this.basicGet("devices", 0);
    }
    
    public void setDevices(Devices value) {
        this.basicSet("devices", 0, value);
    }
    
    public Locations getLocations() {
        // Returns the Locations wrapper, whose own getLocation accessors then reach the individual
        // Location entries.
        return (Locations)this.basicGet("locations", 0);
    }
    
    public void setLocations(Locations value) {
        this.basicSet("locations", 0, value);
    }
    
    public Contacts getContacts() {
        return (Contacts)this.basicGet("contacts", 0);
    }
    
    public void setContacts(Contacts value) {
        this.basicSet("contacts", 0, value);
    }
    
    public Controllers getControllers() {
        return (Controllers)this.basicGet("controllers", 0);
    }
    
    public void setControllers(Controllers value) {
        this.basicSet("controllers", 0, value);
    }
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * The serialVersionUID is fixed at 1, so changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
}
