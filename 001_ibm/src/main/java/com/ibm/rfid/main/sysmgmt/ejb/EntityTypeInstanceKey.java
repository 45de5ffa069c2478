/*
 * Serializable primary key holding one instance name. Equality and hashing both come from that
 * string, so two keys match exactly when their names are equal.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public class EntityTypeInstanceKey implements java.io.Serializable {
    public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	static final long serialVersionUID = 3206093459760846163L;
	public String instance_name;
    
    /**
     * The no-argument constructor leaves instance_name null. Set it before the key is compared or
     * hashed, because equals and hashCode call methods on it and would throw NullPointerException.
     */
    public EntityTypeInstanceKey() {
        
    }
    
    public EntityTypeInstanceKey(String instance_name) {
        this.instance_name = instance_name;
    }
    
    public boolean equals(Object otherKey) {
        if (otherKey instanceof EntityTypeInstanceKey) {
            EntityTypeInstanceKey o = (EntityTypeInstanceKey)otherKey;
            return (this.instance_name.equals(o.instance_name)); 
        }
        return false;
    }
    
    public int hashCode() {
        return (this.instance_name.hashCode());
    }
    
	public String getInstance_name() {
		return instance_name;
	}
	public void setInstance_name(String newInstance_name) {
		instance_name = newInstance_name;
	}
}
