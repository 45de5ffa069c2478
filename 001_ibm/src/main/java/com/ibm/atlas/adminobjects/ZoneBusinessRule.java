/*
 * Describes a rule bound to a zone, optionally narrowed by group, class or tag, together with the
 * action to take when it is broken. setAction turns the action text into two flags,
 * displayViolation and eventOnViolation, which readers can check instead of parsing the string.
 * Those flags can also be set directly through their own setters. toString prints every field for
 * logging.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;

public class ZoneBusinessRule
    extends CommonObject
    implements Serializable
{
  private static final long serialVersionUID = 989533548094445888L;

  static final String cpr =
      "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

  /**
   *  rule id
   */
  private int ruleId = -1;

  /**
   * zone id
   */
  private int zoneId = -1;
  /**
   * group id
   */
  private Integer groupId = null;
  /**
   * class id
   */
  private Integer classId = null;

  /**
   * ruleId and zoneId start at -1 while groupId and classId start as null, so a rule built without
   * them can be recognized.
   */
  private String ruleMnemonic = null;
  private String action = null;
  private String tagId = null;
  private boolean displayViolation = false;
  private boolean eventOnViolation = false;

  /**
   * New rules start with status "A"; the setter accepts any string without checking it.
   */
  private String status = "A";

  public String getAction()
  {
    return action;
  }

  /**
   * Stores the text, then sets flags by case-insensitive tests: an action containing "display"
   * turns on displayViolation, and an action that is not exactly "display" turns on
   * eventOnViolation. So "Display" sets only the first, "display,mail" sets both, and "mail" sets
   * only the second.
   */
  public void setAction(String action)
  {
    this.action = action;
    // A null action stores null and changes neither flag. The flags are only ever switched on
    // here, so a later call with another action leaves earlier true values in place.
    if (action != null)
    {
      if (action.toLowerCase().indexOf("display") >= 0)
        setDisplayViolation(true);
      //if it's more then only display: it's an event
      if (!action.toLowerCase().equals("display"))
        setEventOnViolation(true);
    }
  }

  public String getRuleMnemonic()
  {
    return ruleMnemonic;
  }

  public void setRuleMnemonic(String ruleMnemonic)
  {
    this.ruleMnemonic = ruleMnemonic;
  }

  public String getTagId()
  {
    return tagId;
  }

  public void setTagId(String tagId)
  {
    this.tagId = tagId;
  }

  public int getZoneId()
  {
    return zoneId;
  }

  public void setZoneId(int zoneId)
  {
    this.zoneId = zoneId;
  }

  public Integer getGroupId()
  {
    return groupId;
  }

  public void setGroupId(Integer groupId)
  {
    this.groupId = groupId;
  }

  public Integer getClassId()
  {
    return classId;
  }

  public void setClassId(Integer classId)
  {
    this.classId = classId;
  }

  public boolean isDisplayViolation()
  {
    return displayViolation;
  }

  public void setDisplayViolation(boolean displayViolation)
  {
    this.displayViolation = displayViolation;
  }

  public boolean isEventOnViolation()
  {
    return eventOnViolation;
  }

  public void setEventOnViolation(boolean eventOnViolation)
  {
    this.eventOnViolation = eventOnViolation;
  }

  public int getRuleId()
  {
    return ruleId;
  }

  public void setRuleId(int ruleId)
  {
    this.ruleId = ruleId;
  }

  @Override
public String toString()
  {
    // Unset object fields print as null, and the boolean flags print as true or false.
    StringBuffer buf = new StringBuffer();
    buf.append("ruleId=");
    buf.append(ruleId);
    buf.append(", displayViolation=");
    buf.append(displayViolation ? "true" : "false");
    buf.append(", eventOnViolation=");
    buf.append(eventOnViolation ? "true" : "false");
    buf.append(", action=");
    buf.append(action != null ? action : "null");
    buf.append(", classId=");
    buf.append(classId != null ? classId.toString() : "null");
    buf.append(", groupId=");
    buf.append(groupId != null ? groupId.toString() : "null");
    buf.append(", ruleMnemonic=");
    buf.append(ruleMnemonic != null ? ruleMnemonic : "null");
    buf.append(", tagId=");
    buf.append(tagId != null ? tagId : "null");
    buf.append(", zoneId=");
    buf.append(zoneId);
    buf.append("\n");
    buf.append(", status=");
    buf.append(status);
    buf.append(", ");
    buf.append(super.toString());
    return buf.toString();
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }
}
