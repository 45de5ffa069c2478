/*
 * Pairs a CheckPoint with a tag URI and a container ID so the three can be stored and compared as
 * one serializable value. Reads and writes of check level and source ID go straight through to the
 * wrapped CheckPoint, so those calls need a non-null checkPoint. Equality and hashing cover all
 * three fields and treat each null as a valid value.
 */
package com.ibm.se.ruc.utils.sw.model.vo;

import com.ibm.se.ruc.utils.sw.StrUtil;

import java.io.Serializable;

/**
 * Wrapper object for a CheckPoint
 * 
 * Will wrap around a CheckPoint to ensure the owner of this object can unique identify
 */
public class CheckItem implements Serializable {
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Holdings 5724-Y62 WebSphere Sensor Events (c) Copyright Acme Holdings 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

    private static final long serialVersionUID = 8395355027962926618L;

    private CheckPoint checkPoint;
    private String tagURI;
    private String containerId;

    /**
     * Leaves every field null; set a CheckPoint before calling the check level or source ID
     * accessors, or they throw NullPointerException.
     */
    public CheckItem() {
        this(null, null, null);
    }

    /**
     * Builds a new CheckPoint from itemRef and sourceId, so each item made this way has its own
     * CheckPoint instance.
     */
    public CheckItem(String itemRef, String sourceId, String tagURI, String containerId) {
        this(new CheckPoint(itemRef, sourceId), tagURI, containerId);
    }

    public CheckItem(CheckPoint checkPoint, String tagURI, String containerId) {
        this.checkPoint = checkPoint;
        this.tagURI = tagURI;
        this.containerId = containerId;
    }

    /**
     * @return the checkPoint
     */
    public CheckPoint getCheckPoint() {
        return checkPoint;
    }

    /**
     * @param checkPoint the checkPoint to set
     */
    public void setCheckPoint(CheckPoint checkPoint) {
        this.checkPoint = checkPoint;
    }

    /**
     * @return the containerId
     */
    public String getContainerId() {
        return containerId;
    }

    /**
     * @param containerId the containerId to set
     */
    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    /**
     * @return the tagURI
     */
    public String getTagURI() {
        return tagURI;
    }

    /**
     * @param tagURI the tagURI to set
     */
    public void setTagURI(String tagURI) {
        this.tagURI = tagURI;
    }

    public String getCheckLevel() {
        // Delegates to the wrapped CheckPoint, as do the three accessors below.
        return checkPoint.getCheckLevel();
    }

    public String getSourceId() {
        return checkPoint.getSourceId();
    }

    public void setCheckLevel(String checkLevel) {
        checkPoint.setCheckLevel(checkLevel);
    }

    public void setSourceId(String sourceId) {
        checkPoint.setSourceId(sourceId);
    }

    /**
     * Returns true if tagURI is not empty or null and CheckPoint referenced is Valid
     * 
     * @see com.ibm.se.ruc.utils.sw.model.vo.CheckPoint#isValid()
     */
    public boolean isValid() {
        // The null test on checkPoint runs before checkPoint.isValid(), so an item without a
        // CheckPoint returns false instead of throwing.
        if (!StrUtil.isEmpty(tagURI) && checkPoint != null && checkPoint.isValid()) {
            return true;
        } return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Capacity 50 is only a starting size. Output looks like CheckItem={<checkPoint>, Tag
        // URI=u, Container ID=c}, and null fields print as null.
        return new StringBuilder(50).append(CheckItem.class.getSimpleName()).append("=").append("{").append(getCheckPoint()).append(", ").append("Tag URI=").append(getTagURI()).append(", ").append("Container ID=").append(getContainerId()).append("}").toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each field is folded in with multiplier 31 and null counts as 0, so all-null fields give
        // 31*(31*(31*1+0)+0)+0 = 29791. It uses the same fields as equals, so equal items hash
        // alike.
        result = prime * result + ((checkPoint == null) ? 0 : checkPoint.hashCode());
        result = prime * result + ((containerId == null) ? 0 : containerId.hashCode());
        result = prime * result + ((tagURI == null) ? 0 : tagURI.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // instanceof also accepts subclasses of CheckItem.
        if (!(obj instanceof CheckItem)) return false;
        CheckItem other = (CheckItem) obj;
        // A field pair matches when both are null or equals holds; the first mismatch returns
        // false.
        if (checkPoint == null) {
            if (other.checkPoint != null) return false;
        } else if (!checkPoint.equals(other.checkPoint)) return false;
        if (containerId == null) {
            if (other.containerId != null) return false;
        } else if (!containerId.equals(other.containerId)) return false;
        if (tagURI == null) {
            if (other.tagURI != null) return false;
        } else if (!tagURI.equals(other.tagURI)) return false;
        return true;
    }

}
