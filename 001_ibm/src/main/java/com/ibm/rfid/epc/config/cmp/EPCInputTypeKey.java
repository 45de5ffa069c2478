/*
 * Composite primary key for input types that pairs a name with an encoding type. equals and
 * hashCode both use the two fields, so two keys match only when both strings are equal.
 */
package com.ibm.rfid.epc.config.cmp;

import java.io.Serializable;

public class EPCInputTypeKey implements Serializable {
	static final long serialVersionUID = 3206093459760846163L;

	public String encodingType;
	public String name;

	public EPCInputTypeKey() {
	}

	public EPCInputTypeKey(String reqName, String reqEncodingType) {
		this.name = reqName;
		this.encodingType = reqEncodingType;
	}

	public boolean equals(Object otherOb) {
		boolean isEqual = false;
		if (otherOb instanceof EPCInputTypeKey) {
			EPCInputTypeKey otherKey = (EPCInputTypeKey) otherOb;
			// This key's own fields must be non-null or equals throws NullPointerException; null
			// fields on the other key just give false.
			if (this.encodingType.equals(otherKey.encodingType) && this.name.equals(otherKey.name))
				isEqual = true;
		}
		return isEqual;
	}

	public int hashCode() {
		// Sum of the two string hashes, wrapping silently on int overflow. Swapped values collide
		// without being equal: name "a" with type "b" hashes the same as name "b" with type "a".
		return encodingType.hashCode() + name.hashCode();
	}

	public String getEncodingType() {
		return encodingType;
	}
	public void setEncodingType(String newEncodingType) {
		this.encodingType = newEncodingType;
	}
	public String getName() {
		return name;
	}
	public void setName(String newName) {
		this.name = newName;
	}
}
