/*
 * An alert event that pairs a visitor tag, kept in the inherited tag, with an escort tag, a zone,
 * and two tolerance thresholds. The get and set methods give string-keyed access to these fields
 * and convert numbers to and from strings. toString adds the fields inside the superclass's
 * bracketed text. Two equals overloads compare events by type and tags.
 */
package com.ibm.atlas.event;

import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.message.MessageCode;

public class AtlasEscortingAlertEvent extends AtlasAlertEvent {

  static final String cpr =
    "Licensed Materials - Property of Example Corp.\r\n" +
    "\r\n" +
    "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
    "\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Example Corp.\r\n";

  private String escortTag;
  /**
   * Stays null until it is set, so toString prints "zoneName=null" for an event with no zone.
   */
  private String zoneName = null;
  private int zoneId;
  private double maxToleratedDistance;
  private double maxToleratedRuleViolationTime;

  public AtlasEscortingAlertEvent(String escortTag) {
    // The alert type string goes to the superclass, and the visitor tag is supplied later through
    // setVisitorTag.
    super("LasMissingEscort");
    this.escortTag = escortTag;
  }
  
  public Object get(String property) throws Exception {
  	Object result = null;
  	 	
    // Only the first character of the lowercased name is used, so "time" and "T" both pick the
    // violation time. "maxToleratedDistance" starts with 'm' and throws ATL02021E. An empty name
    // throws StringIndexOutOfBoundsException.
    switch(property.toLowerCase().charAt(0)) {
    case 't':
      // Numeric fields come back as strings, so a time of 2.5 returns "2.5" and zone 7 returns
      // "7".
      result = String.valueOf(this.maxToleratedRuleViolationTime);
      break;
    case 'd':
      result = String.valueOf(this.maxToleratedDistance);
      break;
    case 'e':
      result = this.escortTag;
      break;
    case 'z':
      result = this.zoneName;
      break;
    case 'i':
      result = String.valueOf(this.zoneId);
      break;
    default:
      throw new AtlasEventException(MessageCode.ATL02021E, new Object[]{property}, null);
    }

    return result;
  }

  /**
   * @throws Exception
   */
  public void set(String property, Object obj) throws Exception {
    // Each value must be a String: any other type fails the cast, and text that cannot be parsed
    // as a number throws NumberFormatException.
    switch(property.toLowerCase().charAt(0)) {
    case 't':
      this.maxToleratedRuleViolationTime = Double.parseDouble((String)obj);
      break;
    case 'd':
      this.maxToleratedDistance = Double.parseDouble((String)obj);
      break;
    case 'e':
      this.escortTag = (String)obj;
      break;
    case 'z':
      this.zoneName = (String)obj;
      break;
    case 'i':
      this.zoneId = Integer.parseInt((String)obj);
      break;
    default:
      throw new AtlasEventException(MessageCode.ATL02021E, new Object[]{property}, null);
    }
  }
  
  /**
   * @see java.lang.Object#toString()
   */
  public String toString() {
    StringBuffer result = new StringBuffer(super.toString());
    // Removes the superclass's final character so the new fields sit before the closing bracket
    // appended at the end.
    result.setLength(result.length() -1);
    result.append(", escortTag=" + escortTag);
    result.append(", zoneName=" + zoneName);
    result.append(", zoneId=" + zoneId);
    result.append(", maxToleratedDistance=" + maxToleratedDistance);
    result.append(", maxToleratedRuleViolationTime=" + maxToleratedRuleViolationTime);
    result.append("]");
    return result.toString();
  }
  
  public String getVisitorTag() {
    return this.getTag();
  }

  public void setVisitorTag(String visitorTag) {
    this.setTag(visitorTag);
  }

  public String getEscortTag() {
    return this.escortTag;
  }

  public void setEscortTag(String escortTag) {
    this.escortTag = escortTag;
  }

  public int getZoneId() {
    return this.zoneId;
  }

  public void setZoneId(int zoneId) {
    this.zoneId = zoneId;
  }

  public String getZoneName() {
    return this.zoneName;
  }

  public void setZoneName(String zoneName) {
    this.zoneName = zoneName;
  }

  public double getMaxToleratedDistance() {
    return this.maxToleratedDistance;
  }

  public void setMaxToleratedDistance(double distance) {
    this.maxToleratedDistance = distance;
  }

  public double getMaxToleratedRuleViolationTime() {
    return this.maxToleratedRuleViolationTime;
  }

  public void setMaxToleratedRuleViolationTime(double time) {
    this.maxToleratedRuleViolationTime = time;
  }

  /**
   * Overloads rather than overrides Object.equals, and matches on type and tag alone.
   */
  public boolean equals(AtlasAlertEvent event) {
    if (this.getType().equals(event.getType()) && 
        this.getTag().equals(event.getTag())) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Chosen when the argument's static type is this class. It also compares escort tag and zone id,
   * but ignores zone name and thresholds.
   */
  public boolean equals(AtlasEscortingAlertEvent event) {
    if (this.getType().equals(event.getType()) &&
        this.getVisitorTag().equals(event.getVisitorTag()) &&
        this.getEscortTag().equals(event.getEscortTag()) &&
        this.getZoneId() == event.getZoneId()) {
      return true;
    } else {
      return false;
    }
  }
  
}
