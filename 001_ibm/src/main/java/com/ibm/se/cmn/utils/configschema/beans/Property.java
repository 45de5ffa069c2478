/*
 * Typed view of one configuration property stored as XML attributes. The constructor registers
 * eight attribute names, one Integer and seven Strings, and each getter/setter pair reads or
 * writes slot 0 of one attribute through the inherited AnyType store. The registered names and the
 * names passed in the accessors are matched as plain strings, so renaming one side alone breaks
 * that attribute.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

public class Property extends AnyType {
    public Property() {
        super();
        // Cardinality is the only attribute registered as Integer, and its getter casts to
        // Integer, so the registered class and the cast must change together.
        this.addAttribute("cardinality", Integer.class);
        
        this.addAttribute("default", String.class);
        
        this.addAttribute("description", String.class);
        
        this.addAttribute("key", String.class);
        
        this.addAttribute("name", String.class);
        
        // Required is registered as a String, not a Boolean, so callers get the raw attribute text
        // and must interpret true or false themselves.
        this.addAttribute("required", String.class);
        
        this.addAttribute("type", String.class);
        
        this.addAttribute("value", String.class);
    }
    
    public Integer getCardinality() {
        // Index 0 is used because an attribute holds a single value, unlike the indexed element
        // lists in the collection beans such as Properties.
        return (Integer)this.basicGet("cardinality", 0);
    }
    
    public void setCardinality(Integer value) {
        this.basicSet("cardinality", 0, value);
    }
    
    public String getDefault() {
        return (String)this.basicGet("default", 0);
    }
    
    public void setDefault(String value) {
        this.basicSet("default", 0, value);
    }
    
    public String getDescription() {
        return (String)this.basicGet("description", 0);
    }
    
    public void setDescription(String value) {
        this.basicSet("description", 0, value);
    }
    
    public String getKey() {
        return (String)this.basicGet("key", 0);
    }
    
    public void setKey(String value) {
        this.basicSet("key", 0, value);
    }
    
    public String getName() {
        return (String)this.basicGet("name", 0);
    }
    
    public void setName(String value) {
        this.basicSet("name", 0, value);
    }
    
    public String getRequired() {
        return (String)this.basicGet("required", 0);
    }
    
    public void setRequired(String value) {
        this.basicSet("required", 0, value);
    }
    
    public String getType() {
        return (String)this.basicGet("type", 0);
    }
    
    public void setType(String value) {
        this.basicSet("type", 0, value);
    }
    
    public String getValue() {
        return (String)this.basicGet("value", 0);
    }
    
    public void setValue(String value) {
        this.basicSet("value", 0, value);
    }
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final long serialVersionUID = 1L;
}
