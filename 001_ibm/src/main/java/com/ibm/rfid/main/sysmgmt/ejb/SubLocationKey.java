/*
 * Primary key for the sub-location entity, wrapping a single sub-location id string. The home
 * interfaces take it in findByPrimaryKey, and the container uses its equals and hashCode to match
 * keys. Two keys are equal exactly when their id strings are equal, and the hash comes from the
 * same string, so the two stay consistent.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import java.io.Serializable;

public class SubLocationKey implements Serializable {
	public static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM 5724-Y62 " +
        "WebSphere Sensor Events (c) Copyright IBM Corp. 2009 " +
        " All rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";

	static final long serialVersionUID = 3206093459760846163L;

	/**
	 * Leaves sublocation_id null, so the id must be set, through the field or the setter, before
	 * equals or hashCode run; both dereference it.
	 */
	public SubLocationKey() {
		
	}

	public SubLocationKey(String sublocation_id) {
		this.sublocation_id = sublocation_id;
	}
	public String sublocation_id;
	
	public boolean equals(Object otherKey) {
		if (otherKey instanceof SubLocationKey) {
			SubLocationKey o = (SubLocationKey) otherKey;
			return ((this.sublocation_id.equals(o.sublocation_id)));
		}
		else
			return false;
	}
	
	public int hashCode() {
		return sublocation_id.hashCode();
	}
	
	public String getSublocation_id() {
		return sublocation_id;
	}
	public void setSublocation_id(String newSublocation_id) {
		this.sublocation_id = newSublocation_id;
	}
}
