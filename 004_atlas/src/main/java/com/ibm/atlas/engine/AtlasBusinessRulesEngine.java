/*
 * Evaluates events against business rule instances grouped by rule type. Rules are registered
 * through addRuleInstance or addRuleInstances into a map from type name to
 * BusinessRuleInstanceList. processEvent maps the event's type name to one rule type, runs each
 * registered rule's validate on the event, and collects every non-null result into a fresh alert
 * list. A list of events is processed one event at a time, with the alerts joined in order.
 */
package com.ibm.atlas.engine;

import com.ibm.atlas.engine.businessrules.BusinessRuleInstance;
import com.ibm.atlas.engine.businessrules.BusinessRuleInstanceList;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventList;

import java.util.HashMap;
import java.util.Iterator;

public class AtlasBusinessRulesEngine implements AtlasRulesEngine {

  final static String cpr = "Licensed Materials - Property of Acme Corp.\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";

  /**
   * Shared instance returned by getInstance. Engines built with the public constructor, such as
   * those RulesManager creates on each sync, are separate objects with their own rule maps.
   */
  private static AtlasBusinessRulesEngine brEngine = null;

  /**
   * Keys are rule type names as returned by getType, and values are the rule lists of that type;
   * the map is raw, so entries are cast on read.
   */
  private HashMap ruleTypeMap = null;

  /**
   * Default constructor
   */
  public AtlasBusinessRulesEngine() {
    this.ruleTypeMap = new HashMap();
  }

  /**
   * Retrieves a shared instance of the AtlasBusinessRulesEngine, creating
   * it on first use.
   * @throws AtlasEngineException
   */
  public static AtlasBusinessRulesEngine getInstance()
      throws AtlasEngineException {
    if (brEngine == null) {
      brEngine = new AtlasBusinessRulesEngine();
    }
    return brEngine;
  }

  /**
   * A null event fails with NullPointerException at getType. The result is never null: an
   * unhandled event type, or a type with no registered rules, yields an empty list.
   */
  public AtlasEventList processEvent(AtlasEvent event) 
  throws AtlasEngineException {
    String eventType = event.getType();
    AtlasEventList alertEventList = new AtlasEventList();

    // Derive rule instance list
    BusinessRuleInstanceList ruleInstanceList = 
      findRulesForEventType(eventType);
    
    if (ruleInstanceList != null) {
      Iterator iter = ruleInstanceList.iterator();
      while (iter.hasNext()) {
        // Rules run in the order they were added, and a rule returning null raises no alert. An
        // exception from any rule aborts the whole event, and no partial list is returned.
        BusinessRuleInstance bri = (BusinessRuleInstance) iter.next();
        AtlasEvent alert = bri.validate(event);
        if (alert != null) {
          alertEventList.addEvent(alert);
        }
      }
      return alertEventList;
    }
    else {
      return alertEventList;
    }
  }

private BusinessRuleInstanceList findRulesForEventType(String eventType) {
	BusinessRuleInstanceList ruleInstanceList = null;
	  // Entry and exit events both select the ZoneBusinessRule list, so each zone rule sees both
	  // kinds of event.
	  if (eventType.equals("AtlasTagLocationEvent")) {
    	ruleInstanceList = 
    		getRuleInstanceListByType("IsStationaryRule");
    }
    else if (eventType.equals("AtlasZoneEntryEvent")) {
    	ruleInstanceList = 
    		getRuleInstanceListByType("ZoneBusinessRule");
    }
    else if (eventType.equals("AtlasZoneExitEvent")){
    	ruleInstanceList = 
    		getRuleInstanceListByType("ZoneBusinessRule");
    }
    else {
      // Unknown types are logged to standard output and left null, which processEvent turns into
      // an empty list.
      System.out.println("Event type '" + eventType+ 
        "' ignored by Business Rules Engine.");
    }
	return ruleInstanceList;
}

public AtlasEventList processEvent(AtlasEventList eventList) 
  throws AtlasEngineException {
    AtlasEventList alertEventList = new AtlasEventList();
    
    // A null or empty input returns an empty list. Otherwise alerts are grouped by input event in
    // input order; for example, events A and B yielding 1 and 2 alerts give 3 alerts, with A's
    // first.
    if (eventList != null && eventList.size() > 0) {
      for (int i = 0; i < eventList.size(); i++) {
        AtlasEventList alertList = processEvent(eventList.get(i)); 
        if (alertList != null) {
          alertEventList.addAll(alertList);
        }  
      }
      return alertEventList;
    }
    else {
      return alertEventList;
    }
  }

  /**
   * Files the rule under its own getType value and creates the list on first use. Adding the same
   * instance twice stores it twice, so it is validated, and alerts, twice per event.
   */
  public void addRuleInstance(BusinessRuleInstance ruleInstance) {
    BusinessRuleInstanceList ruleInstanceList = 
      (BusinessRuleInstanceList)ruleTypeMap.get(ruleInstance.getType());
    if (ruleInstanceList == null) {
      ruleInstanceList = new BusinessRuleInstanceList();
    }
    ruleInstanceList.addRuleInstance(ruleInstance);
    ruleTypeMap.put(ruleInstance.getType(), ruleInstanceList);
  }

  /**
   * Appends every element of ruleInstances under the given key, whatever each element's own
   * getType returns, so the caller decides which events reach them.
   */
  public void addRuleInstances(String type, 
                               BusinessRuleInstanceList ruleInstances) {
    BusinessRuleInstanceList ruleInstanceList = 
       (BusinessRuleInstanceList) ruleTypeMap.get(type);
    if (ruleInstanceList == null) {
      ruleInstanceList = new BusinessRuleInstanceList();
    }
    ruleInstanceList.addRuleInstance(ruleInstances);
    ruleTypeMap.put(type, ruleInstanceList);
  }

  private BusinessRuleInstanceList getRuleInstanceListByType(String type) {
    ruleTypeMap.values().iterator();
    // Returns null when no rule of that type was registered.
    return (BusinessRuleInstanceList) ruleTypeMap.get(type);
  }

}
