package com.ibm.se.ruc.utils.sw.model.vo;

import com.ibm.se.ruc.utils.sw.StrUtil;

import java.io.Serializable;

/**
 * A point at which items are checked: the check level (such as an item reference) and the id of
 * the source that reads them.
 */
public class CheckPoint implements Serializable {

    private static final long serialVersionUID = 1L;

    private String checkLevel;
    private String sourceId;

    public CheckPoint(String checkLevel, String sourceId) {
        this.checkLevel = checkLevel;
        this.sourceId = sourceId;
    }

    public String getCheckLevel() {
        return checkLevel;
    }

    public void setCheckLevel(String checkLevel) {
        this.checkLevel = checkLevel;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Returns true if neither the check level nor the source id is null, empty or blank.
     */
    public boolean isValid() {
        return !StrUtil.isEmpty(checkLevel) && !StrUtil.isEmpty(sourceId);
    }

    @Override
    public String toString() {
        // For example, "CheckPoint={Check Level=ITEM, Source ID=R1}". The 50 is only an initial
        // capacity.
        return new StringBuilder(50).append(CheckPoint.class.getSimpleName()).append("=").append("{").append("Check Level=").append(getCheckLevel()).append(", ").append("Source ID=").append(getSourceId()).append("}").toString();
    }

    /**
     * Uses the same two fields as equals, and a null field hashes as 0. Both fields have setters,
     * so changing one after putting the object into a hash set or map loses it there.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((checkLevel == null) ? 0 : checkLevel.hashCode());
        result = prime * result + ((sourceId == null) ? 0 : sourceId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof, so an instance of a subclass can equal a CheckPoint.
        if (!(obj instanceof CheckPoint)) return false;
        CheckPoint other = (CheckPoint) obj;
        if (checkLevel == null ? other.checkLevel != null : !checkLevel.equals(other.checkLevel)) return false;
        if (sourceId == null ? other.sourceId != null : !sourceId.equals(other.sourceId)) return false;
        return true;
    }
}
