package com.ibm.rfid.epcg.ale.core.ale;

import java.io.Serializable;

/**
 * One report of an ECSpec: its name, the set of tags it lists, their filter and grouping, and
 * what each group holds.
 */
public class ECReportSpec implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String reportName;
	private final ECReportSetSpec reportSet;
	private final ECReportOutputSpec output;
	private final ECFilterSpec filterSpec;
	private final ECGroupSpec groupSpec;

	/**
	 * Fields are read from the builder once, so later builder calls do not change a built spec.
	 */
	private ECReportSpec(Builder builder) {
		this.reportName = builder.reportName;
		this.reportSet = builder.reportSet;
		this.output = builder.output;
		this.filterSpec = builder.filterSpec;
		this.groupSpec = builder.groupSpec;
	}

	public String getReportName() {
		return reportName;
	}

	public ECReportSetSpec getReportSet() {
		return reportSet;
	}

	public ECReportOutputSpec getOutput() {
		return output;
	}

	/**
	 * @return the filters, or null when every tag is reported
	 */
	public ECFilterSpec getFilterSpec() {
		return filterSpec;
	}

	/**
	 * @return the grouping, or null when all tags go to the default group
	 */
	public ECGroupSpec getGroupSpec() {
		return groupSpec;
	}

	public static class Builder {

		private final String reportName;
		private final ECReportSetSpec reportSet;
		private final ECReportOutputSpec output;
		/**
		 * Left null unless set, meaning no filtering and only the default group (see the getters).
		 */
		private ECFilterSpec filterSpec;
		private ECGroupSpec groupSpec;

		/**
		 * Name, report set and output are required here; filter and grouping are optional.
		 */
		public Builder(String reportName, ECReportSetSpec reportSet, ECReportOutputSpec output) {
			this.reportName = reportName;
			this.reportSet = reportSet;
			this.output = output;
		}

		public Builder filterSpec(ECFilterSpec filterSpec) {
			this.filterSpec = filterSpec;
			return this;
		}

		public Builder groupSpec(ECGroupSpec groupSpec) {
			this.groupSpec = groupSpec;
			return this;
		}

		public ECReportSpec build() {
			return new ECReportSpec(this);
		}
	}
}
