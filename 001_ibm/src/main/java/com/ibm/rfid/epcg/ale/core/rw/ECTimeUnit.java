package com.ibm.rfid.epcg.ale.core.rw;

/**
 * Unit of an ECTime; ALE 1.1 defines milliseconds ("MS").
 */
public enum ECTimeUnit {
	/**
	 * The sole constant, so every ECTime is in milliseconds.
	 */
	MILLISECONDS
}
