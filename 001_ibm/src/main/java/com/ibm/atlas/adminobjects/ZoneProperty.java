/*
 * Holds one named, typed attribute value for a zone, tied to a zone class id and carrying a
 * position and an order number. Zone.getZoneProperty finds these in a zone's list by comparing
 * attribute names, so attribute must be set before such a lookup.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/**
 * additional attributes
 */
public class ZoneProperty
    extends CommonObject
    implements Serializable
{
  private static final long serialVersionUID = -2356168098282911929L;

  static final String cpr =
      "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

  /**
   * Zone class id
   */
  private int zoneClassId;

  /**
   * class attribute position
   */
  private int zonePropPos;

  /**
   * attribute order
   */
  private int attrOrder;

  /**
   * attribut name
   */
  private String attribute;

  /**
   * attribut value
   */
  private String value;

  /**
   * attribute type
   */
  private String type;

  public String getAttribute()
  {
    return attribute;
  }

  /**
   * Zone.getZoneProperty calls equals on this value, so leaving it null makes that lookup throw
   * when it reaches this element. When two properties in one list share a name, the later one is
   * never returned.
   */
  public void setAttribute(String attribute)
  {
    this.attribute = attribute;
  }

  public int getAttrOrder()
  {
    return attrOrder;
  }

  public void setAttrOrder(int attrOrder)
  {
    this.attrOrder = attrOrder;
  }

  public String getType()
  {
    return type;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public String getValue()
  {
    return value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  public int getZoneClassId()
  {
    return zoneClassId;
  }

  public void setZoneClassId(int zoneClassId)
  {
    this.zoneClassId = zoneClassId;
  }

  public int getZonePropPos()
  {
    return zonePropPos;
  }

  public void setZonePropPos(int zonePropPos)
  {
    this.zonePropPos = zonePropPos;
  }
}
