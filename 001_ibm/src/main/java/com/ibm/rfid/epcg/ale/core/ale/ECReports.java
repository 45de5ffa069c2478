package com.ibm.rfid.epcg.ale.core.ale;

import java.io.Serializable;
import java.util.Date;

/**
 * The reports of one event cycle of an ECSpec, with when the cycle ended, how long it lasted and
 * why it started and ended.
 */
public class ECReports implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String specName;
	/**
	 * Written by the marshaller as the "date" attribute in UTC, and left out when null.
	 */
	private final Date date;
	private final String aleId;
	/**
	 * A primitive, so the marshaller always writes it and never leaves it out.
	 */
	private final long totalMilliseconds;
	private final String initiationCondition;
	private final String terminationCondition;
	private final ECReport[] reports;

	/**
	 * @param initiationCondition for example "REQUESTED" or "REPEAT_PERIOD"
	 * @param terminationCondition for example "STABLE_SET" or "DURATION"
	 */
	public ECReports(String specName, Date date, String aleId, long totalMilliseconds,
			String initiationCondition, String terminationCondition, ECReport[] reports) {
		this.specName = specName;
		this.date = date;
		this.aleId = aleId;
		this.totalMilliseconds = totalMilliseconds;
		this.initiationCondition = initiationCondition;
		this.terminationCondition = terminationCondition;
		this.reports = reports;
	}

	public String getSpecName() {
		return specName;
	}

	public Date getDate() {
		return date;
	}

	public String getAleId() {
		return aleId;
	}

	public long getTotalMilliseconds() {
		return totalMilliseconds;
	}

	public String getInitiationCondition() {
		return initiationCondition;
	}

	public String getTerminationCondition() {
		return terminationCondition;
	}

	public ECReport[] getReports() {
		return reports;
	}

	/**
	 * Returns the report of the given name, or null when there is none.
	 */
	public ECReport getReport(String reportName) {
		// Names are compared case-sensitively, and the first report with the name wins.
		for (int i = 0; i < reports.length; i++) {
			if (reports[i].getReportName().equals(reportName)) {
				return reports[i];
			}
		}
		return null;
	}
}
