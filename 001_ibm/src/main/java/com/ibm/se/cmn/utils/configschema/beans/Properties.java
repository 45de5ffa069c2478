/*
 * Typed wrapper over AnyType for a repeating "property" child element. The constructor binds the
 * name to the Property class, and the indexed and whole-array accessors all reach the inherited
 * store through that one string, so renaming it in only some places splits the element.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

import java.util.List;

public class Properties extends AnyType {
    public Properties() {
        super();
        this.addElement("property", Property.class);
    }
    
    public Property getProperty(int index) {
        return (Property)this.basicGet("property", index);
    }
    
    public void setProperty(int index, Property value) {
        this.basicSet("property", index, value);
    }
    
    /**
     * The array handed to basicToArray is created with the list's current size, so two stored
     * properties give a Property[2], and the result is cast to Property[].
     */
    public Property[] getProperty() {
        List list = this.basicGet("property");
        return (Property[])this.basicToArray(list, new Property[list.size()]);
    }
    
    public void setProperty(Property[] values) {
        this.basicSet("property", this.basicToList(values));
    }
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final long serialVersionUID = 1L;
}
