package com.ibm.rfid.epcg.ale.core.ale;

import java.io.Serializable;

/**
 * The result of one report spec for one event cycle: its groups.
 */
public class ECReport implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String reportName;
	/**
	 * Stored and returned as passed, not copied; getGroup needs it non-null and free of null
	 * entries.
	 */
	private final ECReportGroup[] groups;

	public ECReport(String reportName, ECReportGroup[] groups) {
		this.reportName = reportName;
		this.groups = groups;
	}

	public String getReportName() {
		return reportName;
	}

	public ECReportGroup[] getGroups() {
		return groups;
	}

	/**
	 * Returns the group of the given name, the default group for null, or null when the report
	 * has no such group (an empty group is left out of a report).
	 */
	public ECReportGroup getGroup(String groupName) {
		for (int i = 0; i < groups.length; i++) {
			String name = groups[i].getGroupName();
			// The default group's name is null, so the test never calls equals on a null name.
			if (groupName == null ? name == null : groupName.equals(name)) {
				return groups[i];
			}
		}
		return null;
	}
}
