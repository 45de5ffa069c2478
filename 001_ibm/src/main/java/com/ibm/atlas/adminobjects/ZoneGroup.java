package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/**
 * Zone Group class
 */

public class ZoneGroup
    extends CommonObject
    implements Serializable
{
  private static final long serialVersionUID = -3755770064394113758L;

  static final String cpr =
      "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

  /**
   * Both ids are ints, so each reads 0 until set. A zero parentGrpId therefore cannot be told
   * apart from an unset one.
   */
  private int grpId;
  private String grpName;
  private String description;
  private int parentGrpId;

  /**
   * Just calls CommonObject's no-argument constructor; all fields keep their Java defaults, so the
   * ids are 0 and the text fields are null.
   */
  public ZoneGroup()
  {
    super();
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  /**
   * Returns the grpId.
   *
   * @return int
   */
  public int getGrpId()
  {
    return grpId;
  }

  /**
   * Returns the grpName.
   *
   * @return String
   */
  public String getGrpName()
  {
    return grpName;
  }

  /**
   * Returns the parentGrpId.
   *
   * @return int
   */
  public int getParentGrpId()
  {
    return parentGrpId;
  }

  /**
   * Sets the grpId.
   *
   * @param grpId The grpId to set
   */
  public void setGrpId(int grpId)
  {
    this.grpId = grpId;
  }

  /**
   * Sets the grpName.
   *
   * @param grpName The grpName to set
   */
  public void setGrpName(String grpName)
  {
    this.grpName = grpName;
  }

  /**
   * Sets the parentGrpId.
   *
   * @param parentGrpId The parentGrpId to set
   */
  public void setParentGrpId(int parentGrpId)
  {
    this.parentGrpId = parentGrpId;
  }
}
