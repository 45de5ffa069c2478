/*
 * Primary key class for address entities, holding a single location id string. equals and hashCode
 * both rest on that one field, so two keys with the same id match. The no-arg constructor plus the
 * setter let the container build keys reflectively, while the one-argument constructor serves
 * direct callers.
 */
package com.ibm.rfid.main.model.ejb.cmp;

import java.io.Serializable;

public class AddressKey implements Serializable {
    
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2003, 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";  
	
	/**
	 * Fixed serialVersionUID, so serialized keys stay readable across rebuilds as long as the
	 * field layout is unchanged.
	 */
	static final long serialVersionUID = 3206093459760846163L;
    	/**
    	 * Public, because EJB CMP primary key fields must be public and match container-managed
    	 * field names.
    	 */
    	public String location_location_id;

    public boolean equals(Object otherKey) {
        if (otherKey instanceof AddressKey) {
            AddressKey o = (AddressKey) otherKey;
            // Calls equals on this key's own id, so a key whose id is still null throws
            // NullPointerException here. Two keys with id "L1" are equal.
            return (location_location_id.equals(o.location_location_id));
        }
        return false;
    }

    public int hashCode() {
        // Uses the same single field as equals, which keeps the hash contract. A null id throws
        // NullPointerException here too.
        return (location_location_id.hashCode());
    }
    
    public AddressKey(String argLocation) {
        privateSetLocationKey(argLocation);
    }
    
    /**
     * Public no-arg constructor required for container instantiation. It leaves the id null until
     * it is set.
     */
    public AddressKey(){
    }

    public  String getLocationKey() {
        return this.location_location_id;
    }

    /**
     * Stores the value as given, with no null or format check.
     */
    public void privateSetLocationKey(String inKey) {
        this.location_location_id = inKey;
    }
}
