package com.ibm.rfid.epcg.ale.core.rw;

import java.io.Serializable;

/**
 * Names the tag field a filter or grouping applies to, such as "epc".
 */
public class ECFieldSpec implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String fieldname;

	private ECFieldSpec(Builder builder) {
		this.fieldname = builder.fieldname;
	}

	public String getFieldname() {
		return fieldname;
	}

	public static class Builder {

		private final String fieldname;

		/**
		 * The name is taken as given; nothing checks that it is non-null or names a known field.
		 */
		public Builder(String fieldname) {
			this.fieldname = fieldname;
		}

		public ECFieldSpec build() {
			return new ECFieldSpec(this);
		}
	}
}
