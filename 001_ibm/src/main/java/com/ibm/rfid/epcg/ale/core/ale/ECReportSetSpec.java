package com.ibm.rfid.epcg.ale.core.ale;

/**
 * Which tags a report lists: those of the current event cycle, those added since the previous
 * cycle, or those gone since it.
 */
public enum ECReportSetSpec {
	/**
	 * Enums serialize by name, so constants may be reordered but not renamed.
	 */
	CURRENT, ADDITIONS, DELETIONS
}
