/*
 * Composite primary key for serial number entries that combines an unserialized pure id with a
 * discriminator. Two keys are equal only when both strings match, and the hash is derived from
 * both.
 */
package com.ibm.rfid.epc.config.cmp;

import java.io.Serializable;

public class EPCSerialNumberKey implements Serializable {
	static final long serialVersionUID = 3206093459760846163L;

	public String unserializedPureId;
	public String discriminator;

	public EPCSerialNumberKey() {
	}

	public EPCSerialNumberKey(String reqUnserializedPureId, String reqDiscriminator) {
		this.unserializedPureId = reqUnserializedPureId;
		this.discriminator = reqDiscriminator;
	}

	public boolean equals(Object otherOb) {
		boolean isEqual = false;
		if (otherOb instanceof EPCSerialNumberKey) {
			EPCSerialNumberKey otherKey = (EPCSerialNumberKey) otherOb;
			// This key's fields must be non-null or equals throws NullPointerException; null
			// fields on the other key just give false.
			if (this.unserializedPureId.equals(otherKey.unserializedPureId) && this.discriminator.equals(otherKey.discriminator))
				isEqual = true;
		}
		return isEqual;
	}

	public int hashCode() {
		// Sum of both string hashes, wrapping on int overflow. Equal keys always hash alike, but
		// keys whose two values are swapped also collide.
		return unserializedPureId.hashCode() + discriminator.hashCode();
	}

	public String getUnserializedPureId() {
		return unserializedPureId;
	}
	public void setUnserializedPureId(String newUnserializedPureId) {
		this.unserializedPureId = newUnserializedPureId;
	}
	public String getDiscriminator() {
		return discriminator;
	}
	public void setDiscriminator(String newDiscriminator) {
		this.discriminator = newDiscriminator;
	}
}
