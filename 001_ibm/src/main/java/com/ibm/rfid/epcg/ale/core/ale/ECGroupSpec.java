package com.ibm.rfid.epcg.ale.core.ale;

import java.io.Serializable;

/**
 * How a report groups its tags: one group per pattern URI, the tags matching no pattern going to
 * the default group (whose name is null).
 */
public class ECGroupSpec implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String[] patternList;

	private ECGroupSpec(Builder builder) {
		this.patternList = builder.patternList;
	}

	public String[] getPatternList() {
		return patternList;
	}

	public static class Builder {

		/**
		 * Defaults to empty, so a spec built without patterns puts every tag in the default group.
		 */
		private String[] patternList = new String[0];

		public Builder patternList(String[] patternList) {
			// A null passed here replaces the empty default, and build keeps it.
			this.patternList = patternList;
			return this;
		}

		public ECGroupSpec build() {
			return new ECGroupSpec(this);
		}
	}
}
