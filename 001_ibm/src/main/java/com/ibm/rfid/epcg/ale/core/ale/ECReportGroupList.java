/*
 * Wraps the member array of one report group; the constructor keeps the array it is given and
 * getMembers returns that same array, not a copy.
 */
package com.ibm.rfid.epcg.ale.core.ale;

import java.io.Serializable;

/**
 * The tags of a report group.
 */
public class ECReportGroupList implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ECReportGroupListMember[] members;

	public ECReportGroupList(ECReportGroupListMember[] members) {
		this.members = members;
	}

	public ECReportGroupListMember[] getMembers() {
		return members;
	}
}
