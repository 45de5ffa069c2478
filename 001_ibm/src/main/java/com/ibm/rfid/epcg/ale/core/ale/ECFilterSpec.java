package com.ibm.rfid.epcg.ale.core.ale;

import com.ibm.rfid.epcg.ale.core.rw.ECFilterListMember;

import java.io.Serializable;

/**
 * The filters a report applies to the tags of the event cycle; a tag is reported when every
 * filter lets it through.
 */
public class ECFilterSpec implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ECFilterListMember[] filterList;

	public ECFilterSpec(ECFilterListMember[] filterList) {
		// The array is held as passed, not copied, so later changes by the caller show in the
		// spec.
		this.filterList = filterList;
	}

	public ECFilterListMember[] getFilterList() {
		return filterList;
	}
}
