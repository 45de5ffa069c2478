/*
 * Registers or unregisters visitor/zone pairings when a visitor escorting rule starts or stops,
 * and builds the rule's escort parameters. initiate and terminate both call createEvents and
 * differ only in the event type, "RegVisitorZone" or "UnRegVisitorZone". createEvents reads the
 * rule's parameters by name and expands the visitor selection into tag IDs, either directly or
 * through DBTItem class or group queries. It expands the zone selection into zone IDs, directly or
 * through a DBZone type query, then hands both arrays to sendEventsToCEPEngine. Parse and lookup
 * failures in these steps are printed to standard output and stop the work instead of being
 * rethrown. prepare is independent of them and turns a string attribute map into numbered
 * RuleParameter objects.
 */
package com.ibm.las.rules.initterm.escorting;

import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.dbaccess.DBZone;
import com.ibm.atlas.event.base.TItem;
import com.ibm.las.rules.inittermif.IRuleInitiatorTerminator;
import com.ibm.rfid.premises.rules.Rule;
import com.ibm.rfid.premises.rules.RuleParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Helper class for Visitor Escorting Rule initiator/terminator. This class prepares
 * RegVisitorZone/UnRegVisitorZone event attributes for each visitor tag ID.
 */
public class VisitorEscortingHelper implements IRuleInitiatorTerminator {
  static final String cpr =
    "Licensed Materials - Property of IBM\r\n" + "\r\n" + "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" + "\r\n"
    + "US Government Users Restricted Rights - Use, duplication or\r\n" + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
    + "IBM Corp.\r\n";

  @Override
  public void initiate(Rule ruleInstance) {
    createEvents(ruleInstance, "RegVisitorZone");
  }

  @Override
  public void terminate(Rule ruleInstance) {
    createEvents(ruleInstance, "UnRegVisitorZone");
  }

  /**
   * The steps run in a fixed order: with no tag IDs the method returns before any zone is read.
   * Events are produced only when a zoneType parameter is present and holds a valid code.
   */
  private void createEvents(Rule ruleInstance, String eventType) {
    String tagID = null;
    int classID = -1;
    int groupID = -1;
    int zoneID = -1;
    int zoneTypeID = -1;
    String[] tagIDs = null;
    int[] zoneIDs;

    // step 1: identify visitors
    String escortSel = findParameter(ruleInstance.getParameters(), "itemType1");
    String escort = findParameter(ruleInstance.getParameters(), "item1");
    int escortType = 0;

    // Visitor codes are 1 for a single tag ID, 3 for a class and 4 for a group. For a class or
    // group, item1 must parse as an int; otherwise the stack trace is printed and tagIDs stays
    // null.
    if (escortSel != null) {
      try {
        escortType = Integer.parseInt(escortSel);
      }
      catch (Exception ex) {
        ex.printStackTrace(System.out);
        escortType = 0;
      }

      switch (escortType) {
        case 1: // tagID
          tagID = escort;
          tagIDs = new String[1];
          tagIDs[0] = tagID;
          break;
        case 3: // class
          try {
            classID = Integer.parseInt(escort);
            tagIDs = getTagsOfClass(classID);
          }
          catch (Exception ex) {
            ex.printStackTrace(System.out);
            escortType = 0;
          }
          break;
        case 4: // group
          try {
            groupID = Integer.parseInt(escort);
            tagIDs = getTagsOfGroup(groupID);
          }
          catch (Exception ex) {
            ex.printStackTrace(System.out);
            escortType = 0;
          }
          break;
        default:
          escortType = 0;
          break;
      }

    }

    // no visitor tags found
    if (tagIDs == null) {
      return;
    }

    // step 2: identify the zone(s)
    String zoneSel = findParameter(ruleInstance.getParameters(), "zoneType");
    String zone = findParameter(ruleInstance.getParameters(), "zone");
    int zoneType = 0;

    // Zone codes differ from item codes. 1 means zone holds one zone ID, and 2 means it holds a
    // zone type ID whose zones are all fetched.
    if (zoneSel != null) {
      try {
        zoneType = Integer.parseInt(zoneSel);
      }
      catch (Exception ex) {
        ex.printStackTrace(System.out);
        zoneType = 0;
      }

      switch (zoneType) {
        case 1: // zoneID
          try {
            zoneID = Integer.parseInt(zone);
          }
          catch (Exception ex) {
            ex.printStackTrace(System.out);
            zoneType = 0;
          }
          break;
        case 2: // zoneTypeID
          try {
            zoneTypeID = Integer.parseInt(zone);
          }
          catch (Exception ex) {
            ex.printStackTrace(System.out);
            zoneType = 0;
          }
          break;
        default:
          zoneType = 0;
          break;
      }

      // is zoneType invalid?
      if (zoneType == 0) {
        return;
      }

      if (zoneType == 1) {
        zoneIDs = new int[1];
        zoneIDs[0] = zoneID;
      }
      else {
        // zone is a zone type id
        zoneIDs = getZonesOfType(zoneTypeID);
      }

      // step 3: prepare the events for the CEP engine
      sendEventsToCEPEngine(eventType, tagIDs, zoneIDs);
    }
  }

  /**
   * Linear search by exact name in which the first match wins. Returns null when the list is null
   * or no entry has that name.
   */
  private String findParameter(List parameters, String name) {
    String value = null;

    if (parameters != null) {
      int size = parameters.size();
      RuleParameter parameter = null;

      for (int i = 0; i < size; i++) {
        parameter = (RuleParameter) parameters.get(i);
        if (parameter.getName().equals(name)) {
          value = parameter.getValue();
          break;
        }
      }
    }

    return value;
  }

