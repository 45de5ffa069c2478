/*
 * Carries one row of a tag's movement record: which tag and item, which zone it was in, when it
 * entered and left that zone, and one attribute/value pair. It offers plain getters and setters
 * plus a toString for logging. Every field starts as null and stays null until its setter is
 * called, and no setter checks or converts its argument.
 */
package com.ibm.atlas.adminobjects;

import java.sql.Timestamp;

/**
 *  data holder for a tag's movement history.
 */
public class View_MovementList
    extends CommonObject
{
  private static final long serialVersionUID = 5953572046920060513L;

  static final String cpr =
      "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

  /**
   * Wrapper and object types let each field hold null, which the getters hand back unchanged.
   */
  private Timestamp enterDate = null;
  private Timestamp leaveDate = null;
  private Integer zoneID = null;
  private Integer itemID = null;
  private String tagID = null;
  private String zoneName = null;
  private String attribute = null;
  private String value = null;

  public String getAttribute()
  {
    return attribute;
  }

  public Timestamp getEnterDate()
  {
    return enterDate;
  }

  public Integer getItemID()
  {
    return itemID;
  }

  public Timestamp getLeaveDate()
  {
    return leaveDate;
  }

  public String getTagID()
  {
    return tagID;
  }

  public String getValue()
  {
    return value;
  }

  public Integer getZoneID()
  {
    return zoneID;
  }

  public String getZoneName()
  {
    return zoneName;
  }

  public void setAttribute(String attribute)
  {
    this.attribute = attribute;
  }

  public void setEnterDate(Timestamp enterDate)
  {
    this.enterDate = enterDate;
  }

  public void setItemID(Integer itemID)
  {
    this.itemID = itemID;
  }

  public void setLeaveDate(Timestamp leaveDate)
  {
    this.leaveDate = leaveDate;
  }

  public void setTagID(String tagID)
  {
    this.tagID = tagID;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  public void setZoneID(Integer zoneID)
  {
    this.zoneID = zoneID;
  }

  public void setZoneName(String zoneName)
  {
    this.zoneName = zoneName;
  }

  @Override
public String toString()
  {
    // Builds one line of comma-separated name=value pairs. An unset field prints as the text null,
    // since StringBuffer.append of a null reference appends "null". For example, tagID "T1" with
    // nothing else set begins "tagID=T1, itemId=null, zoneID=null".
    StringBuffer buf = new StringBuffer();
    buf.append("tagID=");
    buf.append(tagID);
    buf.append(", itemId=");
    buf.append(itemID);
    buf.append(", zoneID=");
    buf.append(zoneID);
    buf.append(", zoneName=");
    buf.append(zoneName);
    buf.append(", enterDate=");
    buf.append(enterDate);
    buf.append(", leaveDate=");
    buf.append(leaveDate);
    buf.append(", attribute=");
    buf.append(attribute);
    buf.append(", value=");
    buf.append(value);
    buf.append(", ");
    // Ends with the inherited CommonObject text, so a change there also changes this output.
    buf.append(super.toString());
    return buf.toString();
  }
}
