package com.ibm.rfid.epcg.ale.core.rw;

import java.io.Serializable;

/**
 * A duration of an event cycle boundary, such as a stable set interval of 500 ms.
 */
public class ECTime implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Read together with unit: 500 with MILLISECONDS is half a second. There is no range check, so
	 * negatives are accepted.
	 */
	private final long duration;
	private final ECTimeUnit unit;

	public ECTime(long duration, ECTimeUnit unit) {
		this.duration = duration;
		this.unit = unit;
	}

	public long getDuration() {
		return duration;
	}

	public ECTimeUnit getUnit() {
		return unit;
	}
}
