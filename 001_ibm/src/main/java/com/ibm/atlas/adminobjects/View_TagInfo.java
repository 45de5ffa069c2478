package com.ibm.atlas.adminobjects;

/**
 * holder class for tag information to localize a tag (position) and show additional information.
 */
public class View_TagInfo
{
  static final String cpr =
      "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

  private String tagId = null;
  /**
   * -1 is the value until a caller sets one, so a reader can tell an unset battery from a real
   * reading.
   */
  private int battery = -1;
  private String iconLabel = null;
  /**
   * The char value 0 is the default until setAlert is called.
   */
  private char alert = 0;

  /**
   * The area id and the x, y and z coordinates all start at -1, which is the value they keep until
   * a position is set.
   */
  private int areaId = -1;
  private double x = -1;
  private double y = -1;
  private double z = -1;

  private String areaName = null;
  /**
   * Unlike areaId these are boxed Integers, so null rather than -1 is their unset value.
   */
  private Integer classId = null;
  private Integer tItemID = null;

/**
 * @return Returns the alert.
 */
public char getAlert()
{
  return alert;
}
/**
 * @param alert The alert to set.
 */
public void setAlert(char alert)
{
  this.alert = alert;
}
/**
 * @return Returns the areaName.
 */
public String getAreaName()
{
  return areaName;
}
/**
 * @param areaName The areaName to set.
 */
public void setAreaName(String areaName)
{
  this.areaName = areaName;
}
/**
 * @return Returns the battery.
 */
public int getBattery()
{
  return battery;
}
/**
 * @param battery The battery to set.
 */
public void setBattery(int battery)
{
  this.battery = battery;
}
/**
 * @return Returns the classId.
 */
public Integer getClassId()
{
  return classId;
}
/**
 * @param classId The classId to set.
 */
public void setClassId(Integer classId)
{
  this.classId = classId;
}
/**
 * @return Returns the iconLabel.
 */
public String getIconLabel()
{
  return iconLabel;
}
/**
 * @param iconLabel The iconLabel to set.
 */
public void setIconLabel(String iconLabel)
{
  this.iconLabel = iconLabel;
}
/**
 * @return Returns the tagId.
 */
public String getTagId()
{
  return tagId;
}
/**
 * @param tagId The tagId to set.
 */
public void setTagId(String tagId)
{
  this.tagId = tagId;
}
/**
 * @return Returns the tItemID.
 */
public Integer getTItemID()
{
  return tItemID;
}
/**
 * @param itemID The tItemID to set.
 */
public void setTItemID(Integer itemID)
{
  tItemID = itemID;
}
/**
 * @return Returns the areaId.
 */
public int getAreaId()
{
  return areaId;
}
/**
 * @param areaId The areaId to set.
 */
public void setAreaId(int areaId)
{
  this.areaId = areaId;
}
/**
 * @return Returns the x.
 */
public double getX()
{
  return x;
}
/**
 * @return Returns the y.
 */
public double getY()
{
  return y;
}
/**
 * @return Returns the z.
 */
public double getZ()
{
  return z;
}
/**
 * @param x The x to set.
 */
public void setX(double x)
{
  this.x = x;
}
/**
 * @param y The y to set.
 */
public void setY(double y)
{
  this.y = y;
}
/**
 * @param z The z to set.
 */
public void setZ(double z)
{
  this.z = z;
}
}
