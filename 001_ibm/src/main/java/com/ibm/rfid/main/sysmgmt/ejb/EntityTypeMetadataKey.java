/*
 * Serializable composite key of an attribute name and an entity type name. Keys are equal only
 * when both strings match, and the hash is the sum of the two string hashes.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public class EntityTypeMetadataKey  implements java.io.Serializable {
    public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	static final long serialVersionUID = 3206093459760846163L;
    public String attrName;
    public String entity_type_name;
    
    /**
     * This constructor leaves both fields null. Set both before equals or hashCode, which
     * dereference them and would throw NullPointerException.
     */
    public EntityTypeMetadataKey() {
        
    }
    
    /**
     * The argument order is attribute name, then entity type name, which is the reverse of the
     * instance metadata key. Swapping them silently builds a different key.
     */
    public EntityTypeMetadataKey(String attrName, String entity_type_name) {
        this.attrName = attrName;
        this.entity_type_name = entity_type_name;
    }
    
    public boolean equals(Object otherKey) {
        if (otherKey instanceof EntityTypeMetadataKey) {
        	EntityTypeMetadataKey o = (EntityTypeMetadataKey)otherKey;
            return (this.attrName.equals(o.attrName)) && (this.entity_type_name.equals(o.entity_type_name)); 
        }
        return false;
    }
    
    public int hashCode() {
        return (this.attrName.hashCode() + this.entity_type_name.hashCode() );
    }
	public String getAttrName() {
		return attrName;
	}
	public void setAttrName(String newAttrName) {
		attrName = newAttrName;
	}
	public String getEntity_type_name() {
		return entity_type_name;
	}
	public void setEntity_type_name(String newEntity_type_name) {
		entity_type_name = newEntity_type_name;
	}
}
