package com.ibm.rfid.epcg.ale.core.rw;

import java.io.Serializable;

/**
 * One filter of an ECFilterSpec: the tags whose field matches any of the patterns are kept
 * (INCLUDE) or dropped (EXCLUDE).
 */
public class ECFilterListMember implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ECIncludeExclude includeExclude;
	private final ECFieldSpec fieldspec;
	private final String[] patList;

	/**
	 * A tag matches when its field matches any one pattern; the array is kept as passed, not
	 * copied.
	 */
	public ECFilterListMember(ECIncludeExclude includeExclude, ECFieldSpec fieldspec, String[] patList) {
		this.includeExclude = includeExclude;
		this.fieldspec = fieldspec;
		this.patList = patList;
	}

	public ECIncludeExclude getIncludeExclude() {
		return includeExclude;
	}

	public ECFieldSpec getFieldspec() {
		return fieldspec;
	}

	public String[] getPatList() {
		return patList;
	}
}
