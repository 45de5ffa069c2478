/*
 * Serializable composite key of an object instance name and an attribute name. Equality needs both
 * strings to match, and the hash adds their two hashes.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.se.cmn.utils.internal.Copyright;

public class ObjectInstanceMetadataKey  implements java.io.Serializable {
    public static final String COPYRIGHT=Copyright.COPYRIGHT;
	
	static final long serialVersionUID = 3206093459760846163L;
    public String object_instance_name;
    public String attrName;
    
    /**
     * This constructor leaves both fields null. Set them before equals or hashCode, which
     * dereference them and otherwise throw NullPointerException.
     */
    public ObjectInstanceMetadataKey() {
        
    }
    
    /**
     * The instanceName parameter is stored in object_instance_name; only the names differ.
     */
    public ObjectInstanceMetadataKey(String instanceName, String attrName) {
        this.object_instance_name = instanceName;
        this.attrName = attrName;
    }
    
    public boolean equals(Object otherKey) {
        if (otherKey instanceof ObjectInstanceMetadataKey) {
        	ObjectInstanceMetadataKey o = (ObjectInstanceMetadataKey)otherKey;
            return (this.object_instance_name.equals(o.object_instance_name)) && (this.attrName.equals(o.attrName)); 
        }
        return false;
    }
    
    public int hashCode() {
        return (this.object_instance_name.hashCode() + this.attrName.hashCode() );
    }
	public String getObject_instance_name() {
		return object_instance_name;
	}
	public void setObject_instance_name(String newObject_instance_name) {
		object_instance_name = newObject_instance_name;
	}
	public String getAttrName() {
		return attrName;
	}
	public void setAttrName(String newAttrName) {
		attrName = newAttrName;
	}
}
