/*
 * A serializable record of one installed fix: its type, id, name, version and swgfmidx string,
 * each set through its setter and possibly null. InventoryParser builds one from each .fxtag file
 * and collects them in a TreeSet, so compareTo both orders the result and decides which records
 * count as duplicates. equals and hashCode use all five fields with nulls allowed. compareTo uses
 * the toString text, which covers type, id, name and version but not swgfmidx.
 */
package com.ibm.se.cmn.utils.inventory;

import java.io.Serializable;

/**
 * Represents entity mapped to fxtag file in properties/version
 * directory in WSE install.
 * <p>
 * tags:
 *   FixType -> type 
 *   FixID -> fixId
 *   FixName -> fixName
 *   FixVersion  -> fixVersion
 *   SWGFMIDX -> swgfmidx
 */
public class FixInventory implements Serializable, Comparable {

  private static final long serialVersionUID = 0x1;
  /**
   * Copyright string.
   */
  public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor " +
                       "5724-Y62 WebSphere Sensor Events (c) Copyright Sample Vendor 2009  " +
                       "All rights reserved. US Government Users Restricted Rights - " +
                       "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                       "Contract with Sample Vendor.";

/**
 * Returns "[type]: [fixId]: [fixName] [fixVersion]" value.
 *
 * @return "[type]: [fixId]: [fixName] [fixVersion]" value.
 */
public String toString() {
  // With type "iFix", id "F1", name "core" and version "1.0" this gives "iFix: F1: core 1.0"; a
  // null field shows as "null".
  return type + ": " + fixId + ": " + fixName + " " + fixVersion;
}

  private String type;

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  private String fixName;

  public String getFixName() {
    return fixName;
  }

  public void setFixName(String fixName) {
    this.fixName = fixName;
  }

  private String fixVersion;

  public String getFixVersion() {
    return fixVersion;
  }

  public void setFixVersion(String fixVersion) {
    this.fixVersion = fixVersion;
  }

  private String fixId;

  public String getFixId() {
    return fixId;
  }

  public void setFixId(String fixId) {
    this.fixId = fixId;
  }

  private String swgfmidx;

  public String getSwgfmidx() {
    return swgfmidx;
  }

  public void setSwgfmidx(String swgfmidx) {
    this.swgfmidx = swgfmidx;
  }

  /**
   * Equal when fixId, fixName, fixVersion, swgfmidx and type are each
   * equal or both null.
   */
  public boolean equals(Object o) {
    FixInventory fi = null;
    boolean isFixId = false;

    try {
      // A non-FixInventory argument throws ClassCastException here, which the catch turns into
      // false.
      fi = (FixInventory)o;
    } catch (Exception e) {
      return false;
    }

    try {
      // A null fixId makes this call throw NullPointerException; the catch counts the field as
      // equal only when both sides are null. The four blocks that follow use the same pattern.
      isFixId = fixId.equals(fi.getFixId());
    } catch (Exception e) {
      if (fixId != null || 
          fi.getFixId() != null) {
        return false;
      }
      isFixId = true;
    }

    boolean isFixName= false;
    try {
      isFixName = fixName.equals(fi.getFixName());
    } catch (Exception e) {
      if (fixName != null || 
          fi.getFixName() != null) {
        return false;
      }
      isFixName = true;
    }

    boolean isFixVersion = false;
    try {
      isFixVersion = fixVersion.equals(fi.getFixVersion());
    } catch (Exception e) {
      if (fixVersion != null || 
          fi.getFixVersion() != null) {
        return false;
      }
      isFixVersion = true;
    }

    boolean isSwgfmidx = false;
    try {
      isSwgfmidx = swgfmidx.equals(fi.getSwgfmidx());
    } catch (Exception e) {
      if (swgfmidx != null || 
          fi.getSwgfmidx() != null) {
        return false;
      }
      isSwgfmidx = true;
    }

    boolean isType = false;
    try {
      isType = type.equals(fi.getType());
    } catch (Exception e) {
      if (type != null || 
          fi.getType() != null) {
        return false;
      }
      isType = true;
    }

    // Every field must match; any single mismatch has already returned false or left its flag
    // false.
    if (isFixId
        && isFixName 
        && isFixVersion 
        && isSwgfmidx
        && isType) {
      return true;
    }

    return false;
  }

  /**
   * Adds the five field hashes, with null counting as 0, so objects that equals accepts hash
   * alike.
   */
  public int hashCode() {
    int result = 0;
    result += fixId == null ? 0 : fixId.hashCode();
    result += fixName == null ? 0 : fixName.hashCode();
    result += fixVersion == null ? 0 : fixVersion.hashCode();
    result += swgfmidx == null ? 0 : swgfmidx.hashCode();
    result += type == null ? 0 : type.hashCode();
    return result;
  }

  /**
   * Compares the toString text and returns only -1, 0 or 1. A fix whose fields differ only in
   * swgfmidx compares as 0, so a TreeSet drops the later one.
   */
  public int compareTo(Object o) {
    FixInventory fi = (FixInventory)o;
    if (this.toString().compareTo(fi.toString()) < 0) {
      return -1;
    } else if (this.toString().compareTo(fi.toString()) > 0) {
      return 1;
    }
    return 0;
  }
}
