package com.ibm.rfid.epcg.ale.core.ale;

import java.io.Serializable;

/**
 * One tag of a report group, in the forms the report asked for: pure identity URI, tag URI, raw
 * hex URI and raw decimal URI; a form not asked for is null.
 */
public class ECReportGroupListMember implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each form may be null on its own; the marshaller writes an element only for the non-null
	 * ones.
	 */
	private final String epc;
	private final String tag;
	private final String rawHex;
	private final String rawDecimal;

	/**
	 * Argument order is epc, tag, rawHex, rawDecimal; all are strings, so a swap compiles
	 * unnoticed.
	 */
	public ECReportGroupListMember(String epc, String tag, String rawHex, String rawDecimal) {
		this.epc = epc;
		this.tag = tag;
		this.rawHex = rawHex;
		this.rawDecimal = rawDecimal;
	}

	public String getEpc() {
		return epc;
	}

	public String getTag() {
		return tag;
	}

	public String getRawHex() {
		return rawHex;
	}

	public String getRawDecimal() {
		return rawDecimal;
	}
}
