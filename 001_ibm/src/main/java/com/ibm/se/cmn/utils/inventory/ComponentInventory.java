/*
 * A serializable record of one installed component's name, version and swgfmidx string, each set
 * through its setter and possibly null. InventoryParser builds one from each .cmptag file and adds
 * it to a TreeSet, so compareTo decides which records count as duplicates and in what order they
 * come back. equals and hashCode compare all three fields, with nulls allowed, while compareTo
 * looks only at the toString text, which leaves out swgfmidx.
 */
package com.ibm.se.cmn.utils.inventory;

import java.io.Serializable;

/**
 * Represents entity mapped to cmptag file in properties/version
 * directory in WSE install.
 * <p>
 * tags:
 *   ComponentName -> componentName
 *   ComponentVersion -> componentVersion
 *   SWDFMIDX -> swgfmidx
 */
public class ComponentInventory implements Serializable, Comparable {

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
 * Returns "componentName componentVersion" value.
 *
 * @return "componentName componentVersion" value.
 */
public String toString() {
  // A null field prints as "null", so name "core" with no version gives "core null".
  return componentName + " " + componentVersion;
}

  private String componentName;

  public String getComponentName() {
    return componentName;
  }

  public void setComponentName(String componentName) {
    this.componentName = componentName;
  }

  private String componentVersion;

  public String getComponentVersion() {
    return componentVersion;
  }

  public void setComponentVersion(String componentVersion) {
    this.componentVersion = componentVersion;
  }

  private String swgfmidx;

  public String getSwgfmidx() {
    return swgfmidx;
  }

  public void setSwgfmidx(String swgfmidx) {
    this.swgfmidx = swgfmidx;
  }

  /**
   * Equal when componentName, componentVersion and swgfmidx are each
   * equal or both null.
   */
  public boolean equals(Object o) {
    ComponentInventory ci = null;
    boolean isComponentName = false;

    try {
      // A non-ComponentInventory argument throws ClassCastException here, which the catch turns
      // into false.
      ci = (ComponentInventory)o;
    } catch (Exception e) {
      return false;
    }

    try {
      // A null componentName makes this call throw NullPointerException; the catch then counts the
      // field as equal only when both sides are null.
      isComponentName = componentName.equals(ci.getComponentName());
    } catch (Exception e) {
      if (componentName != null || 
          ci.getComponentName() != null) {
        return false;
      }
      isComponentName = true;
    }

    boolean isComponentVersion= false;
    try {
      isComponentVersion = componentVersion.equals(ci.getComponentVersion());
    } catch (Exception e) {
      if (componentVersion != null || 
          ci.getComponentVersion() != null) {
        return false;
      }
      isComponentVersion = true;
    }

    boolean isSwgfmidx = false;
    try {
      isSwgfmidx = swgfmidx.equals(ci.getSwgfmidx());
    } catch (Exception e) {
      if (swgfmidx != null || 
          ci.getSwgfmidx() != null) {
        return false;
      }
      isSwgfmidx = true;
    }

    // Each flag is true by now, since every mismatch that reached a catch has already returned
    // false.
    if (isComponentName 
        && isComponentVersion 
        && isSwgfmidx) {
      return true;
    }

    return false;
  }

  /**
   * Adds the three field hashes, with null counting as 0, so any two objects that equals accepts
   * get the same sum.
   */
  public int hashCode() {
    int result = 0;
    result += componentName == null ? 0 : componentName.hashCode();
    result += componentVersion == null ? 0 : componentVersion.hashCode();
    result += swgfmidx == null ? 0 : swgfmidx.hashCode();
    return result;
  }

  /**
   * Orders by the "name version" text, so "a 2" sorts before "b 1", and only -1, 0 or 1 is
   * returned. Two records that differ only in swgfmidx compare as 0, and a TreeSet keeps only the
   * first one added.
   */
  public int compareTo(Object o) {
    ComponentInventory ci = (ComponentInventory)o;
    if (this.toString().compareTo(ci.toString()) < 0) {
      return -1;
    } else if (this.toString().compareTo(ci.toString()) > 0) {
      return 1;
    }
    return 0;
  }
}
