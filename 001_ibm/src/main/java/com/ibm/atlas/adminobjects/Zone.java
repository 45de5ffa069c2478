/*
 * Holds one zone's settings on top of the inherited surface area: its name, owning area id, active
 * flag, vertical range minZ to maxZ, class id and a list of extra properties. getZoneProperty
 * searches that list by attribute name. toString writes id, area, active state, inherited
 * coordinates and the z range one per line for debugging.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;
import java.util.List;

/**
 * simple pojo to hold zone meta-data
 */
public class Zone
    extends SurfaceArea
    implements Serializable
{
  private static final long serialVersionUID = -53473539016398386L;
  static final String cpr =
      "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

  private String name = null;
  private Integer areaID = null;
  /**
   * active, minZ, maxZ, zoneClassID and zoneId default to false or 0 until set, so a real 0 cannot
   * be told apart from an unset value.
   */
  private boolean active = false;
  private double minZ = 0;
  private double maxZ = 0;
  private int zoneId;
  private int zoneClassID = 0;

  /**
   * Raw list expected to hold ZoneProperty elements, since getZoneProperty casts each one; it may
   * stay null, which that lookup treats as empty.
   */
  private List zoneProperties = null;

  /**
   * create an empty zone object
   */
  public Zone()
  {
  }

  public int getZoneId()
  {
    return zoneId;
  }

  /**
   * get the name of the zone
   */
  public String getName()
  {
    return name;
  }

  public boolean isActive()
  {
    return active;
  }

  public void setActive(boolean active)
  {
    this.active = active;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setZoneId(int zoneId)
  {
    this.zoneId = zoneId;
  }

  @Override
public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append("id=");
    buf.append(zoneId);
    buf.append("\n");
    buf.append("areaid=");
    buf.append(areaID != null ? areaID.toString() : "null");
    buf.append("\n");
    // Writes a line only when active is true; an inactive zone gets no line at all rather than a
    // false entry.
    buf.append(active ? "acvtive\n" : "");
    buf.append("coords=");
    buf.append(coordinates != null ? coordinates : "null");
    buf.append("\n");
    buf.append("minZ=");
    buf.append(minZ);
    buf.append("\n");
    buf.append("maxZ=");
    buf.append(maxZ);
    buf.append("\n");
    return buf.toString();
  }

  public Integer getAreaID()
  {
    return areaID;
  }

  public void setAreaID(Integer areaID)
  {
    this.areaID = areaID;
  }

  public double getMaxZ()
  {
    return maxZ;
  }

  public void setMaxZ(double maxZ)
  {
    this.maxZ = maxZ;
  }

  public double getMinZ()
  {
    return minZ;
  }

  public void setMinZ(double minZ)
  {
    this.minZ = minZ;
  }

  public List getZoneProperties()
  {
    return zoneProperties;
  }

  public void setZoneProperties(List zoneProperties)
  {
    this.zoneProperties = zoneProperties;
  }

  public int getZoneClassID()
  {
    return zoneClassID;
  }

  public void setZoneClassID(int zoneClassID)
  {
    this.zoneClassID = zoneClassID;
  }

  /**
   * Linear scan that returns the first element whose attribute equals the argument, or null when
   * the list is null, empty or has no match. A null argument never matches, since equals(null) is
   * false. Each element needs a non-null attribute, or the call throws NullPointerException when
   * it reaches that element.
   */
  public ZoneProperty getZoneProperty(String attribute)
  {

    for (int idx = 0; zoneProperties != null && idx < zoneProperties.size(); idx++)
    {
      if (((ZoneProperty) zoneProperties.get(idx)).getAttribute().equals(
          attribute))
        return ((ZoneProperty) zoneProperties.get(idx));
    }
    return null;
  }
}