  /**
   * Returns one ID per zone of the given type, an empty array when there are none, and null if the
   * lookup throws.
   */
  private int[] getZonesOfType(int zoneType) {
    int[] zoneIDs = null;

    try {
      DBZone dbZone = new DBZone();
      List zones = dbZone.findByType(zoneType);

      zoneIDs = new int[zones.size()];
      Zone zone = null;
      int size = zones.size();

      for (int i = 0; i < size; i++) {
        zone = (Zone) zones.get(i);
        zoneIDs[i] = zone.getZoneId();
      }
    }
    catch (Exception ex) {
      ex.printStackTrace(System.out);
    }

    return zoneIDs;
  }

  /**
   * Collects the tag IDs of the items found for the class and skips items without a tag. Returns
   * null both when no item has a tag and on any exception, which createEvents treats as having no
   * visitors.
   */
  private String[] getTagsOfClass(int classID) {
    String[] tagIDs = null;

    try {
      DBTItem dbTItem = new DBTItem();
      List items = dbTItem.findByCategoryIDInclSub(classID);

      Vector IDs = new Vector();
      TItem item = null;
      int size = items.size();

      for (int i = 0; i < size; i++) {
        item = (TItem) items.get(i);
        if (item.getTagId() != null) {
          IDs.add(item.getTagId());
        }
      }

      if (IDs.size() > 0) {
        // toArray with a one-element array fills that array when exactly one ID is found and
        // allocates a correctly sized one otherwise.
        tagIDs = (String[]) IDs.toArray(new String[1]);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace(System.out);
    }

    return tagIDs;
  }

  /**
   * Works like getTagsOfClass but queries items by group ID.
   */
  private String[] getTagsOfGroup(int groupID) {
    String[] tagIDs = null;

    try {
      DBTItem dbTItem = new DBTItem();
      List items = dbTItem.findByGroupIdInclSub(groupID);

      Vector IDs = new Vector();
      TItem item = null;
      int size = items.size();

      for (int i = 0; i < size; i++) {
        item = (TItem) items.get(i);
        if (item.getTagId() != null) {
          IDs.add(item.getTagId());
        }
      }

      if (IDs.size() > 0) {
        tagIDs = (String[]) IDs.toArray(new String[1]);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace(System.out);
    }

    return tagIDs;
  }

  /**
   * Does nothing unless both arrays are non-null and non-empty. It walks every tag and zone pair
   * and puts VisitorTagID and ZoneID into one map reused across iterations, so each pair
   * overwrites the previous values.
   */
  private void sendEventsToCEPEngine(String eventType, String[] tagIDs, int[] zoneIDs) {
    try {
      if ((tagIDs != null && tagIDs.length > 0) && (zoneIDs != null && zoneIDs.length > 0)) {
        HashMap attributes = new HashMap();

        // set up the attributes for each visitor tag ID and
        // each zone ID
        int size1 = tagIDs.length;
        int size2 = 0;
        for (int i = 0; i < size1; i++) {
          attributes.put("VisitorTagID", tagIDs[i]);
          attributes.put("ZoneID", null);

          size2 = zoneIDs.length;
          for (int j = 0; j < size2; j++) {
            // zoneIDs[j] is stored in the raw map as an Integer through autoboxing.
            attributes.put("ZoneID", zoneIDs[j]);
          }
        }
      }
    }
    catch (Exception ex) {
      ex.printStackTrace(System.out);
    }
  }

  @Override
  public List prepare(HashMap attributes) {
    int parmCount = 1;
    List attributeList = new ArrayList();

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

      // Specify the escort item
      String escortType = (String) attributes.get("itemType2");
      String escort = (String) attributes.get("item2");

      int type = 0;
      String phvalue;

      // itemType2 codes 1, 3 and 4 build a test on EscortEntry fields from item2. Other codes or a
      // non-numeric value add nothing.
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
            phvalue = "EscortEntry.contentTagID=&quot;" + escort + "&quot;";
            break;
          case 3: // class
            phvalue = "ArrayContains(EscortEntry.contentClasses ," + escort + ")";
            break;
          case 4: // group
            phvalue = "ArrayContains(EscortEntry.contentGroups ," + escort + ")";
            break;
          default:
            type = 0;
            break;
        }

        // ESCORT2 is ESCORT1 with every EscortEntry replaced by EscortExit. Tag "T9", for example,
        // gives "EscortEntry.contentTagID=&quot;T9&quot;" and
        // "EscortExit.contentTagID=&quot;T9&quot;".
        if (type != 0) {
          RuleParameter escortParam1 = new RuleParameter();
          RuleParameter escortParam2 = new RuleParameter();
          escortParam1.setName("ESCORT1");
          escortParam1.setType("string");
          escortParam1.setValue(phvalue);
          escortParam1.setOrderNo(parmCount++);

          escortParam2.setName("ESCORT2");
          escortParam2.setType("string");
          escortParam2.setValue(phvalue.replace("EscortEntry", "EscortExit"));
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

        // A non-numeric distance throws NumberFormatException out of prepare, and "10" becomes
        // "10.0".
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

        // TIMEOUT gets the input times 1000 and TIMEOUT_IN_SECS gets the original count with ".0",
        // so "30" yields "30000" and "30.0".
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
