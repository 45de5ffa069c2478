/*
 * Turns a map of string attributes into an ordered list of RuleParameter objects for an items
 * separation rule. prepare reads fixed keys in turn: alert actions, the visitor item with its
 * zone, the escort item, the distance and the timeout. It adds a parameter only for the keys that
 * are present and valid, numbering them from 1 in the order they are added. The visitor and escort
 * entries are condition expressions built as text around ZIN and
 * LASContainerEntryEvent/LASContainerExitEvent fields. initiate and terminate do nothing, so an
 * instance carries no state between calls.
 */
package com.ibm.las.rules.initterm.escorting;

import com.ibm.las.rules.inittermif.IRuleInitiatorTerminator;
import com.ibm.rfid.premises.rules.Rule;
import com.ibm.rfid.premises.rules.RuleParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Helper class for Items Separation Rule initiator/terminator/prepare()-method. This class arranges passed parameters
 * for instantiating a rule.
 */
public class ItemsSeparationHelper implements IRuleInitiatorTerminator {
  static final String cpr =
    "Licensed Materials - Property of IBM\r\n" + "\r\n" + "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" + "\r\n"
    + "US Government Users Restricted Rights - Use, duplication or\r\n" + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
    + "IBM Corp.\r\n";

  /**
   * Empty: starting or ending a rule instance needs no action from this helper.
   */
  @Override
  public void initiate(Rule ruleInstance) {
  }

  @Override
  public void terminate(Rule ruleInstance) {
  }

