package com.ibm.rfid.epcg.ale.core.ale;

import com.ibm.rfid.epcg.ale.core.rw.ECTime;

import java.io.Serializable;

/**
 * When an event cycle ends: here, once no new tag has been seen for the stable set interval.
 */
public class ECBoundarySpec implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ECTime stableSetInterval;

	private ECBoundarySpec(Builder builder) {
		this.stableSetInterval = builder.stableSetInterval;
	}

	public ECTime getStableSetInterval() {
		return stableSetInterval;
	}

	public static class Builder {

		private ECTime stableSetInterval;

		/**
		 * The interval starts null and build() does not check it, so an unset interval leaves
		 * getStableSetInterval null.
		 */
		public Builder stableSetInterval(ECTime stableSetInterval) {
			this.stableSetInterval = stableSetInterval;
			return this;
		}

		public ECBoundarySpec build() {
			// Each call makes a new spec with the interval of that moment; later builder calls
			// leave it unchanged.
			return new ECBoundarySpec(this);
		}
	}
}
