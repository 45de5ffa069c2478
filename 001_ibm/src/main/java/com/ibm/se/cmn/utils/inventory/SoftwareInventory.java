package com.ibm.se.cmn.utils.inventory;

import java.io.Serializable;

/**
 * Represents entity mapped to swtag file in properties/version
 * directory in WSE install.
 * <p>
 * tags:
 *   ProductName -> productName
 *   ProductVersion -> productVersion
 *   SWGFMIDX -> swgfmidx
 */
public class SoftwareInventory implements Serializable {

  /**
   * Fixed at 1; changing the fields without changing this value lets old serialized forms
   * deserialize into the new shape.
   */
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
 * Returns "productName productVersion" value.
 *
 * @return "productName productVersion" value.
 */
public String toString() {
  // A null field prints as "null", for example "null 1.0". This class has no equals, hashCode or
  // compareTo, so instances compare by identity.
  return productName + " " + productVersion;
}

  private String productName;

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  private String productVersion;

  public String getProductVersion() {
    return productVersion;
  }

  public void setProductVersion(String productVersion) {
    this.productVersion = productVersion;
  }

  private String swgfmidx;

  public String getSwgfmidx() {
    return swgfmidx;
  }

  public void setSwgfmidx(String swgfmidx) {
    this.swgfmidx = swgfmidx;
  }
}