  /**
   * Returns an empty list when attributes is null. parmCount grows only when a parameter is
   * actually added, so order numbers stay consecutive whatever keys are missing; with no
   * alertActions, for example, a tag visitor gets order 1 and the escort pair gets 2 and 3.
   */
  @Override
  public List prepare(HashMap attributes) {
    int parmCount = 1;
    List<RuleParameter> attributeList = new ArrayList<RuleParameter>();

    if (attributes != null) {
      String actions = (String) attributes.get("alertActions");
      if (actions != null) {
        RuleParameter actionsParam = new RuleParameter();
        actionsParam.setName("TARGETS");
        actionsParam.setType("integer");
        actionsParam.setValue(actions);
        actionsParam.setOrderNo(parmCount++);
        attributeList.add(actionsParam);
      }

      // Specify the visitor item that enters the zone
      String visitorType = (String) attributes.get("itemType1");
      String visitor = (String) attributes.get("item1");

      int type = 0;
      String phvalue;

      // Without itemType1 no ITEM_IN_ZONE parameter is produced, and the zone keys are not read.
      if (visitorType != null) {
        try {
          // A non-numeric itemType1 falls back to 0, which the switch below treats like any
          // unsupported code.
          type = Integer.parseInt(visitorType);
        }
        catch (Exception ex) {
          type = 0;
        }

        phvalue = "";
        // Codes 1, 3 and 4 select tag ID, class and group; any other code, including 2, resets
        // type to 0 so the visitor parameter is skipped.
        switch (type) {
          case 1: // tagID
            // The quotes are written as the XML entity, so the value appears ready for XML markup.
            // Example: item1 "T7" gives ZIN.tagID=&quot;T7&quot;.
            phvalue = "ZIN.tagID=&quot;" + visitor + "&quot;";
            break;
          case 3: // class
            phvalue = "ArrayContains(ZIN.classes ," + visitor + ")";
            break;
          case 4: // group
            phvalue = "ArrayContains(ZIN.groups ," + visitor + ")";
            break;
          default:
            type = 0;
            break;
        }

        if (type != 0) {
          String zoneID = (String) attributes.get("zone");
          String zoneTypeID = (String) attributes.get("zoneType");

          // Zone filters are appended only after a valid item test. With zone "5" and zoneType "2"
          // the value ends in " AND ((ZIN.zoneID = 5) AND (ZIN.zoneTypeID = 2))". With only one
          // key the inner AND is left out, and cnt decides whether that separator is needed.
          if (zoneID != null || zoneTypeID != null) {
            int cnt = 0;
            phvalue += " AND (";

            if (zoneID != null) {
              phvalue += "(ZIN.zoneID = " + zoneID + ")";
              cnt++;
            }

            if (zoneTypeID != null) {
              phvalue += ((cnt == 0) ? "" : " AND ") + "(ZIN.zoneTypeID = " + zoneTypeID + ")";
              cnt++;
            }

            phvalue += ")";
          }

          RuleParameter visitorInZoneParam = new RuleParameter();
          visitorInZoneParam.setName("ITEM_IN_ZONE");
          visitorInZoneParam.setType("string");
          visitorInZoneParam.setValue(phvalue);
          visitorInZoneParam.setOrderNo(parmCount++);
          attributeList.add(visitorInZoneParam);
        }
      }

      // Specify the escort item that must be contained in the same container
      String escortType = (String) attributes.get("itemType2");
      String escort = (String) attributes.get("item2");

      // type is reused from the visitor block, so it is reset here to keep the visitor code out of
      // the escort choice.
      type = 0;

      if (escortType != null) {
        try {
          type = Integer.parseInt(escortType);
        }
        catch (Exception ex) {
          type = 0;
        }

        phvalue = "";
        switch (type) {
          case 1: // tagID
            phvalue = "LASContainerEntryEvent.contentTagID=&quot;" + escort + "&quot;";
            break;
          case 3: // class
            phvalue = "ArrayContains(LASContainerEntryEvent.contentClasses ," + escort + ")";
            break;
          case 4: // group
            phvalue = "ArrayContains(LASContainerEntryEvent.contentGroups ," + escort + ")";
            break;
          default:
            type = 0;
            break;
        }

        // One escort test yields two parameters. ITEMS2 is ITEMS1 with every
        // LASContainerEntryEvent replaced by LASContainerExitEvent, so class 12 gives
        // "ArrayContains(LASContainerEntryEvent.contentClasses ,12)" and
        // "ArrayContains(LASContainerExitEvent.contentClasses ,12)".
        if (type != 0) {
          RuleParameter escortParam1 = new RuleParameter();
          RuleParameter escortParam2 = new RuleParameter();
          escortParam1.setName("ITEMS1");
          escortParam1.setType("string");
          escortParam1.setValue(phvalue);
          escortParam1.setOrderNo(parmCount++);

          escortParam2.setName("ITEMS2");
          escortParam2.setType("string");
          escortParam2.setValue(phvalue.replace("LASContainerEntryEvent", "LASContainerExitEvent"));
          escortParam2.setOrderNo(parmCount++);

          attributeList.add(escortParam1);
          attributeList.add(escortParam2);
        }
      }

      // Specify the distance
      String addParm1 = (String) attributes.get("additionalParameter1");
      if (addParm1 != null) {
        RuleParameter distanceParam = new RuleParameter();
        distanceParam.setName("DISTANCE_IN_UNITS");
        distanceParam.setType("string");

        // The distance must parse as an int, or NumberFormatException leaves prepare. Appending
        // ".0" turns "10" into "10.0".
        int distance = Integer.parseInt(addParm1);

        distanceParam.setValue(String.valueOf(distance) + ".0");
        distanceParam.setOrderNo(parmCount++);
        attributeList.add(distanceParam);
      }

      // Specify an optional timeout value
      String addParm2 = (String) attributes.get("additionalParameter2");
      if (addParm2 != null) {
        RuleParameter timeoutParam = new RuleParameter();
        RuleParameter timeoutInSecsParam = new RuleParameter();

        // secs holds the input times 1000, so "30" gives TIMEOUT "30000" while TIMEOUT_IN_SECS
        // divides back and gets "30.0". A non-numeric value throws out of prepare, as with the
        // distance.
        int secs = Integer.parseInt(addParm2) * 1000;
        timeoutParam.setName("TIMEOUT");
        timeoutParam.setType("string");
        timeoutParam.setValue(String.valueOf(secs));
        timeoutParam.setOrderNo(parmCount++);

        timeoutInSecsParam.setName("TIMEOUT_IN_SECS");
        timeoutInSecsParam.setType("string");
        timeoutInSecsParam.setValue(String.valueOf(secs / 1000) + ".0");
        timeoutInSecsParam.setOrderNo(parmCount++);

        attributeList.add(timeoutParam);
        attributeList.add(timeoutInSecsParam);
      }
    }

    return attributeList;
  }
}
