/*
 * Holds an event cycle spec that is built through Builder. The Builder constructor takes the
 * reader names, the boundary and the report specs, while the two flags are optional and default to
 * false. build passes the builder to the private constructor, which keeps the arrays as given,
 * without copying, so later changes to those arrays show through the getters.
 */
package com.ibm.rfid.epcg.ale.core.ale;

import java.io.Serializable;

/**
 * An event cycle specification: the logical readers read, when a cycle ends, and the reports
 * made of each cycle.
 */
public class ECSpec implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String[] logicalReaders;
	private final ECBoundarySpec boundarySpec;
	private final ECReportSpec[] reportSpecs;
	private final boolean includeSpecInReports;
	private final boolean controlLogicalReaders;

	private ECSpec(Builder builder) {
		this.logicalReaders = builder.logicalReaders;
		this.boundarySpec = builder.boundarySpec;
		this.reportSpecs = builder.reportSpecs;
		this.includeSpecInReports = builder.includeSpecInReports;
		this.controlLogicalReaders = builder.controlLogicalReaders;
	}

	public String[] getLogicalReaders() {
		return logicalReaders;
	}

	public ECBoundarySpec getBoundarySpec() {
		return boundarySpec;
	}

	public ECReportSpec[] getReportSpecs() {
		return reportSpecs;
	}

	public boolean isIncludeSpecInReports() {
		return includeSpecInReports;
	}

	/**
	 * @return true when the readers are started and stopped with the spec's event cycles
	 */
	public boolean isControlLogicalReaders() {
		return controlLogicalReaders;
	}

	public static class Builder {

		private final String[] logicalReaders;
		private final ECBoundarySpec boundarySpec;
		private final ECReportSpec[] reportSpecs;
		private boolean includeSpecInReports;
		private boolean controlLogicalReaders;

		public Builder(String[] logicalReaders, ECBoundarySpec boundarySpec, ECReportSpec[] reportSpecs) {
			this.logicalReaders = logicalReaders;
			this.boundarySpec = boundarySpec;
			this.reportSpecs = reportSpecs;
		}

		public Builder includeSpecInReports(boolean includeSpecInReports) {
			this.includeSpecInReports = includeSpecInReports;
			return this;
		}

		public Builder controlLogicalReaders(boolean controlLogicalReaders) {
			this.controlLogicalReaders = controlLogicalReaders;
			return this;
		}

		/**
		 * Each call makes a new ECSpec from the builder's current values, so the builder can be
		 * reused after changing a flag; all specs built from one builder share the same three
		 * arrays.
		 */
		public ECSpec build() {
			return new ECSpec(this);
		}
	}
}
