/*
 * Serializable primary key holding one entity type name, with equals and hashCode both taken from
 * that string.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public class EntityTypeKey implements java.io.Serializable {
    public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	static final long serialVersionUID = 3206093459760846163L;
    public String entity_type_name;
    
    /**
     * The no-argument constructor leaves entity_type_name null. Set it before comparing or hashing
     * the key, because equals and hashCode dereference it and would throw NullPointerException.
     */
    public EntityTypeKey() {
        
    }
    
    public EntityTypeKey(String entity_type_name) {
        this.entity_type_name = entity_type_name;
    }
    
    public boolean equals(Object otherKey) {
        if (otherKey instanceof EntityTypeKey) {
            EntityTypeKey o = (EntityTypeKey)otherKey;
            return (this.entity_type_name.equals(o.entity_type_name)); 
        }
        return false;
    }
    
    public int hashCode() {
        return (this.entity_type_name.hashCode());
    }
    
	public String getEntity_type_name() {
		return entity_type_name;
	}
	public void setEntity_type_name(String newEntity_type_name) {
		entity_type_name = newEntity_type_name;
	}
}
