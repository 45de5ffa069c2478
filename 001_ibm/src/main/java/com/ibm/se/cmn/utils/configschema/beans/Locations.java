/*
 * Typed wrapper over the generic AnyType container for a repeating "location" child element. The
 * constructor registers the name with the Location class, and every accessor passes that same
 * string to the inherited basicGet or basicSet, so the name must match in all five places.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

import java.util.List;

public class Locations extends AnyType {
    public Locations() {
        super();
        this.addElement("location", Location.class);
    }
    
    public Location getLocation(int index) {
        return (Location)this.basicGet("location", index);
    }
    
    public void setLocation(int index, Location value) {
        this.basicSet("location", index, value);
    }
    
    /**
     * The target array is sized from the stored list, so three stored locations give a Location[3]
     * to fill, and the cast back must agree with the class registered in the constructor.
     */
    public Location[] getLocation() {
        List list = this.basicGet("location");
        return (Location[])this.basicToArray(list, new Location[list.size()]);
    }
    
    public void setLocation(Location[] values) {
        this.basicSet("location", this.basicToList(values));
    }
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final long serialVersionUID = 1L;
}
