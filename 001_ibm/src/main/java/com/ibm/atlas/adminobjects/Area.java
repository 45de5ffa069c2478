package com.ibm.atlas.adminobjects;

import java.io.Serializable;
import java.util.HashSet;

/**
 * Area with a name, a Z range, an optional parent and a set of tag IDs. The Z range is not
 * checked, so minZ may be greater than maxZ.
 */
public class Area extends SurfaceArea implements Serializable {

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n"
        + "\r\n"
        + "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n"
        + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
        + "Example Vendor.\r\n";
	private static final long serialVersionUID = 5927313468624232841L;

	private int areaId;

	private String name;

	private double minZ;

	private double maxZ;

	private String description;

	/**
	 * This field is an Integer rather than an int so that null can mean the area has no parent.
	 */
	private Integer parentAreaId;

	/**
	 * The HashSet keeps one copy of each tag ID, so adding the same ID twice has no effect.
	 */
	private HashSet<String> tags = new HashSet<String>();
	
	private AreaView areaView = null;
	
	/**
	 * A new area starts with status "A" until setStatus changes it.
	 */
	private String status = "A";

	/**
	 * @return int
	 */
	public int getAreaId() {
		return areaId;
	}

	/**
	 * @return double
	 */
	public double getMaxZ() {
		return maxZ;
	}

	/**
	 * @return double
	 */
	public double getMinZ() {
		return minZ;
	}

	/**
	 * @return String
	 */
	public String getName() {
		return name;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setMaxZ(double maxZ) {
		this.maxZ = maxZ;
	}

	public void setMinZ(double minZ) {
		this.minZ = minZ;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getParentAreaId() {
		return parentAreaId;
	}

	public void setParentAreaId(Integer parentAreaId) {
		this.parentAreaId = parentAreaId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** Adds a tag ID to the TwoBeam tag set of this area.
	 * @param tagID
	 */
	public void twoBeamAdd(String tagID) {
		// A null ID is ignored, so the set never contains null.
		if (tagID != null) {
			tags.add(tagID);
		}
	}

	/** Checks whether a tag ID is in the TwoBeam tag set of this area.
	 * @param tagID
	 */
	public boolean twoBeamContains(String tagID) {
		// For a null ID this returns false, because null is never added to the set.
		return tags.contains(tagID);
	}

	/** Removes a tag ID from the TwoBeam tag set of this area.
	 * @param tagID
	 * @return true if the tag ID was removed
	 */
	public boolean twoBeamRemove(String tagID) {
		// With a null ID the method returns false and leaves the set unchanged.
		boolean removed = false;
		if (tagID != null) {
			removed = tags.remove(tagID);
		}
		return removed;
	}	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();

		// The key is spelled "areadId" here. Anything that parses this text depends on that exact
		// spelling.
		buf.append("areadId=");
		buf.append(areaId);

		buf.append(", name=");
		buf.append(name);

		buf.append(", minZ=");
		buf.append(minZ);

		buf.append(", maxZ=");
		buf.append(maxZ);

		buf.append(", description=");
		buf.append(description);

		buf.append(", parentAreaId=");
		buf.append(parentAreaId);

		buf.append(", status=");
		buf.append(status);

		buf.append(", ");
		buf.append(super.toString());

		return buf.toString();
	}


	public AreaView getAreaView() {
		return areaView;
	}

	public void setAreaView(AreaView areaView) {
		this.areaView = areaView;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
