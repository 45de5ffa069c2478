package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/**
 * The number of tags in one zone, as the zone count reports list them.
 */
public class ZoneTagCount implements Serializable {

	private static final long serialVersionUID = 1L;

	private String zoneName;

	private int zoneId;

	private int tagCount;

	/**
	 * There are no setters, so the name, id and count are fixed at construction.
	 */
	public ZoneTagCount(String zoneName, int zoneId, int tagCount) {
		this.zoneName = zoneName;
		this.zoneId = zoneId;
		this.tagCount = tagCount;
	}

	public String getZoneName() {
		return zoneName;
	}

	public int getZoneId() {
		return zoneId;
	}

	public int getTagCount() {
		return tagCount;
	}
}
