/*
 * Defines the contract for engines that turn an incoming event, or a list of events, into an
 * AtlasEventList of resulting events. Failures are reported as AtlasEngineException.
 */
package com.ibm.atlas.engine;

import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventList;

public interface AtlasRulesEngine {
  
  final static String cpr = "Licensed Materials - Property of Acme Corp.\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";

  public AtlasEventList processEvent(AtlasEvent event)
  	throws AtlasEngineException;

  public AtlasEventList processEvent(AtlasEventList eventList)
    throws AtlasEngineException;

}
