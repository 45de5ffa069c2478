/*
 * Pairs one zone id with one zone group id as a single membership link, so a zone in several
 * groups needs one object per group. Both ids are plain ints that default to 0 until set.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/**
 * assignment of a zone to a zone group
 */
public class Zone2ZoneGroup
    extends CommonObject
    implements Serializable
{
  private static final long serialVersionUID = -5573379493274553560L;

  static final String cpr =
      "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

  /**
   *  zone id
   */
  private int zoneId;

  /**
   * group id
   */
  private int grpId;

  public int getGrpId()
  {
    return grpId;
  }

  public void setGrpId(int grpId)
  {
    this.grpId = grpId;
  }

  public int getZoneId()
  {
    return zoneId;
  }

  public void setZoneId(int zoneId)
  {
    this.zoneId = zoneId;
  }
}
