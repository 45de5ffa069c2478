/*
 * Raises an alert when a location event arrives for a tag whose extended properties mark it as
 * stationary. The engine sends it only AtlasTagLocationEvent events, through the IsStationaryRule
 * type. RulesManager places one instance first in its rule list on every load. The constructor
 * wraps a failure to obtain the system properties manager in AtlasEngineException.
 */
package com.ibm.atlas.engine.businessrules;

import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasTagAlertEvent;
import com.ibm.atlas.event.AtlasTagLocationEvent;
import com.ibm.atlas.event.properties.ExtendedTagProperties;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

public class IsStationaryRuleInstance implements BusinessRuleInstance {

  final static String cpr = "Licensed Materials - Property of Acme Corp.\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";

  public static final String type = "IsStationaryRule";

  private SystemPropertiesManager spManager = null;

  /**
   * Default constructor
   * @throws AtlasEngineException 
   */
  public IsStationaryRuleInstance() throws AtlasEngineException {
    try {
      this.spManager = SystemPropertiesManager.getInstance();
    }
    catch (AtlasDBException dbEx) {
      throw new AtlasEngineException(
          "IsStationaryRuleInstance initialization failed.", dbEx);
    }
  }

  public AtlasEvent validate(AtlasEvent event) throws AtlasEngineException {
    AtlasTagAlertEvent alertEvent = null;

    // Any event that is not an AtlasTagLocationEvent fails here with ClassCastException, so this
    // rule depends on the engine's type mapping.
    AtlasTagLocationEvent tagLocationEvent = (AtlasTagLocationEvent) event;

    ExtendedTagProperties extProps = 
      new ExtendedTagProperties(tagLocationEvent.getExtendedProperties());

    // Non-stationary tags yield null, which the engine treats as no alert.
    if (extProps.isStationary()) {
      alertEvent = 
        new AtlasTagAlertEvent("LasStationaryTagMoves");
      alertEvent.setTag(tagLocationEvent.getTag());
      // The action is read on every alert, so a changed IsStationaryRuleAlertAction property
      // applies to the next event; it defaults to "None". The message reads, for example,
      // "Stationary tag 'T1' moved.".
      alertEvent.setAction(spManager.getSystemProperty(
          "IsStationaryRuleAlertAction",
          "None"));
      alertEvent.setMessage("Stationary tag '" + tagLocationEvent.getTag()
          + "' moved.");
    }

    return alertEvent;
  }

  public String getType() {
    return IsStationaryRuleInstance.type;
  }

}
