package com.ibm.rfid.epcg.ale.core.ale;

import java.io.Serializable;

/**
 * A group of a report: the tags matching one grouping pattern (the group is named by it), or,
 * with a null name, the default group of the tags matching none.
 */
public class ECReportGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String groupName;
	/**
	 * Null when tags are not listed; the marshaller then writes no groupList element.
	 */
	private final ECReportGroupList list;
	/**
	 * Integer rather than int, so that null ("not counted") stays distinct from a count of zero.
	 */
	private final Integer count;

	/**
	 * @param list the tags, or null when the report does not list them
	 * @param count the number of tags, or null when the report does not count them
	 */
	public ECReportGroup(String groupName, ECReportGroupList list, Integer count) {
		this.groupName = groupName;
		this.list = list;
		this.count = count;
	}

	public String getGroupName() {
		return groupName;
	}

	public ECReportGroupList getList() {
		return list;
	}

	public Integer getCount() {
		return count;
	}
}
