package com.ibm.rfid.epcg.ale.core.aletm;

import java.io.Serializable;

/**
 * A tag memory specification: the base of the forms (fixed or variable field lists) that give
 * symbolic names to regions of tag memory.
 */
public abstract class TMSpec implements Serializable {

	/**
	 * No fields or methods; it only gives the forms a common type.
	 */
	private static final long serialVersionUID = 1L;
}
