package com.ibm.rfid.epcg.ale.core.rw;

/**
 * Whether a filter keeps the tags that match its patterns or drops them.
 */
public enum ECIncludeExclude {
	/**
	 * Serialized by name, so renaming a constant breaks stored forms.
	 */
	INCLUDE, EXCLUDE
}
