/*
 * Produces technical alerts for tags whose stored battery status falls in a configured range. The
 * constructor obtains the system properties manager and a current-tag database accessor, and wraps
 * any AtlasDBException in AtlasEngineException. Alerts come from the no-argument validate, which
 * queries the database once and emits one LasBatteryLow event per returned tag. The per-event
 * validate required by BusinessRuleInstance always throws, and the engine's event-type mapping
 * never selects the BatteryLowRule type.
 */
package com.ibm.atlas.engine.businessrules;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.event.AtlasTechnicalAlertEvent;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.util.List;

public class BatteryLowRuleInstance implements BusinessRuleInstance {

  final static String cpr = "Licensed Materials - Property of Acme Corp.\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";

  public static final String type = "BatteryLowRule";
  
  private SystemPropertiesManager spManager = null;

  private DBCurrentTag dbCurrentTag = null;

  /**
   * Default constructor
   * 
   * @throws AtlasEngineException
   */
  public BatteryLowRuleInstance() throws AtlasEngineException {
    try {
      this.spManager = SystemPropertiesManager.getInstance();
      this.dbCurrentTag = new DBCurrentTag(true);
    }
    catch (AtlasDBException dbEx) {
      throw new AtlasEngineException(
          "BatteryLowRuleInstance initialization failed.", dbEx);
    }
  }

  public AtlasEvent validate(AtlasEvent event) throws AtlasEngineException {
    throw new AtlasEngineException("Method currently not supported.");
  }

  /**
   * Each alert takes its action from the BatteryLowAlertAction property, defaulting to "Event".
   * Its message reads, for example, "Battery status of tag 'T1' is 1.". No matching tags gives an
   * empty list.
   */
  public AtlasEventList validate() throws AtlasEngineException {
    AtlasEventList eventList = new AtlasEventList();
    AtlasTechnicalAlertEvent alertEvent = null;
    List tagList = getTagWithWeakBattery();

    for (int i = 0; i < tagList.size(); i++) {
      CurrentTag tag = (CurrentTag) tagList.get(i);
      alertEvent = 
        new AtlasTechnicalAlertEvent("LasBatteryLow");
      alertEvent.setTag(tag.getTagId());
      alertEvent.setAction(spManager.getSystemProperty(
          "BatteryLowAlertAction",
          "Event"));
      alertEvent.setMessage("Battery status of tag '" + tag.getTagId()
          + "' is " + tag.getBattery() + ".");
      eventList.addEvent(alertEvent);
    }

    return eventList;
  }

  public String getType() {
    return BatteryLowRuleInstance.type;
  }

  /**
   * The query argument is the BatteryThreshold property plus one; with the default threshold of 2,
   * findByBatteryStatus receives 3. Database errors are rethrown as AtlasEngineException with the
   * cause kept.
   */
  private List getTagWithWeakBattery() throws AtlasEngineException {
    List tagList = null;

    try {
      tagList = this.dbCurrentTag.findByBatteryStatus(spManager
          .getSystemProperty("BatteryThreshold", 2) + 1);
    }
    catch (AtlasDBException dbEx) {
      throw new AtlasEngineException(
          "Error when trying to retrieve tags with low battery from database.",
          dbEx);
    }

    return tagList;
  }

}
