/*
 * Serializable composite key of an instance name and an attribute name. Two keys are equal only
 * when both strings match, and the hash is the sum of the two string hashes.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public class EntityTypeInstanceMetadataKey  implements java.io.Serializable {
    public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	static final long serialVersionUID = 3206093459760846163L;
    public String entity_type_instance_name;
    public String attrName;
    
    /**
     * This constructor leaves both fields null. Fill both before equals or hashCode run, or those
     * methods throw NullPointerException.
     */
    public EntityTypeInstanceMetadataKey() {
        
    }
    
    public EntityTypeInstanceMetadataKey(String entity_type_instance_name, String attrName) {
        this.entity_type_instance_name = entity_type_instance_name;
        this.attrName = attrName;
    }
    
    public boolean equals(Object otherKey) {
        if (otherKey instanceof EntityTypeInstanceMetadataKey) {
        	EntityTypeInstanceMetadataKey o = (EntityTypeInstanceMetadataKey)otherKey;
            return (this.entity_type_instance_name.equals(o.entity_type_instance_name)) && (this.attrName.equals(o.attrName)); 
        }
        return false;
    }
    
    public int hashCode() {
        // The sum ignores which field holds which name. "a" (97) and "b" (98) give 195 in either
        // slot, so such keys collide in a hash table, though equals still tells them apart.
        return (this.entity_type_instance_name.hashCode() + this.attrName.hashCode() );
    }
    
	public String getEntity_type_instance_name() {
		return entity_type_instance_name;
	}
	public void setEntity_type_instance_name(String newEntity_type_instance_name) {
		entity_type_instance_name = newEntity_type_instance_name;
	}
	public String getAttrName() {
		return attrName;
	}
	public void setAttrName(String newAttrName) {
		attrName = newAttrName;
	}
}
