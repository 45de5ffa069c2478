/*
 * Holds two output flags that are set through Builder and fixed once build runs. Both flags
 * default to false, so a spec built with no setter calls asks for neither tag URIs nor counts.
 */
package com.ibm.rfid.epcg.ale.core.ale;

import java.io.Serializable;

/**
 * What each group of a report holds: the tag URI of each member, and the count of members.
 */
public class ECReportOutputSpec implements Serializable {

	private static final long serialVersionUID = 1L;

	private final boolean includeTag;
	private final boolean includeCount;

	private ECReportOutputSpec(Builder builder) {
		this.includeTag = builder.includeTag;
		this.includeCount = builder.includeCount;
	}

	public boolean isIncludeTag() {
		return includeTag;
	}

	public boolean isIncludeCount() {
		return includeCount;
	}

	public static class Builder {

		private boolean includeTag;
		private boolean includeCount;

		public Builder includeTag(boolean includeTag) {
			this.includeTag = includeTag;
			return this;
		}

		public Builder includeCount(boolean includeCount) {
			this.includeCount = includeCount;
			return this;
		}

		/**
		 * Each call makes a new spec from the builder's current flags, so one builder can yield
		 * several specs.
		 */
		public ECReportOutputSpec build() {
			return new ECReportOutputSpec(this);
		}
	}
}
