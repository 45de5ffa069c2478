package com.ibm.rfid.epcg.ale.core.alelr;

import java.io.Serializable;

/**
 * A logical reader's definition: whether it is composed of other readers, those readers, and its
 * properties.
 */
public class LRSpec implements Serializable {

	private static final long serialVersionUID = 1L;

	private final boolean composite;
	private final String[] readers;
	private final LRProperty[] properties;

	/**
	 * Arrays are stored and returned as passed, not copied; readers lists member reader names,
	 * used when composite is true.
	 */
	public LRSpec(boolean composite, String[] readers, LRProperty[] properties) {
		this.composite = composite;
		this.readers = readers;
		this.properties = properties;
	}

	public boolean isComposite() {
		return composite;
	}

	public String[] getReaders() {
		return readers;
	}

	public LRProperty[] getProperties() {
		return properties;
	}
}
